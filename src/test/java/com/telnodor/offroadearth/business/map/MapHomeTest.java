/*
 * Drives the map home screen of MainActivity against a stub server inside Robolectric, where the
 * main looper only advances when told to. The setup starts the server and stores the agreement
 * preference. It also grants both location permissions and enables the GPS provider, all before
 * the activity is built. It then idles three seconds so delayed startup work has run before a test
 * begins. The tests press buttons, advance the looper with idle or until, and read camera state,
 * view text or the measuring helper's private point list. Teardown destroys the activity and stops
 * the server, each only if it was created.
 */
package com.telnodor.offroadearth.business.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.mapbox.maps.MapboxMap;
import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import launch.AgreementPrefs;
import stubserver.ReplacementServer;

/** The map home screen: base and label layers, zoom buttons, locating with the first fix, teardown. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.talrirex.minenavi")
public class MapHomeTest {

    private ReplacementServer server;
    /**
     * Kept so the test can check registered listeners and push a fix through the same shadowed
     * service the app uses.
     */
    private LocationManager locationManager;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Set before buildActivity so the value is in place when the activity's lifecycle runs.
        AgreementPrefs.prefs.putInt("AGREESTATE", 2);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // setup() drives the activity through create, start and resume. idle(3) then runs the map
        // work those steps post to the main looper.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(3);
    }

    @After
    public void tearDown() {
        // JUnit 4 runs @After even when @Before throws, so either field may still be null here.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void mapShowsLayersZoomsAndLocates() {
        MainActivity activity = controller.get();
        MapboxMap map = activity.binding.mapView.getMapboxMap();
        assertNotNull(map.getStyle());
        assertTrue(map.getStyle().styleLayerExists("basemap-2024-layer"));
        assertTrue(map.getStyle().styleLayerExists("pos-layer"));

        // The zoom can be fractional. The assertions expect the buttons to step to whole levels:
        // e.g. 3.4 goes in to 4.0, then out to 3.0.
        double zoom = map.getCameraState().getZoom();
        activity.binding.ivEarthZoomIn.performClick();
        idle(2);
        assertEquals(Math.floor(zoom) + 1, map.getCameraState().getZoom(), 1e-6);
        activity.binding.ivEarthZoomOut.performClick();
        idle(2);
        assertEquals(Math.floor(zoom), map.getCameraState().getZoom(), 1e-6);

        // The map-loaded handler starts locating; the first fix flies the camera to it.
        until(() -> !shadowOf(locationManager).getRequestLocationUpdateListeners().isEmpty());
        // The assertions at 647 expect the altitude label to show this fix's 100 as "100 m".
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(114.3);
        fix.setAltitude(100);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        // The camera reaches 15 through animation frames, so the looper must be advanced until the
        // zoom equals 15 exactly.
        until(() -> map.getCameraState().getZoom() == 15.0);
        assertEquals(15.0, map.getCameraState().getZoom(), 1e-6);
        assertEquals(30.5, map.getCameraState().getCenter().latitude(), 0.01);
        assertEquals(114.3, map.getCameraState().getCenter().longitude(), 0.01);
        assertEquals("100 m", activity.binding.tvEarthToolboxCompassAltitude.getText().toString());
        assertEquals("1001 hpa", activity.binding.tvEarthToolboxCompassPressure.getText().toString());

        // The locate button keeps the altitude and pressure of the fix.
        activity.binding.llEarthLocation.performClick();
        // The assertions below check that the labels still show the values from the fix after this
        // click.
        idle(2);
        assertEquals("100 m", activity.binding.tvEarthToolboxCompassAltitude.getText().toString());
        assertEquals("1001 hpa", activity.binding.tvEarthToolboxCompassPressure.getText().toString());
    }

    @Test
    public void toolboxMeasuresDistanceAtTheMapCentre() throws Exception {
        MainActivity activity = controller.get();
        // The distance tool lives in the toolbox popup, so the popup must exist before its button
        // can be found.
        activity.binding.llEarthTools.performClick();
        idle(1);
        assertNotNull(activity.toolboxPopup);
        activity.toolboxPopup.findViewById(com.telnodor.offroadearth.business.toolbox.core.R.id.ll_earth_toolbox_ic_distance).performClick();
        idle(1);
        assertEquals(android.view.View.VISIBLE, activity.binding.layoutToolboxTopBottom.rlEarthToolboxTitleBottom.getVisibility());

        MapboxMap map = activity.binding.mapView.getMapboxMap();
        // Each press of the bottom button adds a point at the current map centre. Moving the
        // camera between the two presses gives two points in different places.
        activity.binding.layoutToolboxTopBottom.llBottomToolboxButton.performClick();
        map.setCamera(new com.mapbox.maps.CameraOptions.Builder()
                .center(com.mapbox.geojson.Point.fromLngLat(116.5, 39.9)).zoom(10.0).build());
        activity.binding.layoutToolboxTopBottom.llBottomToolboxButton.performClick();
        com.telnodor.offroadearth.business.toolbox.core.helper.MeasureDistanceHelper helper =
                com.telnodor.offroadearth.business.toolbox.core.helper.MeasureDistanceHelper.getInstance();
        assertEquals(2, points(helper));

        // Revoke drops the last point, recovery brings it back, and clear empties the list: 2 → 1
        // → 2 → 0.
        activity.binding.layoutToolboxTopBottom.llToolboxRevoke.performClick();
        assertEquals(1, points(helper));
        activity.binding.layoutToolboxTopBottom.llToolboxRecovery.performClick();
        assertEquals(2, points(helper));
        activity.binding.layoutToolboxTopBottom.tvToolboxMeasureClear.performClick();
        assertEquals(0, points(helper));
    }

    private static int points(Object helper) throws Exception {
        // The helper keeps its points in a private field, so the count is read by reflection from
        // the object's runtime class.
        java.lang.reflect.Field field = helper.getClass().getDeclaredField("mPointList");
        field.setAccessible(true);
        return ((java.util.List<?>) field.get(helper)).size();
    }

    private static void until(java.util.function.BooleanSupplier done) {
        // The 15-second limit is wall-clock time, while each round advances the looper by 200 ms
        // of virtual time.
        long end = System.currentTimeMillis() + 15000;
        // Checked before idling, so a condition that is already true returns without advancing
        // time. A condition that first holds after three rounds has cost 600 ms of looper time.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private static void idle(int seconds) {
        // Runs every main-looper task due within the given number of seconds, delayed ones
        // included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
