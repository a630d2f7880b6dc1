package com.melnovan.slife.manager;

import com.melnovan.slife.storage.dao.DailyReportDao;

class DelayedStopCallback implements DailyReportDao.UploadListener {

    final DataGenerator generator;

    DelayedStopCallback(DataGenerator generator) {
        this.generator = generator;
    }

    @Override
    public void onComplete() {
        // 4 is MSG_STOP_DELAYED in DataGenerator. It ends generation the same way as MSG_STOP.
        this.generator.handler.sendEmptyMessage(4);
    }

}
