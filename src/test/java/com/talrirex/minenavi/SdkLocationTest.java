/*
 * Robolectric tests of how a fix simulated on the shadowed LocationManager reaches the SDK. A fix
 * must reach a listener added through the app's MapManager, must not reach one that was removed
 * again, and must reach a map's location style only while that style is set. A last test checks
 * that a tag read blocked on NativeEnv.SyncObject returns -1 if the style is invalidated
 * meanwhile. Every test starts MainActivity with the GPS provider enabled and destroys it
 * afterwards.
 */
package com.talrirex.minenavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;

import com.talrirex.minenavi.location.MineLocation;
import com.talrirex.minenavi.location.MineLocationListener;
import com.talrirex.minenavi.location.MineLocationManager;
import com.talrirex.minenavi.location.MineLocationOptions;
import com.talrirex.minenavi.map.MineMap;
import com.talrirex.minenavi.map.MyLocationStyle;
import com.talrirex.minenavi.mapdal.CoordType;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.biz.map.inter.MapManager;
import com.telnodor.offroadearth.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.registry.InstanceCache;
import stubserver.ReplacementServer;

/** A device fix reaches the MineLocationListener that a screen adds through the map manager. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.talrirex.minenavi")
public class SdkLocationTest {
    /**
     * A one-slot array lets the anonymous listener store the last fix it got; null means nothing
     * arrived.
     */
    private final MineLocation[] received = new MineLocation[1];
    private ReplacementServer server;
    private LocationManager systemManager;
    private ActivityController<MainActivity> controller;

    /**
     * Only onLocationChanged records anything; the simulated-location and provider callbacks are
     * ignored.
     */
    private final MineLocationListener listener = new MineLocationListener() {
        @Override
        public void onLocationChanged(MineLocation location) {
            received[0] = location;
        }

        @Override
        public void onSimLocationChanged(MineLocation location) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        systemManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled before startMain, so the provider is already on when the app starts
        // asking for location.
        shadowOf(systemManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        controller = SdkAppStart.startMain();
    }

    @After
    public void tearDown() {
        // Destroying the activity also clears the SDK environment, as SdkLifecycleTest checks, so
        // the next test's start initialises it again.
        controller.pause().stop().destroy();
        server.stop();
    }

    private void simulateFix(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // Accuracy is set so the received fix can be checked against exactly 5.
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(systemManager).simulateLocation(fix);
        // One second of main-looper time lets the delivery queued by the simulated fix run before
        // the test asserts.
        SdkAppStart.idle(1);
    }

    @Test
    public void gpsFixReachesAddedListener() {
        MapManager mapManager = InstanceCache.get(MapManager.class);
        mapManager.addLocateListener(listener);
        simulateFix(40.3597, 116.0164);

        assertNotNull(received[0]);
        // the app asks for WGS84 fixes, so they come through unchanged
        assertEquals(40.3597, received[0].getLatitude(), 1e-9);
        assertEquals(116.0164, received[0].getLongitude(), 1e-9);
        assertEquals(5f, received[0].getAccuracy(), 0f);
        assertEquals(LocationManager.GPS_PROVIDER, received[0].getProvider());
    }

    @Test
    public void removedListenerHearsNothing() {
        MapManager mapManager = InstanceCache.get(MapManager.class);
        mapManager.addLocateListener(listener);
        // Adding and then removing right away must leave nothing behind: the next fix must not
        // reach the listener.
        mapManager.removeLocateListener(listener);
        simulateFix(39.9, 116.4);
        assertNull(received[0]);
    }

    /** A map's location style that records where the map places it. */
    private static MyLocationStyle placedInto(List<Point> placed) {
        // Each setPosition call appends the point, so placed.size() counts how many fixes the map
        // applied to this style.
        return new MyLocationStyle() {
            @Override
            public void setPosition(Point position) {
                placed.add(position);
            }
        }.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW_NO_CENTER);
    }

    @Test
    public void locationStyleFollowsFixesOnlyWhileSet() throws Exception {
        // the map converts fixes to GCJ02 in the native engine, which is not here: keep them WGS84
        SDKInitializer.setCoordType(CoordType.WGS84);
        List<Point> placed = new ArrayList<>();
        MineMap map = new MineMap(RuntimeEnvironment.getApplication(), null);
        map.setMyLocationStyle(placedInto(placed));
        simulateFix(40.3597, 116.0164);
        // One fix gives exactly one placement.
        assertEquals(1, placed.size());

        // removing the style stops the shared location; another user starts it again
        map.removeMyLocationStyle();
        // Location is started again by a separate user, so fixes keep flowing while no style is
        // set; the count staying at 1 shows the removed style ignores them.
        MineLocationManager.getInstance().start(new MineLocationOptions());
        SdkAppStart.idle(1);
        simulateFix(40.36, 116.02);
        assertEquals(1, placed.size());

        // set again, the style follows once more
        map.setMyLocationStyle(placedInto(placed));
        simulateFix(40.37, 116.03);
        assertEquals(2, placed.size());
        // Puts the coordinate type back to GCJ02 through the same static setter, so later tests in
        // this process see it.
        SDKInitializer.setCoordType(CoordType.GCJ02);
    }

    @Test
    public void locationStyleClearedWhileATagReadWaitsReadsNone() throws Exception {
        MyLocationStyle style = new MyLocationStyle(1L);
        int[] tag = new int[1];
        // The reader runs getTag on another thread. The loop below waits until it is BLOCKED on
        // the monitor this thread holds, so setInvalid happens while the read is waiting.
        Thread reader = new Thread(() -> tag[0] = style.getTag());
        synchronized (NativeEnv.SyncObject) {
            reader.start();
            while (reader.getState() != Thread.State.BLOCKED) {
                Thread.sleep(1);
            }
            // the map removes the style while the read waits for the engine
            style.setInvalid();
        }
        reader.join();
        // Once the monitor is released, the waiting read sees the invalid style and returns -1
        // instead of a tag.
        assertEquals(-1, tag[0]);
    }
}
