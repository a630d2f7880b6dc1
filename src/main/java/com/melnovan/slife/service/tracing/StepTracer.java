/*
 * Turns step activity into movement sessions. Each step batch marks the tracer as moving and
 * re-arms a WINDOW_MS stop tick; when the tick fires or tracking is stopped, a stop state is
 * written and the listener is told. Start and stop rows go to the database through TracerBase,
 * while the last step time and count stay in preferences so that a tick-driven stop can be
 * back-dated to the last step. updateLastStep lets a caller settle the session from an outside
 * sample time instead of the tick.
 */
package com.melnovan.slife.service.tracing;

import android.content.Context;

import com.melnovan.slife.codes.LogEvent;

/**
 * Tracks movement: moving while steps keep arriving within WINDOW_MS,
 * recording the start (4) and stop (5) states.
 */
public class StepTracer extends TracerBase implements Runnable {

    public static final int WINDOW_MS = 10000;

    private Listener listener;
    private boolean moving = false;

    public interface Listener {
        void onStarted();
        void onStopped();
    }

    public StepTracer(Context context) {
        super(context, "Step");
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isMoving() {
        return moving;
    }

    public void cancelTick() {
        if (moving) {
            cancel(this);
        }
    }

    /**
     * A sampleTime of -1 means no sample is known, and it falls back to the saved time only while
     * moving. Example: a sample 4000 ms old keeps the tracer moving and re-arms the tick for 6000
     * ms.
     */
    public void updateLastStep(long sampleTime) {
        if (sampleTime == -1) {
            if (!moving) {
                return;
            }
            sampleTime = savedTime();
        }

        long now = now();
        long elapsed = now - sampleTime;

        boolean wasMoving = moving;
        moving = elapsed < WINDOW_MS;

        if (moving) {
            saveTime(sampleTime);

            cancel(this);
            postDelayed(this, WINDOW_MS - elapsed);
        } else {
            // The stop is stamped at the last sample time, not now. The moving flag is already
            // cleared here, so the listener is told directly.
            saveStateAt(LogEvent.STEP_STOP, sampleTime, currentStep());

            if (wasMoving && listener != null) {
                listener.onStopped();
            }
        }
    }

    public void startTracking(int steps) {
        // 有移动
        if (!moving) {
            ensureStarted();
        }

        // Every batch refreshes the saved time and step and pushes the stop tick a full window
        // forward, so a session ends only after WINDOW_MS with no steps.
        saveNow();
        cancel(this);
        postDelayed(this, WINDOW_MS);
    }

    @Override
    public void run() {
        // step not changed for a window
        finishIfActive(false);
    }

    public void ensureStarted() {
        if (!moving) {
            startMoving();
        }
    }

    public void stopTracking() {
        cancel(this); // remove pending stop session message
        finishIfActive(true);
    }

    private void finishIfActive(boolean fromOut) {
        if (moving) {
            // A stop driven by the tick is back-dated to the saved last-step time. An outside
            // stop, or a stop with nothing saved, is stamped now.
            stopMoving(!fromOut && savedTime() != -1);
        }
    }

    private void startMoving() {
        moving = true;
        saveState(LogEvent.STEP_START);

        if (listener != null) {
            listener.onStarted();
        }
    }

    private void stopMoving(boolean periodic) {
        moving = false;

        if (periodic) {
            saveStoredState(LogEvent.STEP_STOP);
        } else {
            saveState(LogEvent.STEP_STOP);
        }

        if (listener != null) {
            listener.onStopped();
        }
    }

}
