/*
 * Pins the points where DisplayUtil changes unit or number of decimals, and the fix speeds where
 * resolveActivityType changes move type. The unit setting is shared app state, so the imperial
 * check runs in a try whose finally restores metric units.
 */
package com.melnovan.slife.share;

import static org.junit.Assert.assertEquals;

import com.melnovan.slife.SlifeApplication;
import com.melnovan.slife.codes.MotionState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The unit cut-offs of the value texts, and the move type of a location fix. */
@RunWith(RobolectricTestRunner.class)
public class DisplayUtilTest {

    /**
     * Joins value and unit with a single space, matching the form of the expected strings.
     */
    private static String text(FormattedValue value) {
        return value.getValue() + " " + value.getUnit();
    }

    @Test
    public void valuesChangeUnitAtTheirCutOffs() {
        SlifeApplication.getSettings().setMetricUnits(true);
        // Below 1000 m the value is whole metres, with the fraction dropped (999.9 gives 999);
        // from 1000 m it is kilometres with two decimals.
        assertEquals("999 m", text(DisplayUtil.formatDistance(999.9)));
        assertEquals("1.00 km", text(DisplayUtil.formatDistance(1000)));
        assertEquals("59 s", text(DisplayUtil.formatSeconds(59)));
        assertEquals("1 min", text(DisplayUtil.formatSeconds(60)));
        assertEquals("59 min", text(DisplayUtil.formatSeconds(3599)));
        assertEquals("1.0 h", text(DisplayUtil.formatSeconds(3600)));
        // Calories below 100 keep one decimal (99.94 gives 99.9); from 100 on they are whole
        // numbers.
        assertEquals("99.9 kcal", text(DisplayUtil.formatCalories(99.94)));
        assertEquals("100 kcal", text(DisplayUtil.formatCalories(100)));
        assertEquals("1 h 05 min", DisplayUtil.formatMillis(3900000));
        // 3900000 ms is 65 min, shown as hours plus zero-padded minutes. 40999 ms gives 40 s, so
        // the leftover milliseconds are dropped rather than rounded.
        assertEquals("40 s", DisplayUtil.formatMillis(40999));

        SlifeApplication.getSettings().setMetricUnits(false);
        try {
            // In imperial units, 805 m shows as 0.50 mi.
            assertEquals("0.50 mi", text(DisplayUtil.formatDistance(805)));
        } finally {
            SlifeApplication.getSettings().setMetricUnits(true);
        }
    }

    @Test
    public void fixSpeedGivesTheMoveType() {
        // With the flag true, WALK turns to RUN at 1.9 m/s. With it false, speeds below 2.5 give
        // STAY, speeds up to just under 12.5 give CYCLE, and 12.5 and above give TRANSPORT.
        assertEquals(MotionState.WALK, DisplayUtil.resolveActivityType(true, 1.89f));
        assertEquals(MotionState.RUN, DisplayUtil.resolveActivityType(true, 1.9f));
        assertEquals(MotionState.STAY, DisplayUtil.resolveActivityType(false, 2.49f));
        assertEquals(MotionState.CYCLE, DisplayUtil.resolveActivityType(false, 2.5f));
        assertEquals(MotionState.CYCLE, DisplayUtil.resolveActivityType(false, 12.49f));
        assertEquals(MotionState.TRANSPORT, DisplayUtil.resolveActivityType(false, 12.5f));
    }
}
