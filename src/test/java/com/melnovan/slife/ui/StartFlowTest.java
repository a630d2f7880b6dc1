package com.melnovan.slife.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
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

/** The app's start for a new and for a returning user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartFlowTest {

    private SlifeApplication app;

    @Before
    public void setUp() throws Exception {
        app = Screens.freshApp();
    }

    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @After
    public void tearDown() {
        Screens.done();
    }

    @Test
    public void firstStartGoesThroughGuideAndSensorTestToProfile() throws Exception {
        Activity splash = Screens.open(SplashActivity.class, launcher());
        Screens.png(splash, "start-1-splash");
        assertNull("waits a second", Screens.nextStarted());
        Screens.idle(500);

        GuideActivity guide = (GuideActivity) Screens.openNext();
        assertTrue(splash.isFinishing());
        Screens.png(guide, "start-2-guide");
        assertEquals(4, Screens.find(guide.findViewById(R.id.pager_guide), ViewPager.class).getAdapter().getCount());
        Screens.tap(guide.findViewById(R.id.btn_skip));
        assertTrue(guide.isFinishing());

        SensorTestActivity test = (SensorTestActivity) Screens.openNext();
        Screens.png(test, "start-3-sensor-test");
        Screens.tap(test.findViewById(R.id.btn_skip));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        assertTrue(test.isFinishing());

        HomeActivity home = (HomeActivity) Screens.openNext();
        Screens.png(home, "start-4-profile");
        assertTrue(home.getCurrentFragment() instanceof ProfileFragment);
        SlidingPaneLayout pane = (SlidingPaneLayout) home.findViewById(R.id.sliding_pane_layout);
        assertFalse("no menu during onboarding", pane.openPane());
        home.onBackPressed();
        assertFalse("no way back during onboarding", home.isFinishing());
    }

    @Test
    public void laterStartGoesStraightHome() throws Exception {
        Screens.onboarded();
        Screens.open(SplashActivity.class, launcher());
        Screens.idle(500);
        Intent next = Screens.nextStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("home_content"));
        HomeActivity home = Screens.open(HomeActivity.class, next);
        assertTrue(home.getCurrentFragment() instanceof HomeFragment);
    }
}
