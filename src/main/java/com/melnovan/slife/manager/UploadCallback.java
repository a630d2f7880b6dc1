package com.melnovan.slife.manager;

import android.util.Log;

import com.melnovan.common.net.callback.ResultCallback;

class UploadCallback implements ResultCallback<String> {

    final ScheduledReporter reporter;

    UploadCallback(ScheduledReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onSuccess(String result) {
        Log.e("---Leaderboard---", "-----上传成功-----");
        // Only a success updates lastReportTime. A failure leaves it unchanged.
        reporter.lastReportTime = System.currentTimeMillis();
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.e("---Leaderboard---", "-----上传失败-----");
    }

}
