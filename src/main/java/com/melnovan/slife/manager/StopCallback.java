package com.melnovan.slife.manager;

import com.melnovan.slife.storage.dao.DailyReportDao;

/**
 * Turns the DAO's upload completion into a MSG_STOP message on the generator's handler, which ends
 * the current generation run.
 */
class StopCallback implements DailyReportDao.UploadListener {

    final DataGenerator generator;

    StopCallback(DataGenerator generator) {
        this.generator = generator;
    }

    @Override
    public void onComplete() {
        // It is handled on that generator's handler thread.
        this.generator.handler.sendEmptyMessage(DataGenerator.MSG_STOP);
    }

}
