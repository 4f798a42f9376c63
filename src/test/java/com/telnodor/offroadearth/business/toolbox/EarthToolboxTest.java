package com.telnodor.offroadearth.business.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.lxj.xpopup.core.PopupInfo;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.mapbox.maps.plugin.annotation.AnnotationManagerImpl;
import com.telnodor.offroadearth.business.toolbox.core.R;
import com.telnodor.offroadearth.business.toolbox.core.helper.MeasureAreaHelper;
import com.telnodor.offroadearth.business.toolbox.core.helper.MeasureDistanceHelper;
import com.telnodor.offroadearth.business.toolbox.core.view.EarthToolboxPopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.AppConfig;
import app.layer.LayerSettings;
import app.layer2.PrefsHolder;

/**
 * Earth toolbox: the popup's tools and switches, and the distance and area measuring on the map.
 * The main screen that opens the toolbox is not in the build yet, so the popup is shown over a
 * plain activity holding a map view, with the application state the app's start would set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EarthToolboxTest {

    private Activity activity;
    private MapView mapView;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.application = app;
        AppConfig.context = AppConfig.appContext = app;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        mapView = new MapView(activity);
        activity.setContentView(mapView);
        LayerSettings.instance = null;
    }

    @Test
    public void toolboxPopupStoresSwitchesAndHandsToolsToItsListener() {
        RecordingListener listener = new RecordingListener();
        EarthToolboxPopup popup = showPopup(listener);

        // The compass switch stays in the open popup, is stored and reported.
        popup.findViewById(R.id.ll_earth_toolbox_ic_compass).performClick();
        assertEquals("compass:true", listener.events.get(0));
        assertTrue(PrefsHolder.sPrefs.getBoolean("sp_key_earth_compass_switch", false));
        assertNotNull(popup.getParent());

        // A measuring tool closes the popup and is handed to the listener.
        popup.findViewById(R.id.ll_earth_toolbox_ic_distance).performClick();
        assertEquals("distance", listener.events.get(1));
        assertNull(popup.getParent());

        // The next popup starts from the stored switch.
        EarthToolboxPopup next = showPopup(new RecordingListener());
        assertTrue(next.findViewById(R.id.iv_earth_toolbox_ic_compass).isSelected());
    }

    @Test
    public void latLngSwitchClosesThePopupAndIsStored() {
        RecordingListener listener = new RecordingListener();
        EarthToolboxPopup popup = showPopup(listener);
        popup.findViewById(R.id.ll_earth_toolbox_ic_latlng).performClick();
        assertEquals("latlng:true", listener.events.get(0));
        assertNull(popup.getParent());
        assertTrue(LayerSettings.latLngSwitch);
        assertTrue(PrefsHolder.sPrefs.getBoolean("sp_key_latlng_switch", false));
    }

    @Test
    public void measureDistanceUndoRedoAndClear() throws Exception {
        MeasureDistanceHelper helper = new MeasureDistanceHelper();
        helper.initMapMeasureListenerMapbox(activity, mapView);
        helper.addMarkerMapBox(Point.fromLngLat(116.40, 39.90));
        // The same spot twice in a row is one point.
        helper.addMarkerMapBox(Point.fromLngLat(116.40, 39.90));
        helper.addMarkerMapBox(Point.fromLngLat(116.41, 39.90));
        helper.addMarkerMapBox(Point.fromLngLat(116.41, 39.91));
        assertEquals(3, annotations(helper, "mToolPointAnnoManager"));
        assertEquals(2, annotations(helper, "mToolLineAnnoManager"));

        helper.revokePointMapBox();
        assertEquals(2, annotations(helper, "mToolPointAnnoManager"));
        assertEquals(1, annotations(helper, "mToolLineAnnoManager"));

        helper.recoveryPointMapbox();
        assertEquals(3, annotations(helper, "mToolPointAnnoManager"));
        assertEquals(2, annotations(helper, "mToolLineAnnoManager"));

        helper.clearMapMeasureMapbox();
        assertEquals(0, annotations(helper, "mToolPointAnnoManager"));
        assertEquals(0, annotations(helper, "mToolLineAnnoManager"));
        // Nothing is left to redo after a clear.
        helper.recoveryPointMapbox();
        assertEquals(0, annotations(helper, "mToolPointAnnoManager"));
    }

    @Test
    public void measureAreaRefusesAPointThatMakesTheOutlineCrossItself() throws Exception {
        MeasureAreaHelper helper = new MeasureAreaHelper();
        helper.initMapMeasureListenerMapbox(activity, mapView);
        helper.addMarkerMapbox(Point.fromLngLat(116.40, 39.90));
        helper.addMarkerMapbox(Point.fromLngLat(116.42, 39.90));
        helper.addMarkerMapbox(Point.fromLngLat(116.40, 39.92));
        int points = pointList(helper).size();
        assertEquals(3, points);

        // (116.42, 39.92) after (116.40, 39.92) would cross the edge back to the first point: a bow tie.
        helper.addMarkerMapbox(Point.fromLngLat(116.42, 39.925));
        assertEquals("点的位置不合法，不可绘制相交线", ShadowToast.getTextOfLatestToast());
        assertEquals(3, pointList(helper).size());

        // A point that keeps the outline simple is taken.
        helper.addMarkerMapbox(Point.fromLngLat(116.39, 39.91));
        assertEquals(4, pointList(helper).size());
    }

    private EarthToolboxPopup showPopup(RecordingListener listener) {
        EarthToolboxPopup popup = new EarthToolboxPopup(activity);
        popup.setToolboxClickListener(listener);
        PopupInfo info = new PopupInfo();
        info.a = Boolean.TRUE;
        info.b = Boolean.TRUE;
        info.d = Boolean.TRUE;
        popup.popupInfo = info;
        popup.show();
        return popup;
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static int annotations(Object helper, String manager) throws Exception {
        Object value = field(helper, manager);
        return value == null ? 0 : ((AnnotationManagerImpl<?, ?>) value).getAnnotations().size();
    }

    @SuppressWarnings("unchecked")
    private static List<Point> pointList(Object helper) throws Exception {
        return (List<Point>) field(helper, "mPointList");
    }

    private static final class RecordingListener implements EarthToolboxPopup.OnToolboxClickListener {
        final List<String> events = new ArrayList<>();

        @Override public void onCoordSelected() { events.add("coord"); }
        @Override public void onMeasureDistanceSelected() { events.add("distance"); }
        @Override public void onMeasureAreaSelected() { events.add("area"); }
        @Override public void onCompassSelected(boolean selected) { events.add("compass:" + selected); }
        @Override public void onScaleBarSelected(boolean selected) { events.add("scalebar:" + selected); }
        @Override public void onLatlngSwitchSelected(boolean selected) { events.add("latlng:" + selected); }
        @Override public void onAltitudeSwitchSelected(boolean selected) { events.add("altitude:" + selected); }
    }
}
