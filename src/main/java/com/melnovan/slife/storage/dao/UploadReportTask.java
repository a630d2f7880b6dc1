/*
 * Loads one report by id and passes it to the DAO's uploadReport. It then runs uploadFinished,
 * which covers every finished, not-yet-uploaded report rather than only this one, before calling
 * the optional listener.
 */
package com.melnovan.slife.storage.dao;

import android.os.Looper;

import com.melnovan.slife.model.DailyReport;

class UploadReportTask implements Runnable {

    final DailyReportDao dao;
    final long id;
    final DailyReportDao.UploadListener listener;

    UploadReportTask(DailyReportDao dao, long id, DailyReportDao.UploadListener listener) {
        this.dao = dao;
        this.id = id;
        this.listener = listener;
    }

    @Override
    public void run() {
        Looper.prepare();
        DailyReport report = dao.getById(id);
        dao.uploadReport(report);
        dao.uploadFinished();
        if (listener != null) {
            listener.onComplete();
        }
    }

}
