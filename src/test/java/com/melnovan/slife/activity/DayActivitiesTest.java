/*
 * Builds one stored day (yesterday) from app start and stop events, a location track that
 * alternates stays with a walk, a run, a cycle and a transport ride, and step start and stop
 * events. It then runs the app's generation and checks the activities, sub-walks, places and
 * report totals it produces. A shadowed Geocoder names only the two stay points, which lets the
 * place checks tell the home from the office.
 */
package com.melnovan.slife.activity;

import static com.melnovan.slife.DataTests.at;
import static com.melnovan.slife.DataTests.location;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.melnovan.slife.DataTests;
import com.melnovan.slife.codes.LogEvent;
import com.melnovan.slife.codes.MotionState;
import com.melnovan.slife.model.Activity2;
import com.melnovan.slife.model.DailyReport;
import com.melnovan.slife.storage.dao.ActivityDao;
import com.melnovan.slife.storage.dao.AppStateDao;
import com.melnovan.slife.storage.dao.DailyReportDao;
import com.melnovan.slife.storage.dao.LocationDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** A day's app events, step events and locations become its activities, sub-walks, places and totals. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DayActivitiesTest.Places.class)
public class DayActivitiesTest {

    static final double LNG = 121.4;
    static final double HOME = 31.2;
    /**
     * The office lies at the end of the four tracks: each track of n fixes moves (n-1)*dLat, so
     * 0.012 + 0.024 + 0.09 + 0.15 = 0.276, giving 31.476.
     */
    static final double OFFICE = HOME + 3 * 0.004 + 3 * 0.008 + 6 * 0.015 + 3 * 0.05;

    @Test
    public void storedDayBecomesActivitiesAndTotals() throws Exception {
        Context context = DataTests.freshApp();
        DailyReportDao reports = new DailyReportDao(context);
        LocationDao locations = new LocationDao(context);
        AppStateDao flags = new AppStateDao(context);
        // Yesterday arrives with 7000 steps and is unfinished; today stays empty so that the test
        // can check it is left unfinished.
        DailyReport yesterday = DataTests.report(reports, 1, 7000, false);
        DailyReport today = DataTests.report(reports, 0, 0, false);

        // app on 08:00-20:00 and from 21:00; no locations after 20:00 (power save)
        flags.insertState(LogEvent.APP_START, 0, at(1, 480));
        // The stop at 20:00 and the restart at 21:00 end up as the last two activities, with start
        // times 1200 and 1260.
        flags.insertState(LogEvent.APP_STOP, 5700, at(1, 1200));
        flags.insertState(LogEvent.APP_START, 5700, at(1, 1260));
        double lat = HOME;
        // Home stays at 08:00, 08:20 and 08:40 with steps (m-480)/4, which gives 0, 5 and 10.
        for (int m = 480; m <= 520; m += 20) location(locations, MotionState.STAY, at(1, m), lat, LNG, 0, (m - 480) / 4);
        // A walk from 09:00 with fixes every 5 minutes and steps 100 to 1900; the expected 1800
        // steps are the last fix's count minus the first's.
        lat = track(locations, MotionState.WALK, 540, 4, lat, 0.004, 1.4, 100, 600);
        for (int m = 560; m <= 580; m += 10) location(locations, MotionState.STAY, at(1, m), lat, LNG, 0, 1950);
        lat = track(locations, MotionState.RUN, 600, 4, lat, 0.008, 3.0, 2000, 800);
        for (int m = 620; m <= 640; m += 10) location(locations, MotionState.STAY, at(1, m), lat, LNG, 0, 4450);
        // Seven cycle fixes from 11:00 to 11:30 with 10 more steps each; this is the 40-minute
        // longest activity once the stay at 11:40 ends it.
        lat = track(locations, MotionState.CYCLE, 660, 7, lat, 0.015, 5.5, 4500, 10);
        for (int m = 700; m <= 710; m += 5) location(locations, MotionState.STAY, at(1, m), lat, LNG, 0, 4580);
        lat = track(locations, MotionState.TRANSPORT, 720, 4, lat, 0.05, 10, 4600, 10);
        // The office stay runs from 12:40 to 19:59, its last fix one minute before the stop.
        for (int m : new int[] { 760, 900, 1080, 1199 }) location(locations, MotionState.STAY, at(1, m), lat, LNG, 0, 4640);
        // walks in the office stay (301 + 41 steps, one walk) and in the power save (151 + 101, 2 min apart)
        steps(flags, 800, 4700, 810, 5000);
        steps(flags, 900, 5500, 901, 5540);
        steps(flags, 1320, 6000, 1325, 6150);
        steps(flags, 1327, 6200, 1330, 6300);

        DataTests.generate(reports);

        ActivityDao activityDao = new ActivityDao(context);
        List<Activity2> day = activityDao.listWithSubActivities(yesterday.getId());
        int[] types = new int[day.size()];
        for (int i = 0; i < types.length; i++) types[i] = day.get(i).getMoveType();
        // Stays (0) alternate with the walk, run, cycle and transport, followed by two entries
        // that begin at the stop and at the restart.
        assertEquals("[0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 6]", java.util.Arrays.toString(types));
        assertEquals(at(1, 1200), day.get(9).getStartTime());
        assertEquals(at(1, 1260), day.get(10).getStartTime());

        assertEquals("Home", day.get(0).getPlace());
        assertEquals("Office", day.get(8).getPlace());
        assertNull(day.get(1).getPlace());
        assertNull(day.get(10).getPlace());

        Activity2 walk = day.get(1), run = day.get(3), cycle = day.get(5), office = day.get(8), sleep = day.get(10);
        assertEquals(1800, walk.getStepCount());
        assertEquals(1331, walk.getDistance(), 5);
        assertEquals(1.4, walk.getSpeed(), 1e-9);
        // 3.6 MET x 65 kg x 1/3 h = 78.
        assertEquals(78.0, walk.getCalories(), 0.01); // 65 kg, 20 min, 3.6 MET
        assertEquals(60, cycle.getStepCount());

        List<Activity2> officeWalks = office.getSubActivities();
        assertEquals(1, officeWalks.size());
        assertEquals(342, officeWalks.get(0).getStepCount());
        assertEquals(MotionState.WALK, officeWalks.get(0).getMoveType());
        // The office and sleep distances come from steps alone: 0.415 x 1.75 x 252 = 183 for the
        // sleep walks.
        assertEquals(248, office.getDistance()); // 0.415 * 1.75 m * 342
        assertEquals(248 / 660.0, office.getSpeed(), 1e-6); // m/s over the 11 walking minutes
        assertEquals(1, sleep.getSubActivities().size());
        assertEquals(252, sleep.getStepCount());
        assertTrue(day.get(0).getSubActivities().isEmpty());

        DailyReport done = reports.getById(yesterday.getId());
        assertTrue(done.isFinish());
        assertFalse(done.isUpload());
        assertEquals(7000, done.getStep());
        // The cycle gives 4560 - 4500 = 60 and the transport 4630 - 4600 = 30, so 90 steps are
        // taken off.
        assertEquals(-90, done.getFixedStep()); // the cycle's and the transport's steps
        // The walk, run and cycle take 20, 20 and 40 minutes; the office walks add 10 + 1 minutes
        // and the sleep walks 5 + 3.
        assertEquals((20 + 20 + 40) * 60000L + 660000 + 480000, done.getTime());
        assertEquals(40 * 60000L, done.getLongestActiveTime());
        assertEquals(cycle.getDistance(), done.getLongestActiveDistance(), 0);
        // The transport's distance is not part of the total, while both step-only distances are.
        assertEquals(walk.getDistance() + run.getDistance() + cycle.getDistance() + 248 + 183,
                done.getDistance(), 0.001);
        assertEquals(walk.getCalories() + run.getCalories() + cycle.getCalories() + office.getCalories()
                + sleep.getCalories(), done.getCalories(), 0.01);
        assertFalse(reports.getById(today.getId()).isFinish());
    }

    /**
     * Lays count fixes 5 minutes apart, each dLat further north and dStep more steps, and returns
     * the last latitude so that the next stay starts where the track ended.
     */
    private static double track(LocationDao dao, int state, int minute, int count, double lat, double dLat,
                                double speed, int step, int dStep) {
        for (int i = 0; i < count; i++) {
            location(dao, state, at(1, minute + 5 * i), lat + i * dLat, LNG, speed, step + i * dStep);
        }
        return lat + (count - 1) * dLat;
    }

    /**
     * Both events are logged yesterday with the step counter's value at that moment.
     */
    private static void steps(AppStateDao flags, int startMinute, int startStep, int stopMinute, int stopStep) {
        flags.insertState(LogEvent.STEP_START, startStep, at(1, startMinute));
        flags.insertState(LogEvent.STEP_STOP, stopStep, at(1, stopMinute));
    }

    /** The platform's address service: names the home and the office, nothing else. */
    @Implements(Geocoder.class)
    public static class Places {
        @Implementation
        protected static boolean isPresent() {
            // Reporting the service as present lets the app call getFromLocation.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The tolerance absorbs the floating-point difference between OFFICE and the latitude
            // the tracks reach by adding up their steps.
            String name = Math.abs(latitude - HOME) < 1e-6 ? "Home"
                    : Math.abs(latitude - OFFICE) < 1e-6 ? "Office" : "Street";
            Address address = new Address(Locale.US);
            address.setFeatureName(name);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }
}
