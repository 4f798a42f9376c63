package com.talrirex.minenavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.talrirex.minenavi.mapdal.CoordType;
import com.talrirex.minenavi.mapdal.NativeEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** SDK configure, init and clean in the order the app's map manager runs them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.talrirex.minenavi")
public class SdkLifecycleTest {

    @Test
    public void initializeCompletesAndCleanTearsDown() {
        // MainActivity passes itself: the SDK reads the display density from an Activity
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDKInitializer.clean();
        SDKInitializer.setSearchUrl("https://lbs.example/service/lbs/");
        SDKInitializer.setInverseUrl("https://geocode.example/service/lbs/");
        SDKInitializer.setSatelliteCoordType(CoordType.GCJ02);
        final String[] result = new String[1];
        SDKInitializer.initialize(activity, new SDKInitializer.InitListener() {
            @Override
            public void onInitSuccess() {
                result[0] = "ok";
            }

            @Override
            public void onInitFailed(String msg) {
                result[0] = "failed: " + msg;
            }
        });
        assertEquals("ok", result[0]);
        assertTrue(NativeEnv.isInited());
        SDKInitializer.clean();
        assertTrue(!NativeEnv.isInited());
    }
}
