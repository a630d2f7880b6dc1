/*
 * Checks the merging rules on activities built in memory, each with evenly spaced fixes heading
 * north. ActivityMerger is run once with the creator's short-pass policy and once with its
 * long-pass policy, and ActivityCreator.mergeAdjacent is run on rows stored through ActivityDao.
 * Times are given in seconds after T0.
 */
package com.melnovan.slife.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melnovan.slife.DataTests;
import com.melnovan.slife.activity.merge.ActivityMerger;
import com.melnovan.slife.codes.MotionState;
import com.melnovan.slife.model.Activity2;
import com.melnovan.slife.model.LocationRecord;
import com.melnovan.slife.storage.dao.ActivityDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules that segmentation and merging rest on: short pieces, dominant type, equal neighbours. */
@RunWith(RobolectricTestRunner.class)
public class MergeRulesTest {

    /**
     * Minute 600 of yesterday, that is 10:00.
     */
    private static final long T0 = DataTests.at(1, 600);

    @Test
    public void shortStayIsAbsorbedAndMovingTypesJoinInTheShortPass() throws Exception {
        ActivityCreator creator = new ActivityCreator(new ActivityDao(DataTests.freshApp()));
        List<Activity2> list = new ArrayList<Activity2>(Arrays.asList(
                act(MotionState.RUN, 0, 300, 6, 3), act(MotionState.STAY, 300, 305, 2, 0),
                act(MotionState.CYCLE, 305, 600, 6, 6)));
        // The 5-second stay between the run and the cycle is absorbed, and the short pass then
        // joins the two moving types into one piece spanning 0 to 600 s.
        new ActivityMerger(creator).mergeActivities(list, creator.shortPassPolicy);
        assertEquals(1, list.size());
        assertEquals(T0, list.get(0).getStartTime());
        assertEquals(T0 + 600000, list.get(0).getEndTime());

        // the long pass matches equal types only
        list = new ArrayList<Activity2>(Arrays.asList(
                act(MotionState.RUN, 0, 300, 6, 3), act(MotionState.CYCLE, 300, 600, 6, 6)));
        // Without a stay between them, the run and the cycle are still kept apart.
        new ActivityMerger(creator).mergeActivities(list, creator.longPassPolicy);
        assertEquals(2, list.size());
    }

    @Test
    public void shortPiecesBetweenLongAppExitsTakeTheLongestType() throws Exception {
        ActivityCreator creator = new ActivityCreator(new ActivityDao(DataTests.freshApp()));
        // three pieces the long pass must merge: walks of 20 s and 25 s, a run of 70 s with two fixes
        List<Activity2> list = new ArrayList<Activity2>(Arrays.asList(
                act(MotionState.APP_EXIT, -600, 0, 0, 0), act(MotionState.WALK, 0, 20, 2, 1.5),
                act(MotionState.RUN, 20, 90, 2, 3), act(MotionState.WALK, 90, 115, 2, 1.5),
                act(MotionState.APP_EXIT, 115, 700, 0, 0)));
        // The two app exits, of 600 s and 585 s, stay as they are, and the three pieces of 20, 70
        // and 25 s between them become one.
        new ActivityMerger(creator).mergeActivities(list, creator.longPassPolicy);
        assertEquals(3, list.size());
        Activity2 merged = list.get(1);
        // The run is the longest piece at 70 s, so the merged activity takes its type, and 2 + 2 +
        // 2 fixes give 6.
        assertEquals(MotionState.RUN, merged.getMoveType());
        assertEquals(T0, merged.getStartTime());
        assertEquals(T0 + 115000, merged.getEndTime());
        assertEquals(6, merged.getLocations().size());
        // the joined track keeps time order
        assertEquals(T0, merged.getLocations().get(0).getTime());
        assertEquals(T0 + 115000, merged.getLocations().get(5).getTime());
    }

    @Test
    public void equalNeighboursJoinAndTheLaterRowGoesWithItsWalks() throws Exception {
        Context context = DataTests.freshApp();
        ActivityDao dao = new ActivityDao(context);
        Activity2 first = act(MotionState.STAY, 0, 600, 3, 0);
        Activity2 second = act(MotionState.STAY, 600, 1200, 3, 0);
        // Only the later row carries a fixed type and a stored sub-walk, so the test can see what
        // the merge keeps from it.
        second.setFixedType(MotionState.STAY);
        Activity2 walk = act(MotionState.WALK, 1200, 1500, 4, 1.5);
        for (Activity2 a : new Activity2[] { first, second, walk }) a.setId(dao.insertActivity(a));
        Activity2 sub = act(MotionState.WALK, 700, 800, 0, 0);
        sub.setActivityPid(second.getId());
        dao.insertSubActivity(sub);

        List<Activity2> list = new ArrayList<Activity2>(Arrays.asList(first, second, walk));
        new ActivityCreator(dao).mergeAdjacent(list);

        assertEquals(2, list.size());
        // The first row takes over the second's end at 1200 s, its fixed type and its three fixes.
        assertEquals(T0 + 1200000, first.getEndTime());
        assertEquals(MotionState.STAY, first.getFixedType());
        assertEquals(6, first.getLocations().size());
        assertEquals(MotionState.WALK, list.get(1).getMoveType());
        assertTrue(dao.listSubActivities(second.getId()).isEmpty());
        // act sets no daily report, so both rows left after the merge (the joined stay and the
        // walk) are looked up under id 0.
        assertEquals(2, dao.findByDailyReport(0).size());
    }

    /** An activity from second {@code from} to {@code to} after T0 with fixes going north at {@code speed} m/s. */
    private static Activity2 act(int type, int from, int to, int fixes, double speed) {
        Activity2 activity = new Activity2();
        activity.setMoveType(type);
        activity.setStartTime(T0 + from * 1000L);
        activity.setEndTime(T0 + to * 1000L);
        for (int i = 0; i < fixes; i++) {
            // The fixes include both ends, evenly spaced with integer division: 0 to 300 with 6
            // fixes gives 0, 60, 120, 180, 240 and 300, and a single fix lies at from.
            long second = from + (to - from) * i / Math.max(1, fixes - 1);
            LocationRecord fix = new LocationRecord();
            fix.setTime(T0 + second * 1000);
            // About 111000 m per degree of latitude, so a fix moves speed x second metres north of
            // 31.2.
            fix.setLatitude(31.2 + speed * second / 111000.0);
            fix.setLongitude(121.4);
            fix.setSpeed(speed);
            // The steps grow by 1.5 per metre, truncated to an int.
            fix.setStep((int) (second * speed * 1.5));
            activity.addLocation(fix);
        }
        return activity;
    }
}
