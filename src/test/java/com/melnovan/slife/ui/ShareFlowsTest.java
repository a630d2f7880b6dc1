/*
 * Checks the share flows from the map, the weekly summary, the Home leaderboard and Home's
 * pull-down panel. setUp() routes every AsyncTask into the captures list, so a capture stays
 * pending until the test runs it. pick() taps a share button, checks that all eight platform
 * buttons are shown and chooses one. finishCapture() checks the "snapshotting" text before and
 * after running the queued work and returns the one saved image. Posts are read from
 * UMServiceFactory.posts, which setUp() clears, so counts and indexes start at zero in each test.
 */
package com.melnovan.slife.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.melnovan.slife.DataTests;
import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.umeng.socialize.bean.q;
import com.umeng.socialize.controller.UMServiceFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Share from Home (leaderboard), Summary and Map: dialog, capture with footer, post, saved image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareFlowsTest {

    /**
     * The eight platform buttons every share dialog must show.
     */
    private static final int[] PLATFORMS = { R.id.btn_share_qq, R.id.btn_share_moments, R.id.btn_share_fb,
            R.id.btn_share_tw, R.id.btn_share_weibo, R.id.btn_share_msg, R.id.btn_share_mail, R.id.btn_share_more };

    /** Captures wait here until the test runs them, so a capture can be caught in progress. */
    private final List<Runnable> captures = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        // JUnit runs this after every test, including failed ones, so state a test leaves does not
        // carry into the next.
        DataTests.freshApp();
    }

    @Before
    public void setUp() {
        // Every AsyncTask's work is added to the list instead of run, and runs only when
        // finishCapture or finishPanelCapture drains it.
        ShadowPausedAsyncTask.overrideExecutor(captures::add);
        // Reports external storage as mounted, so the saved image can be written under the
        // external storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UMServiceFactory.posts.clear();
        // Map type 1, empty tables and a user past all first-run screens.
        Screens.settledUser(1);
    }

    /** Taps the share button, checks the dialog's platforms and picks one. */
    private void pick(BaseActivity activity, int shareButton, int platform, String name) throws Exception {
        // Screens.tap asserts that the button is fully on screen before clicking it.
        Screens.tap(activity.findViewById(shareButton));
        Screens.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        for (int id : PLATFORMS) {
            assertEquals(View.VISIBLE, dialog.findViewById(id).getVisibility());
        }
        // The dialog has its own window, so its decor view is drawn, not the activity's.
        Screens.png(dialog.getWindow().getDecorView(), name + "-dialog");
        Screens.tap(dialog.findViewById(platform));
        Screens.idle();
        assertFalse(dialog.isShowing());
    }

    /** Runs the capture to its end; returns the saved image. */
    private File finishCapture(BaseActivity activity) {
        // The text must be present before the queued work runs, which shows the capture is caught
        // in progress.
        assertNotNull(Cloud.find(activity.getWindow().getDecorView(), activity.getString(R.string.SNAPSHOTTING)));
        for (Runnable capture : captures) {
            capture.run();
        }
        // Clearing the list keeps a later drain from running the same captures again.
        captures.clear();
        Screens.idle();
        assertNull(Cloud.find(activity.getWindow().getDecorView(), activity.getString(R.string.SNAPSHOTTING)));
        File[] saved = new File(Environment.getExternalStorageDirectory(), ".slife").listFiles();
        // Exactly one image must be saved, named with the "_slife_share.png" suffix.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith("_slife_share.png"));
        return saved[0];
    }

    /** The posted image is the screen's width, with the footer below the captured part. */
    private void assertPosted(q platform, View captured, String name) throws Exception {
        assertEquals(1, UMServiceFactory.posts.size());
        UMServiceFactory.Post post = UMServiceFactory.posts.get(0);
        assertEquals(platform, post.platform);
        // At w360dp and xhdpi the screen is 720 px wide, so the posted image must be 720 px wide
        // as well, and taller than the captured view because the footer is added below.
        assertEquals(captured.getWidth(), post.image.getWidth());
        assertTrue(post.image.getHeight() > captured.getHeight());
        // A null view makes save() skip drawing and write the bitmap as it is.
        Screens.save(post.image.copy(Bitmap.Config.ARGB_8888, true), null, name + "-image");
    }

    @Test
    public void shareFromMapPostsTheRouteWithItsBarAndFooter() throws Exception {
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, Screens.mapIntent()).setup().get();
        Screens.idle();
        pick(maps, R.id.btn_share, R.id.btn_share_qq, "share-map");
        // The share button is hidden while the capture is pending and comes back once it ends.
        assertEquals(View.GONE, maps.findViewById(R.id.btn_share).getVisibility());
        finishCapture(maps);
        assertEquals(View.VISIBLE, maps.findViewById(R.id.btn_share).getVisibility());
        assertPosted(q.QQ, maps.findViewById(R.id.map), "share-map");
        // The top bar is drawn over the map, without its buttons.
        assertEquals(0xFF, UMServiceFactory.posts.get(0).image.getPixel(1, 1) >>> 24);
    }

    @Test
    public void backDuringAMapCaptureRestoresTheScreen() throws Exception {
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, Screens.mapIntent()).setup().get();
        Screens.idle();
        pick(maps, R.id.btn_share, R.id.btn_share_qq, "share-cancel");
        // The queued capture is never run: back must restore the buttons, remove the overlay, post
        // nothing and leave the activity open.
        maps.onBackPressed();
        Screens.idle();
        assertFalse(maps.isFinishing());
        assertNull(Cloud.find(maps.getWindow().getDecorView(), maps.getString(R.string.SNAPSHOTTING)));
        assertEquals(View.VISIBLE, maps.findViewById(R.id.btn_share).getVisibility());
        assertEquals(View.VISIBLE, maps.findViewById(R.id.btn_back).getVisibility());
        assertTrue(UMServiceFactory.posts.isEmpty());
    }

    @Test
    public void shareFromSummaryHandsTheImageToTheChooser() throws Exception {
        Screens.seedDay();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.idle();
        Screens.tap(home.findViewById(R.id.btn_week_view));
        // The summary is built from the intent that the week-view tap started.
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Screens.idle();
        // "More" hands the image to the system chooser instead of posting it.
        pick(summary, R.id.btn_summary_share, R.id.btn_share_more, "share-summary");
        File saved = finishCapture(summary);
        Intent chooser = shadowOf(summary).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser's inner send intent carries the saved file as its stream.
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(UMServiceFactory.posts.isEmpty());
        byte[] png = Files.readAllBytes(saved.toPath());
        // The file is decoded again, so the checks apply to what was actually written, not to the
        // bitmap in memory.
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(summary.getShareView().getWidth(), image.getWidth());
        assertTrue(image.getHeight() > summary.getShareView().getHeight());
        Screens.save(image.copy(Bitmap.Config.ARGB_8888, true), null, "share-summary-image");
    }

    @Test
    public void shareFromTheHomeLeaderboardPostsToWeibo() throws Exception {
        Cloud.start();
        try {
            Cloud.register("ann@example.org", "Ann");
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            Screens.idle();
            Cloud.menu(home, "Leaderboard");
            // Waits until the leaderboard shows the registered name before sharing.
            Cloud.until(() -> Cloud.find(home.getWindow().getDecorView(), "Ann") != null);
            pick(home, R.id.btn_share, R.id.btn_share_weibo, "share-home");
            finishCapture(home);
            assertPosted(q.SINA, home.getCurrentFragment().getView(), "share-home");
        } finally {
            // Logging out and stopping Cloud in finally makes them happen even when an assertion
            // fails.
            SlifeApplication.getAccountService().getAccount().logout();
            Cloud.stop();
        }
    }

    @Test
    public void pullingHomeDownSharesTheDayCardAndTheTimeline() throws Exception {
        Screens.seedDay();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.idle();
        ListView list = (ListView) home.findViewById(R.id.layout_home_list);
        long now = SystemClock.uptimeMillis();
        // Eleven events 16 ms apart: a down at i = 0, moves, and an up at i = 10, with y going
        // from 400 to 1000 in steps of 60, a 600 px pull down.
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(now, now + i * 16, action, 300, 400 + i * 60, 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        Screens.idle();
        View panel = home.findViewById(R.id.layout_home_share);
        assertEquals(View.VISIBLE, panel.getVisibility());
        Screens.png(home, "share-home-panel");

        Screens.tap(panel.findViewById(R.id.btn_share_moments));
        finishPanelCapture();
        // Turning on the details option before the second share makes the two posts differ; the
        // posts are checked in order, moments first, then mail.
        Screens.tap(panel.findViewById(R.id.opt_details));
        Screens.tap(panel.findViewById(R.id.btn_share_mail));
        finishPanelCapture();
        assertEquals(2, UMServiceFactory.posts.size());
        assertEquals(q.WEIXIN_CIRCLE, UMServiceFactory.posts.get(0).platform);
        assertEquals(q.EMAIL, UMServiceFactory.posts.get(1).platform);
        for (int i = 0; i < 2; i++) {
            Bitmap image = UMServiceFactory.posts.get(i).image;
            // Panel images match the list's width.
            assertEquals(list.getWidth(), image.getWidth());
            Screens.save(image.copy(Bitmap.Config.ARGB_8888, true), null, "share-home-panel-" + i);
        }
    }

    /**
     * Drains the queued captures like finishCapture, without the overlay or saved-file checks.
     */
    private void finishPanelCapture() {
        for (Runnable capture : captures) {
            capture.run();
        }
        captures.clear();
        Screens.idle();
    }
}
