package com.melnovan.slife.manager;

import android.util.Log;

import com.melnovan.common.cloud.BaseCloudApi.ResultCallback;

/**
 * Receives the leaderboard upload result: success is logged and stamps the reporter's
 * lastReportTime, while failure is only logged and leaves that time unchanged.
 */
class UploadCallback implements ResultCallback<String> {

    final ScheduledReporter reporter;

    UploadCallback(ScheduledReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onCloudSuccess(String result) {
        Log.e("---Leaderboard---", "-----上传成功-----");
        reporter.lastReportTime = System.currentTimeMillis();
    }

    @Override
    public void onCloudFailed(int code, String msg) {
        Log.e("---Leaderboard---", "-----上传失败-----");
    }

}
