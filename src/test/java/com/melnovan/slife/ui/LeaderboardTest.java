/*
 * Robolectric test of the leaderboard screen against the local cloud that Cloud starts before and
 * stops after each test. The test registers three accounts and uploads step totals for the first
 * two. It makes the first and third accounts friends through a request and an acceptance, then
 * adds a local step count for the third, which is signed in last. Finally it opens Home, switches
 * to the leaderboard through the menu, and checks the ranked rows for the day, week and month
 * options.
 */
package com.melnovan.slife.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovan.common.cloud.AccountService;
import com.melnovan.common.cloud.LeaderboardUser;
import com.melnovan.common.cloud.UserInfo;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.manager.CommonServices;
import com.melnovan.slife.storage.dao.DailyReportDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/** The leaderboard: the user and their friends ranked by steps, per day, week and month. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LeaderboardTest {

    @Before
    public void setUp() throws Exception {
        Cloud.start();
    }

    @After
    public void tearDown() {
        Cloud.stop();
    }

    @Test
    public void friendsRankedBySteps() throws Exception {
        LeaderboardUser steps = CommonServices.getInstance().getLeaderboard();
        AccountService account = SlifeApplication.getAccountService();
        Cloud.register("bob@example.org", "Bob");
        // The three figures match the friend's day, week and month rows asserted below: 100, 600
        // and 2000.
        Cloud.<String>ok(done -> steps.uploadSteps(100, 600, 2000, done));
        Cloud.register("cat@example.org", "Cat");
        // This account never becomes a friend, so its 9000 steps must not appear in any ranking.
        Cloud.<String>ok(done -> steps.uploadSteps(9000, 9000, 9000, done));
        Cloud.register("ann@example.org", "Ann");
        // The third account, now signed in, finds the first by name and sends a friend request.
        // The first then signs in and accepts it, and the third signs back in.
        AccountService bob = Cloud.<ArrayList<AccountService>>ok(done -> account.searchUsers("bob", 1, done)).get(0);
        Cloud.<String>ok(done -> bob.sendRequest("", done));
        Cloud.login("bob@example.org", "Bob");
        UserInfo ann = Cloud.<ArrayList<UserInfo>>ok(done -> CommonServices.getInstance().getUserInfo().getFriendRequests(done)).get(0);
        Cloud.<String>ok(done -> ann.accept("", done));
        Cloud.login("ann@example.org", "Ann");
        // Ann walked 150 steps today, her phone's own count
        new DailyReportDao(RuntimeEnvironment.getApplication()).addStepsToday(150);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Cloud.menu(home, "Leaderboard");
        // Rows arrive from the cloud asynchronously, so the test waits until the local user is
        // ranked first on the day view.
        Cloud.until(() -> rows(home).startsWith("1 Ann"));
        Cloud.png(home, "leaderboard-day");
        // By day the local 150 steps beat the friend's 100; by week and month the friend's 600 and
        // 2000 rank higher while the local count stays 150.
        assertEquals("1 Ann Steps: 150, 2 Bob Steps: 100", rows(home));
        Cloud.click(home, R.id.opt_week);
        assertEquals("1 Bob Steps: 600, 2 Ann Steps: 150", rows(home));
        Cloud.click(home, R.id.opt_month);
        Cloud.png(home, "leaderboard-month");
        assertEquals("1 Bob Steps: 2000, 2 Ann Steps: 150", rows(home));
    }

    /** The rows the list shows: rank, name and steps. */
    private static String rows(HomeActivity home) {
        // Drawing frames first lets the list lay out newly loaded rows before they are read.
        Cloud.frames(home);
        ListView list = (ListView) home.findViewById(R.id.listView);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only list children holding a username view count as rows. Each row reads as medal,
            // name and steps separated by spaces, and rows are joined by commas.
            if (row.findViewById(R.id.textview_username) != null) {
                rows.append(rows.length() > 0 ? ", " : "").append(text(row, R.id.textview_medal)).append(' ')
                        .append(text(row, R.id.textview_username)).append(' ').append(text(row, R.id.textview_steps));
            }
        }
        return rows.toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
