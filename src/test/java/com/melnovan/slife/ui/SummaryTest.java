/*
 * Seeds three days of stored activity, opens the summary charts from Home, and checks the day,
 * week and month views against those days. Tapping a column puts that date in the result intent as
 * result_date. Feeding that result back to Home must turn its day pager to the chosen day. page()
 * is shared with StartFlowTest and finds the visible pager child by comparing its left edge with
 * the pager's scroll.
 */
package com.melnovan.slife.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.melnovan.slife.R;
import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.codes.MotionState;
import com.melnovan.slife.storage.dao.BaseDao;
import com.melnovan.slife.ui.widget.ColumnProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;

/** The trend charts of stored days, and the way back to Home on a chosen day. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SummaryTest {

    private SlifeApplication app;

    @Before
    public void setUp() throws Exception {
        app = HomeScreens.freshApp();
        // Every test here starts as an onboarded user, so HomeActivity can be opened directly.
        HomeScreens.onboarded();
    }

    @After
    public void tearDown() {
        HomeScreens.done();
    }

    @Test
    public void chartsOfStoredDaysLeadBackHomeOnTheTappedDay() throws Exception {
        // The first argument is how many days ago the day lies, so days 9, 2 and 0 are seeded. The
        // second comes back as that day's step count, as 14000 shows for day 2. Day 2 also adds a
        // run after its stay.
        HomeScreens.seedDay(9, 6000, 200, 4000, 3600000L, MotionState.STAY);
        HomeScreens.seedDay(2, 14000, 500, 9000, 7200000L, MotionState.STAY, MotionState.RUN);
        HomeScreens.seedDay(0, 2500, 90, 1800, 1800000L, MotionState.STAY);
        HomeActivity home = HomeScreens.open(HomeActivity.class, new Intent(app, HomeActivity.class));
        HomeScreens.settle();
        HomeScreens.tap(home.findViewById(R.id.btn_week_view));
        // The week view is started for a result, and the recorded request is kept so that the
        // summary's answer can be delivered back to Home at the end.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        SummaryActivity summary = HomeScreens.open(SummaryActivity.class, started.intent);
        ViewPager pager = (ViewPager) summary.findViewById(R.id.pager_summary);
        // The first stored day is 9 days ago, which gives nine past days plus today, 10 pages.
        assertEquals("day pages from the first stored day", 10, pager.getAdapter().getCount());
        HomeScreens.png(summary, "summary-1-day");

        HomeScreens.tap(summary.findViewById(R.id.opt_week));
        ViewGroup week = (ViewGroup) page(pager).findViewById(R.id.layout_columns);
        assertEquals(7, week.getChildCount());
        // Turns Calendar's Sunday=1 to Saturday=7 into a Monday-first index: Monday (2) gives
        // (2+5)%7=0, and Sunday (1) gives (1+5)%7=6.
        int weekday = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        assertTrue(((ColumnProgressBar) week.getChildAt(weekday)).getProgress() > 0);
        HomeScreens.png(summary, "summary-2-week");
        // A drag of zero length acts as a tap on today's column, and the result must carry today's
        // date.
        HomeScreens.drag(summary, week.getChildAt(weekday), 0, 0);
        assertEquals(day(0), shadowOf(summary).getResultIntent().getStringExtra("result_date"));

        HomeScreens.tap(summary.findViewById(R.id.opt_month));
        ViewGroup month = (ViewGroup) page(pager).findViewById(R.id.layout_columns);
        // There is one column per day of the current month, for example 31 in a 31-day month;
        // today's column is the day of the month minus one.
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), month.getChildCount());
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        assertTrue(((ColumnProgressBar) month.getChildAt(today)).getProgress() > 0);
        HomeScreens.png(summary, "summary-3-month");
        HomeScreens.drag(summary, month.getChildAt(today), 0, 0);
        assertEquals(day(0), shadowOf(summary).getResultIntent().getStringExtra("result_date"));

        HomeScreens.tap(summary.findViewById(R.id.opt_day));
        // Two rightward drags on the day pager step back from today to two days ago, the day
        // seeded with 14000 steps.
        HomeScreens.drag(summary, pager, 300, 0);
        HomeScreens.drag(summary, pager, 300, 0);
        View twoDaysAgo = page(pager);
        assertTrue(HomeScreens.text(twoDaysAgo).contains("14000\nsteps"));
        ViewGroup hours = (ViewGroup) twoDaysAgo.findViewById(R.id.layout_columns);
        // Counts the hour columns with any progress; the day's run must fill at least one of them.
        int filled = 0;
        for (int i = 0; i < hours.getChildCount(); i++) {
            filled += ((ColumnProgressBar) hours.getChildAt(i)).getProgress() > 0 ? 1 : 0;
        }
        assertTrue("the walk inside the stay", filled > 0);
        HomeScreens.png(summary, "summary-4-day-before");
        // Tapping hour column 20 chooses that day: the result names the date two days back, and
        // the summary finishes.
        HomeScreens.drag(summary, hours.getChildAt(20), 0, 0);
        Intent result = shadowOf(summary).getResultIntent();
        assertEquals(day(2), result.getStringExtra("result_date"));
        assertTrue(summary.isFinishing());

        // Delivers the summary's result to Home as the answer to the original request. After
        // frames run, Home's day pager must sit on item 7 and show the 14000-step day.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, result);
        HomeScreens.frames(home.getWindow().getDecorView());
        ViewPager days = (ViewPager) home.findViewById(R.id.pager_home);
        assertEquals(7, days.getCurrentItem());
        assertTrue(HomeScreens.text(page(days)).contains("14000"));
    }

    /**
     * Uses the same BaseDao.formatDate as the stored data, so the string can be compared with
     * result_date; day(0) is today.
     */
    private static String day(int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return BaseDao.formatDate(day.getTime());
    }

    /** The page the pager shows. */
    static View page(ViewPager pager) {
        // A ViewPager lays its pages side by side, so the page on screen is the child whose left
        // edge equals the current scroll offset, and pages kept off screen are passed over.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        // Reached when no child lines up with the scroll, for example in the middle of a scroll,
        // and this fails the test.
        throw new AssertionError("no page in view");
    }
}
