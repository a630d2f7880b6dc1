/*
 * Checks that ScheduledReporter uploads the signed-in user's day, week and month step totals, by
 * reading them back from a friend's leaderboards. setUp points BaseCloudApi.baseUrl at a local
 * CloudServer, and tearDown stops that server. The test seeds today's report and one other day of
 * this week, creates two accounts, and has the second send the first a friend request. It then
 * runs the reporter, pumping the main looper until lastReportTime is set, signs in as the first
 * account, accepts the request and reads each board. The ok helper turns each asynchronous cloud
 * call into a blocking one.
 */
package com.melnovan.slife.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melnovan.cloudserver.CloudServer;
import com.melnovan.common.cloud.AccountService;
import com.melnovan.common.cloud.BaseCloudApi;
import com.melnovan.common.cloud.LeaderboardUser;
import com.melnovan.common.cloud.UserInfo;
import com.melnovan.common.util.DateUtils;
import com.melnovan.slife.AppTests;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.storage.dao.DailyReportDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.function.Consumer;

/** The hourly upload of the day, week and month step totals to the leaderboard. */
@RunWith(RobolectricTestRunner.class)
public class ScheduledReporterTest {

    /**
     * start(0) returns the base URL that setUp assigns to BaseCloudApi.baseUrl, so the cloud calls
     * made here reach this server.
     */
    private final CloudServer server = new CloudServer();
    private SlifeApplication app;

    @Before
    public void setUp() throws Exception {
        app = AppTests.returningUser();
        BaseCloudApi.baseUrl = server.start(0);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AppTests.forget();
    }

    @Test
    public void uploadSendsTheDayWeekAndMonthTotals() throws Exception {
        DailyReportDao reports = SlifeApplication.getReportDao();
        // Today gets 300 sensor steps and 200 fixed steps, and the day board later expects 500, so
        // the upload sends step plus fixedStep.
        reports.addStepsToday(300);
        DailyReport today = reports.getToday();
        today.setFixedStep(200);
        reports.updateReport(today);
        // another day of this week (Monday unless that is today)
        Date monday = DateUtils.startOfWeek(new Date());
        // When today is Monday, the day after is used instead; it still falls in this week, so the
        // week total is 500 + 1000 = 1500 either way.
        Date other = DateUtils.isToday(monday) ? DateUtils.addDays(monday, 1) : monday;
        DailyReport day = new DailyReport();
        day.setDate(DailyReportDao.formatDate(other));
        day.setStep(1000);
        reports.insertReport(day);
        // The week can straddle a month boundary, putting the other day in the previous month.
        // Then only today's 500 counts for the month; otherwise the month total is 500 + 1000 =
        // 1500.
        int month = DateUtils.startOfMonth(other).equals(DateUtils.startOfMonth(new Date())) ? 1500 : 500;

        AccountService account = CommonServices.getInstance().getAccountService();
        // Bob registers and logs out so Ann can register. Ann stays signed in for the upload,
        // finds Bob by search and sends him a request.
        ok((BaseCloudApi.ResultCallback<AccountService> cb) -> account.register("bob@example.org", "Bob", "pw-b", cb));
        account.getAccount().logout();
        ok((BaseCloudApi.ResultCallback<AccountService> cb) -> account.register("ann@example.org", "Ann", "pw-a", cb));
        ArrayList<AccountService> found = ok(cb -> account.searchUsers("bob", 1, cb));
        ok((BaseCloudApi.ResultCallback<String> cb) -> found.get(0).sendRequest("", cb));

        ScheduledReporter reporter = new ScheduledReporter(app);
        reporter.upload();
        // The upload completes asynchronously, so the loop idles the main looper every 5 ms, up to
        // 2000 rounds, until lastReportTime leaves 0. The loop does not fail on timeout; a missing
        // upload shows up in the totals below.
        for (int i = 0; i < 2000 && reporter.lastReportTime == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }

        // Bob, Ann's friend, sees her totals on his boards
        account.getAccount().logout();
        ok((BaseCloudApi.ResultCallback<AccountService> cb) -> account.login("bob@example.org", "pw-b", cb));
        UserInfo friends = CommonServices.getInstance().getUserInfo();
        ArrayList<UserInfo> requests = ok(friends::getFriendRequests);
        // Accepting Ann's request makes her Bob's friend, which is what puts her on the boards he
        // fetches.
        ok((BaseCloudApi.ResultCallback<String> cb) -> requests.get(0).accept("", cb));
        assertEquals(500, annOn(LeaderboardUser.Period._Day));
        assertEquals(1500, annOn(LeaderboardUser.Period._Week));
        assertEquals(month, annOn(LeaderboardUser.Period._Month));
    }

    /**
     * Fetches the board for one period as the signed-in user and returns the steps of its first
     * row, which must be Ann's.
     */
    private static int annOn(LeaderboardUser.Period period) throws Exception {
        LeaderboardUser board = CommonServices.getInstance().getLeaderboard();
        ArrayList<LeaderboardUser> rows = ok(cb -> board.fetchLeaderboard(period, 0, cb));
        assertEquals("Ann", rows.get(0).nickname);
        return rows.get(0).steps;
    }

    /** Makes the call and waits for its answer on the main looper; a failure fails the test. */
    private static <T> T ok(Consumer<BaseCloudApi.ResultCallback<T>> call) throws Exception {
        // answer[0] holds the result and answer[1] the outcome: null while pending, "ok" on
        // success, or the failure's code and message, so a failing assert shows the server's
        // error.
        final Object[] answer = new Object[2];
        call.accept(new BaseCloudApi.ResultCallback<T>() {
            @Override
            public void onCloudSuccess(T result) {
                answer[0] = result;
                answer[1] = "ok";
            }

            @Override
            public void onCloudFailed(int code, String message) {
                answer[1] = code + " " + message;
            }
        });
        // The callbacks need the main looper to be idled before they run. After 2000 rounds of 5
        // ms the loop gives up, and the assert below fails on the null outcome.
        for (int i = 0; i < 2000 && answer[1] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals("ok", answer[1]);
        // On failure answer[0] stays null, but the assert has already thrown by then.
        @SuppressWarnings("unchecked")
        T result = (T) answer[0];
        return result;
    }
}
