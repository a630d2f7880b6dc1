/*
 * Builds the app's shared objects when the process starts and hands them out through static
 * getters backed by one stored instance. onCreate stores the instance first, then creates
 * directories, crash logging, settings and data objects. Only after those does it create the
 * SlifeManager, whose onAppCreate reads settings through the static getters. The remaining calls
 * start the notification bus, the scheduled reporter and the third-party libraries. The date
 * helpers read their patterns from string resources, so formats follow the active locale.
 */
package com.melnovan.slife;

import android.app.Application;
import android.text.format.DateFormat;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.melnovan.common.CrashHandler;
import com.melnovan.common.Logger;
import com.melnovan.common.cloud.AccountService;
import com.melnovan.common.io.FileOperations;
import com.melnovan.common.util.DateUtils;
import com.melnovan.common.util.FileUtils;
import com.melnovan.slife.model.AppSettings;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.storage.dao.DailyReportDao;
import com.melnovan.slife.receiver.NotificationBus;
import com.melnovan.slife.receiver.SlifeEvents;
import com.melnovan.slife.receiver.StepActions;
import com.melnovan.slife.manager.CommonServices;
import com.melnovan.slife.manager.DataGenerator;
import com.melnovan.slife.manager.ScheduledReporter;
import com.umeng.a.g;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public final class SlifeApplication extends Application {

	public static final String PREFIX = "slife.";

	public static final String ACTION_PREFIX = PREFIX + "action.";

	public static final String CATEGORY_PREFIX = PREFIX + "category.";

	public static final String EXTRA_PREFIX = PREFIX + "extra.";

	/**
	 * Null until onCreate runs, so every static getter below throws NullPointerException if called
	 * earlier.
	 */
	private static SlifeApplication instance;

	private File dataDir;

	private File avatarDir;

	private File tempDir;

	private AppSettings settings;

	private DailyReportDao reportDao;

	private DataGenerator dataGenerator;

	private StepActions.StepSender stepSender;

	private SlifeEvents.EnabledSender enabledSender;

	private final boolean isDebug = BuildConfig.DEBUG;

	private boolean trackingEnabled = false;

	private boolean firstRun = true;

	private SlifeManager slifeManager;

	public SlifeApplication() {
		super();
	}

	public static SlifeApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Set before anything else because isDebugMode, used by initCrashReporter, and
		// SlifeManager.onAppCreate both go through getInstance.
		instance = this;
		this.initDirectories();
		this.initCrashReporter();
		this.initModules();
		this.slifeManager = new SlifeManager(this);
		this.slifeManager.onAppCreate();
		NotificationBus.getInstance().init(this);
		ScheduledReporter.getInstance().start(3600);

		org.openudid.OpenUDID_manager.sync(this);

		// Push
		cn.jpush.android.api.JPushInterface.init(this);

		// Statistic
		g.d(this);

		// Update
		com.umeng.update.c.c(false);

		// Image Loader
		initImageLoader();
	}


	/**
	 * 初始化目录
	 */
	private void initDirectories() {
		this.dataDir = FileUtils.getHiddenDataDir(this);
		this.avatarDir = new File(this.dataDir, "avatar");
		this.tempDir = new File(this.dataDir, "temp");

		this.ensureDirectory(this.dataDir);

		this.ensureDirectory(this.tempDir);
		this.ensureDirectory(this.avatarDir);
	}

	private void initCrashReporter() {
		// Logging follows the build's DEBUG flag, which is copied into isDebug.
		Logger.setEnabled(isDebugMode());
		new CrashHandler(this, new File(this.dataDir, "crash"));
	}

	private void initModules() {
		this.settings = AppSettings.getInstance(this);

		this.trackingEnabled = false;

		if (this.trackingEnabled) {
			settings.setPowerSave(true);
		}

		this.reportDao = new DailyReportDao(this);
		// DataGenerator receives the same DailyReportDao that getReportDao hands out.
		this.dataGenerator = new DataGenerator(this, reportDao);

		this.stepSender = new StepActions.StepSender(this);
		this.enabledSender = new SlifeEvents.EnabledSender(this);
	}

	private void initImageLoader() {
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
		// Priority 3 is a Thread priority below normal. Each image is kept in memory at one size
		// only, disk cache file names are MD5 hashes, and the disk cache holds 50 * 1024 * 1024 =
		// 52,428,800 bytes. LIFO order loads the most recently requested image first.
		builder.threadPriority(3)
		.denyCacheImageMultipleSizesInMemory()
		.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator()).diskCacheSize(50 * 1024 * 1024)
		.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
		.writeDebugLogs();

		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(builder.build());
	}

	/**
	 * Returns true when the path already is a directory or mkdirs created it along with any
	 * missing parents, and false when a non-directory exists there or creation fails.
	 */
	private boolean ensureDirectory(File directory) {
		boolean rc = true;
		if (directory.exists()) {
			rc = directory.isDirectory();
		} else {
			rc = directory.mkdirs();
		}
		return rc;
	}

	public File getAvatarDir() {
		return this.avatarDir;
	}

	public File getTempDir() {
		return this.tempDir;
	}

	public void clearTempDir() {
		try {
			// An IOException is printed and not passed on, so callers can't tell whether the
			// directory was emptied.
			FileOperations.cleanDirectory(this.tempDir);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean isChinese() {
		// Compares the locale's language code; for example, "zh" gives true and "en" gives false.
		return this.getResources().getConfiguration().locale.getLanguage().endsWith("zh");
	}


	public static SlifeManager getSlifeManager() {
		return getInstance().slifeManager;
	}

	public static AccountService getAccountService() {
		return CommonServices.getInstance().getAccountService();
	}

	public static AppSettings getSettings() {
		return getInstance().settings;
	}

	public static boolean isTracking() {
		return getInstance().trackingEnabled;
	}

	public static boolean isFirstRun() {
		return getInstance().firstRun;
	}

	public static boolean isDebugMode() {
		return getInstance().isDebug;
	}

	public static DailyReportDao getReportDao() {
		return getInstance().reportDao;
	}

	public static DataGenerator getDataGenerator() {
		return getInstance().dataGenerator;
	}

	public static DailyReport getTodayReport() {
		final DailyReportDao reportDao = getReportDao();
		DailyReport report = reportDao.getToday();
		// When today has no stored report, a default one from the DAO is returned instead.
		if (report == null) {
			report = reportDao.createDefaultReport();
		}
		return report;
	}

	public static StepActions.StepSender getStepSender() {
		return getInstance().stepSender;
	}

	public static SlifeEvents.EnabledSender getEnabledSender() {
		return getInstance().enabledSender;
	}

	public static String getMonthFormat() {
		return getInstance().getString(R.string.DATE_FORMAT_MONTH);
	}

	public static String getDayFormat() {
		return getInstance().getString(R.string.DATE_FORMAT_DAY);
	}

	public static String getClockFormat() {
		return getInstance().getString(R.string.DATE_FORMAT_CLOCK);
	}

	public static CharSequence formatMonth(Date date) {
		return DateFormat.format(getMonthFormat(), date);
	}

	public static CharSequence formatDay(Date date) {
		return DateFormat.format(getDayFormat(), date);
	}

	public static CharSequence formatClock(Date date) {
		return DateFormat.format(getClockFormat(), date);
	}

	public static String formatRelativeDate(Date date) {
		// Today maps to the TODAY string, a date matched by isRelativeDay with offset -1 maps to
		// YESTERDAY, and anything else uses the day pattern.
		return DateUtils.isToday(date) ? getInstance().getString(R.string.TODAY) :
				DateUtils.isRelativeDay(date, -1) ? getInstance().getString(R.string.YESTERDAY) :
						formatDay(date).toString();
	}

}
