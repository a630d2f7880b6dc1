package com.melnovan.common.monitor;

public interface MotionListener {

    void onModeChanged(boolean moving);
}
