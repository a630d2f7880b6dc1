package com.melnovan.slife.service.tracing;

import android.app.Service;

import com.melnovan.slife.model.AppState;

/**
 * Saves the current time and step every INTERVAL_MS; checkStep records the
 * source's states when the saved time is older than one interval.
 */
public class PeriodicTracer extends TracerBase implements Runnable {

    static final int INTERVAL_MS = 60000;

    private Source source;

    public interface Source {
        int getStopEvent();
        int getStartEvent();
        int[] getEvents();
    }

    public PeriodicTracer(Service service) {
        super(service, service.getClass().getSimpleName());

        // The service must implement Source; any other service fails at construction.
        if (service instanceof Source) {
            source = (Source) service;
            context = service;
        } else {
            throw new AssertionError();
        }
    }

    public void checkStep() {
        AppState last = getDatabase().findLatest(source.getEvents());

        // The check compares the stored flag with source.getStartEvent(); a mismatch or an empty
        // history writes a new state right away.
        if (last == null || last.getFlag() != source.getStartEvent()) {

            saveState(source.getStartEvent());

        } else {

            long previousTime = savedTime();
            long now = now();

            // A gap of more than one interval means the periodic save stopped, for example because
            // the process was killed. The old state is closed at the last saved moment and the new
            // one opened now.
            if (previousTime != -1 && now - previousTime > INTERVAL_MS) {
                saveStoredState(source.getStopEvent());
                saveState(source.getStartEvent());
            }
        }

        // post runs immediately, and run() then repeats every minute. Calling checkStep again
        // queues another loop without removing the old one.
        reschedule();
    }

    public void flushState() {
        saveState(source.getStopEvent());
    }

    private void reschedule() {
        post(this);
    }

    @Override
    public void run() {
        // Writes a heartbeat so the next checkStep can tell how long the tracer was silent.
        saveNow();
        postDelayed(this, INTERVAL_MS);
    }
}
