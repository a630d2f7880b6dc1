/*
 * Holds one app_state row: id, flag, step and time; the location migration writes these rows in
 * pairs, with flag 1 at the start of a run and flag 0 at its end.
 */
package com.melnovan.slife.model;

public class AppState {
    private long id;
    private int flag;
    private int step;
    private long time;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
