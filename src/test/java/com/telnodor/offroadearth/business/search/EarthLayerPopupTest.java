/*
 * Shows the map layer popup through SearchManagerImpl.showEarthLayerPopup in a bare
 * AppCompatActivity and records each listener callback as a string in changes. After a tap, the
 * tests check both the callback and the static LayerSettings field it changes. Before the popup is
 * built, the offline map and record managers in InstanceCache are replaced by proxies that do
 * nothing. SearchTestSupport.restore in tearDown undoes the app setup.
 */
package com.telnodor.offroadearth.business.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.telnodor.offroadearth.business.offline.inter.OfflineMapManager;
import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.business.search.core.R;
import com.telnodor.offroadearth.business.search.inter.listener.ILayerSwitchListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.layer.LayerSettings;
import app.registry.InstanceCache;
import app.search3.SearchManagerImpl;

/** The map layer popup opened by the map page's layer button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EarthLayerPopupTest {
    private AppCompatActivity activity;
    /**
     * Callbacks in the order they came, as "name value", for example "base 2". JUnit builds a new
     * instance per test, so the list starts empty each time.
     */
    private final List<String> changes = new ArrayList<>();

    /**
     * Registers a dynamic proxy whose methods return false when declared boolean and null
     * otherwise. A method with another primitive return type would throw on the null, so only
     * interfaces without such methods fit.
     */
    private static <T> void quiet(Class<T> type) {
        InstanceCache.put(type, type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null)));
    }

    @Before
    public void setUp() {
        SearchTestSupport.initApp();
        quiet(OfflineMapManager.class);
        quiet(RecordManager.class);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme has to be set on the activity before setup creates it, because AppCompat views
        // need an AppCompat theme when they inflate.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        activity = controller.setup().get();
        new SearchManagerImpl().showEarthLayerPopup(activity, new ILayerSwitchListener() {
            @Override
            public void onBaseSelectChanged(int selectIndex) {
                changes.add("base " + selectIndex);
            }

            @Override
            public void onPosSwitchChanged(boolean isOpen) {
                changes.add("pos " + isOpen);
            }

            @Override
            public void onTrafficSwitchChanged(boolean isOpen) {
                changes.add("traffic " + isOpen);
            }

            @Override
            public void onMarkSwitchChanged(boolean isOpen) {
                changes.add("mark " + isOpen);
            }

            @Override
            public void onFavorSwitchChanged(boolean isOpen) {
                changes.add("favor " + isOpen);
            }
        });
        // Lets the popup finish its queued setup before a test clicks its views.
        SearchTestSupport.awaitIdle();
    }

    @After
    public void tearDown() {
        SearchTestSupport.restore();
    }

    @Test
    public void baseMapChoiceIsKeptAndReported() {
        activity.findViewById(R.id.ll_earth_layer_base_2023).performClick();

        assertEquals("base 2", changes.get(0));
        // The view for 2023 maps to index 2; the test from the app start shows that the 2022 view
        // maps to 1.
        assertEquals(2, LayerSettings.layerBaseIndex);
    }

    @Test
    public void trafficLayerIsSwitchedOnAndOff() {
        // LayerSettings is static and shared by every test in the JVM, so the test reads the
        // current value and asserts a flip instead of a fixed value.
        boolean before = LayerSettings.trafficIndex;

        activity.findViewById(R.id.ll_earth_layer_ic_traffic).performClick();

        assertEquals("traffic " + !before, changes.get(0));
        assertEquals(!before, LayerSettings.trafficIndex);
        // Switching traffic leaves the popup open.
        assertTrue(activity.findViewById(R.id.rl_earth_layer_popup_root).isShown());
    }
}
