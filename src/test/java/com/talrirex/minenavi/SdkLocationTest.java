package com.talrirex.minenavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.talrirex.minenavi.location.MineLocation;
import com.talrirex.minenavi.location.MineLocationListener;
import com.talrirex.minenavi.location.MineLocationManager;
import com.talrirex.minenavi.location.MineLocationOptions;
import com.talrirex.minenavi.mapdal.CoordType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A device fix reaches MineLocationListener listeners, set up as the app's map manager does it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.talrirex.minenavi")
public class SdkLocationTest {
    private final MineLocation[] received = new MineLocation[1];
    private LocationManager systemManager;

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
    public void startLocating() {
        Application app = RuntimeEnvironment.getApplication();
        systemManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(systemManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // preInitLocation: init with gps and network, WGS84 fixes
        MineLocationManager manager = MineLocationManager.getInstance();
        manager.cleanup();
        manager.init(app, 2);
        MineLocationOptions options = new MineLocationOptions();
        options.setCoordType(CoordType.WGS84);
        options.setGpsInterval(1000L);
        options.setNetWorkInterval(3000L);
        // location(true): add the relay and start
        manager.addListener(listener);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        manager.start(options);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopLocating() {
        MineLocationManager manager = MineLocationManager.getInstance();
        manager.removeAllListener();
        manager.stop();
        manager.cleanup();
    }

    @Test
    public void gpsFixReachesListener() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.3597);
        fix.setLongitude(116.0164);
        fix.setAccuracy(5f);
        fix.setSpeed(3f);
        fix.setTime(1234L);
        shadowOf(systemManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(received[0]);
        assertEquals(40.3597, received[0].getLatitude(), 1e-9);
        assertEquals(116.0164, received[0].getLongitude(), 1e-9);
        assertEquals(5f, received[0].getAccuracy(), 0f);
        assertEquals(LocationManager.GPS_PROVIDER, received[0].getProvider());
    }

    @Test
    public void removedListenerHearsNothing() {
        MineLocationManager.getInstance().removeListener(listener);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        shadowOf(systemManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(received[0]);
    }
}
