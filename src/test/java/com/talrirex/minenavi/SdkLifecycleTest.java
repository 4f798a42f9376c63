/*
 * Robolectric tests of the SDK around the main screen. The first starts MainActivity through
 * SdkAppStart and checks that the native environment is initialised and that the search and
 * reverse geocode URLs start with this test's server address. It then drives the activity to
 * destroyed and checks the environment is cleared. The second writes RouteOptions into a Parcel
 * and reads them back through CREATOR. Each test starts its own server before it runs and stops it
 * afterwards.
 */
package com.talrirex.minenavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.talrirex.minenavi.map.RouteOptions;
import com.talrirex.minenavi.mapdal.BaseUrl;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.Range;
import com.talrirex.minenavi.navi.RouteBase;
import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.ReplacementServer;

/** The app's start configures and initialises the SDK; the map screen's teardown cleans it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.talrirex.minenavi")
public class SdkLifecycleTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        // The server is started before the app, so the URLs set during the app's start can be
        // compared with this server's baseUrl.
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startInitialisesAndDestroyCleans() {
        ActivityController<MainActivity> controller = SdkAppStart.startMain();
        assertTrue(NativeEnv.isInited());
        // the search and reverse geocode bases go to the app's one server setting
        assertTrue(BaseUrl.SearchUrl, BaseUrl.SearchUrl.startsWith(server.baseUrl()));
        assertTrue(BaseUrl.InverseUrl, BaseUrl.InverseUrl.startsWith(server.baseUrl()));

        // Pause, stop and destroy run in Android's order; the cleanup checked next follows the
        // destroy.
        controller.pause().stop().destroy();
        assertFalse(NativeEnv.isInited());
    }

    @Test
    public void routeOptionsKeepRouteAndRangesThroughParcel() {
        RouteOptions options = new RouteOptions().routeBase(new RouteBase(42L))
                .range(new Range[]{new Range(3, 9)}).title("day");
        Parcel parcel = Parcel.obtain();
        options.writeToParcel(parcel, 0);
        // Rewinds to the start before reading; otherwise createFromParcel would read from the end
        // of the written data.
        parcel.setDataPosition(0);
        RouteOptions copy = RouteOptions.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(42L, copy.getRouteBase().getRouteBase());
        assertEquals(1, copy.getRange().length);
        assertEquals(3, copy.getRange()[0].lower);
        assertEquals(9, copy.getRange()[0].upper);
        assertEquals("day", copy.getTitle());
    }
}
