/*
 * Opens the map screen on a seeded day, mostly the way the home list opens it. It checks what the
 * Google Maps fragment draws: markers, the route's coloured polyline, the camera fit, and the
 * title and summary texts. Other tests change the move type and hand the result back to home, and
 * use the locate button both without and with a location fix. They also replace a slow Google map
 * with the com.amap.api fragment, and check how a route is thinned and nearby stays share one pin.
 * openWalkFromHome stores the launch request in started, which walkDay and the result step read
 * afterwards, so it must run first. Each test ends with DataTests.freshApp in tearDown.
 */
package com.melnovan.slife.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.PopupWindow;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.melnovan.map.CoordinateConverter;
import com.melnovan.map.geo.Coordinate;
import com.melnovan.slife.DataTests;
import com.melnovan.slife.R;
import com.melnovan.slife.model.Activity2;
import com.melnovan.slife.model.AppSettings;
import com.melnovan.slife.storage.dao.ActivityDao;
import com.melnovan.slife.storage.dao.DailyReportDao;
import com.melnovan.slife.storage.dao.LocationDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

import mapstub.MapSurface;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MapScreenTest {

    /**
     * The home activity built by openWalkFromHome. It is kept so the map screen's result can be
     * delivered to it later.
     */
    private HomeActivity home;

    @After
    public void tearDown() throws Exception {
        DataTests.freshApp();
    }
    /**
     * The request home made when the walk was tapped. Its intent builds the map screen and later
     * carries the result back to home, and it holds the day id that walkDay reads.
     */
    private ShadowActivity.IntentForResult started;

    /** Home with the seeded day; a tap on its walk opens the map, as the home list starts it. */
    private MapsActivity openWalkFromHome(int mapType) {
        // With map type 1 the Google fragment is expected. The engine test shows that type 2
        // selects the com.amap.api fragment.
        Screens.settledUser(mapType);
        Screens.seedDay();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.idle();
        View row = Cloud.find(home.getWindow().getDecorView(), "Walking");
        // The "Walking" text sits three levels below the list item, so three getParent calls reach
        // the view the ListView knows as a row.
        View item = (View) row.getParent().getParent().getParent();
        ListView list = (ListView) item.getParent();
        int position = list.getPositionForView(item);
        // Clicking through the list with the row's real position and id runs the same item-click
        // handling as a user tap.
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        started = shadowOf(home).getNextStartedActivityForResult();
        // Only the low 16 bits of the request code are compared, so any bits home's activity sets
        // above them do not matter.
        assertEquals(2, started.requestCode & 0xffff);
        // Robolectric records started activities without launching them, so the map screen is
        // built here from the recorded intent.
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, started.intent).setup().get();
        Screens.idle();
        return maps;
    }

    private static GoogleMap googleMap(MapsActivity maps) {
        // The map fragment is found by its tag. The engine test shows the same tag can hold a
        // com.amap.api fragment, so this helper suits only screens using the Google fragment.
        return ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentByTag("frag_map")).getMap();
    }

    @Test
    public void tappingAWalkOnHomeShowsTheDayOnTheMap() throws Exception {
        MapsActivity maps = openWalkFromHome(1);
        Screens.png(maps, "map-route");

        GoogleMap map = googleMap(maps);
        assertEquals(2, map.getMarkers().size());
        assertEquals(1, map.getPolylines().size());
        PolylineOptions line = map.getPolylines().get(0);
        // The expected colour is the walking colour with its alpha byte ANDed with 0xE5 and its
        // colour bytes unchanged.
        assertEquals(maps.getResources().getColor(R.color.activity_walking) & 0xE5FFFFFF, line.getColor());
        // The camera fits the walk: every point shows, and the walk spans most of the map.
        View mapView = maps.findViewById(R.id.map);
        // Starts null so that the first point sets the box. union then grows the box over the
        // screen position of every route point.
        Rect box = null;
        for (LatLng point : line.getPoints()) {
            Point p = map.getProjection().toScreenLocation(point);
            // Each point must fall inside the map view, with its edges included.
            assertTrue(p.toString(), p.x >= 0 && p.x <= mapView.getWidth() && p.y >= 0 && p.y <= mapView.getHeight());
            if (box == null) {
                box = new Rect(p.x, p.y, p.x, p.y);
            }
            box.union(p.x, p.y);
        }
        // Passes when the route spans more than half the width or more than half the height, since
        // a route may stretch in one direction only.
        assertTrue(box.toString(), box.width() > mapView.getWidth() / 2 || box.height() > mapView.getHeight() / 2);
        assertEquals("Walking / 10 min", ((TextView) maps.findViewById(R.id.text_title)).getText().toString());
        assertEquals("0.8 km \u00b7 4.7 km/h \u00b7 1100 steps \u00b7 40.00 kcal", ((TextView) maps.findViewById(R.id.text_summary)).getText().toString());
        assertEquals(View.GONE, maps.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.VISIBLE, maps.findViewById(R.id.btn_location).getVisibility());
    }

    @Test
    public void correctingTheMoveTypeStoresItAndHomeShowsIt() throws Exception {
        MapsActivity maps = openWalkFromHome(1);
        Screens.tap(maps.findViewById(R.id.actionbar_layout));
        Screens.idle();
        Screens.png(maps, "map-move-types");
        Screens.tap(maps.findViewById(R.id.text_run));
        Screens.idle();
        assertEquals("Running / 10 min", ((TextView) maps.findViewById(R.id.text_title)).getText().toString());
        // The running colour is masked with 0xE5 in its alpha byte, the same way as the walking
        // colour.
        assertEquals(maps.getResources().getColor(R.color.activity_running) & 0xE5FFFFFF, googleMap(maps).getPolylines().get(0).getColor());

        Screens.tap(maps.findViewById(R.id.btn_back));
        assertTrue(maps.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(maps).getResultCode());
        // The day is read back from storage, so these checks see what the screen saved rather than
        // the screen's own objects.
        Activity2 walk = new ActivityDao(maps).findByDailyReport(walkDay()).get(1);
        assertEquals(2, walk.getMoveType());
        assertEquals(1, walk.getFixedType());

        // Robolectric does not return results by itself, so the OK result is handed to home with
        // the launch intent. Home then lists the walk under its new move type.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, null);
        Screens.idle();
        assertNotNull(Cloud.find(home.getWindow().getDecorView(), "Running"));
    }

    private long walkDay() {
        // Returns -1 if the extra is absent. The route test opens the map screen with the same
        // daily_report_id key.
        return started.intent.getLongExtra("daily_report_id", -1);
    }

    @Test
    public void locateMeTipsWithoutAFixAndCentresOnTheFix() throws Exception {
        MapsActivity maps = openWalkFromHome(1);
        Screens.tap(maps.findViewById(R.id.btn_location));
        Screens.idle();
        // The tip is read from the application's shadow as the most recently shown PopupWindow.
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        Screens.png(tip.getContentView(), "map-locate-tip");
        TextView message = (TextView) tip.getContentView().findViewById(R.id.text_info);
        assertEquals(maps.getString(R.string.LOCATION_DENIED_WARNING_MESSAGE), message.getText().toString());
        message.performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(maps).getNextStartedActivity().getAction());

        // The GPS fix is simulated through the LocationManager shadow. The second tap should then
        // centre the map on the fix instead of showing the tip.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2500);
        fix.setLongitude(121.5000);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) maps.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Screens.idle();
        Screens.tap(maps.findViewById(R.id.btn_location));
        Screens.idle();
        GoogleMap map = googleMap(maps);
        View mapView = maps.findViewById(R.id.map);
        Location shown = map.getMyLocation();
        Point p = map.getProjection().toScreenLocation(new LatLng(shown.getLatitude(), shown.getLongitude()));
        // The centre is taken in the part of the map below the action bar. For a 1000 px tall map
        // with a 100 px bar, y is 100 + (1000 - 100) / 2 = 550. x is half the width, and both
        // allow 1 px for rounding.
        int top = maps.getResources().getDimensionPixelSize(R.dimen.actionbar_maps_height);
        assertEquals(mapView.getWidth() / 2, p.x, 1);
        assertEquals(top + (mapView.getHeight() - top) / 2, p.y, 1);
    }

    @Test
    public void settingsChooseTheEngineAndASlowGoogleMapOffersGaode() throws Exception {
        // While MapSurface.offline is set, the progress bar stays visible and the tip appears.
        // finally clears this static flag again so later tests do not see it.
        MapSurface.offline = true;
        try {
            MapsActivity maps = openWalkFromHome(1);
            assertTrue(maps.getSupportFragmentManager().findFragmentByTag("frag_map") instanceof SupportMapFragment);
            assertEquals(View.VISIBLE, maps.findViewById(R.id.progress_bar).getVisibility());
            // Ten seconds of main-looper time are run, which is long enough for the map screen to
            // show its tip.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(tip.isShowing());
            TextView message = (TextView) tip.getContentView().findViewById(R.id.text_info);
            assertEquals(maps.getString(R.string.GAODE_TOGGLE_TIPS), message.getText().toString());
            Screens.png(maps, "map-loading");
            Screens.png(tip.getContentView(), "map-gaode-tip");
            // Tapping the tip stores map type 2 and puts the com.amap.api fragment under the same
            // tag. That fragment draws the route again and hides the progress bar.
            message.performClick();
            Screens.idle();
            assertEquals(2, AppSettings.getInstance(maps).getMapType());
            assertTrue(maps.getSupportFragmentManager().findFragmentByTag("frag_map") instanceof com.amap.api.maps.SupportMapFragment);
            assertEquals(1, ((com.amap.api.maps.SupportMapFragment) maps.getSupportFragmentManager().findFragmentByTag("frag_map")).getMap().getPolylines().size());
            assertEquals(View.GONE, maps.findViewById(R.id.progress_bar).getVisibility());
        } finally {
            MapSurface.offline = false;
        }
    }

    @Test
    public void routeThinsAWalkAndKeepsOnePinForNearbyStays() throws Exception {
        Screens.settledUser(1);
        // The day holds a stay, a 60 s walk, and a stay that ends back near the first one.
        long day = new DailyReportDao(RuntimeEnvironment.getApplication()).createDefaultReport().getId();
        ActivityDao activities = new ActivityDao(RuntimeEnvironment.getApplication());
        // Starts an hour back, so the latest time used, t0 + 600000, is still 50 minutes before
        // now.
        long t0 = System.currentTimeMillis() - 3600000;
        double lat = Screens.LAT, lng = Screens.LNG;
        activities.insertActivity(Screens.activity(day, 0, t0 - 600000, t0, lat, lng));
        Activity2 walk = Screens.activity(day, 1, t0, t0 + 60000, lat, lng);
        walk.setId(activities.insertActivity(walk));
        // 30 s buckets: {0 s, 10 s, 20 s} keeps the middle fix of those within 10 m (20 s),
        // {30 s, 45 s} has none, so its middle fix (45 s); {60 s} keeps its only fix.
        double[][] fixes = { { 0, 0, 5 }, { 10, 1, 30 }, { 20, 2, 8 }, { 30, 3, 30 }, { 45, 4, 40 }, { 60, 3, 6 } };
        // In each row, the first value is seconds after t0 and the second is the latitude offset
        // in steps of 0.0001 degrees. The third is the accuracy in metres that the 10 m rule
        // reads.
        for (double[] f : fixes) {
            Screens.fix(t0 + (long) f[0] * 1000, lat + f[1] * 0.0001, lng, f[2]);
        }
        new LocationDao(RuntimeEnvironment.getApplication()).attachToActivity(walk, walk.getId());
        // Back 6 m from the first stay: one pin, at the open (active) stay.
        long back = activities.insertActivity(Screens.activity(day, 0, t0 + 60000, t0 + 600000, lat + 0.00005, lng));

        // The map is opened directly, not through home, with the returning stay as the chosen
        // activity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapsActivity.class)
                .putExtra("daily_report_id", day).putExtra("activity_id", back);
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, intent).setup().get();
        Screens.idle();
        GoogleMap map = googleMap(maps);
        assertEquals(1, map.getMarkers().size());
        assertLatLng(lat + 0.00005, lng, map.getMarkers().get(0).getPosition());
        List<LatLng> line = map.getPolylines().get(0).getPoints();
        // Both ends lie at 0.5 steps, the single pin at lat + 0.00005, rather than at the first
        // stay's own latitude. Between them come the kept fixes at 2, 4 and 3 steps.
        double[] expected = { 0.5, 2, 4, 3, 0.5 };
        assertEquals(expected.length, line.size());
        for (int i = 0; i < expected.length; i++) {
            assertLatLng(lat + expected[i] * 0.0001, lng, line.get(i));
        }
    }

    private static void assertLatLng(double lat, double lng, LatLng shown) {
        // Expected points go through CoordinateConverter.wgsToGcj before comparison. Coordinate's
        // x is matched to latitude and its y to longitude, within 1e-9 degrees.
        Coordinate gcj = CoordinateConverter.wgsToGcj(new Coordinate(lat, lng));
        assertEquals(gcj.x, shown.latitude, 1e-9);
        assertEquals(gcj.y, shown.longitude, 1e-9);
    }
}
