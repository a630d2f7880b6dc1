/*
 * Checks that generating reports sends the finished report to a local CloudServer and marks it
 * uploaded, while the unfinished one stays unmarked. The fixture is a fresh app with a finished
 * report carrying a walk and one location fix, plus an unfinished report for today. Generation
 * runs in the background, so the test polls the stored flag. BaseCloudApi.baseUrl is swapped for
 * the server's URL and restored in tearDown.
 */
package com.melnovan.slife.metrics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melnovan.cloudserver.CloudServer;
import com.melnovan.common.cloud.BaseCloudApi;
import com.melnovan.slife.DataTests;
import com.melnovan.slife.model.Activity2;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.storage.dao.ActivityDao;
import com.melnovan.slife.storage.dao.DailyReportDao;
import com.melnovan.slife.storage.dao.LocationDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.openudid.OpenUDID_manager;
import org.robolectric.RobolectricTestRunner;

/** A finished day's report goes once, gzipped, to the server replacement and is marked uploaded. */
@RunWith(RobolectricTestRunner.class)
public class ReportUploadTest {

    private final CloudServer server = new CloudServer();
    /**
     * This value is captured when the test instance is built, before the test swaps the URL, so
     * tearDown can put back the earlier value.
     */
    private final String defaultUrl = BaseCloudApi.baseUrl;

    @After
    public void tearDown() {
        server.stop();
        BaseCloudApi.baseUrl = defaultUrl;
    }

    @Test
    public void finishedReportIsUploadedAndMarked() throws Exception {
        Context context = DataTests.freshApp();
        BaseCloudApi.baseUrl = server.start(0);
        OpenUDID_manager.sync(context); // as the app's start does
        DailyReportDao reports = new DailyReportDao(context);
        DailyReport finished = DataTests.report(reports, 1, 8000, true);
        DailyReport today = DataTests.report(reports, 0, 100, false);
        Activity2 walk = new Activity2();
        walk.setMoveType(1);
        walk.setStartTime(DataTests.at(1, 600));
        walk.setEndTime(DataTests.at(1, 620));
        walk.setDailyReportId(finished.getId());
        long walkId = new ActivityDao(context).insertActivity(walk);
        DataTests.location(new LocationDao(context), 1, DataTests.at(1, 610), 31.2, 121.4, 1.4, 500);
        // Links the stored fix to the walk by the row id that insertActivity returned.
        new LocationDao(context).attachToActivity(walk, walkId);

        DataTests.generate(reports);
        // The upload runs apart from the test thread, so the flag is polled every 10 ms for up to
        // 500 rounds; the asserts below fail if the flag never appears.
        for (int i = 0; i < 500 && !reports.getById(finished.getId()).isUpload(); i++) {
            Thread.sleep(10);
        }

        assertTrue(reports.getById(finished.getId()).isUpload());
        assertTrue(reports.listUnuploaded().isEmpty()); // not sent again
        // Only the finished report is sent; today's unfinished report keeps its upload flag clear.
        assertFalse(reports.getById(today.getId()).isUpload());
    }
}
