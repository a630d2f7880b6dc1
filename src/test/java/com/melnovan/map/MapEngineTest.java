/*
 * Runs one shared job against the Google and AMap engines, each hosted in a map fragment inside a
 * FragmentActivity. The job loads the engine, adds a marker and a polyline, feeds a location fix
 * and waits for a snapshot. runJob works only through AbstractMapEngine, so both engines meet the
 * same checks: given positions come back passed through wgsToGcj, a fix yields an own location,
 * and the snapshot listener receives a bitmap. The fragment is added and the looper idled before
 * the engine is built. The looper is idled again after each step whose result arrives by callback.
 */
package com.melnovan.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.melnovan.amap.SupportMapController;
import com.melnovan.map.geo.Coordinate;
import com.melnovan.map.geo.Positioned;
import com.melnovan.map.options.MarkerOptions2;
import com.melnovan.map.options.PolylineOptions2;
import com.melnovan.map2.SupportMapView;
import com.melnovan.slife.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Each engine, hosted as the map screen hosts it, loads, draws, shows the own location and snapshots. */
@RunWith(RobolectricTestRunner.class)
public class MapEngineTest {

    /**
     * HOME is the same point that MapRulesTest shows being shifted by wgsToGcj, so converted and
     * raw values can be told apart.
     */
    private static final Coordinate HOME = new Coordinate(39.9042, 116.4074);
    private static final Coordinate PARK = new Coordinate(39.9990, 116.2755);
    private static final int PADDING = 20;

    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void googleEngine() {
        com.google.android.gms.maps.SupportMapFragment fragment = new com.google.android.gms.maps.SupportMapFragment();
        host(fragment);
        SupportMapView engine = new SupportMapView(activity, fragment, 0, PADDING);
        runJob(engine, LocationManager.GPS_PROVIDER);
        // Google's own-location fixes are shifted to GCJ like everything drawn
        assertEquals(CoordinateConverter.wgsToGcj(HOME).x, engine.getLocation().getLatitude(), 1e-9);
        // The polyline keeps both points, and its second point's longitude equals PARK after
        // conversion.
        assertEquals(2, fragment.getMap().getPolylines().get(0).getPoints().size());
        assertEquals(CoordinateConverter.wgsToGcj(PARK).y, fragment.getMap().getPolylines().get(0).getPoints().get(1).longitude, 1e-9);
    }

    @Test
    public void amapEngine() {
        com.amap.api.maps.SupportMapFragment fragment = new com.amap.api.maps.SupportMapFragment();
        host(fragment);
        // AMap is fed a network-provider fix rather than GPS. Here only the presence of an own
        // location is checked, inside runJob.
        runJob(new SupportMapController(activity, fragment, PADDING), LocationManager.NETWORK_PROVIDER);
        assertEquals(2, fragment.getMap().getPolylines().get(0).getPoints().size());
        assertEquals(CoordinateConverter.wgsToGcj(PARK).y, fragment.getMap().getPolylines().get(0).getPoints().get(1).longitude, 1e-9);
    }

    /**
     * Commits the fragment, runs pending transactions at once, then idles so the fragment's map
     * exists before an engine wraps it.
     */
    private void host(Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        idle();
    }

    private void runJob(AbstractMapEngine engine, String provider) {
        // A one-element array lets the anonymous listener set a flag that the method reads
        // afterwards.
        final boolean[] loaded = new boolean[1];
        engine.setLoadListener(new AbstractMapEngine.LoadListener() {
            @Override
            public void onLoaded() {
                loaded[0] = true;
            }
        });
        engine.loadIfReady();

        // The overlays are added before the looper is idled, so they must be taken whether or not
        // loading has already completed.
        Positioned<?> marker = engine.addOverlay(new MarkerOptions2().setPosition(HOME).setIcon(engine.getOverlayById(R.drawable.ic_launcher)));
        engine.addPolyline(new PolylineOptions2().setPoints(Arrays.asList(HOME, PARK)));
        idle();

        assertTrue(loaded[0]);
        // The marker reports its position after wgsToGcj, so it matches the converted HOME to
        // 1e-9.
        Coordinate home = CoordinateConverter.wgsToGcj(HOME);
        assertEquals(home.x, marker.getPosition().x, 1e-9);
        assertEquals(home.y, marker.getPosition().y, 1e-9);

        // The fix uses the raw HOME coordinates, and the engine only has to produce some location
        // from it.
        Location fix = new Location(provider);
        fix.setLatitude(HOME.x);
        fix.setLongitude(HOME.y);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
        assertNotNull(engine.getLocation());

        final Bitmap[] snapshot = new Bitmap[1];
        // No other call asks for the snapshot, so setting the listener starts it. The bitmap
        // arrives once the looper is idled.
        engine.setSnapshotListener(new SnapshotListener() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                snapshot[0] = bitmap;
            }
        });
        idle();
        assertNotNull(snapshot[0]);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
