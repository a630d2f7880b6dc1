/*
 * Marks every daily report unfinished and not uploaded, deletes each report's activities through
 * ActivityDao, then notifies the optional listener, all on the thread that resetAllReportsAsync
 * starts.
 */
package com.melnovan.slife.storage.dao;

import android.database.Cursor;

import com.melnovan.slife.model.DailyReport;

class ResetTask implements Runnable {

    final DailyReportDao dao;
    final DailyReportDao.CompletionListener listener;

    ResetTask(DailyReportDao dao, DailyReportDao.CompletionListener listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public void run() {
        Cursor cursor = dao.database.query(DailyReportDao.TABLE_NAME,
                DailyReportDao.COLUMNS, null, null, null, null, null);
        while (cursor.moveToNext()) {
            DailyReport report = dao.readReport(cursor);
            report.setFinish(false);
            report.setUpload(false);
            // Activities are deleted before the row is rewritten; updateReport leaves step
            // untouched, so step counts survive the reset.
            dao.getActivityDao().deleteByDailyReport(report.getId());
            dao.updateReport(report);
        }
        cursor.close();
        if (listener != null) {
            listener.onComplete();
        }
    }

}
