/*
 * Grants both location permissions, then drives LocationSource through fine mode, coarse mode and
 * stop against Robolectric's location manager. After each switch it checks which provider holds a
 * request and at what interval. Simulated fixes are recorded together with the thread they arrived
 * on. The lists are copy-on-write because the listener runs on another thread, and waitFor polls
 * for the expected size.
 */
package com.melnovan.common.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class LocationSourceTest {

    private static Location fix(String provider, double lat) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        // Only the latitude differs between fixes, so it identifies each fix in the recorded list.
        location.setLongitude(13.4);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void modesReplaceEachOtherAndStopEndsFixes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager manager = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        final List<Double> fixes = new CopyOnWriteArrayList<>();
        final List<Thread> threads = new CopyOnWriteArrayList<>();
        LocationSource source = new LocationSource(app);
        source.setListener(location -> {
            fixes.add(location.getLatitude());
            threads.add(Thread.currentThread());
        });

        source.startFine();
        // Fine mode asks the GPS provider for updates every 5000 ms.
        assertEquals(5000, manager.getLegacyLocationRequests(LocationManager.GPS_PROVIDER).get(0).getIntervalMillis());
        manager.simulateLocation(fix(LocationManager.GPS_PROVIDER, 52.1));
        waitFor(fixes, 1);

        source.startCoarse();
        // Starting coarse mode replaces the GPS request instead of adding one beside it, and asks
        // the network provider for updates every 60000 ms.
        assertTrue(manager.getLegacyLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        assertEquals(60000, manager.getLegacyLocationRequests(LocationManager.NETWORK_PROVIDER).get(0).getIntervalMillis());
        manager.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 52.2));
        waitFor(fixes, 2);

        source.stop();
        assertTrue(manager.getLegacyLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
        manager.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 52.3));
        // A fix sent after stop has no request to deliver it; the pause gives any background
        // delivery time to show up before the list is checked.
        Thread.sleep(200);
        assertEquals(List.of(52.1, 52.2), fixes);
        // fixes come on a background thread
        assertNotSame(Thread.currentThread(), threads.get(0));
    }

    private static void waitFor(List<?> list, int size) throws InterruptedException {
        // Up to 100 tries of 20 ms, about two seconds, before the size is asserted.
        for (int i = 0; i < 100 && list.size() < size; i++) {
            Thread.sleep(20);
        }
        assertEquals(size, list.size());
    }
}
