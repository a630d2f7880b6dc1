/*
 * Tests reverse geocoding of one point by AndroidGeocoder and AmapGeocoder, both of which reach
 * the platform Geocoder here. AddressBook replaces that Geocoder with canned addresses and a
 * switch for whether a service is present. Each test sets the static answer, attaches a Result as
 * listener, asks for the point and waits in Result.await, which idles the main looper while
 * polling. tearDown resets AddressBook's shared statics so one test's answer or absence does not
 * leak into the next.
 */
package com.melnovan.geocode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;

import com.melnovan.map.geo.Coordinate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Reverse geocoding of a stay point through the platform geocoder and through the AMap geocoder. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderTest.AddressBook.class)
public class GeocoderTest {

    /**
     * x is used as latitude and y as longitude, both in the canned addresses and in the recorded
     * query.
     */
    private static final Coordinate POINT = new Coordinate(22.5405, 113.9340);

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AddressBook.present = true;
        AddressBook.answer = Collections.emptyList();
    }

    @Test
    public void androidGeocoderGivesFeatureName() throws Exception {
        // The platform geocoder's result is the feature name, not the full address line.
        AddressBook.answer = Collections.singletonList(address("2 Binhai Avenue, Nanshan, Shenzhen", "Shenzhen Bay Park", "Guangdong", "Shenzhen"));
        AndroidGeocoder geocoder = new AndroidGeocoder(context);
        Result result = new Result();
        geocoder.setReverseListener(result);

        assertTrue(geocoder.reverseGeocode(POINT));
        assertEquals("Shenzhen Bay Park", result.await().getAddress());
        // The recorded query must carry the exact coordinates, hence the zero tolerance.
        assertEquals(POINT.x, AddressBook.asked[0], 0);
        assertEquals(POINT.y, AddressBook.asked[1], 0);
        geocoder.release();
    }

    @Test
    public void amapGeocoderStripsProvinceAndCity() throws Exception {
        // Both the province prefix and then the city prefix are taken off the address line,
        // leaving district and street.
        AddressBook.answer = Collections.singletonList(address("广东省深圳市南山区滨海大道", "滨海大道", "广东省", "深圳市"));
        Result result = new Result();
        AmapGeocoder geocoder = new AmapGeocoder(context);
        geocoder.setReverseListener(result);

        assertTrue(geocoder.reverseGeocode(POINT));
        assertEquals("南山区滨海大道", result.await().getAddress());
        assertEquals(POINT.x, AddressBook.asked[0], 0);

        // the city is stripped only after the province
        AddressBook.answer = Collections.singletonList(address("深圳市南山区滨海大道", "滨海大道", "广东省", "深圳市"));
        // This line begins with the city rather than the province, so nothing is taken off and the
        // whole line comes back.
        Result cityFirst = new Result();
        geocoder.setReverseListener(cityFirst);
        geocoder.reverseGeocode(POINT);
        assertEquals("深圳市南山区滨海大道", cityFirst.await().getAddress());
    }

    @Test
    public void withoutServiceRequestsAreRefusedOrAnswerNothing() throws Exception {
        // With no service present, the platform geocoder refuses the request at once.
        AddressBook.present = false;
        AndroidGeocoder android = new AndroidGeocoder(context);
        android.setReverseListener(new Result());
        assertFalse(android.reverseGeocode(POINT));
        android.release();

        // AmapGeocoder refuses only while it has no listener. Once it has one, it accepts and then
        // delivers a null address.
        AmapGeocoder amap = new AmapGeocoder(context);
        assertFalse(amap.reverseGeocode(POINT)); // no listener yet
        Result result = new Result();
        amap.setReverseListener(result);
        assertTrue(amap.reverseGeocode(POINT));
        assertNull(result.await());
    }

    /**
     * Builds one Chinese-locale address at the test point, with the province as admin area and the
     * city as locality.
     */
    private static Address address(String line, String feature, String province, String city) {
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, line);
        address.setFeatureName(feature);
        address.setLatitude(POINT.x);
        address.setLongitude(POINT.y);
        address.setAdminArea(province);
        address.setLocality(city);
        return address;
    }

    /** Collects one answer; the main looper is idled while waiting, since AMap answers on it. */
    static class Result implements GeocoderBase.OnReverseGeocodeListener {
        /**
         * Volatile because the listener may be called on another thread while await polls.
         */
        private volatile boolean done;
        private volatile GeoAddress address;

        @Override
        public void onReverseGeocoded(GeoAddress address) {
            this.address = address;
            done = true;
        }

        /**
         * Polls up to 500 times with 10 ms sleeps, about five seconds, and fails if the listener
         * was never called. A null address still counts as an answer.
         */
        GeoAddress await() throws InterruptedException {
            for (int i = 0; i < 500 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no answer", done);
            return address;
        }
    }

    /** The platform's address service: answers every point with the addresses a test sets. */
    @Implements(Geocoder.class)
    public static class AddressBook {
        /**
         * Shared by the shadow and the tests, and volatile so values set on the test thread are
         * seen by whichever thread runs the lookup.
         */
        static volatile boolean present = true;
        static volatile List<Address> answer = Collections.emptyList();
        /**
         * Last latitude and longitude asked for, or null before the first query.
         */
        static volatile double[] asked;

        @Implementation
        protected static boolean isPresent() {
            return present;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            asked = new double[] { latitude, longitude };
            // Returns at most maxResults of the canned addresses in a new list, so changes to the
            // returned list do not touch the shared answer.
            return new ArrayList<Address>(answer.subList(0, Math.min(maxResults, answer.size())));
        }
    }
}
