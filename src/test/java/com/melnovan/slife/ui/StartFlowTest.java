/*
 * Drives the app's launch under Robolectric, starting from the intent the launcher would send. A
 * first start must pass through the splash, a four-page guide and the sensor test, whose skip is
 * confirmed in a dialog, and then land on the profile screen with the menu and back both refused.
 * An onboarded start must go from the splash straight to the home fragment. A guide opened from
 * settings must only close. A database left at version 1 must make the splash show its upgrading
 * view before it moves on. Each test starts from HomeScreens.freshApp, ends with HomeScreens.done,
 * and saves PNGs of the screens it passes.
 */
package com.melnovan.slife.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.database.DatabaseHelper;
import com.melnovan.slife.storage.dao.BaseDao;
import com.melnovan.slife.ui.fragment.HomeFragment;
import com.melnovan.slife.ui.fragment.ProfileFragment;
import com.melnovan.slife.ui.widget.SlidingPaneLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Date;

/** The app's start for a new and for a returning user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartFlowTest {

    private SlifeApplication app;

    @Before
    public void setUp() throws Exception {
        app = HomeScreens.freshApp();
    }

    /**
     * getLaunchIntentForPackage resolves the package's main launcher entry, so the tests start
     * wherever the manifest points rather than naming SplashActivity.
     */
    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @After
    public void tearDown() {
        HomeScreens.done();
    }

    @Test
    public void firstStartGoesThroughGuideAndSensorTestToProfile() throws Exception {
        Activity splash = HomeScreens.open(SplashActivity.class, launcher());
        HomeScreens.png(splash, "start-1-splash");
        // Right after opening, the splash has not yet started anything; only after the idle call
        // below can openNext find the guide.
        assertNull("waits a second", HomeScreens.nextStarted());
        Screens.idle(500);

        GuideActivity guide = (GuideActivity) HomeScreens.openNext();
        assertTrue(splash.isFinishing());
        HomeScreens.png(guide, "start-2-guide");
        ViewPager pages = HomeScreens.find(guide.findViewById(R.id.pager_guide), ViewPager.class);
        assertEquals(4, pages.getAdapter().getCount());
        // Three leftward 300 px drags must each advance exactly one page, from 0 to 1, 2 and 3,
        // which ends on the last of the four pages.
        for (int i = 1; i < 4; i++) {
            HomeScreens.drag(guide, pages, -300, 0);
            assertEquals(i, pages.getCurrentItem());
        }
        // SummaryTest.page picks the child that the pager is scrolled to, so this checks the text
        // of the visible fourth page.
        assertTrue(HomeScreens.text(SummaryTest.page(pages)).startsWith(app.getString(R.string.PAGE_4_TITLE)));
        HomeScreens.png(guide, "start-2-guide-4");
        HomeScreens.tap(guide.findViewById(R.id.btn_skip));
        assertTrue(guide.isFinishing());

        SensorTestActivity test = (SensorTestActivity) HomeScreens.openNext();
        HomeScreens.png(test, "start-3-sensor-test");
        HomeScreens.tap(test.findViewById(R.id.btn_skip));
        // Skipping the sensor test raises a confirmation dialog, and its positive button confirms
        // the skip; the short idle then lets the activity finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        assertTrue(test.isFinishing());

        HomeActivity home = (HomeActivity) HomeScreens.openNext();
        HomeScreens.png(home, "start-4-profile");
        assertTrue(home.getCurrentFragment() instanceof ProfileFragment);
        SlidingPaneLayout pane = (SlidingPaneLayout) home.findViewById(R.id.sliding_pane_layout);
        // openPane reports false here, so the side menu stays shut while the profile step of
        // onboarding is shown.
        assertFalse("no menu during onboarding", pane.openPane());
        home.onBackPressed();
        assertFalse("no way back during onboarding", home.isFinishing());
    }

    @Test
    public void guideFromSettingsOnlyCloses() throws Exception {
        // With onboarding marked done, HomeActivity opens normally and the guide is reached from
        // the menu instead of by the first-start path.
        HomeScreens.onboarded();
        HomeActivity home = HomeScreens.open(HomeActivity.class, new Intent(app, HomeActivity.class));
        // The menu call with 4 must bring up the screen that holds the About this app entry tapped
        // next.
        HomeScreens.menu(home, 4);
        HomeScreens.tapText(home.findViewById(R.id.frag_home_container), app.getString(R.string.ABOUT_THIS_APP));
        GuideActivity guide = (GuideActivity) HomeScreens.openNext();
        HomeScreens.tap(guide.findViewById(R.id.btn_skip));
        assertTrue(guide.isFinishing());
        // Unlike on a first start, skipping the guide here starts no sensor test or any other
        // activity.
        assertNull(HomeScreens.nextStarted());
    }

    @Test
    public void laterStartGoesStraightHome() throws Exception {
        HomeScreens.onboarded();
        HomeScreens.open(SplashActivity.class, launcher());
        Screens.idle(500);
        // On a later start, the splash hands off to HomeActivity with no home_content extra;
        // opened with that intent, Home shows HomeFragment rather than the profile.
        Intent next = HomeScreens.nextStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("home_content"));
        HomeActivity home = HomeScreens.open(HomeActivity.class, next);
        assertTrue(home.getCurrentFragment() instanceof HomeFragment);
    }

    @Test
    public void startAfterAnUpdateUpgradesTheDataFirst() throws Exception {
        HomeScreens.onboarded();
        // The helper's open connection is closed before the file is deleted, so the hand-built
        // tables below take the database's place.
        DatabaseHelper.getInstance(app).close();
        app.deleteDatabase("slife");
        // Rebuilds the daily_report, activity and location tables by hand and stamps the file as
        // version 1, so the next DatabaseHelper must treat it as needing an upgrade.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("slife"), null);
        old.execSQL("CREATE TABLE daily_report (daily_report_id INTEGER PRIMARY KEY AUTOINCREMENT, calories DOUBLE,"
                + " date VARCHAR(50), distance DOUBLE, step INTEGER, fixed_step INTEGER, time INTEGER, finish SMALLINT, upload SMALLINT)");
        old.execSQL("CREATE TABLE activity (activity_id INTEGER PRIMARY KEY AUTOINCREMENT, calories DOUBLE, distance INTEGER,"
                + " end_time INTEGER, move_type INTEGER, fixed_type INTEGER DEFAULT -1, start_time INTEGER, step_count INTEGER,"
                + " latitude DOUBLE, longitude DOUBLE, speed DOUBLE, place VARCHAR(200), daily_report_id INTEGER)");
        old.execSQL("CREATE TABLE location (location_id INTEGER PRIMARY KEY AUTOINCREMENT, accuracy DOUBLE, altitude DOUBLE,"
                + " direction DOUBLE, latitude DOUBLE, longitude DOUBLE, sensor_state SMALLINT, speed DOUBLE, step INTEGER,"
                + " time DATE DEFAULT current_timestamp, activity_id INTEGER DEFAULT -1)");
        // A single row for today with 100 steps gives the upgrade stored data to carry over.
        old.execSQL("INSERT INTO daily_report (date, step, finish, upload) VALUES (?, 100, 0, 0)",
                new Object[] {BaseDao.formatDate(new Date())});
        old.setVersion(1);
        old.close();
        // A fresh app makes DatabaseHelper reopen the file, and it must then report an app-state
        // upgrade as pending.
        HomeScreens.freshApp();
        assertTrue(DatabaseHelper.getInstance(app).isAppStateUpgradePending());

        Activity splash = HomeScreens.open(SplashActivity.class, launcher());
        // While the upgrade is pending, the splash shows its upgrading view instead of moving on.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_upgrading).getVisibility());
        HomeScreens.png(splash, "start-5-upgrading");
        Intent next = null;
        // Each round sleeps the test thread 10 ms and idles 10 ms, for at most 200 rounds, about 2
        // s of each. It stops as soon as the splash has started something; if nothing ever starts,
        // next stays null and the check below fails.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(10);
            Screens.idle(10);
            next = HomeScreens.nextStarted();
        }
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
