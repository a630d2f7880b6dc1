/*
 * Runs a one-time step detection test and then sends the user on to the home screen. When
 * SensorMonitor calls onStepTestStart, a CompositeStepTester starts three testers at once: an
 * accelerometer event-rate tester and two StepSensor-based testers. A java.util.Timer runs
 * SensorTestTimerTask 5000 ms later. CompositeStepTester.isStepDetected stores each tester's
 * result in the "SysStatus" shared preferences through StepTestPreferences. The fragment container
 * is switched between begin, success and failure pages, and initTitleBar marks the test finished
 * and opens HomeActivity.
 */
package com.melnovan.slife.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.melnovan.common.Logger;
import com.melnovan.common.sensor.SensorListener;
import com.melnovan.common.sensor.SensorMonitor;
import com.melnovan.common.sensor.StepSensor;
import com.melnovan.common.timer.TimerHelper;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.model.AppSettings;
import com.melnovan.slife.manager.ServiceController;
import com.melnovan.slife.ui.fragment.SensorTestBeginFragment;
import com.melnovan.slife.ui.fragment.SensorTestFailureFragment;
import com.melnovan.slife.ui.fragment.SensorTestSuccessFragment;

import java.util.Timer;

public class SensorTestActivity extends TitleBarActivity implements SensorListener {

	/**
	 * From the allow_back extra, default false; when false, back presses are ignored.
	 */
	private boolean allowBack;

	private SensorMonitor sensorMonitor;

	TimerHelper timerHelper;

	/**
	 * Guards against starting a second test; it is never reset, so each activity instance runs at
	 * most one test.
	 */
	private boolean testStarted;

	private SensorTestTimerTask testTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sensor_test);
		setTitleRes(R.string.AVAILABLE_TEST);
		getSupportFragmentManager().beginTransaction().replace(R.id.frag_container, new SensorTestBeginFragment())
				.commit();

		sensorMonitor = new SensorMonitor(this);
		sensorMonitor.setListener(this);

		timerHelper = new TimerHelper(this);

		allowBack = getIntent().getBooleanExtra("allow_back", false);
		setBackVisible(allowBack);
	}

	@Override
	public void onSensorsReady() {
	}

	@Override
	public void onSensorsStopped() {

	}

	@Override
	protected void onDestroy() {
		sensorMonitor.stop();
		timerHelper.cancel();
		// A test still waiting for its result is ended with its testers and timer.
		if (testTask != null && testTask.cancel()) {
			testTask.step.stop();
			testTask.timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		if (allowBack) {
			finish();
		}
	}

	@Override
	public void onStepTestStart() {
		if (!testStarted) {
			testStarted = true;
			// 创建多级测试
			CompositeStepTester tester = new CompositeStepTester(this);
			tester.start();
			// 启动一个倒计时，在5秒中测试是否有走步状态数据过来
			Timer timer = new Timer();
			testTask = new SensorTestTimerTask(this, tester, timer);
			// The timer thread runs the task 5000 ms after the testers started.
			timer.schedule(testTask, 5000);
		}
	}

	/**
	 * Restarts the motion service only when it is running; a stopped service is left stopped.
	 */
	final void runStepCheck() {
		ServiceController.ServiceToggle motion = SlifeApplication.getSlifeManager().getServiceController().getMotionService();
		if (motion.isRunning()) {
			motion.stop();
			motion.start();
		}
	}

	final void showCounterPage() {
		// commitAllowingStateLoss lets the page swap happen even after the activity state has been
		// saved, where commit would throw.
		getSupportFragmentManager().beginTransaction().replace(R.id.frag_container, new SensorTestSuccessFragment())
				.commitAllowingStateLoss();
	}

	final void showResultPage() {
		getSupportFragmentManager().beginTransaction().replace(R.id.frag_container, new SensorTestFailureFragment())
				.commitAllowingStateLoss();
	}

	/**
	 * Not finished profiles open HomeActivity with home_content 3 and from_home false, as
	 * SplashActivity does; the sensor test is marked finished before this screen closes.
	 */
	public void initTitleBar() {
		AppSettings settings = AppSettings.getInstance(this);
		if (!settings.isProfilesFinished()) {
			// 跳到Home页面
			Intent intent = new Intent(this, HomeActivity.class);
			intent.putExtra("from_home", false);
			intent.putExtra("home_content", 3);
			startActivity(intent);
		} else {
			startActivity(new Intent(this, HomeActivity.class));
		}
		// 传感器测试已完成
		settings.setSensorTestFinished(true);
		finish();
	}

	static class CompositeStepTester extends StepTester {

		private Context context;
		private StepTester sensorTester;
		private StepTester stepCounterTester;
		private StepTester counterTester;

		public CompositeStepTester(Context context) {
			super();
			this.context = context;
			// One accelerometer tester and two StepSensor testers created with types 1 and 2.
			sensorTester = new SensorStepTester(context, Sensor.TYPE_ACCELEROMETER);
			stepCounterTester = new StepCounterTester(context, 1);
			counterTester = new StepCounterTester(context, 2);
		}

		@Override
		public void start() {
			sensorTester.start();
			stepCounterTester.start();
			counterTester.start();
		}

		@Override
		public void stop() {
			sensorTester.stop();
			stepCounterTester.stop();
			counterTester.stop();
		}

		@Override
		public boolean isStepDetected() {
			// Each tester's result is written to preferences and the test is marked enabled; the
			// method reports a step when any one of the three testers detected one.
			StepTestPreferences preferences = new StepTestPreferences(context);
			preferences.setSlifeEnabled(sensorTester.isStepDetected());
			preferences.setDetectorEnabled(stepCounterTester.isStepDetected());
			preferences.setCounterEnabled(counterTester.isStepDetected());
			preferences.setTestEnabled(true);
			Logger.debug("StepTestSuite",
                    String.format("slife: %s; detector: %s; counter: %s", sensorTester
							.isStepDetected(), stepCounterTester.isStepDetected(), counterTester.isStepDetected()));
			return sensorTester.isStepDetected() || stepCounterTester.isStepDetected()
					|| counterTester.isStepDetected();
		}
	}

	private static abstract class StepTester {

		public abstract void start();

		public abstract void stop();

		public abstract boolean isStepDetected();
	}

	private static class SensorStepTester extends StepTester implements SensorEventListener {

		private int sensorType;
		private StepRateCounter rateCounter;
		private Context context;
		private SensorManager sensorManager;

		public SensorStepTester(Context context, int sensorType) {
			super();
			this.context = context;
			this.sensorType = sensorType;
			rateCounter = new StepRateCounter();
			sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		}

		@Override
		public void start() {
			rateCounter.reset();
			// When the device has no sensor of this type, no listener is registered and the rate
			// stays at or below 0, so detection fails.
			Sensor sensor = sensorManager.getDefaultSensor(sensorType);
			if (sensor != null) {
				// 50000 is the sampling period in microseconds, which requests 20 events per
				// second.
				sensorManager.registerListener(this, sensor, 50000);
			}
		}

		@Override
		public void stop() {
			sensorManager.unregisterListener(this);
		}

		@Override
		public boolean isStepDetected() {
			// The count is passed but isAboveThreshold uses only the rate.
			return isAboveThreshold(rateCounter.getStepRate(), rateCounter.getCount());
		}

		/**
		 * 
		 * @param rate
		 *            步频
		 * @param count
		 *            测试时间内，步数
		 * @return 是否有走步状态数据
		 */
		public boolean isAboveThreshold(double rate, long count) {
			// The rate is events per second since reset; e.g. 45 events in 5000 ms give 9.0, which
			// passes, while 35 give 7.0, which fails.
			return rate > 7.9;
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			// Every sensor event is counted, whatever its values.
			rateCounter.countStep();
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}
	}

	private static class StepRateCounter {

		private long startTime;

		private long count;

		public void reset() {
			startTime = System.currentTimeMillis();
			count = 0;
		}

		public void countStep() {
			count++;
		}

		/**
		 * 返回走步步频
		 */
		public double getStepRate() {
			long elapsed = getElapsed();
			// Events per second; e.g. 40 counts in 5000 ms give 1000 / 5000 * 40 = 8.0, and zero
			// elapsed time returns -1 to avoid dividing by zero.
			return elapsed > 0 ? 1000d / elapsed * count : -1d;
		}

		public long getCount() {
			return count;
		}

		public long getElapsed() {
			return System.currentTimeMillis() - startTime;
		}
	}

	static class StepCounterTester extends StepTester {

		/**
		 * Cleared in start; this class never sets it to true itself.
		 */
		boolean detected = false;

		private StepSensor counter;

		public StepCounterTester(Context context, int sensorType) {
			super();
			counter = StepSensor.create(context, sensorType);
		}

		@Override
		public void start() {
			this.detected = false;
			counter.setCallback(new SensorDataListener(this));
			counter.start();
		}

		@Override
		public void stop() {
			counter.stop();
		}

		@Override
		public boolean isStepDetected() {
			return detected;
		}
	}

	public static class StepTestPreferences {

		private SharedPreferences prefs;

		/**
		 * Keys in the "SysStatus" preferences file; when unset, test and slife read as true and
		 * detector and counter as false.
		 */
		private final String testKey = "step_test";
		private final String slifeKey = "step_slife";
		private final String detectorKey = "step_detector";
		private final String counterKey = "step_counter";

		public StepTestPreferences(Context context) {
			prefs = context.getSharedPreferences("SysStatus", Context.MODE_PRIVATE);
		}

		public boolean isTestEnabled() {
			return prefs.getBoolean(testKey, true);
		}

		public void setTestEnabled(boolean enabled) {
			// apply writes the value asynchronously, so the call does not block.
			prefs.edit().putBoolean(testKey, enabled).apply();
		}

		public boolean isSlifeEnabled() {
			return prefs.getBoolean(slifeKey, true);
		}

		public void setSlifeEnabled(boolean enabled) {
			prefs.edit().putBoolean(slifeKey, enabled).apply();
		}

		public boolean isDetectorEnabled() {
			return prefs.getBoolean(detectorKey, false);
		}

		public void setDetectorEnabled(boolean enabled) {
			prefs.edit().putBoolean(detectorKey, enabled).apply();
		}

		public boolean isCounterEnabled() {
			return prefs.getBoolean(counterKey, false);
		}

		public void setCounterEnabled(boolean enabled) {
			prefs.edit().putBoolean(counterKey, enabled).apply();
		}
	}
}
