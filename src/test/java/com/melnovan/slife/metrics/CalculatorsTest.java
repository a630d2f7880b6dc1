package com.melnovan.slife.metrics;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.melnovan.slife.DataTests;
import com.melnovan.slife.activity.ActivityCreator;
import com.melnovan.slife.codes.MotionState;
import com.melnovan.slife.model.Activity2;
import com.melnovan.slife.model.AppSettings;
import com.melnovan.slife.model.LocationRecord;
import com.melnovan.slife.storage.dao.ActivityDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Calories and distances follow the profile: sex, weight in kg and height in m, whatever the units shown. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    @Test
    public void caloriesAndDistancesUseTheProfile() throws Exception {
        Context context = DataTests.freshApp();
        assertEquals(0.415 * 1.75 * 1000, StatsCalculator.distanceForSteps(1000, context), 1e-3); // first-run profile
        AppSettings profile = AppSettings.getInstance(context);
        profile.setSex(AppSettings.SEX_MALE);
        profile.setWeight(80);
        profile.setHeight(1.8f);
        profile.setMetricUnits(false); // imperial only changes what is shown

        assertEquals(0.413 * 1.8 * 1000, StatsCalculator.distanceForSteps(1000, context), 1e-3);
        assertEquals(40.89, StatsCalculator.caloriesForSteps(1000, context), 1e-9);
        assertEquals(80 * 0.25 * 3.3, StatsCalculator.caloriesForDuration(15 * 60000L, context), 1e-3);

        // a 30 min run whose fixes carry no speed: speed comes from distance / time, in m/s
        Activity2 run = new Activity2();
        run.setMoveType(MotionState.RUN);
        run.setStartTime(DataTests.at(1, 600));
        run.setEndTime(DataTests.at(1, 630));
        for (int i = 0; i <= 6; i++) {
            LocationRecord fix = new LocationRecord();
            fix.setLatitude(31.2 + i * 0.0081);
            fix.setLongitude(121.4);
            fix.setTime(DataTests.at(1, 600 + 5 * i));
            fix.setStep(i * 800);
            run.addLocation(fix);
        }
        new ActivityCreator(new ActivityDao(context)).computeStats(run);
        assertEquals(MotionState.RUN, run.getMoveType());
        assertEquals(4800, run.getStepCount());
        assertEquals(run.getDistance() / 1800.0, run.getSpeed(), 0.01);
        assertEquals(3.0, run.getSpeed(), 0.1);
        assertEquals(80 * 0.5 * 10, run.getCalories(), 1e-3); // 10 MET at 2.68-3.13 m/s

        // a stay that covers 1 km in 5 min (3.3 m/s) is taken for transport
        Activity2 stay = new Activity2();
        stay.setStartTime(DataTests.at(1, 700));
        stay.setEndTime(DataTests.at(1, 705));
        stay.setDistance(1000);
        assertEquals(MotionState.TRANSPORT, StatsCalculator.defaultActivityTypeOf(stay));
    }
}
