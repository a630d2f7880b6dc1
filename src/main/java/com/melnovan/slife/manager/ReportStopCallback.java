/*
 * Turns a finished daily-report upload into an MSG_STOP_REPORT message on the generator's handler,
 * which then carries out the stop.
 */
package com.melnovan.slife.manager;

import com.melnovan.slife.storage.dao.DailyReportDao;

class ReportStopCallback implements DailyReportDao.UploadListener {

    final DataGenerator generator;

    ReportStopCallback(DataGenerator generator) {
        this.generator = generator;
    }

    @Override
    public void onComplete() {
        // It ends generation the same way as MSG_STOP.
        this.generator.handler.sendEmptyMessage(DataGenerator.MSG_STOP_REPORT);
    }

}
