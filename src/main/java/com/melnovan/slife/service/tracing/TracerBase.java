/*
 * Gives tracers three shared services. The first is a last-known time and step pair kept in the
 * "Tracer" preferences under keys built from the tracer title. The second is state rows written
 * through an AppStateDao. The third is a Handler on the constructing thread's looper for posting
 * and cancelling callbacks. All state writes are skipped while saving is off.
 */
package com.melnovan.slife.service.tracing;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.melnovan.slife.codes.LogEvent;
import com.melnovan.slife.service.MotionService;
import com.melnovan.slife.storage.dao.AppStateDao;
import com.melnovan.slife.activity.ActivityCreator;

public abstract class TracerBase {

    final boolean enabled = false;
    private boolean saving = true;
    protected Context context;
    private Handler handler;
    private String timeKey;
    private String stepKey;
    private SharedPreferences prefs;
    private AppStateDao database;

    public TracerBase(Context context, String title) {
        this.context = context;
        handler = new Handler();

        // The keys are built from the title, so tracers with different titles keep separate pairs
        // in the same preferences file.
        timeKey = title + "_time";
        stepKey = title + "_step";

        prefs = this.context.getSharedPreferences("Tracer", Context.MODE_PRIVATE);
    }

    // Logging hook; does nothing.
    protected void logEvent(String eventName, String eventValue) {
    }

    public void setSaving(boolean saving) {
        this.saving = saving;
    }

    public long now() {
        return System.currentTimeMillis();
    }

    public int currentStep() {
        return MotionService.getState().getStepCount();
    }

    /**
     * -1 means nothing has been saved yet, and callers test for it.
     */
    protected long savedTime() {
        return prefs.getLong(timeKey, -1);
    }

    protected int savedStep() {
        return prefs.getInt(stepKey, -1);
    }

    protected void saveNow() {
        saveTimeAndStep(now(), currentStep());
    }

    protected void saveTime(long ms) {
        saveTimeAndStep(ms, currentStep());
    }

    /**
     * Time and step go out in one commit, so they always read back as a matching pair.
     */
    protected void saveTimeAndStep(long ms, int step) {
        prefs.edit()
            .putLong(timeKey, ms)
            .putInt(stepKey, step)
            .commit();
    }

    public AppStateDao getDatabase() {
        if (database == null) {
            database = new AppStateDao(context);
        }
        return database;
    }

    protected void saveState(int flag) {
        saveStateAt(flag, now(), currentStep());
    }

    /**
     * Writes a state stamped with the saved pair instead of now, which back-dates it to the last
     * saved moment. With nothing saved, both values are -1.
     */
    protected void saveStoredState(int flag) {
        saveStateAt(flag, savedTime(), savedStep());
    }

    protected void saveStateAt(int flag, long time, int step) {
        if (saving) {
            getDatabase().insertState(flag, step, time);
            logEvent("saveAppState", String.format("flag: %10s; step:%6d; time: %s",
                LogEvent.nameOf(flag), step,
                ActivityCreator.formatTime(time)));
        }
    }

    protected void post(Runnable runnable) {
        handler.post(runnable);
    }

    protected void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    protected void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
