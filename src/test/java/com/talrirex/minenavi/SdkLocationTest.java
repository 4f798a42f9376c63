package com.talrirex.minenavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.talrirex.minenavi.location.MineLocation;
import com.talrirex.minenavi.location.MineLocationListener;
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

import app.registry.InstanceCache;
import stubserver.ReplacementServer;

/** A device fix reaches the MineLocationListener that a screen adds through the map manager. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.talrirex.minenavi")
public class SdkLocationTest {
    private final MineLocation[] received = new MineLocation[1];
    private ReplacementServer server;
    private LocationManager systemManager;
    private ActivityController<MainActivity> controller;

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
        shadowOf(systemManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        controller = SdkAppStart.startMain();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    private void simulateFix(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(systemManager).simulateLocation(fix);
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
        mapManager.removeLocateListener(listener);
        simulateFix(39.9, 116.4);
        assertNull(received[0]);
    }
}
