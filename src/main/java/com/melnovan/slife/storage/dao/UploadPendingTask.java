/*
 * Hands each unfinished report to the DAO's uploadReport, then uploads finished but
 * not-yet-uploaded reports through uploadFinished, and finally calls the optional listener on this
 * worker thread.
 */
package com.melnovan.slife.storage.dao;

import android.database.Cursor;
import android.os.Looper;

import com.melnovan.slife.model.DailyReport;

class UploadPendingTask implements Runnable {

    final DailyReportDao dao;
    final DailyReportDao.UploadListener listener;

    UploadPendingTask(DailyReportDao dao, DailyReportDao.UploadListener listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Gives the new thread a Looper, which Android needs before a Handler can be made on it
        // without one; each task runs on a fresh thread.
        Looper.prepare();
        Cursor cursor = dao.database.query(DailyReportDao.TABLE_NAME, DailyReportDao.COLUMNS,
                DailyReportDao.COLUMN_FINISH + "=0", null, null, null,
                null);

        while (cursor.moveToNext()) {
            DailyReport report = dao.readReport(cursor);
            dao.uploadReport(report);
        }
        cursor.close();
        dao.uploadFinished();
        if (listener != null) {
            listener.onComplete();
        }
    }

}
