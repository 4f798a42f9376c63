/*
 * Tests the toolbox in three ways. EarthToolboxPopup's switch and tool buttons are checked through
 * a RecordingListener. MeasureDistanceHelper and MeasureAreaHelper are driven directly on a
 * MapView. Under OffRoadApplication, the toolbox is used on a MainActivity started by AppStart.
 * Helper state is read by reflection: the annotation managers' counts and the area helper's point
 * list. setUp prepares AppConfig and a plain activity for every case. Only the MainActivity cases
 * start a test server, which tearDown then stops. Sensor events pushed through the shadow
 * SensorManager drive the compass.
 */
package com.telnodor.offroadearth.business.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import com.lxj.xpopup.core.PopupInfo;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.mapbox.maps.plugin.annotation.AnnotationManagerImpl;
import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.OffRoadApplication;
import com.telnodor.offroadearth.business.toolbox.core.R;
import com.telnodor.offroadearth.business.toolbox.core.helper.MeasureAreaHelper;
import com.telnodor.offroadearth.business.toolbox.core.helper.MeasureDistanceHelper;
import com.telnodor.offroadearth.business.toolbox.core.view.EarthToolboxPopup;
import com.telnodor.offroadearth.testing.AppStart;
import com.telnodor.offroadearth.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.AppConfig;
import app.layer.LayerSettings;
import app.layer2.PrefsHolder;
import stubserver.ReplacementServer;

/**
 * Earth toolbox: the popup's tools and switches, and the distance and area measuring on the map.
 * Most cases show the popup over a plain activity holding a map view, with the application state
 * the app's start would set; the last ones go through the app's start to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EarthToolboxTest {

    private Activity activity;
    private MapView mapView;
    private ReplacementServer server;

    @Before
    public void setUp() {
        // AppConfig points at the current Robolectric application, replacing whatever an earlier
        // test left there.
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.application = app;
        AppConfig.context = AppConfig.appContext = app;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        mapView = new MapView(activity);
        activity.setContentView(mapView);
        // Cleared so LayerSettings state is not carried over from an earlier test.
        LayerSettings.instance = null;
    }

    @After
    public void tearDown() {
        // Only the two MainActivity cases start a server. In the others it stays null.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void toolboxPopupStoresSwitchesAndHandsToolsToItsListener() {
        RecordingListener listener = new RecordingListener();
        EarthToolboxPopup popup = showPopup(listener);

        // The compass switch stays in the open popup, is stored and reported.
        popup.findViewById(R.id.ll_earth_toolbox_ic_compass).performClick();
        // This is the listener's first event, and it carries the new state, true.
        assertEquals("compass:true", listener.events.get(0));
        // The preference is read with a default of false, so a key that was never stored fails
        // this check.
        assertTrue(PrefsHolder.sPrefs.getBoolean("sp_key_earth_compass_switch", false));
        // A switch leaves the popup attached to its parent.
        assertNotNull(popup.getParent());

        // A measuring tool closes the popup and is handed to the listener.
        popup.findViewById(R.id.ll_earth_toolbox_ic_distance).performClick();
        assertEquals("distance", listener.events.get(1));
        assertNull(popup.getParent());

        // The next popup starts from the stored switch.
        EarthToolboxPopup next = showPopup(new RecordingListener());
        // The second popup's icon takes its selected state from the preference stored above, which
        // sPrefs still holds.
        assertTrue(next.findViewById(R.id.iv_earth_toolbox_ic_compass).isSelected());
    }

    @Test
    public void latLngSwitchClosesThePopupAndIsStored() {
        RecordingListener listener = new RecordingListener();
        EarthToolboxPopup popup = showPopup(listener);
        popup.findViewById(R.id.ll_earth_toolbox_ic_latlng).performClick();
        assertEquals("latlng:true", listener.events.get(0));
        assertNull(popup.getParent());
        // The click sets the static LayerSettings.latLngSwitch as well as the preference.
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
        // Three distinct points give three point markers and two line segments, one between each
        // neighbouring pair.
        assertEquals(3, annotations(helper, "mToolPointAnnoManager"));
        assertEquals(2, annotations(helper, "mToolLineAnnoManager"));

        // Undo removes the last point together with the segment that led to it, leaving 2 points
        // and 1 line.
        helper.revokePointMapBox();
        assertEquals(2, annotations(helper, "mToolPointAnnoManager"));
        assertEquals(1, annotations(helper, "mToolLineAnnoManager"));

        // Redo brings back both the point and its segment.
        helper.recoveryPointMapbox();
        assertEquals(3, annotations(helper, "mToolPointAnnoManager"));
        assertEquals(2, annotations(helper, "mToolLineAnnoManager"));

        // Clearing empties both managers. annotations also counts a manager that has been dropped
        // as 0.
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
        // These are the three corners of a triangle: (116.40, 39.90), (116.42, 39.90) and (116.40,
        // 39.92).
        helper.addMarkerMapbox(Point.fromLngLat(116.40, 39.92));
        int points = pointList(helper).size();
        assertEquals(3, points);

        // (116.42, 39.92) after (116.40, 39.92) would cross the edge back to the first point: a bow tie.
        helper.addMarkerMapbox(Point.fromLngLat(116.42, 39.925));
        // The closing edge from the new point to (116.40, 39.90) crosses the edge from (116.42,
        // 39.90) to (116.40, 39.92). Longitude plus latitude is 156.32 all along that edge,
        // 156.345 at the new point and 156.30 at the first point, so the two ends lie on opposite
        // sides.
        assertEquals("点的位置不合法，不可绘制相交线", ShadowToast.getTextOfLatestToast());
        // The refused point is not kept.
        assertEquals(3, pointList(helper).size());

        // A point that keeps the outline simple is taken.
        helper.addMarkerMapbox(Point.fromLngLat(116.39, 39.91));
        // Both new edges run west of longitude 116.40 and meet other edges only at existing
        // points, so nothing is crossed.
        assertEquals(4, pointList(helper).size());
    }

    @Test
    @Config(application = OffRoadApplication.class)
    public void measuringInAReopenedMainScreenDrawsOnItsMap() throws Exception {
        server = TestServer.start();
        ActivityController<MainActivity> home = AppStart.launch();
        // Both measuring tools are tried, and each must draw exactly one annotation.
        int[] tools = {R.id.ll_earth_toolbox_ic_distance, R.id.ll_earth_toolbox_ic_area};
        for (int tool : tools) {
            assertEquals(1, addOnePoint(home.get(), tool));
        }
        // the task is swept away while a recording's service keeps the process, then the app is opened again
        home.pause().stop().destroy();
        // The second launch builds a new MainActivity. Getting the same counts shows the tools
        // draw on its map, not on the destroyed one's.
        home = AppStart.launch();
        for (int tool : tools) {
            assertEquals(1, addOnePoint(home.get(), tool));
        }
    }

    @Test
    @Config(application = OffRoadApplication.class)
    public void compassShowsNorthWhenTurnedToUnderOneDegree() throws Exception {
        server = TestServer.start();
        MainActivity home = AppStart.launch().get();
        home.binding.llEarthTools.performClick();
        // Running the posted work shows the toolbox popup and sets toolboxPopup.
        shadowOf(Looper.getMainLooper()).idle();
        home.toolboxPopup.findViewById(R.id.ll_earth_toolbox_ic_compass).performClick();
        // The device lies flat and face up, with gravity along +z.
        sensorEvent(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f);
        // the field's horizontal part points to the device's left: facing east
        sensorEvent(Sensor.TYPE_MAGNETIC_FIELD, -30f, 0f, -40f);
        // The heading is shown as soon as the first magnetic reading arrives.
        assertEquals("北 90°", home.binding.tvEarthToolboxCompassAngle.getText().toString());
        Thread.sleep(60); // past the compass's 50 ms window (wall clock)
        // turned to 0.5°
        sensorEvent(Sensor.TYPE_MAGNETIC_FIELD, -0.26f, 30f, -40f);
        assertEquals("北 0°", home.binding.tvEarthToolboxCompassAngle.getText().toString());
    }

    /** Opens the tool from the toolbox button, adds a point at the map centre, then leaves the tool. */
    private static int addOnePoint(MainActivity home, int tool) throws Exception {
        // Each call starts from the toolbox button, so the popup is opened again for every tool.
        home.binding.llEarthTools.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.toolboxPopup.findViewById(tool).performClick();
        // Counting before and after isolates the annotations added by this one click.
        int before = annotationsOn(home.binding.mapView);
        home.binding.layoutToolboxTopBottom.llBottomToolboxButton.performClick();
        int drawn = annotationsOn(home.binding.mapView) - before;
        // Leaving the tool here means the next call does not start with a tool still open.
        home.binding.layoutToolboxTopBottom.ivEarthToolboxBack.performClick();
        return drawn;
    }

    @SuppressWarnings("unchecked")
    private static int annotationsOn(MapView map) throws Exception {
        int count = 0;
        // Adds up the annotations of every manager held in the annotation plugin's private
        // managers list.
        for (Object manager : (List<Object>) field(map.getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID"), "managers")) {
            count += ((AnnotationManagerImpl<?, ?>) manager).getAnnotations().size();
        }
        return count;
    }

    private static void sensorEvent(int type, float... values) {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Application.SENSOR_SERVICE);
        // The built event goes to every listener registered on the application's SensorManager.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(type)).setValues(values).build());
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
        // getDeclaredField searches only the object's own runtime class, so the field must be
        // declared there and not in a superclass.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static int annotations(Object helper, String manager) throws Exception {
        Object value = field(helper, manager);
        // A manager that has not been created yet counts as 0 annotations.
        return value == null ? 0 : ((AnnotationManagerImpl<?, ?>) value).getAnnotations().size();
    }

    @SuppressWarnings("unchecked")
    private static List<Point> pointList(Object helper) throws Exception {
        // The area helper's list of accepted corners.
        return (List<Point>) field(helper, "mPointList");
    }

    /**
     * Records each callback as text, in call order. Switch callbacks include their new state, for
     * example "compass:true".
     */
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
