/*
 * Robolectric tests of the home activity at a fixed phone screen size with native graphics, so the
 * png calls draw real images. Each test gets a fresh application with all onboarding flags set,
 * seeds days through HomeScreens where it needs them, opens Home and waits for the data generator
 * before touching the UI. The tests cover the day pager and its summary circle, the left menu's
 * rows before and after sign-in, the first-use overlay after the profile steps, and the hidden
 * regenerate action.
 */
package com.melnovan.slife.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovan.cloudserver.CloudServer;
import com.melnovan.common.cloud.AccountService;
import com.melnovan.common.cloud.BaseCloudApi;

import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.codes.MotionState;
import com.melnovan.slife.storage.dao.ActivityDao;
import com.melnovan.slife.ui.fragment.FriendsFragment;
import com.melnovan.slife.ui.fragment.HomeFragment;
import com.melnovan.slife.ui.fragment.LeaderboardFragment;
import com.melnovan.slife.ui.fragment.ProfileFragment;
import com.melnovan.slife.ui.fragment.SettingsFragment;
import com.melnovan.slife.ui.widget.SlidingPaneLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home: day pages, the summary circle, the day's activities and the left menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest {

    private SlifeApplication app;

    /**
     * Runs before every test, so each starts with fresh singletons and onboarding done; a test
     * that needs a step unfinished clears that flag itself.
     */
    @Before
    public void setUp() throws Exception {
        app = HomeScreens.freshApp();
        HomeScreens.onboarded();
    }

    /**
     * settle is needed because opening Home can start the generator on its own thread, and
     * asserting before it ends would race it.
     */
    private HomeActivity openHome() throws Exception {
        HomeActivity home = HomeScreens.open(HomeActivity.class, new Intent(app, HomeActivity.class));
        HomeScreens.settle();
        return home;
    }

    @Test
    public void dayPagesShowTheCircleAndTheActivities() throws Exception {
        // The stored days are 3 days ago, yesterday and today, so the pager spans four pages from
        // the first stored day to today and starts on index 3, today.
        HomeScreens.seedDay(3, 4000, 150, 3000, 3600000L, MotionState.WALK);
        long day = HomeScreens.seedDay(1, 12000, 420, 9000, 7200000L, MotionState.STAY, MotionState.RUN);
        HomeScreens.seedDay(0, 2500, 90, 1800, 1800000L, MotionState.STAY);
        HomeActivity home = openHome();
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager_home);
        View quickBack = home.findViewById(R.id.btn_quick_back);
        assertEquals("first stored day to today", 4, pager.getAdapter().getCount());
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.GONE, quickBack.getVisibility());
        HomeScreens.png(home, "home-1-today");
        assertEquals("Today\nWalk\n2500\nsteps\n", HomeScreens.text(SummaryTest.page(pager).findViewById(R.id.layout_home_head)));

        // Swiping 300 px to the right moves one page back to yesterday, which makes the quick-back
        // button appear.
        HomeScreens.drag(home, pager, 300, 0);
        assertEquals(2, pager.getCurrentItem());
        View yesterday = SummaryTest.page(pager);
        String text = HomeScreens.text(yesterday);
        assertTrue(text, text.startsWith("Yesterday\nWalk\n12000\nsteps\n"));
        assertTrue(text, text.contains("Place 0") && text.contains(app.getString(R.string.RUNNING)));
        assertEquals(View.VISIBLE, quickBack.getVisibility());

        View circle = yesterday.findViewById(R.id.layout_home_head_circle);
        TextView word = (TextView) circle.findViewById(R.id.text_word);
        TextView value = (TextView) circle.findViewById(R.id.text_value);
        // Each tap on the circle moves its figure on one step: distance, time, calories burned,
        // then back to steps, as the value going from 420 to 12000 shows.
        HomeScreens.drag(home, circle, 0, 0);
        assertEquals(app.getString(R.string.DISTANCE), word.getText().toString());
        HomeScreens.png(home, "home-2-yesterday-distance");
        HomeScreens.drag(home, circle, 0, 0);
        assertEquals(app.getString(R.string.TIME), word.getText().toString());
        HomeScreens.drag(home, circle, 0, 0);
        assertEquals(app.getString(R.string.BURNED), word.getText().toString());
        assertEquals("420", value.getText().toString());
        HomeScreens.drag(home, circle, 0, 0);
        assertEquals("12000", value.getText().toString());

        // Tapping the running row starts the map screen. Its intent carries the day's report id
        // and the id of the entry at index 1 of that day's stored activities.
        HomeScreens.drag(home, HomeScreens.findText(yesterday, app.getString(R.string.RUNNING)), 0, 0);
        Intent map = HomeScreens.nextStarted();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(day, map.getLongExtra("daily_report_id", 0));
        assertEquals(new ActivityDao(app).findByDailyReport(day).get(1).getId(), map.getLongExtra("activity_id", 0));

        // Quick-back jumps straight to today and hides itself again.
        HomeScreens.tap(quickBack);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.GONE, quickBack.getVisibility());
    }

    @Test
    public void leftMenuSwitchesTheContent() throws Exception {
        HomeActivity home = openHome();
        SlidingPaneLayout pane = (SlidingPaneLayout) home.findViewById(R.id.sliding_pane_layout);
        // The pane button opens the left menu. Judging by the checks below, the menu rows are 0
        // Home, 1 Leaderboard, 2 Friends, 3 Profile and 4 Settings.
        HomeScreens.tap(home.findViewById(R.id.btn_pane));
        assertTrue(pane.isOpen());
        HomeScreens.png(home, "home-3-menu");

        HomeScreens.menu(home, 3);
        assertFalse(pane.isOpen());
        assertTrue(home.getCurrentFragment() instanceof ProfileFragment);
        HomeScreens.menu(home, 4);
        assertTrue(home.getCurrentFragment() instanceof SettingsFragment);
        HomeScreens.png(home, "home-4-settings");

        // While signed out, rows 1 and 2 start the login screen instead, and Settings stays as the
        // content.
        HomeScreens.menu(home, 1);
        assertEquals(LoginActivity.class.getName(), HomeScreens.nextStarted().getComponent().getClassName());
        HomeScreens.menu(home, 2);
        assertEquals(LoginActivity.class.getName(), HomeScreens.nextStarted().getComponent().getClassName());
        assertTrue(home.getCurrentFragment() instanceof SettingsFragment);

        // The account is registered against a local cloud server at the address start returns. The
        // finally block logs out and stops it, so later tests start signed out.
        CloudServer server = new CloudServer();
        BaseCloudApi.baseUrl = server.start(0);
        try {
            final boolean[] done = new boolean[1];
            SlifeApplication.getAccountService().register("ann@example.org", "Ann", "pw",
                    new BaseCloudApi.ResultCallback<AccountService>() {
                        public void onCloudSuccess(AccountService result) {
                            done[0] = true;
                        }

                        public void onCloudFailed(int code, String message) {
                            throw new AssertionError(message);
                        }
                    });
            // Polls up to 2000 rounds of 10 ms idle plus 5 ms sleep until the register callback
            // sets done[0]; a failure callback throws and fails the test.
            for (int i = 0; i < 2000 && !done[0]; i++) {
                Screens.idle(10);
                Thread.sleep(5);
            }
            // Once signed in, the same rows open the leaderboard and the friends list.
            HomeScreens.menu(home, 1);
            assertTrue(home.getCurrentFragment() instanceof LeaderboardFragment);
            HomeScreens.png(home, "home-5-leaderboard");
            HomeScreens.menu(home, 2);
            assertTrue(home.getCurrentFragment() instanceof FriendsFragment);
            HomeScreens.menu(home, 0);
            assertTrue(home.getCurrentFragment() instanceof HomeFragment);

            // Back works in layers. From Settings it first returns to Home, then with the menu
            // open it closes the menu, and only then does it finish the activity.
            HomeScreens.menu(home, 4);
            home.onBackPressed();
            HomeScreens.frames(pane.getRootView());
            assertTrue("back goes Home first", home.getCurrentFragment() instanceof HomeFragment);
            pane.openPane();
            HomeScreens.frames(pane.getRootView());
            home.onBackPressed();
            HomeScreens.frames(pane.getRootView());
            assertFalse("then closes the menu", pane.isOpen());
            assertFalse(home.isFinishing());
            home.onBackPressed();
            assertTrue("then leaves", home.isFinishing());
        } finally {
            SlifeApplication.getAccountService().getAccount().logout();
            server.stop();
        }
    }

    @Test
    public void finishedProfileShowsTheFirstUseOverlayOnce() throws Exception {
        // Clearing both flags makes finishing the profile show the first-use overlay. The intent
        // opens Home on Settings rather than arriving from Home.
        app.getSettings().setProfilesFinished(false);
        app.getSettings().setHomeUsageFinished(false);
        Intent intent = new Intent(app, HomeActivity.class).putExtra("from_home", false)
                .putExtra("home_content", HomeActivity.CONTENT_SETTINGS);
        HomeActivity home = HomeScreens.open(HomeActivity.class, intent);
        // The large head image opens the profile steps. next is tapped up to ten times while the
        // profile fragment is showing, and the cap stops the loop if the fragment never leaves.
        HomeScreens.tap(home.findViewById(R.id.img_man_head_big));
        for (int i = 0; i < 10 && home.getCurrentFragment() instanceof ProfileFragment; i++) {
            HomeScreens.tap(home.findViewById(R.id.btn_next));
        }
        assertTrue(home.getCurrentFragment() instanceof HomeFragment);
        assertTrue(app.getSettings().isProfilesFinished());
        View overlay = home.findViewById(R.id.layout_usage);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        HomeScreens.png(home, "home-6-first-use");
        // One tap removes the overlay from the views entirely, not just hides it, and afterwards
        // the menu can open.
        HomeScreens.drag(home, overlay, 0, 0);
        assertNull(home.findViewById(R.id.layout_usage));
        SlidingPaneLayout pane = (SlidingPaneLayout) home.findViewById(R.id.sliding_pane_layout);
        assertTrue("menu on after onboarding", pane.openPane());
    }

    @Test
    public void hiddenRegenerateRebuildsTheDays() throws Exception {
        // Yesterday is seeded with activities that the regeneration should remove.
        long yesterday = HomeScreens.seedDay(1, 12000, 420, 9000, 7200000L, MotionState.STAY, MotionState.RUN);
        HomeActivity home = openHome();
        View logo = home.findViewById(R.id.img_logo);
        // The long-press on the logo stays off until the hidden functions are switched on.
        assertFalse(logo.isLongClickable());

        HomeScreens.menu(home, 4);
        View title = home.findViewById(R.id.text_title);
        // Six clicks on the Settings title turn on the hidden functions flag.
        for (int i = 0; i < 6; i++) {
            title.performClick();
        }
        assertTrue(app.getSettings().isHiddenFunc());
        HomeScreens.menu(home, 0);
        logo = home.findViewById(R.id.img_logo);
        assertTrue(logo.performLongClick());
        // Confirming the latest dialog starts the regeneration. The loop then waits up to 2
        // seconds of real time for the seeded activities to go, and settle waits for the generator
        // to finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ActivityDao activities = new ActivityDao(app);
        for (int i = 0; i < 200 && !activities.findByDailyReport(yesterday).isEmpty(); i++) {
            Thread.sleep(10);
        }
        HomeScreens.settle();
        assertTrue(activities.findByDailyReport(yesterday).isEmpty());
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager_home);
        // Page 0 is the first stored day, which is yesterday here; it is redrawn so its text
        // reflects the rebuilt data.
        pager.setCurrentItem(0, false);
        HomeScreens.frames(pager.getRootView());
        assertFalse(HomeScreens.text(SummaryTest.page(pager)).contains("Place 0"));
    }
}
