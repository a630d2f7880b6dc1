package com.melnovan.common.screen;

public interface ScreenStateListener {

    void onScreenOn();

    void onScreenOff();

    void onUserPresent();
}
