/*
 * Checks SlidingPaneLayout and HeaderFooterListView on their own inside a bare Activity, away from
 * the app's screens. Each pane is built from a 400 px menu child and a full-size content child and
 * is passed through frames before it is used. The tests cover locking the pane with setSlideable,
 * running a task only after the pane has closed, and how the list hands drags past its top to its
 * OnScrollOverListener.
 */
package com.melnovan.slife.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.melnovan.slife.ui.widget.HeaderFooterListView;
import com.melnovan.slife.ui.widget.SlidingPaneLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Rules of the sliding menu pane and the list that reports drags past its ends. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WidgetRulesTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        HomeScreens.freshApp();
        // A plain Activity is enough, because each widget is built in code and set as its content.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        HomeScreens.done();
    }

    /**
     * The first child, 400 px wide, is the pane that opens; the second fills the rest as content.
     * frames runs on the root view before the pane is returned.
     */
    private SlidingPaneLayout pane() {
        SlidingPaneLayout pane = new SlidingPaneLayout(activity, null);
        pane.addView(new FrameLayout(activity), new ViewGroup.LayoutParams(400, ViewGroup.LayoutParams.MATCH_PARENT));
        pane.addView(new FrameLayout(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(pane);
        HomeScreens.frames(pane.getRootView());
        return pane;
    }

    @Test
    public void lockedPaneNeitherOpensNorDrags() {
        SlidingPaneLayout pane = pane();
        // With slideable off, openPane returns false and a 300 px rightward drag on the content
        // leaves the pane closed; once it is switched back on, the same drag opens it.
        pane.setSlideable(false);
        assertFalse(pane.openPane());
        HomeScreens.drag(activity, pane.getChildAt(1), 300, 0);
        assertFalse(pane.isOpen());

        pane.setSlideable(true);
        HomeScreens.drag(activity, pane.getChildAt(1), 300, 0);
        assertTrue("a drag opens it again", pane.isOpen());
    }

    @Test
    public void closePaneAndRunWaitsForTheClose() {
        SlidingPaneLayout pane = pane();
        // A one-element array serves as the counter because the anonymous Runnable can change a
        // final local only through its contents.
        final int[] runs = new int[1];
        Runnable task = new Runnable() {
            public void run() {
                runs[0]++;
            }
        };
        pane.closePaneAndRun(task);
        assertEquals("closed: at once", 1, runs[0]);

        // Once the pane is open, closePaneAndRun defers the task: the count stays at 1 until
        // frames let the close finish, and then the task runs once more.
        pane.openPane();
        HomeScreens.frames(pane.getRootView());
        pane.closePaneAndRun(task);
        assertEquals("open: not yet", 1, runs[0]);
        HomeScreens.frames(pane.getRootView());
        assertFalse(pane.isOpen());
        assertEquals("once closed", 2, runs[0]);
    }

    @Test
    public void dragPastTheTopGoesToTheListener() {
        // calls records each callback in the order it arrives, and takeMoves sets what
        // onMotionMove returns.
        final List<String> calls = new ArrayList<String>();
        final boolean[] takeMoves = new boolean[1];
        HeaderFooterListView list = new HeaderFooterListView(activity, null);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new String[] {"a", "b", "c"}));
        list.setOnScrollOverListener(new HeaderFooterListView.OnScrollOverListener() {
            public boolean onScrollOverTop(MotionEvent event, int delta) {
                calls.add("top " + delta);
                return true;
            }

            public boolean onScrollOverBottom(MotionEvent event, int delta) {
                calls.add("bottom " + delta);
                return true;
            }

            public boolean onMotionDown(MotionEvent event) {
                calls.add("down");
                return false;
            }

            public boolean onMotionMove(MotionEvent event, int delta) {
                return takeMoves[0];
            }

            public boolean onMotionUp(MotionEvent event) {
                calls.add("up");
                return false;
            }
        });
        activity.setContentView(list);
        HomeScreens.frames(list.getRootView());

        // A 100 px downward drag on a list already at its top gives down, then ten over-top calls
        // with delta 10 each, so the drag arrives as ten 10 px moves, then up: 12 entries in all.
        HomeScreens.drag(activity, list, 0, 100);
        assertEquals("down", calls.get(0));
        assertEquals("top 10", calls.get(1));
        assertEquals("down, ten moves over the top, up", 12, calls.size());
        assertEquals("up", calls.get(calls.size() - 1));

        calls.clear();
        // When onMotionMove returns true, the listener takes the moves, so no over-top call is
        // made and only down and up are recorded.
        takeMoves[0] = true;
        HomeScreens.drag(activity, list, 0, 100);
        assertEquals("[down, up]", calls.toString());
    }
}
