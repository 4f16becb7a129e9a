/*
 * Checks the single-place map screen. Given coordinates in its intent, it must show a marker there
 * and the address a geocoder returns. For a zero position it must show a fallback text and no
 * marker. A shadow replaces Geocoder for every instance, so tests set the answer in one static
 * list and can also see which thread asked. open() waits for the address text to fill, so
 * assertions run only after the lookup has finished.
 */
package com.selreto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.widget.TextView;

import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapActivityTest.PlacesGeocoder.class)
public class MapActivityTest {

    /**
     * The geocoder's answer on this host: the places the test sets, for every Geocoder the app
     * makes (Robolectric's own ShadowGeocoder keeps its answer per instance, out of a test's reach).
     */
    @Implements(Geocoder.class)
    public static class PlacesGeocoder {
        /**
         * Shared by every Geocoder instance and by all tests in this class, so each test clears it
         * before opening the screen.
         */
        static final List<Address> places = new ArrayList<>();
        /**
         * volatile because it is written on whichever thread runs the lookup and read from the
         * test thread.
         */
        static volatile Thread askedOn;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            askedOn = Thread.currentThread();
            // Returns a fresh list of at most maxResults stored places. With one stored place and
            // maxResults 1 it holds that place; with an empty list it is empty.
            return new ArrayList<>(places.subList(0, Math.min(maxResults, places.size())));
        }
    }

    private MapActivity open(double lat, double lng) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
                .putExtra("lat", lat).putExtra("lng", lng);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        // The lookup runs off the main thread, so the test idles until the address view has any
        // text; both a found address and the fallback satisfy this.
        TestSupport.idleUntil(() -> ((TextView) map.findViewById(R.id.tvAddress)).length() > 0);
        return map;
    }

    @Test
    public void markerAtThePlaceAndItsAddress() {
        Address place = new Address(Locale.getDefault());
        place.setAddressLine(0, "Karl Johans gate 1, 0154 Oslo");
        // Clearing first drops places left over from another test.
        PlacesGeocoder.places.clear();
        PlacesGeocoder.places.add(place);

        MapActivity map = open(59.9139, 10.7522);
        assertEquals("Karl Johans gate 1, 0154 Oslo", ((TextView) map.findViewById(R.id.tvAddress)).getText().toString());
        // the geocoder is asked off the main thread, which it may block
        assertNotEquals(Looper.getMainLooper().getThread(), PlacesGeocoder.askedOn);
        MapView mapView = map.findViewById(R.id.mapView);
        // The first annotation of the first point-annotation manager is the place marker.
        Point marker = mapView.getAnnotationPlugin().getPointAnnotationManagers().get(0).getAnnotations().get(0).getPoint();
        // The 1e-9 tolerance allows for double rounding while still requiring the exact
        // coordinates sent in the intent.
        assertEquals(59.9139, marker.latitude(), 1e-9);
        assertEquals(10.7522, marker.longitude(), 1e-9);
    }

    @Test
    public void noPositionGivesNoMarkerAndNoAddress() {
        PlacesGeocoder.places.clear();
        // A 0.0, 0.0 position is expected to count as no position, giving no marker manager at all
        // and the fallback text.
        MapActivity map = open(0.0, 0.0);
        assertEquals("Address not found", ((TextView) map.findViewById(R.id.tvAddress)).getText().toString());
        assertTrue(((MapView) map.findViewById(R.id.mapView)).getAnnotationPlugin().getPointAnnotationManagers().isEmpty());
    }
}
