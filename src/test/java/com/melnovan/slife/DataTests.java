package com.melnovan.slife;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.melnovan.common.util.DateUtils;
import com.melnovan.slife.database.DatabaseHelper;
import com.melnovan.slife.model.AppSettings;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.model.LocationRecord;
import com.melnovan.slife.storage.dao.DailyReportDao;
import com.melnovan.slife.storage.dao.LocationDao;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Shared set-up of the data tests: a fresh database and profile per test, and day times. */
public final class DataTests {

    private DataTests() {
    }

    /** The app with its database and settings singletons dropped, so each test starts empty. */
    public static Context freshApp() throws Exception {
        // Nulls both singletons; their next getInstance() call builds new ones.
        for (Class<?> type : new Class<?>[] { DatabaseHelper.class, AppSettings.class }) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        return RuntimeEnvironment.getApplication();
    }

    /** Epoch ms of minute {@code minute} of the day {@code daysAgo} days before today. */
    public static long at(int daysAgo, int minute) {
        Date day = DateUtils.startOfDay(DateUtils.addDays(new Date(), -daysAgo));
        // The 60000L keeps the product a long; minute 480 is 08:00, 28,800,000 ms after midnight.
        return day.getTime() + minute * 60000L;
    }

    public static DailyReport report(DailyReportDao dao, int daysAgo, int step, boolean finish) {
        DailyReport report = new DailyReport();
        // The report's date comes from midnight of that day.
        report.setDate(DailyReportDao.formatDate(new Date(at(daysAgo, 0))));
        report.setStep(step);
        report.setFinish(finish);
        // Keeps the inserted row's id, which the tests use to look the report up.
        report.setId(dao.insertReport(report));
        return report;
    }

    public static LocationRecord location(LocationDao dao, int state, long time, double lat, double lng,
                                          double speed, int step) {
        LocationRecord record = new LocationRecord();
        record.setSensorState(state);
        record.setTime(time);
        record.setLatitude(lat);
        record.setLongitude(lng);
        record.setSpeed(speed);
        record.setStep(step);
        record.setId(dao.insertLocation(record));
        return record;
    }

    /** Runs the app's generation (DataGenerator's call) and idles the main looper until it ends. */
    public static void generate(DailyReportDao dao) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        dao.uploadPendingAsync(new DailyReportDao.UploadListener() {
            @Override
            public void onComplete() {
                done.countDown();
            }
        });
        // Up to 2000 rounds of at most 5 ms, about 10 s; idling lets anything the generation posts
        // to the main looper run.
        for (int i = 0; i < 2000 && done.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            done.await(5, TimeUnit.MILLISECONDS);
        }
        assertTrue("generation did not end", done.getCount() == 0);
    }
}
