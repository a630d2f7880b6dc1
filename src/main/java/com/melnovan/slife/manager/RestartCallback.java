package com.melnovan.slife.manager;

import com.melnovan.slife.storage.dao.DailyReportDao;

/**
 * Turns a DAO completion into a forced, immediate run on the given generator, so that run skips
 * the frequency check.
 */
class RestartCallback implements DailyReportDao.CompletionListener {

    final DataGenerator generator;

    RestartCallback(DataGenerator generator) {
        this.generator = generator;
    }

    @Override
    public void onComplete() {
        this.generator.scheduleGenerate(0, true);
    }

}
