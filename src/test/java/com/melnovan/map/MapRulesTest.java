/*
 * Checks the coordinate conversions and both bounds builders. The first test shows that a point
 * outside China passes through wgsToGcj unchanged while points inside are shifted, and that each
 * conversion and its inverse round-trip within the stated tolerances. The second shows that
 * positions fed to a bounds builder are converted to GCJ while centres are used as given.
 */
package com.melnovan.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melnovan.amap.BoundsBuilderAdapter;
import com.melnovan.map.geo.Coordinate;
import com.melnovan.map.geo.GeoBounds;
import com.melnovan.map2.BoundsBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapRulesTest {

    private static final Coordinate BEIJING = new Coordinate(39.9042, 116.4074);
    private static final Coordinate SHANGHAI = new Coordinate(31.2304, 121.4737);

    @Test
    public void datumConversionShiftsOnlyInsideChinaAndRoundTrips() {
        // A point outside China must come through bit for bit, hence the zero tolerance.
        Coordinate berlin = new Coordinate(52.52, 13.405);
        Coordinate unchanged = CoordinateConverter.wgsToGcj(berlin);
        assertEquals(berlin.x, unchanged.x, 0);
        assertEquals(berlin.y, unchanged.y, 0);

        for (Coordinate wgs : Arrays.asList(BEIJING, SHANGHAI)) {
            Coordinate gcj = CoordinateConverter.wgsToGcj(wgs);
            // a few hundred metres of shift, undone to within a few metres
            assertTrue(Math.abs(gcj.y - wgs.y) > 1e-3);
            Coordinate back = CoordinateConverter.gcjToWgs(gcj);
            assertEquals(wgs.x, back.x, 5e-5);
            assertEquals(wgs.y, back.y, 5e-5);

            Coordinate bd = CoordinateConverter.gcjToBd09(gcj);
            assertTrue(Math.abs(bd.x - gcj.x) > 1e-3);
            // the BD-09 inverse is good to about a metre
            Coordinate gcjAgain = CoordinateConverter.bd09ToGcj(bd);
            assertEquals(gcj.x, gcjAgain.x, 1e-5);
            assertEquals(gcj.y, gcjAgain.y, 1e-5);
            Coordinate bdFromWgs = CoordinateConverter.wgsToBd09(wgs);
            // wgsToBd09 must give exactly the same latitude as converting to GCJ first and then to
            // BD-09.
            assertEquals(bd.x, bdFromWgs.x, 0);
            Coordinate wgsAgain = CoordinateConverter.bd09ToWgs(bd);
            // The full inverse chain from BD-09 back to WGS lands within the same 5e-5 as the GCJ
            // inverse alone.
            assertEquals(wgs.y, wgsAgain.y, 5e-5);
        }
    }

    @Test
    public void boundsConvertMarkerPositionsButTakeCentresAsGiven() {
        Coordinate gcjBeijing = CoordinateConverter.wgsToGcj(BEIJING);
        // The Google and AMap builders are both used through OptionsBuilder, so one loop checks
        // them alike.
        List<OptionsBuilder<?>> builders = Arrays.<OptionsBuilder<?>>asList(
                new BoundsBuilder(new com.google.android.gms.maps.model.LatLngBounds.Builder()),
                new BoundsBuilderAdapter(new com.amap.api.maps.model.LatLngBounds.Builder()));
        for (OptionsBuilder<?> builder : builders) {
            builder.setPosition(BEIJING);
            builder.setCenter(SHANGHAI);
            // Beijing lies north and west of Shanghai. The bounds therefore take Shanghai's raw
            // latitude as south and raw longitude as east, and converted Beijing as west and
            // north.
            GeoBounds bounds = builder.build();

            assertEquals(SHANGHAI.x, bounds.southwest.x, 0);
            assertEquals(gcjBeijing.y, bounds.southwest.y, 0);
            assertEquals(gcjBeijing.x, bounds.northeast.x, 0);
            assertEquals(SHANGHAI.y, bounds.northeast.y, 0);
        }
    }
}
