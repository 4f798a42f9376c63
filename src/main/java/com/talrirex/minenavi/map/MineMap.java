/*
 * Wraps one native map renderer, identified by the long handle that nativeCreate returns, and
 * forwards camera, layer, overlay, marker, satellite and drawing calls to static native methods,
 * nearly always while holding NativeEnv.SyncObject. Native events arrive on an InternalListener
 * built in the constructor. It turns raw overlay and marker handles back into the Java objects
 * kept in three ConcurrentHashMaps and relays each event to every registered Listener. For two
 * satellite sources, camera changes start an asynchronous viewport query whose results fill a
 * static item list that queryTileData later picks from. A location listener and an orientation
 * sensor listener drive a MyLocationStyle overlay and can steer the camera through the shared
 * MapAnimator; clearAll destroys the native map and zeroes the handle.
 */
package com.talrirex.minenavi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.talrirex.minenavi.SDKInitializer;
import com.talrirex.minenavi.location.MineLocation;
import com.talrirex.minenavi.location.MineLocationListener;
import com.talrirex.minenavi.location.MineLocationManager;
import com.talrirex.minenavi.location.MineLocationOptions;
import com.talrirex.minenavi.mapdal.CoordType;
import com.talrirex.minenavi.mapdal.DataUpdateObjectsManager;
import com.talrirex.minenavi.mapdal.InitializationException;
import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.mapdal.NdsRect;
import com.talrirex.minenavi.mapdal.Range;
import com.talrirex.minenavi.navi.RouteBase;
import com.talrirex.minenavi.util.MineNaviUtil;
import com.talrirex.minenavi.util.Tools;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

/**
 * 底图类：MineMap<br>
 * 包括底图的所有操作，如地图状态，渲染模式，各种Overlay，Marker等的管理，以及摄像机事件监听等
 */
public class MineMap {
	/**
	 * Prefix for the Logger calls in this class; every one of them sits behind a
	 * MineNaviConfig.DEBUG check, so release builds log nothing from here.
	 */
	private static final String TAG = "[MineMap]";

	/**
	 * 卫星图配置
	 */
	public static class SatelliteImageSource {
		/**
		 * Stored in the static mSatelliteImageSource and passed to nativeSetSatelliteImageType.
		 * Only siweiEarthDaily (6) and siweiEarthInlaid (7) also start the viewport item query,
		 * both in setSatelliteImageType and on every camera change while one of them is active.
		 */
		public static final int bing = 0;
		public static final int google = 1;
		public static final int googleTerrain = 2;
		public static final int greatWallMotor = 3;
		public static final int xinjiang = 4;
		public static final int navinfo = 5;
		public static final int siweiEarthDaily = 6;
		public static final int siweiEarthInlaid = 7;
		public static final int satellite = 8;
		public static final int baseSatellite = 9;
		public static final int max = 100;
	}

	/**
	 * Static, so one list is shared by every MineMap instance. Query callbacks clear and refill it
	 * only when a query reports result 0, and queryTileData reads it to choose tile data, so it
	 * always holds the items of the last successful query.
	 */
	static private List<SiweiEathItem> mSiweiEathItemList = new ArrayList<SiweiEathItem>();

	public static class RenderMode {
		public static final int map = 0;
		public static final int navi = 1;

		private RenderMode() {
		}
	}

	/**
	 * Camera sync event types.
	 */
	public class CameraSetting {
		/**
		 * The values are distinct powers of two (1, 2, 4 … 128), so they can be combined as bit
		 * flags; for example worldCenter, heading and zoomLevel together give 1 + 4 + 128 = 133.
		 */
		public static final int worldCenter = 1;
		public static final int scale = 2;
		public static final int heading = 4;
		public static final int DpiFactor = 64;
		public static final int viewport = 16;
		public static final int viewShift = 32;
		public static final int elevation = 8;
		public static final int zoomLevel = 128;
	}

	/**
	 * Url types.
	 */
	public class UrlType {
		/**
		 * 矢量底图
		 */
		public static final int basicMap = 0;
		/**
		 * tmc路形数据
		 */
		public static final int tmcRoadShape = 1;
		/**
		 * 三维对象
		 */
		public static final int model3d = 2;
		/**
		 * 街景
		 */
		public static final int panorama = 3;
		/**
		 * province list
		 */
		public static final int tmcProvinceList = 5;
		/**
		 * tmc traffic
		 */
		public static final int tmcTraffic = 4;
		/**
		 * 影像图
		 */
		public static final int satellite = 6;

		/**
		 * user raster map
		 */
		public static final int userRaster = 7;
	}

	public class TextSizeLevel {
		public static final int text10 = 10;
		public static final int text12 = 12;
		public static final int text14 = 14;
		public static final int text16 = 16;
		public static final int text18 = 18;
		public static final int text20 = 20;
	}

	public static class MapLayerType {
		public static final int BASIC = 0;
		public static final int TMC = 1;
		public static final int SATELLITE = 2;
		public static final int SATELLITE_BING = 3;
		public static final int USER_RASTER = 4;
		public static final int MCM = 5;

		private MapLayerType() {
		}
	}

	/**
	 * map heading type
	 */
	public static class MapHeadingType {
		/**
		 * 无
		 */
		public static final int none = 0;
		/**
		 * 指北
		 */
		public static final int north = 1;
		/**
		 * 二维车头向上
		 */
		public static final int carHeading2D = 2;
		/**
		 * 三维车头向上
		 */
		public static final int carHeading3D = 3;

		private MapHeadingType() {
		}
	}

	/**
	 * 图需要跟随的levelCase
	 */
	public static class LevelCase {
		/**
		 * Passed as the argument of the static getZoomLevelOf, which asks the native side for the
		 * zoom level of that case without needing a map handle.
		 */
		public static final int maxIndoor = 0;
		public static final int maxMap = 1;
		/** 最大国家级别 */
		public static final int maxCountryMap = 2;
		/** 最大地图级别 */
		public static final int maxWorldMap = 3;
		/** 最高级别 */
		public static final int highest = 4;
	}

	/**
	 * map render properties
	 */
	public static class RenderConfig {
		/**
		 * Largest custom icon size.
		 */
		public static final int maxCustomIconSize = 1;
		/**
		 * Whether allows mapview to order annotations dynamically.
		 */
		public static final int orderAnnotDynamically = 2;
		/**
		 * Whether keeps current drawing poi while pois are refreshed.
		 */
		public static final int keepCurPoiInRefreshingDraw = 3;
		/**
		 * Control text texture size used by MapRenderer.
		 */
		public static final int textTextureSize = 4;
		/**
		 * control the interval time when markers drop down
		 */
		public static final int markerDropInterval = 5;
		/**
		 * control the number of frames when markers drop down
		 */
		public static final int markerDropFrameNum = 6;
		/**
		 * whether markers drop down
		 */
		public static final int enableMarkerDrop = 7;
		/**
		 * set the time threshold for forcing refresh poi, the unit is ms.
		 */
		public static final int forceRefreshPoiTime = 9;

		private RenderConfig() {
		}
	}

	/**
	 * Codes for setTrafficEventLayerSource, which switches one source on or off per call; to
	 * change several sources, call it once for each code.
	 */
	public static class TrafficEventSource {
		/**
		 * 交通管理部门路况
		 */
		public static final int trafficAdministrativeDepartment = 1;
		/**
		 * 交通警察平台路况
		 */
		public static final int trafficPolicePlatform = 2;
		/**
		 * 大数据挖掘平台管理的路况
		 */
		public static final int bigDataMiningPlatform = 3;
		/**
		 * 交广台路况
		 */
		public static final int trafficRadio = 4;
		/**
		 * 外勤采集路况
		 */
		public static final int fieldDataAcquisition = 5;
		/**
		 * 其它来源路况
		 */
		public static final int other = 6;
	}

	/**
	 * Animation curve style
	 */
	public class Animation {
		/**
		 * linear animation
		 */
		public static final int linear = 0;
		/**
		 * flying over animation
		 */
		public static final int flyOver = 1;

		private Animation() {
		}
	}

	/**
	 * focus type on.
	 */
	public static class FocusedObjType {
		/**
		 * no obj on focus
		 */
		public static final int none = 0;
		/**
		 * annoatation on focused
		 */
		public static final int annoatation = 1;
		/**
		 * overlay on focused
		 */
		public static final int overLay = 2;
		/**
		 * poi on focused
		 */
		public static final int poi = 3;

		private FocusedObjType() {
		}
	}

	/**
	 * Poi type
	 */
	public class PoiType {
		/**
		 * Bit flags: every named type is a distinct power of two, so a set of types is built with
		 * OR, e.g. hospital | park = 64 | 128 = 192. all is -1, which in two's complement has
		 * every bit set, and none is 0 with no bits set.
		 */
		public static final int all = -1;
		public static final int none = 0;

		public static final int railwayStation = 1;
		public static final int airport = 2;
		public static final int dock = 4;
		public static final int subwayStation = 8;
		public static final int community = 16;
		public static final int school = 32;
		public static final int hospital = 64;
		public static final int park = 128;
		public static final int hotel = 256;
		public static final int seeingSite = 512;
		public static final int toilet = 1024;
		public static final int gasStation = 2048;
		public static final int parkingLot = 4096;
		public static final int trafficLight = 8192;

		public static final int McDonald = 131072;
		public static final int KFC = 262144;
		public static final int chinaPost = 65536;
		public static final int bank = 32768;

		public static final int subwayExit = 524288;
		public static final int others = 1048576;

		private PoiType() {
		}
	}

	/**
	 * Touch up type. Notify what type of click action has just finished.
	 */
	public class TouchUpType {
		/**
		 * Delivered as the touchUpType argument of onMarkerClicked; the internal listener passes
		 * the value to each Listener unchanged.
		 */
		public static final int others = 0;
		public static final int singleClicked = 1;
		public static final int doubleClicked = 2;

		private TouchUpType() {
		}
	}

	public class SatellitePicProvider {
		/**
		 * default
		 */
		public static final int Default = 1;
		/**
		 * bing
		 */
		public static final int Bing = 2;

		private SatellitePicProvider() {
		}
	}

	/**
	 * Pairs a URasterState code with the areas it describes. The constructor is private, so code
	 * outside MineMap cannot create an instance.
	 */
	public static class URasterData {
		public int state;
		public URasterArea[] areas;

		private URasterData(int state, URasterArea[] areas) {
			this.state = state;
			this.areas = areas;
		}
	}

	public static class URasterState {
		public static final int none = 0;
		public static final int onlyOtherZoom = 1;
		public static final int bothSame = 2;
		public static final int bothDifferent = 3;

		private URasterState() {
		}
	}

	public static class URasterArea {
		public Rect bounds;
		public Vector2D zoomLevelRange;
		public Vector2D floorRange;
		public int floorCount;
		public String areaName;
		public String[] floorNames;

		/**
		 * Packs the flat bounds, zoom and floor arguments into a Rect and two Vector2D ranges.
		 * floorNamesText must not be null because split is called on it; a text with no ';' yields
		 * a one-element array holding the whole text.
		 */
		private URasterArea(int left, int top, int right, int bottom, int minZoomLevel, int maxZoomLevel, int minFloor, int maxFloor, int floorCount,
				String areaName, String floorNamesText) {
			bounds = new Rect(left, top, right, bottom);
			zoomLevelRange = new Vector2D(minZoomLevel, maxZoomLevel);
			floorRange = new Vector2D(minFloor, maxFloor);
			this.floorCount = floorCount;
			this.areaName = areaName;
			// floor names are separated by ';'
			floorNames = floorNamesText.split(";");
		}

		/**
		 * Equality looks only at areaName, bounds and floorCount; zoomLevelRange, floorRange and
		 * floorNames are ignored, so two areas that differ only there compare equal.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (o == null) {
				return false;
			}
			if (getClass() != o.getClass()) {
				return false;
			}
			URasterArea other = (URasterArea) o;
			if (areaName == null) {
				if (other.areaName != null) {
					return false;
				}
			} else if (!areaName.equals(other.areaName)) {
				return false;
			}
			if (bounds == null) {
				if (other.bounds != null) {
					return false;
				}
			} else if (!bounds.equals(other.bounds)) {
				return false;
			}
			return floorCount == other.floorCount;
		}

		/**
		 * Uses the same three fields as equals, so equal areas get equal hashes. With a null name,
		 * null bounds and floorCount 2 the result is ((0 + 31) * 31 + 0) * 31 + 2 = 29793.
		 */
		@Override
		public int hashCode() {
			int result = ((areaName == null ? 0 : areaName.hashCode()) + 31) * 31;
			return (result + (bounds != null ? bounds.hashCode() : 0)) * 31 + floorCount;
		}

		@Override
		public String toString() {
			return "URasterArea [bounds=" + bounds + ", zoomLevelRange=" + zoomLevelRange + ", floorRange=" + floorRange + ", floorCount=" + floorCount
					+ ", areaName=" + areaName + "]";
		}
	}

	public static class FpsCounter {
		public float averageFps;
		public float lastFrameFps;
		public int lastRenderTime;

		/**
		 * Plain value holder; getFpsCounter returns the instance produced by nativeGetFpsCounter,
		 * with the average rate, the last frame's rate and the last render time.
		 */
		public FpsCounter(float averageFps, float lastFrameFps, int lastRenderTime) {
			this.averageFps = averageFps;
			this.lastFrameFps = lastFrameFps;
			this.lastRenderTime = lastRenderTime;
		}

		@Override
		public String toString() {
			return "FpsCounter [averageFps=" + averageFps + ", lastFrameFps=" + lastFrameFps + ", lastRenderTime=" + lastRenderTime + "]";
		}
	}

	/**
	 * Internal listener of native map events.
	 */
	public static interface InternalListener {
		/**
		 * Notify current epoch of camera has changed.
		 *
		 * @param syncFlags flags to indicate what kind of info changed.
		 */
		public void onCameraChanged(int syncFlags);

		/**
		 * Notify current epoch of camera animation has stopped.
		 */
		public void onCameraAnimationEnded();

		public void onGestureAnimationEvent(boolean show);

		public void onMrWillBeginNewFrame();

		public void onNeedsDisplay();

		public void onGridTypesLoaded(int[] gridTypes);

		public void onGridTypesReadyForDraw(int[] gridTypes);

		public void onPoiSelected(String poiId, int x, int y);

		public void onPoiSelectedNds(String poiId, int x, int y);

		public void onPoiDeselected(String poiId, int x, int y);

		public void onPoiDeselectedNds(String poiId, int x, int y);

		@Deprecated
		public void onPoiClicked(String poiId, int x, int y);

		/**
		 * Overlay and marker callbacks carry native handles. The constructor's implementation
		 * looks each one up in mInternalOverlays or mInternalMarkers; an unregistered handle ends
		 * the event there, with a log line only in debug builds.
		 */
		public void onOverlaySelected(long overlayHandle, int x, int y);

		public void onOverlaySelectedNds(long overlayHandle, int x, int y);

		void onOverlayDeselected(long overlayHandle);

		void onMarkerSelected(long markerHandle);

		void onMarkerDeselected(long markerHandle);

		void onOnlineDataVersionChecked(boolean versionChecked);

		/**
		 * Notify tile loading has finished.
		 */
		void onTileLoadingFinished();

		void onMarkerClicked(long markerId, int touchUpType);

		public void onTrafficEventIconClicked(int type, TrafficEventInfo trafficEventInfo);

		public void onUserRasterDataUpdated(int index);
	}

	/**
	 * Implemented by mPointsOverlayDelegate, which addPointsOverlay installs on every
	 * PointsOverlay it registers.
	 */
	public interface PointsOverlayDelegate {
		void pointsOverlayOnItemSelected(long pointsOverlayHandle, int x, int y, String key);
	}

	/**
	 * Kept in mOnMarkerDragListener and handed back by getOnMarkerDragListener;
	 * setOnMarkerDragListener replaces it, and null is allowed.
	 */
	public interface OnMarkerDragListener {
		void onMarkerDragDrag(Marker marker);

		void onMarkerDragEnd(Marker marker);

		void onMarkerDragStart(Marker marker);
	}

	/**
	 * Public counterpart of InternalListener: handles are resolved to Marker or Overlay objects
	 * and raw coordinates are wrapped in Point or NdsPoint. Each registered Listener receives each
	 * relayed event in the order the listeners were added.
	 */
	public interface Listener {
		void onCameraAnimationEnded();

		void onCameraChanged(int syncFlags);

		void onGestureAnimationEvent(boolean show);

		void onGridTypesLoaded(int[] gridTypes);

		void onGridTypesReadyForDraw(int[] gridTypes);

		void onMarkerClicked(Marker marker, int touchUpType);

		void onMarkerDeselected(Marker marker);

		void onMarkerSelected(Marker marker);

		void onMrWillBeginNewFrame();

		void onNeedsDisplay();

		void onOnlineDataVersionChecked(boolean versionChecked);

		void onOverlayClicked(Overlay overlay);

		void onOverlayDeselected(Overlay overlay);

		void onOverlaySelected(Overlay overlay, Point point);

		void onOverlaySelectedNds(Overlay overlay, NdsPoint point);

		void onPoiClicked(MapPoiDetail poiDetail);

		void onPoiDeselected(String poiId, Point point);

		void onPoiDeselectedNds(String poiId, NdsPoint point);

		void onPoiSelected(String poiId, Point point);

		void onPoiSelectedNds(String poiId, NdsPoint point);

		void onRouteExplorerLayerClicked(int index);

		void onTileLoadingFinished();

		void onTrafficEventIconClicked(int type, TrafficEventInfo trafficEventInfo);

		void onUserRasterDataUpdated(int index);
	}

	/**
	 * 定位回调接口
	 */
	private MineLocationListener mLocationListener = new MineLocationListener() {

		// Registered with MineLocationManager by initLocation, and removed again by removeOverlay
		// for a MyLocationStyle and by clearAll. Only onLocationChanged does any work; the other
		// callbacks are empty.
		@Override
		public void onSimLocationChanged(MineLocation location) {

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onProviderDisabled(String provider) {

		}

		// Applies a location update only while a style is set and showing, throttled by the
		// style's interval. The style's location type then decides whether the marker moves,
		// whether it or the map is rotated and whether the camera follows.
		@Override
		public void onLocationChanged(MineLocation location) {
			if (mStyle != null && mStyle.isMyLocationShowing()) {
				// A zero mLastTimestamp lets the first update through. Afterwards, with an
				// interval of 1000 ms and the last applied update at t = 5000, an update at 5600
				// is dropped and one at 6000 is applied.
				if (mLastTimestamp == 0 || System.currentTimeMillis() - mLastTimestamp >= mStyle.getInterval()) {
					// Degrees are scaled by 100000 and truncated to int, x from longitude and y
					// from latitude; longitude 116.5 becomes 11650000 and latitude 39.25 becomes
					// 3925000.
					Point point = new Point((int) (location.getLongitude() * 100000), (int) (location.getLatitude() * 100000));
					// The point is converted with MineNaviUtil.encryptPoint only when the SDK
					// coordinate type is GCJ02 and the provider name contains gps or network;
					// updates from any other provider keep the plain scaled values.
					if (SDKInitializer.getCoordType().equals(CoordType.GCJ02) && (location.getProvider().contains("gps")
							|| location.getProvider().contains("network"))) {
						Point endPoint = MineNaviUtil.encryptPoint(point);
						point.set(endPoint.x, endPoint.y);
					}
					// Cases 1 and 2 move the marker only on the first applied update, cases 3 to 5
					// add camera following, and cases 6 to 8 move the marker on every update
					// without centering the camera.
					switch (mStyle.getMyLocationType()) {
					// Type 1 places the marker on the first applied update only; later updates
					// leave it where it was.
					case 1:
						if (mFirstLocate) {
							mStyle.setPosition(point);
						}
						break;
					// Type 2: on the first update, place the marker, jump to zoom 0, then animate
					// over 6 seconds to the point at zoom 14. setDuration takes seconds, as
					// commitAnimations shows by dividing milliseconds by 1000. Later updates
					// change nothing.
					case 2:
						if (mFirstLocate) {
							mStyle.setPosition(point);
							setZoomLevel(0);
							mMapAnimator.beginAnimation().setDuration(6).setWorldCenter(point).setZoomLevel(14).commitAnimation();
						}
						break;
					// Type 3: the marker follows every update. After the first fly-in, an
					// animation already running is retargeted to the new center rather than
					// restarted; otherwise a 0.5 second pan to the point begins.
					case 3:
						mStyle.setPosition(point);
						if (mFirstLocate) {
							setZoomLevel(0);
							mMapAnimator.beginAnimation().setDuration(6).setWorldCenter(point).setZoomLevel(14).commitAnimation();
						} else {
							if (mMapAnimator.isInAnimation()) {
								mMapAnimator.setWorldCenter(point);
							} else {
								mMapAnimator.beginAnimation().setWorldCenter(point).setDuration(0.5f).commitAnimation();
							}
						}
						break;
					// Type 4 behaves like type 3, then sets the map heading to the latest negated
					// azimuth stored by the sensor listener, so the map turns with the device.
					case 4:
						mStyle.setPosition(point);
						if (mFirstLocate) {
							setZoomLevel(0);
							mMapAnimator.beginAnimation().setDuration(6).setWorldCenter(point).setZoomLevel(14).commitAnimation();
						} else {
							if (mMapAnimator.isInAnimation()) {
								mMapAnimator.setWorldCenter(point);
							} else {
								mMapAnimator.beginAnimation().setWorldCenter(point).setDuration(0.5f).commitAnimation();
							}
						}
						setHeading(mlatestMagneticFieldAngle);
						break;
					// Type 5 behaves like type 3, but the marker, not the map, is rotated by the
					// latest sensor angle, and this happens before the camera moves.
					case 5:
						mStyle.setPosition(point);
						mStyle.orientAngle(mlatestMagneticFieldAngle);
						if (mFirstLocate) {
							setZoomLevel(0);
							mMapAnimator.beginAnimation().setDuration(6).setWorldCenter(point).setZoomLevel(14).commitAnimation();
						} else {
							if (mMapAnimator.isInAnimation()) {
								mMapAnimator.setWorldCenter(point);
							} else {
								mMapAnimator.beginAnimation().setWorldCenter(point).setDuration(0.5f).commitAnimation();
							}
						}
						break;
					// Type 6 moves the marker and rotates it with the sensor angle while leaving
					// the camera alone.
					case 6:
						mStyle.setPosition(point);
						mStyle.orientAngle(mlatestMagneticFieldAngle);
						break;
					// Type 7 updates the marker position only.
					case 7:
						mStyle.setPosition(point);
						break;
					// Type 8 moves the marker and turns the map heading to the sensor angle,
					// without centering the camera on the point.
					case 8:
						mStyle.setPosition(point);
						setHeading(mlatestMagneticFieldAngle);
						break;
					default:
						break;
					}
					// Runs for every type, unknown ones included, so each first-update branch
					// fires once per style session. removeOverlay on the style sets mFirstLocate
					// back to true, and setMyLocationStyle only accepts a new style while it is
					// true.
					mFirstLocate = false;
					mLastTimestamp = System.currentTimeMillis();
				}
			}
		}
	};
	/**
	 * 罗盘感应器。
	 */
	private SensorManager mSensorManager;

	private Sensor mOrientationSensor;
	/**
	 * 最近一次磁场方向。
	 */
	private float mlatestMagneticFieldAngle;
	/**
	 * Time of the last applied location update in ms. 0 means none yet.
	 */
	private long mLastTimestamp;
	/**
	 * Set by setMyLocationStyle; onLocationChanged does nothing while this is null or the style
	 * reports that it is not showing.
	 */
	private MyLocationStyle mStyle;
	/**
	 * 方向传感器监听，记录最近一次方向角
	 */
	private SensorEventListener sensorEventListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			// For TYPE_ORIENTATION, values[0] is the azimuth in degrees; it is stored negated, so
			// an azimuth of 90 becomes -90, and that value is what setHeading and orientAngle
			// later receive.
			if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
				float degree = -event.values[0];
				mlatestMagneticFieldAngle = degree;
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	/**
	 * Used for the location permission checks, the sensor service lookup and location manager
	 * initialisation.
	 */
	private Context mContext;

	private PointsOverlayDelegate mPointsOverlayDelegate = new PointsOverlayDelegate() {

		@Override
		public void pointsOverlayOnItemSelected(long poId, int x, int y, String poiId) {

			// Set on every item selection and cleared only through setPressOnPointsOverlay, so a
			// caller has to reset it between presses.
			mIsPressOnPointsOverlay = true;

			Point point = new NdsPoint(x, y).toPoint();

			// The selected item counts as hit when it lies less than 50 units from the last
			// single-click point given to setSingleClickMapPoint. That point must therefore be set
			// before a selection is reported; items farther away mark the click as landing on
			// empty space.
			if (MineNaviUtil.distanceF(mSingleClickMapPoint, point) < 50) {
				mClickOnPointsOverlaySpace = false;
				for (Listener listener : mListeners) {
					PointsOverlay pointsOverlay = mInternalPointsOverlays.get(poId);
				}
			} else {
				mClickOnPointsOverlaySpace = true;
			}
		}
	};

	/**
	 * Native map handle: 0 until nativeCreate returns and again after clearAll. It is the first
	 * argument of nearly every native call here.
	 */
	private long mMineMap = 0;

	// Overlays and Markers

	private ConcurrentHashMap<Long, Overlay> mInternalOverlays = null;
	/**
	 * The handle-keyed maps let callbacks and hit tests turn native handles back into Java
	 * objects. Entries are added by addMarker, addOverlay and insertOverlayAtIndex and removed by
	 * the detach and remove methods; ConcurrentHashMap tolerates lookups and updates from
	 * different threads.
	 */
	private ConcurrentHashMap<Long, Marker> mInternalMarkers = null;
	/**
	 * PointsOverlays are recorded here and, through addOverlay, in mInternalOverlays too;
	 * mPointsOverlayDelegate looks them up here by handle.
	 */
	private ConcurrentHashMap<Long, PointsOverlay> mInternalPointsOverlays = null;

	// Internal listener

	private InternalListener mInternalListener = null;
	private OnMarkerDragListener mOnMarkerDragListener = null;

	// MineMap listeners

	private ArrayList<Listener> mListeners = new ArrayList<Listener>();

	// Mask draw related

	private boolean mEnableMaskDraw = false;

	/**
	 * Consulted by draw only while mask drawing is enabled; when it is null, draw falls back to
	 * mMaskColor.
	 */
	private MaskDrawer mMaskDrawer = null;

	/**
	 * ARGB 0x80000000 is black with alpha 0x80, about half opacity.
	 */
	private int mMaskColor = 0x80000000;

	/**
	 * Created at the end of the constructor; location following and the public animation methods
	 * all drive this single animator.
	 */
	private MapAnimator mMapAnimator = null;

	/**
	 * 是否第一次定位
	 */
	private boolean mFirstLocate = true;

	/**
	 * Guards initSensor so the listener is registered once, and unRegisterSensorEventListener so
	 * unregistering happens only after a registration.
	 */
	private boolean mSensorInited = false;

	/**
	 * Volatile so a write made in the delegate callback becomes visible to a reader of the public
	 * getter on any thread.
	 */
	private volatile boolean mIsPressOnPointsOverlay = false;

	private volatile boolean mClickOnPointsOverlaySpace = false;

	/**
	 * Static, so one source setting is shared by every MineMap. Each constructor resets it to the
	 * constant 0, and setSatelliteImageType changes it for all instances at once.
	 */
	static private int mSatelliteImageSource = MineMap.SatelliteImageSource.bing;

	/**
	 * Reused across viewport queries: it is created lazily the first time a query needs it, unless
	 * setSiweiEathQuery supplied one beforehand.
	 */
	private SiweiEathQuery mSiweiEathQuery;

	/**
	 * Last single-click world point; mPointsOverlayDelegate measures selected items against it.
	 */
	private volatile Point mSingleClickMapPoint;

	/**
	 * Routes last passed to setRouteExplorerLayer, kept alongside the handle array that was sent
	 * to the native layer.
	 */
	private Route[] mExplorerRoutes;

	/**
	 * True while no viewport item query is pending; onCameraChanged starts a query only when this
	 * is true.
	 */
	private boolean mSiweiQueryComplete = true;

	//-----------------------------------------------------------------
	//
	//  Initializor
	//
	//-----------------------------------------------------------------

	/**
	 * MineMap构造函数，isNdsMode默认false
	 *
	 * @param context  context
	 * @param listener map event listener
	 * @throws InitializationException 异常
	 */
	public MineMap(Context context, Listener listener) throws InitializationException {
		// Delegates with isNdsMode set to false.
		this(context, listener, false);
	}

	/**
	 * MineMap构造函数
	 *
	 * @param context   context
	 * @param listener  map event listener
	 * @param isNdsMode is NdsMode
	 * @throws InitializationException 异常
	 */
	public MineMap(Context context, Listener listener, boolean isNdsMode) throws InitializationException {
		// NativeEnv must already be initialised; otherwise construction fails with
		// InitializationException before any native call or field setup takes place.
		if (!NativeEnv.isInited()) {
			throw new InitializationException("NativeEnv is not initialized, so that MineMap cann't be initialized!");
		}

		mContext = context;

		// The handle maps and the listener list are prepared before nativeCreate, so that
		// callbacks relayed through mInternalListener find them in place.
		mInternalOverlays = new ConcurrentHashMap<Long, Overlay>(4);
		mInternalMarkers = new ConcurrentHashMap<Long, Marker>(4);
		mInternalPointsOverlays = new ConcurrentHashMap<Long, PointsOverlay>(4);
		// The constructor's listener goes first in mListeners. It should not be null, because it
		// is stored as given and later called for every event.
		mListeners.add(listener);

		mInternalListener = new InternalListener() {
			@Override
			public void onCameraAnimationEnded() {
				for (MineMap.Listener listener : mListeners) {
					listener.onCameraAnimationEnded();
				}
			}

			@Override
			public void onCameraChanged(int syncType) {

				// Only the two sources with viewport-dependent imagery query item data on camera
				// changes; for any other source the event goes straight to the listeners.
				if (mSatelliteImageSource == SatelliteImageSource.siweiEarthDaily || mSatelliteImageSource == SatelliteImageSource.siweiEarthInlaid) {
					// At most one query runs at a time. The flag is cleared here and set back by
					// the query callback when the query finishes, so camera changes that arrive
					// while a query is pending do not start another one.
					if (mSiweiQueryComplete) {
						mSiweiQueryComplete = false;
						// The query polygon walks the viewport corners top-left, top-right,
						// bottom-right, bottom-left and repeats top-left to close the ring. Each
						// corner goes through screen2World and then Tools.pointToLatLng.
						Rect viewport = getViewport();
						ArrayList<LatLng> siweiGeodetics = new ArrayList<>();
						siweiGeodetics.add(Tools.pointToLatLng(screen2World(new PointF(viewport.left, viewport.top))));
						siweiGeodetics.add(Tools.pointToLatLng(screen2World(new PointF(viewport.right, viewport.top))));
						siweiGeodetics.add(Tools.pointToLatLng(screen2World(new PointF(viewport.right, viewport.bottom))));
						siweiGeodetics.add(Tools.pointToLatLng(screen2World(new PointF(viewport.left, viewport.bottom))));
						siweiGeodetics.add(Tools.pointToLatLng(screen2World(new PointF(viewport.left, viewport.top))));

						if (mSiweiEathQuery == null) {
							mSiweiEathQuery = new SiweiEathQuery();
						}
						if (mSatelliteImageSource == SatelliteImageSource.siweiEarthDaily) {
							mSiweiEathQuery.imageType = 101;
						} else if (mSatelliteImageSource == SatelliteImageSource.siweiEarthInlaid) {
							mSiweiEathQuery.imageType = 102;
						}
						mSiweiEathQuery.setPolygon(siweiGeodetics);

						SiweiEathQueryAsyncTask siweiEathQueryAsyncTask = new SiweiEathQueryAsyncTask();
						siweiEathQueryAsyncTask.setOnSiweiEathQueryListener(new OnSiweiEathQueryListener() {
							@Override
							public void onSiweiEathQueryed(List<SiweiEathItem> siweiEathItems, int result) {
								// Only result 0 replaces the shared list. On any other result the
								// previous items stay, but the completion flag is still set, so
								// the next camera change can query again.
								if (result == 0) {
									mSiweiEathItemList.clear();
									mSiweiEathItemList.addAll(siweiEathItems);
								}
								mSiweiQueryComplete = true;
							}
						});
						siweiEathQueryAsyncTask.execute(mSiweiEathQuery);
					}
				}
				// Listeners are told of every camera change, whether or not a query was started
				// for it.
				for (MineMap.Listener listener : mListeners) {
					listener.onCameraChanged(syncType);
				}
			}

			@Override
			public void onGestureAnimationEvent(boolean show) {
				for (MineMap.Listener listener : mListeners) {
					listener.onGestureAnimationEvent(show);
				}
			}

			@Override
			public void onGridTypesLoaded(int[] gridTypes) {
				for (MineMap.Listener listener : mListeners) {
					listener.onGridTypesLoaded(gridTypes);
				}
			}

			@Override
			public void onGridTypesReadyForDraw(int[] gridTypes) {
				for (MineMap.Listener listener : mListeners) {
					listener.onGridTypesReadyForDraw(gridTypes);
				}
			}

			@Override
			public void onMarkerClicked(long marker, int type) {

				// An unknown handle, for example that of a marker already removed from this map,
				// produces no Listener call at all.
				Marker anno = mInternalMarkers.get(marker);
				if (anno != null) {
					for (MineMap.Listener listener : mListeners) {
						listener.onMarkerClicked(anno, type);
					}
				} else if (MineNaviConfig.DEBUG) {
					Logger.e(TAG, "[onMarkerClicked] -> Marker is null " + marker);

				}
			}

			@Override
			public void onMarkerDeselected(long marker) {
				Marker anno = mInternalMarkers.get(marker);
				if (anno != null) {
					for (MineMap.Listener listener : mListeners) {
						listener.onMarkerDeselected(anno);
					}
				} else if (MineNaviConfig.DEBUG) {
					Logger.e(TAG, "[onMarkerDeselected] -> Marker is null");

				}
			}

			@Override
			public void onMarkerSelected(long marker) {
				Marker anno = mInternalMarkers.get(marker);
				if (anno != null) {
					for (MineMap.Listener listener : mListeners) {
						listener.onMarkerSelected(anno);
					}
				} else if (MineNaviConfig.DEBUG) {
					Logger.e(TAG, "[onMarkerSelected] -> Marker is null");

				}
			}

			@Override
			public void onMrWillBeginNewFrame() {
				for (MineMap.Listener listener : mListeners) {
					listener.onMrWillBeginNewFrame();
				}
			}

			@Override
			public void onNeedsDisplay() {
				for (MineMap.Listener listener : mListeners) {
					listener.onNeedsDisplay();
				}
			}

			@Override
			public void onOnlineDataVersionChecked(boolean versionChecked) {
				for (MineMap.Listener listener : mListeners) {
					listener.onOnlineDataVersionChecked(versionChecked);
				}
			}

			@Override
			public void onOverlayDeselected(long overlay) {
				Overlay olay = mInternalOverlays.get(overlay);
				if (olay != null) {
					for (MineMap.Listener listener : mListeners) {
						listener.onOverlayDeselected(olay);
					}
				} else if (MineNaviConfig.DEBUG) {
					Logger.e(TAG, "[onOverlayDeselected] -> Overlay is null");

				}
			}

			@Override
			public void onOverlaySelected(long overlay, int x, int y) {
				Overlay olay = mInternalOverlays.get(overlay);
				if (olay != null) {
					for (MineMap.Listener listener : mListeners) {
						listener.onOverlaySelected(olay, new Point(x, y));
					}
				} else if (MineNaviConfig.DEBUG) {
					Logger.e(TAG, "[onOverlaySelected] -> Overlay is null");

				}
			}

			@Override
			public void onOverlaySelectedNds(long overlay, int x, int y) {
				Overlay olay = mInternalOverlays.get(overlay);
				if (olay != null) {
					for (MineMap.Listener listener : mListeners) {
						listener.onOverlaySelectedNds(olay, new NdsPoint(x, y));
					}
				} else if (MineNaviConfig.DEBUG) {
					Logger.e(TAG, "[onOverlaySelectedNds] -> Overlay is null");

				}
			}

			@Override
			public void onPoiSelected(String marker, int x, int y) {
				// POI events need no lookup: POIs are identified by their string id, and the
				// coordinates are passed on wrapped as given.
				for (MineMap.Listener listener : mListeners) {
					listener.onPoiSelected(marker, new Point(x, y));
				}
			}

			@Override
			public void onPoiSelectedNds(String marker, int x, int y) {
				for (MineMap.Listener listener : mListeners) {
					listener.onPoiSelectedNds(marker, new NdsPoint(x, y));
				}
			}

			@Override
			public void onPoiDeselected(String marker, int x, int y) {
				for (MineMap.Listener listener : mListeners) {
					listener.onPoiDeselected(marker, new Point(x, y));
				}
			}

			@Override
			public void onPoiDeselectedNds(String marker, int x, int y) {
				for (MineMap.Listener listener : mListeners) {
					listener.onPoiDeselectedNds(marker, new NdsPoint(x, y));
				}
			}

			@Override
			public void onPoiClicked(String marker, int x, int y) {
				for (MineMap.Listener listener : mListeners) {
					// Builds a MapPoiDetail from a leading 1, the id, and the click x and y passed
					// twice, and hands the same detail object to every listener.
					listener.onPoiClicked(new MapPoiDetail(1, marker, x, y, x, y));
				}
			}

			@Override
			public void onTileLoadingFinished() {
				for (MineMap.Listener listener : mListeners) {
					listener.onTileLoadingFinished();
				}
			}

			@Override
			public void onTrafficEventIconClicked(int type, TrafficEventInfo trafficEventInfo) {
				for (MineMap.Listener listener : mListeners) {
					listener.onTrafficEventIconClicked(type, trafficEventInfo);
				}
			}

			@Override
			public void onUserRasterDataUpdated(int erroCode) {
				for (MineMap.Listener listener : mListeners) {
					// The int named erroCode here is declared as index in both listener interfaces
					// and is forwarded untouched.
					listener.onUserRasterDataUpdated(erroCode);
				}
			}
		};

		// nativeCreate receives mInternalListener, through which all later native events flow; the
		// returned handle becomes the mMineMap passed back on every other call.
		synchronized (NativeEnv.SyncObject) {
			mMineMap = nativeCreate(mInternalListener, isNdsMode);
		}

		// Only preference values 0 and 1 are forwarded to the new native map; any other value
		// leaves the native default in place.
		if (SDKInitializer.getDataPreference() == 0) {
			setDataPreference(0);
		} else if (SDKInitializer.getDataPreference() == 1) {
			setDataPreference(1);
		}

		// The animator is given this map, so it is created only once the native handle exists.
		mMapAnimator = new MapAnimator(this);

		// Resets the shared static source, so creating a map also puts every existing MineMap back
		// on source 0.
		mSatelliteImageSource = SatelliteImageSource.bing;
	}

	public Context getContext() {
		return mContext;
	}

	/**
	 * Duplicates are not filtered, so adding the same listener twice delivers each event to it
	 * twice; removeListener drops only the first matching entry per call.
	 */
	public void addListener(Listener listener) {
		mListeners.add(listener);
	}

	public void removeListener(Listener listener) {
		mListeners.remove(listener);
	}

	/**
	 * modify data-url prefix
	 *
	 * @param urlType  urlType
	 * @param urlValue urlValue
	 */
	public void setDataUrlPrefix(int urlType, String urlValue) {
		// NativeEnv.enforceMainThread runs before the lock and the native call, so the thread
		// check comes ahead of any native work.
		NativeEnv.enforceMainThread();

		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[setDataUrlPrefix] -> urlType = " + urlType + ", value = " + urlValue);

		}

		synchronized (NativeEnv.SyncObject) {
			nativeSetDataUrlPrefix(mMineMap, urlType, urlValue);
		}
	}

	//-----------------------------------------------------------------
	//
	//  API implementation
	//  Map state control
	//
	//-----------------------------------------------------------------

	//- Transaction

	public static interface DrawTransaction {
		/**
		 * Called with NativeEnv.SyncObject held; object is null when the single-argument
		 * commitDrawTransaction is used.
		 */
		public void doTransaction(MineMap mineMap, Object object);
	}

	/**
	 * Runs the whole transaction inside one hold of the native lock, so its calls form a single
	 * batch relative to other locked calls; the two overloads differ only in the object they pass
	 * through.
	 */
	private void commitDrawTransaction(final DrawTransaction transaction) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[commitDrawTransaction] called");

		}

		synchronized (NativeEnv.SyncObject) {
			transaction.doTransaction(this, null);
		}
	}

	private void commitDrawTransaction(final DrawTransaction transaction, final Object object) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[commitDrawTransaction] called");

		}

		synchronized (NativeEnv.SyncObject) {
			transaction.doTransaction(this, object);
		}
	}

	//- World center

	public void setWorldCenter(Point center) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[setWorldCenter] -> center is " + center.toString());

		}

		synchronized (NativeEnv.SyncObject) {
			// The trailing false tells nativeSetCenter the coordinates are in the Point system;
			// setWorldCenterNds makes the same call with true.
			nativeSetCenter(mMineMap, center.x, center.y, false);
		}
	}

	/**
	 * @param x x
	 * @param y y
	 */
	public void setPointToCenter(int x, int y) {
		this.setWorldCenter(new Point(x, y));
	}

	public void setWorldCenterNds(NdsPoint center) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[setWorldCenterNds] -> center is " + center.toString());

		}

		synchronized (NativeEnv.SyncObject) {
			nativeSetCenter(mMineMap, center.x, center.y, true);
		}
	}

	/**
	 * 设置NDS中心点和方向，不加同步锁
	 */
	public void setWorldCenterNdsAndHeadingNotSync(NdsPoint center, float heading) {
		// Unlike the other native setters here it takes no lock, so a caller needing this to be
		// atomic with other native calls must hold NativeEnv.SyncObject itself. The center is
		// applied before the heading.
		nativeSetCenter(mMineMap, center.x, center.y, true);
		nativeSetHeading(mMineMap, heading);
	}

	/**
	 * @param x x
	 * @param y y
	 */
	public void setNdsPointToCenter(int x, int y) {
		this.setWorldCenterNds(new NdsPoint(x, y));
	}

	public Point getWorldCenter() {
		Point point;
		synchronized (NativeEnv.SyncObject) {
			// nativeGetCenter returns Object; the flag decides whether it is a Point or an
			// NdsPoint, and the cast must match the flag.
			point = (Point) nativeGetCenter(mMineMap, false);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[getWorldCenter] -> center is " + point.toString());

		}

		return point;
	}

	public NdsPoint getWorldCenterNds() {
		NdsPoint point;
		synchronized (NativeEnv.SyncObject) {
			point = (NdsPoint) nativeGetCenter(mMineMap, true);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[getWorldCenterNds] -> center is " + point.toString());

		}

		return point;
	}

	//- Camera scale, zoom level and viewport

	/**
	 * Set camera viewport as a rectangle specified in screen coordinate system.
	 *
	 * @param viewport
	 */
	public void setViewport(Rect viewport) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[setViewport] -> viewport is " + viewport.toShortString());
		}

		synchronized (NativeEnv.SyncObject) {
			// This overload always passes true as the final argument, the same as
			// setViewport(viewport, true).
			nativeSetViewport(mMineMap, viewport.left, viewport.top, viewport.right, viewport.bottom, true);
		}
	}

	/**
	 * Set camera viewport as a rectangle specified in screen coordinate system.
	 *
	 * @param viewport   viewport
	 * @param isBoundSet isBoundSet
	 */
	public void setViewport(Rect viewport, boolean isBoundSet) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[setViewport] -> viewport is " + viewport.toShortString() + ", reset = " + isBoundSet);

		}

		synchronized (NativeEnv.SyncObject) {
			nativeSetViewport(mMineMap, viewport.left, viewport.top, viewport.right, viewport.bottom, isBoundSet);
		}
	}

	/**
	 * Current viewport.
	 *
	 * @return An rectangle specified in screen coordinate system.
	 */
	public Rect getViewport() {
		Rect viewport;
		synchronized (NativeEnv.SyncObject) {
			viewport = nativeGetViewport(mMineMap);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[getViewport] -> viewport is " + viewport.toShortString());
		}

		return viewport;
	}

	public void setLayerDisplayArea(Rect rect) {
		synchronized (NativeEnv.SyncObject) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "[setLayerDisplayArea] rect is " + rect.toString());
			}
			// Width and height count both edges: left 0 and right 99 give width 100. Math.abs
			// keeps them positive for a reversed rectangle; left 99 and right 0 give |0 - 99 + 1|
			// = 98.
			nativeSetLayerDisplayArea(mMineMap, rect.left, rect.top, Math.abs(rect.right - rect.left + 1), Math.abs(rect.bottom - rect.top + 1));
		}
	}

	/**
	 * Current viewShift.
	 *
	 * @return viewShift
	 */
	public float getViewShift() {
		float viewShift;
		synchronized (NativeEnv.SyncObject) {
			viewShift = nativeGetViewShift(mMineMap);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[getViewShift] -> viewShift = " + viewShift);
		}

		return viewShift;
	}

	/**
	 * @param ratioBelowCenter ratio below center
	 */
	public void setViewShift(float ratioBelowCenter) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[setViewShift] -> ratioBelowCenter = " + ratioBelowCenter);
		}

		synchronized (NativeEnv.SyncObject) {
			nativeSetViewShift(mMineMap, ratioBelowCenter);
		}
	}

	/**
	 * 设置地图x，y方向偏移
	 */
	public void setViewShiftXY(float x, float y) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[setViewShiftXY] -> x = " + x + ", y = " + y);
		}

		synchronized (NativeEnv.SyncObject) {
			nativeSetViewShiftXY(mMineMap, x, y);
		}
	}

	/**
	 * Current viewShiftXY.
	 *
	 * @return viewShiftXY
	 */
	public Vector2DF getViewShiftXY() {
		Vector2DF viewShift;
		synchronized (NativeEnv.SyncObject) {
			viewShift = nativeGetViewShiftXY(mMineMap);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[getViewShiftXY] -> viewShift is " + viewShift.toString());

		}

		return viewShift;
	}

	public void setViewportPurely(Rect viewport) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[setViewportPurely] -> viewport is " + viewport.toShortString());
		}

		synchronized (NativeEnv.SyncObject) {
			nativeSetViewportPurely(mMineMap, viewport.left, viewport.top, viewport.right, viewport.bottom);
		}
	}

	/**
	 * Tells MapRenderer the region of world covered by the viewport.
	 */
	public void setBoundArea(Rect bound) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[setBoundArea] -> area is " + bound);
		}

		synchronized (NativeEnv.SyncObject) {
			nativeSetBoundArea(mMineMap, bound.left, bound.top, bound.right, bound.bottom);
		}
	}

	/**
	 * @return bound area
	 */
	public Rect getBoundArea() {
		synchronized (NativeEnv.SyncObject) {
			Rect bound = nativeGetBoundArea(mMineMap);

			return bound;
		}
	}

	public void fitWorldArea(Rect viewPort) {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[fitWorldArea] -> area is " + viewPort.toShortString());
		}

		synchronized (NativeEnv.SyncObject) {
			nativeFitWorldArea(mMineMap, viewPort.left, viewPort.top, viewPort.right, viewPort.bottom);
		}
	}

	public void fitWorldAreaToRect(Rect area, Rect fitToRect) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[fitWorldAreaToRect] -> area is " + area.toShortString() + ", fitToRect is " + fitToRect.toShortString());

		}

		synchronized (NativeEnv.SyncObject) {
			// The two fit overloads differ only in the final flag: false reads both rectangles in
			// Point coordinates, while fitWorldAreaToRectNds passes true for the same Rect values.
			nativeFitWorldAreaToRect(mMineMap, area.left, area.top, area.right, area.bottom, fitToRect.left, fitToRect.top, fitToRect.right, fitToRect.bottom,
					false);
		}
	}

	public void fitWorldAreaToRectNds(Rect area, Rect fitToRect) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[fitWorldAreaToRectNds] -> area is " + area.toShortString() + ", fitToRect is " + fitToRect.toShortString());

		}

		synchronized (NativeEnv.SyncObject) {
			nativeFitWorldAreaToRect(mMineMap, area.left, area.top, area.right, area.bottom, fitToRect.left, fitToRect.top, fitToRect.right, fitToRect.bottom, true);
		}
	}

	/**
	 * @param topPaddingRatio 地图顶部被底部控件盖住的高度占比
	 * @return zoom level
	 */
	public float getAutomaticZoomLevelForMineMap(float topPaddingRatio) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[getAutomaticZoomLevelForMineMap] topPaddingRatio = " + topPaddingRatio);

		}

		synchronized (NativeEnv.SyncObject) {
			return nativeGetAutomaticZoomLevelForMapRenderer(mMineMap, topPaddingRatio);
		}
	}

	/**
	 * 得到当前地图缩放级别
	 *
	 * @return zoom level
	 */
	public float getZoomLevel() {
		float zoomlevel;
		synchronized (NativeEnv.SyncObject) {
			zoomlevel = nativeGetZoomLevel(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[getZoomLevel] -> zoomlevel = " + zoomlevel);
		}
		return zoomlevel;
	}

	/**
	 * 设置当前地图缩放级别<br>
	 * e.g. map.setZoomLevel(16.5f);<br>
	 *
	 * @param zoomlevel zoomlevel
	 */
	public void setZoomLevel(float zoomlevel) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[setZoomLevel] -> zoomlevel = " + zoomlevel);
		}

		synchronized (NativeEnv.SyncObject) {
			nativeSetZoomLevel(mMineMap, zoomlevel);
		}
	}

	/**
	 * @return zoom level range
	 */
	public Vector2DF getZoomLevelRange() {
		Vector2DF range;
		synchronized (NativeEnv.SyncObject) {
			range = nativeGetZoomLevelRange(mMineMap);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[getZoomLevelRange] -> range is " + range.toString());
		}

		return range;
	}

	public float getMaxZoomLevel() {
		// getZoomLevelRange packs the minimum in x and the maximum in y; these two getters each
		// make their own locked native call.
		return getZoomLevelRange().y;
	}

	public float getMinZoomLevel() {
		return getZoomLevelRange().x;
	}

	/**
	 * 放大
	 *
	 * @param level 放大级别
	 */
	public void zoomIn(float level) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[zoomIn] -> zoomlevel = " + level);
		}

		synchronized (NativeEnv.SyncObject) {
			nativeZoomIn(mMineMap, level);
		}
	}

	/**
	 * 缩小
	 *
	 * @param level 缩小级别
	 */
	public void zoomOut(float level) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[zoomOut] -> zoomlevel = " + level);
		}

		synchronized (NativeEnv.SyncObject) {
			nativeZoomOut(mMineMap, level);
		}
	}

	/**
	 * @param level {@link LevelCase}
	 */
	public static float getZoomLevelOf(int level) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[getZoomLevelOf] -> levelCase is " + level);
		}

		synchronized (NativeEnv.SyncObject) {
			// Static and handle-free: the level case alone decides the answer, which is still
			// fetched under the shared lock.
			return nativeGetZoomLevelOf(level);
		}
	}

	public float getScale() {
		float scale;
		synchronized (NativeEnv.SyncObject) {
			scale = nativeGetScale(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[getScale] -> scale = " + scale);
		}
		return scale;
	}

	public void setScale(float scale) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[setScale] -> scale = " + scale);
		}

		synchronized (NativeEnv.SyncObject) {
			nativeSetScale(mMineMap, scale);
		}
	}

	public float getTraditionalMapScale() {
		float scale;
		synchronized (NativeEnv.SyncObject) {
			scale = nativeGetTraditionalMapScale(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[getTraditionalMapScale] -> scale = " + scale);
		}
		return scale;
	}

	/**
	 * Get the traditional map scale for the given zoom level.
	 *
	 * @param zoomLevel
	 * @return
	 */
	public float getTraditionalMapScaleOf(float zoomLevel) {
		float scale;
		synchronized (NativeEnv.SyncObject) {
			scale = nativeGetTraditionalMapScaleOf(mMineMap, zoomLevel);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[getTraditionalMapScaleOf] -> zoomLevel = " + zoomLevel + ", scale = " + scale);
		}
		return scale;
	}

	/**
	 * Convert the scale to zoom-level.
	 *
	 * @param scale
	 * @return
	 */
	public static float scale2ZoomLevel(float scale) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[scale2ZoomLevel] -> scale is " + scale);
		}

		synchronized (NativeEnv.SyncObject) {
			// A static conversion that needs no map instance, like zoomLevel2Scale below.
			return nativeScale2ZoomLevel(scale);
		}
	}

	/**
	 * Convert the zoom-level to scaling factor.
	 *
	 * @param zoomLevel
	 * @return
	 */
	public static float zoomLevel2Scale(float zoomLevel) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[zoomLevel2Scale] -> zoomLevel is " + zoomLevel);
		}

		synchronized (NativeEnv.SyncObject) {
			return nativeZoomLevel2Scale(zoomLevel);
		}
	}

	public float zoomLevel2MinElevation(float zoomLevel) {
		float elevation;
		synchronized (NativeEnv.SyncObject) {
			elevation = nativeZoomLevel2MinElevation(mMineMap, zoomLevel);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[zoomLevel2MinElevation] -> elevation = " + elevation);
		}
		return elevation;
	}

	/**
	 * Zoom to given level at given position.
	 *
	 * @param level
	 * @param position
	 */
	public void setZoomLevelAtPoint(float level, Point position) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[setZoomLevelFixedTo] -> level = " + level + ", pos is " + position.toString());
		}

		synchronized (NativeEnv.SyncObject) {
			// position is a world point, not a screen pixel; the native parameters are named
			// worldPointX and worldPointY.
			nativeSetZoomLevelAtPoint(mMineMap, level, position.x, position.y);
		}
	}

	/**
	 * 设置当前地图缩放级别范围，该接口可以用来限制地图缩放级别范围。
	 *
	 * @param range 地图缩放级别范围
	 */
	public void setZoomLevelRange(Vector2DF range) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[setZoomLevelRange] -> range is " + range.toString());
		}

		synchronized (NativeEnv.SyncObject) {
			nativeSetZoomLevelRange(mMineMap, range.getX(), range.getY());
		}
	}

	/**
	 * 设置地图缩放级别范围最大值
	 *
	 * @param zoomlevel zoomlevel
	 */
	public void setMaxZoomLevel(float zoomlevel) {
		// Read-modify-write that keeps the current minimum: a range of (3, 20) followed by
		// setMaxZoomLevel(18) becomes (3, 18).
		Vector2DF range = getZoomLevelRange();
		setZoomLevelRange(new Vector2DF(range.x, zoomlevel));
	}

	/**
	 * 设置地图缩放级别范围最小值
	 *
	 * @param zoomlevel zoomlevel
	 */

	public void setMinZoomLevel(float zoomlevel) {
		// Keeps the current maximum: a range of (3, 20) followed by setMinZoomLevel(5) becomes (5,
		// 20).
		Vector2DF range = getZoomLevelRange();
		setZoomLevelRange(new Vector2DF(zoomlevel, range.y));
	}

	//- View elevation (angle of view) and heading

	/**
	 * Current camera elevation angle.
	 *
	 * @return
	 */
	public float getElevation() {
		float elevation;
		synchronized (NativeEnv.SyncObject) {
			elevation = nativeGetElevation(mMineMap);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[getElevation] -> elevation = " + elevation);
		}

		return elevation;
	}

	/**
	 * Set camera elevation angle.
	 *
	 * @param elevation
	 */
	public void setElevation(float elevation) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[setElevation] -> elevation = " + elevation);
		}

		synchronized (NativeEnv.SyncObject) {
			nativeSetElevation(mMineMap, elevation);
		}
	}

	/**
	 * Current heading angle of the camera viewing direction.
	 *
	 * @return
	 */
	public float getHeading() {
		float heading;
		synchronized (NativeEnv.SyncObject) {
			heading = nativeGetHeading(mMineMap);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[getHeading] -> heading = " + heading);
		}

		return heading;
	}

	/**
	 * Set heading angle of the camera viewing direction.
	 *
	 * @param heading
	 */
	public void setHeading(float heading) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[setHeading] -> heaindg = " + heading);
		}

		synchronized (NativeEnv.SyncObject) {
			nativeSetHeading(mMineMap, heading);
		}
	}

	public float getFovy() {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[getFovy]  ");
		}

		synchronized (NativeEnv.SyncObject) {
			return nativeGetFovy(mMineMap);
		}
	}

	public void setFovy(float fovy) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[setFovy] fovy = " + fovy);
		}

		synchronized (NativeEnv.SyncObject) {
			nativeSetFovy(mMineMap, fovy);
		}
	}

	//- DPI factor

	/**
	 * @return Dpi factor
	 */
	public float getDpiFactor() {
		float factor;
		synchronized (NativeEnv.SyncObject) {
			factor = nativeGetDpiFactor(mMineMap);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[getDpiFactor] -> factor = " + factor);
		}

		return factor;
	}

	/**
	 * Redefining DPI will change the sizes of all the overlays and font texts.
	 *
	 * @param dpiFactor dpiFactor
	 */
	public void setDpiFactor(float dpiFactor) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[setDpiFactor] -> factor = " + dpiFactor);
		}

		synchronized (NativeEnv.SyncObject) {
			nativeSetDpiFactor(mMineMap, dpiFactor);
		}
	}

	/**
	 * get the height when draw sky bg
	 * @return
     */
	public int getSkyBottomPosition() {
		int skyBottomPosition;
		synchronized (NativeEnv.SyncObject) {
			skyBottomPosition = nativeGetSkyBottomPosition(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[getSkyBottomPosition] -> SkyBottomPosition = " + skyBottomPosition);
		}
		return 0;
	}

	public float getSkyFactor() {
		float skyFactor;
		synchronized (NativeEnv.SyncObject) {
			skyFactor = nativeGetSkyFactor(mMineMap);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[getSkyFactor] -> RatioFactor = " + skyFactor);
		}

		return skyFactor;
	}

	public void setSkyFactor(float skyFactor) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[setSkyFactor] -> RatioFactor = " + skyFactor);
		}
		synchronized (NativeEnv.SyncObject) {
			nativeSetSkyFactor(mMineMap, skyFactor);
		}
	}

	//- Camera

	/**
	 * Get copy of a snapshot of current camera state.
	 *
	 * @return
	 */
	public MapState getMapState() {
		MapState state;
		synchronized (NativeEnv.SyncObject) {
			state = nativeGetMapState(mMineMap);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[getMapState] -> state is " + state.toString());
		}

		return state;
	}

	/**
	 * Invoke view transforms following the given state.
	 *
	 * @param state
	 */
	public void setMapState(MapState state) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[setMapState] -> state is " + state.toString());
		}

		synchronized (NativeEnv.SyncObject) {
			// Flattens the state into primitives in the order center x, center y, heading, zoom
			// level, elevation, viewport left, top, right, bottom and view shift; state, its
			// worldCenter and its viewport must all be non-null.
			nativeSetMapState(mMineMap, state.worldCenter.x, state.worldCenter.y, state.heading, state.zoomLevel, state.elevation, state.viewport.left,
					state.viewport.top, state.viewport.right, state.viewport.bottom, state.viewShift);
		}
	}

	/**
	 * Copy camera status of the given map engine instance.
	 *
	 * @param source
	 */
	public void copyMapState(MineMap source) {
		synchronized (NativeEnv.SyncObject) {
			// Copies from source's native handle into this map's; both maps must still hold live
			// handles, so neither may have been through clearAll.
			nativeCopyMapState(mMineMap, source.mMineMap);
		}
	}

	public void setMapStateNds(MapStateNds state) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[setMapStateNds] -> state is " + state.toString());

		}

		synchronized (NativeEnv.SyncObject) {
			nativeSetMapStateNds(mMineMap, state.worldCenter.x, state.worldCenter.y, state.heading, state.zoomLevel, state.elevation, state.viewport.left,
					state.viewport.top, state.viewport.right, state.viewport.bottom, state.viewShift);
		}
	}

	public MapStateNds getMapStateNds() {
		MapStateNds state;
		synchronized (NativeEnv.SyncObject) {
			state = nativeGetMapStateNds(mMineMap);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[getMapStateNds] -> state is " + state.toString());

		}

		return state;
	}

	/**
	 * Get current user configuration of data preference.
	 *
	 * @return
	 */
	public int getDataPreference() {
		int mode;
		synchronized (NativeEnv.SyncObject) {
			mode = nativeGetDataPreference(mMineMap);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[getDataPreference] -> mode = " + mode);
		}

		return mode;
	}

	/**
	 * Set user configuration of data preference.
	 *
	 * @param mode preference
	 */
	public void setDataPreference(int mode) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[setDataPreference] -> mode = " + mode);
		}

		synchronized (NativeEnv.SyncObject) {
			nativeSetDataPreference(mMineMap, mode);
		}
	}

	public void setIsCanDrawPois(boolean isCanDrawPois) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[setIsCanDrawPois] -> isCanDrawPois = " + isCanDrawPois);

		}

		synchronized (NativeEnv.SyncObject) {
			nativeSetIsCanDrawPois(mMineMap, isCanDrawPois);
		}
	}

	/**
	 * Set language type id
	 *
	 * @param languid languid
	 */
	public void setLanguage(int languid) {

		synchronized (NativeEnv.SyncObject) {
			nativeSetLanguage(mMineMap, languid);
		}
	}

	/**
	 * Get language type id
	 *
	 * @return language type id
	 */
	public int getLanguage() {
		synchronized (NativeEnv.SyncObject) {
			return nativeGetLanguage(mMineMap);
		}
	}

	private void setConfigBoolean(int configType, boolean value) {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[setConfigBoolean] configType = " + configType + ", value " + value);
		}

		synchronized (NativeEnv.SyncObject) {
			nativeSetConfigBoolean(mMineMap, configType, value);
		}
	}

	private void setConfigInt(int configType, int value) {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[setConfigInt] configType = " + configType + ", value = " + value);
		}

		synchronized (NativeEnv.SyncObject) {
			nativeSetConfigInt(mMineMap, configType, value);
		}
	}

	private void setConfigInt(int configType, int value1, int value2) {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[setConfigInt] configType = " + configType + ", value1 = " + value1 + ", value2 = " + value2);
		}

		synchronized (NativeEnv.SyncObject) {
			nativeSetConfigInt2(mMineMap, configType, value1, value2);
		}
	}

	private void setHighlightedLandmark(long landmarkId) {
		synchronized (NativeEnv.SyncObject) {
			nativeSetHighlightedLandmark(mMineMap, landmarkId);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[setHighlightedLandmark] -> " + landmarkId);
		}
	}

	/**
	 * 添加自定义marker
	 *
	 * @param markerOptions markerOptions
	 * @return 自定义marker对象，句柄无效时返回null
	 */
	public Marker addMarker(MarkerOptions markerOptions) {
		// Constructing the Marker obtains its native handle. A handle of 0 means creation failed,
		// and null is returned before anything is registered or styled.
		Marker marker = new Marker(markerOptions);

		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[addMarker] -> marker is " + marker + ", handle is " + marker.getMarker());
		}

		if (marker.getMarker() == 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[addMarker] -> Marker handle is NULL");
			}
			return null;
		}

		// A handle already in mInternalMarkers is not added to the engine again, yet the option
		// values below are still applied to this new Marker object.
		if (mInternalMarkers.get(marker.getMarker()) == null) {
			mInternalMarkers.put(marker.getMarker(), marker);
			// setCreated(false) marks the attached state; detachMarker later sets it to true,
			// while removeMarker invalidates the object instead.
			marker.setCreated(false);
			synchronized (NativeEnv.SyncObject) {
				nativeAddAnnotation(mMineMap, marker, marker.getMarker());
			}
		} else if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[addMarker] -> Marker has exist");
		}

		// 标题，子标题
		marker.setTitle(markerOptions.title);
		marker.setSnippet(markerOptions.snippet);
		marker.setTag(markerOptions.tag);

		// 标题，子标题样式
		CalloutStyle style = marker.getCalloutStyle();
		style.titleColor = markerOptions.titleColor;
		style.subtitleColor = markerOptions.snippetColor;
		style.titleSize = markerOptions.titleSize;
		style.subtitleSize = markerOptions.snippetSize;

		// 标题，子标题高亮颜色
		if (markerOptions.titleColorHighlighted != 0) {
			style.titleColorHighlighted = markerOptions.titleColorHighlighted;
		}
		if (markerOptions.subtitleColorHighlighted != 0) {
			style.subtitleColorHighlighted = markerOptions.subtitleColorHighlighted;
		}

		// 左右图标
		if (markerOptions.leftIcon != 0) {
			style.leftIcon = markerOptions.leftIcon;
		}
		if (markerOptions.rightIcon != 0) {
			style.rightIcon = markerOptions.rightIcon;
		}

		// anchor偏移
		style.anchor = new Vector2DF(markerOptions.offsetX, markerOptions.offsetY);
		marker.setCalloutStyle(style);

		marker.setVisible(markerOptions.visible);

		// 位置
		marker.setPosition(Tools.latLngToPoint(markerOptions.position));

		marker.enableAutoScale(markerOptions.enableAutoScale);

		marker.setInfoWindowEnable(markerOptions.infoWindowEnable);

		marker.setClickable(markerOptions.clickable);

		return marker;
	}

	public MarkerLayer addMarkerLayer(MarkerLayerOptions options) {
		MarkerLayer markerLayer = new MarkerLayer(this);
		// File icons are registered before bitmap icons, then the style settings, and the marker
		// items are set last.
		if (options.iconFileMap.size() > 0) {
			for (Map.Entry<String, String> entry : options.iconFileMap.entrySet()) {
				markerLayer.addIconWithFile(entry.getKey(), entry.getValue());
			}
		}
		if (options.iconBitmapMap.size() > 0) {
			for (Map.Entry<String, Bitmap> entry : options.iconBitmapMap.entrySet()) {
				markerLayer.addIconWithBitmap(entry.getKey(), entry.getValue());
			}
		}
		Vector2DF range = options.range;
		if (range != null) {
			// A null range leaves the layer's own zoom range untouched.
			markerLayer.setZoomLevelRange(range);
		}
		markerLayer.enableIconRotatingWithMap(options.isIconRotatingWithMap);
		markerLayer.setTextColor(options.textColor);
		markerLayer.setTextOutColor(options.textOutColor);
		markerLayer.enableCollision(options.isCollision);
		markerLayer.setPreferredDirection(options.direction);
		markerLayer.setMarkerItems(options.items);
		return markerLayer;
	}

	/**
	 * 添加自定义的覆盖物
	 *
	 * @param overlay 添加覆盖物对象
	 */
	public void addOverlay(Overlay overlay) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[addOverlay] -> overlay is " + overlay + ", handle is " + overlay.getOverlay());

		}

		// A 0 handle or one already registered is ignored, with a log line only in debug builds,
		// so adding the same overlay twice attaches it once.
		if (overlay.getOverlay() != 0) {
			if (mInternalOverlays.get(overlay.getOverlay()) == null) {
				mInternalOverlays.put(overlay.getOverlay(), overlay);
				overlay.setCreated(false);
				synchronized (NativeEnv.SyncObject) {
					nativeAddOverlay(mMineMap, overlay, overlay.getOverlay());
				}
			} else if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[addOverlay] -> Overlay has exist");

			}
		} else if (MineNaviConfig.DEBUG) {
			Logger.e(TAG, "[addOverlay] -> Overlay handle is NULL");
		}
	}

	/**
	 * @param clickScreenPoint clickScreenPoint
	 * @return overlay at the point
	 */
	public Overlay hitTestOverlay(Point clickScreenPoint) {
		long overlayHandle = 0;
		synchronized (NativeEnv.SyncObject) {
			// The native answer is looked up in mInternalOverlays; any handle not registered there
			// yields null, and that includes 0, since 0 is never stored.
			overlayHandle = nativeHitTestOverlay(mMineMap, clickScreenPoint.x, clickScreenPoint.y);
		}

		return mInternalOverlays.get(overlayHandle);
	}

	/**
	 * 获取点击位置的marker
	 *
	 * @param clickScreenPoint clickScreenPoint
	 * @return marker marker
	 */
	public Marker[] hitTestMarkers(Point clickScreenPoint) {
		long[] annoHandle;
		synchronized (NativeEnv.SyncObject) {
			annoHandle = nativeHitTestAnnotations(mMineMap, clickScreenPoint.x, clickScreenPoint.y);
		}

		// One slot per native hit, in native order. A hit whose handle is not in mInternalMarkers
		// leaves a null slot, so callers must skip nulls.
		Marker[] annotations = new Marker[annoHandle.length];
		for (int i = 0; i < annoHandle.length; i++) {
			annotations[i] = mInternalMarkers.get(annoHandle[i]);
		}

		return annotations;
	}

	public MapPoiDetail hitTestPoi(Point clickScreenPoint) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[hitTestPoi] -> screenPoint = " + clickScreenPoint.toString());

		}

		synchronized (NativeEnv.SyncObject) {
			return nativeHitTestPoi(mMineMap, clickScreenPoint.x, clickScreenPoint.y);
		}
	}

	public int hitTestRouteExplorerLayer(PointF clickScreenPoint) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[hitTestRouteExplorerLayer] clickScreenPoint = " + clickScreenPoint.toString());
		}

		synchronized (NativeEnv.SyncObject) {
			return nativeHitTestRouteExplorerLayer(mMineMap, clickScreenPoint.x, clickScreenPoint.y);
		}
	}

	public void exchangeOverlayIndices(Overlay overlay, Overlay otherOverlay) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[exchangeOverlayIndices] -> overlayL is " + overlay.getOverlay() + "overlayR is " + otherOverlay.getOverlay());

		}

		synchronized (NativeEnv.SyncObject) {
			nativeExchangeOverlayIndices(mMineMap, overlay.getOverlay(), otherOverlay.getOverlay());
		}
	}

	public void insertOverlayAtIndex(Overlay overlay, int index) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[insertOverlayAtIndex] overlay is " + overlay.getOverlay() + ", index = " + index);

		}

		// Same registration rules as addOverlay; only the native call differs, carrying the
		// requested index.
		if (overlay.getOverlay() != 0) {
			if (mInternalOverlays.get(overlay.getOverlay()) == null) {
				mInternalOverlays.put(overlay.getOverlay(), overlay);
				overlay.setCreated(false);
				synchronized (NativeEnv.SyncObject) {
					nativeInsertOverlayAtIndex(mMineMap, overlay, overlay.getOverlay(), index);
				}
			} else if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[insertOverlayAtIndex] -> Overlay has exist");

			}
		} else if (MineNaviConfig.DEBUG) {
			Logger.e(TAG, "[insertOverlayAtIndex] -> Overlay handle is NULL");
		}
	}

	/**
	 * 将Overlay对象置为底层显示
	 *
	 * @param overlay overlay
	 */
	public void sendOverlayToBack(Overlay overlay) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[sendOverlayToBack] -> overlay is " + overlay + ", handle is " + overlay.getOverlay());

		}

		synchronized (NativeEnv.SyncObject) {
			nativeSendOverlayToBack(mMineMap, overlay.getOverlay());
		}
	}

	/**
	 * bringOverlayToTop
	 *
	 * @param overlay overlay
	 */
	public void bringOverlayToTop(Overlay overlay) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[bringOverlayToTop] -> overlay is " + overlay + ", handle is " + overlay.getOverlay());

		}

		synchronized (NativeEnv.SyncObject) {
			nativeBringOverlayToTop(mMineMap, overlay.getOverlay());
		}
	}

	/**
	 * 先将对象从引擎删除
	 *
	 * @param overlay 被移除overlay对象
	 */
	public void detachOverlay(Overlay overlay) {
		// Drops the overlay from the map and the engine without invalidating it, unlike
		// removeOverlay; setCreated(true) reverses the false set when it was attached.
		long overlayHandle = overlay.getOverlay();

		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[detachOverlay] -> overlay is " + overlay + ", handle is " + overlayHandle);

		}

		if (overlayHandle != 0) {
			Overlay removedOverlay = mInternalOverlays.remove(overlayHandle);
			if (removedOverlay != null) {
				if (MineNaviConfig.DEBUG) {
					DataUpdateObjectsManager.unlockForReading(removedOverlay);
				}
				synchronized (NativeEnv.SyncObject) {
					nativeDetachOverlay(mMineMap, overlayHandle);
				}
				overlay.setCreated(true);
			} else if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[detachOverlay] -> Overlay has removed or returned!");

			}
		} else if (MineNaviConfig.DEBUG) {
			Logger.e(TAG, "[detachOverlay] -> Overlay has removed!");
		}
	}

	/**
	 * 将覆盖物从地图移除
	 *
	 * @param overlay 将移除的overlay对象
	 */
	public void removeOverlay(Overlay overlay) {
		if (overlay instanceof MyLocationStyle) {
			// 如果传入的overlay对象是MyLocationStyle对象则停止定位，并停止传感器并把定位首次添加标志置为true
			MineLocationManager.getInstance().stop();
			MineLocationManager.getInstance().removeListener(mLocationListener);
			unRegisterSensorEventListener();
			mFirstLocate = true;
		}
		long overlayHandle = overlay.getOverlay();

		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[removeOverlay] -> overlay is " + overlay + ", handle is " + overlayHandle);

		}

		if (overlayHandle != 0) {
			Overlay removedOverlay = mInternalOverlays.remove(overlayHandle);
			// setInvalid runs for any non-zero handle, even one no longer registered, so removing
			// an overlay twice still invalidates it; the native removal happens only while the
			// handle is registered.
			overlay.setInvalid();
			if (removedOverlay != null) {
				if (MineNaviConfig.DEBUG) {
					DataUpdateObjectsManager.unlockForReading(removedOverlay);
				}
				synchronized (NativeEnv.SyncObject) {
					nativeRemoveOverlay(mMineMap, overlay, overlayHandle);
				}
			} else if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[removeOverlay] -> Overlay has removed!");

			}
		} else if (MineNaviConfig.DEBUG) {
			Logger.e(TAG, "[removeOverlay] -> Overlay has removed!");
		}
	}

	/**
	 * 先将marker从引擎中删除
	 *
	 * @param anno anno
	 */
	public void detachMarker(Marker anno) {
		// Unlike detachOverlay, setCreated(true) is applied to any non-zero handle here, even when
		// the marker was not registered.
		long annoHandle = anno.getMarker();

		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[detachMarker] -> marker is " + anno + ", handle is " + annoHandle);

		}

		if (annoHandle != 0) {
			Marker annotation = mInternalMarkers.remove(annoHandle);
			if (annotation != null) {
				synchronized (NativeEnv.SyncObject) {
					nativeDetachAnnotation(mMineMap, annoHandle);
				}
			} else if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[detachMarker] -> Marker has removed or returned");

			}
			anno.setCreated(true);
		} else if (MineNaviConfig.DEBUG) {
			Logger.e(TAG, "[detachMarker] -> Marker has removed");
		}
	}

	/**
	 * 删除设置在地图上的marker
	 *
	 * @param anno 被移除marker对象
	 */
	public void removeMarker(Marker anno) {
		// Mirrors removeOverlay: the marker is invalidated for any non-zero handle, and the native
		// removal runs only while the handle is registered.
		long annoHandle = anno.getMarker();

		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[removeMarker] -> marker is " + anno + ", handle is " + annoHandle);

		}

		if (annoHandle != 0) {
			Marker annotation = mInternalMarkers.remove(annoHandle);
			anno.setInvalid();
			if (annotation != null) {
				synchronized (NativeEnv.SyncObject) {
					nativeRemoveAnnotation(mMineMap, anno, annoHandle);
				}
			} else if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[removeMarker] -> Marker has removed");

			}
		} else if (MineNaviConfig.DEBUG) {
			Logger.e(TAG, "[removeMarker] -> Marker has removed");
		}
	}

	/**
	 * 一次删除所有marker
	 */
	public void removeAllMarkers() {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[removeAllMarkers] -> before");
		}

		synchronized (NativeEnv.SyncObject) {
			// Iteration, native removals and the final clear all run in one hold of the lock; each
			// marker is invalidated before its native removal.
			for (Map.Entry<Long, Marker> item : mInternalMarkers.entrySet()) {
				Marker markerTemp = item.getValue();
				markerTemp.setInvalid();
				nativeRemoveAnnotation(mMineMap, markerTemp, item.getKey().longValue());
			}

			mInternalMarkers.clear();
		}

		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[removeAllMarkers] -> after");
		}
	}

	/**
	 *  一次删除所有覆盖物
	 */
	public void removeAllOverlays() {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[removeAllOverlays] -> before");

		}

		synchronized (NativeEnv.SyncObject) {
			for (Map.Entry<Long, Overlay> item : mInternalOverlays.entrySet()) {
				Overlay overlaytemp = item.getValue();
				overlaytemp.setInvalid();
				nativeRemoveOverlay(mMineMap, overlaytemp, item.getKey().longValue());
			}

			mInternalOverlays.clear();
		}

		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[removeAllOverlays] -> after");

		}
	}

	public Circle addCircle(CircleOptions options) {
		// The center becomes a Point through Tools.latLngToPoint; the radius is passed as given.
		Point point = Tools.latLngToPoint(options.center);
		Circle circle = new Circle(point, options.radius);
		circle.setBorderColor(options.strokeColor);

		// Border style codes: the default dotted type gives 3, the square dotted type 5, and any
		// other value 4.
		if (options.strokeDottedLineType == MineMapParam.DOTTEDLINE_TYPE_DEFAULT) {
			circle.setBorderStyle(3);
		} else if (options.strokeDottedLineType == MineMapParam.DOTTEDLINE_TYPE_SQUARE) {
			circle.setBorderStyle(5);
		} else {
			circle.setBorderStyle(4);
		}

		circle.setBorderWidth(options.strokeWidth);
		circle.setStyle(Circle.Style.both);
		circle.setColor(options.fillColor);
		circle.setVisible(options.isVisible);
		circle.setZLevel(options.zLevel);
		this.addOverlay(circle);

		return circle;
	}

	public Polygon addPolygon(PolygonOptions polygonOptions) {
		List<LatLng> pointList = polygonOptions.points;
		// Vertices are converted in list order, so the polygon keeps the caller's vertex order; an
		// empty list gives an empty array.
		Point[] points = new Point[pointList.size()];
		for (int i = 0; i < pointList.size(); i++) {
			Point point = Tools.latLngToPoint(pointList.get(i));
			points[i] = point;
		}

		Polygon polygon = new Polygon(points);
		polygon.setStyle(Polygon.Style.both);
		// Solid borders: a round join gives 2 and any other join 3. Dotted borders: square gives 5
		// and circle 4, while any other dotted type leaves the polygon's default.
		if (!polygonOptions.isDottedLine) {
			if (polygonOptions.lineJoinType == MineMapParam.LineJoinType.LineJoinRound) {
				polygon.setBorderStyle(2);
			} else {
				polygon.setBorderStyle(3);
			}
		} else {
			int type = polygonOptions.type;
			if (type == PolylineOptions.DOTTEDLINE_TYPE_SQUARE) {
				polygon.setBorderStyle(5);
			} else if (type == PolylineOptions.DOTTEDLINE_TYPE_CIRCLE) {
				polygon.setBorderStyle(4);
			}
		}

		polygon.setBorderWidth(polygonOptions.strokeWidth);
		polygon.setBorderColor(polygonOptions.strokeColor);
		polygon.setColor(polygonOptions.fillColor);
		polygon.setVisible(polygonOptions.isVisible);
		polygon.setZLevel(polygonOptions.zLevel);
		this.addOverlay(polygon);

		return polygon;
	}

	/**
	 * 添加多色线
	 *
	 * @param polylinOptions polylinOptions
	 * @return ColorfulPolyline polyline
	 */
	public ColorfulPolyline addColorfulPolyline(ColorfulPolylineOptions polylinOptions) {
		List<LatLng> pointList = polylinOptions.points;
		Point[] points = new Point[pointList.size()];
		for (int i = 0; i < pointList.size(); i++) {
			Point point = Tools.latLngToPoint(pointList.get(i));
			points[i] = point;
		}
		ColorfulPolyline polyline = new ColorfulPolyline(points, polylinOptions, polylinOptions.isClosed);
		// Dotted lines use style 5 for square and 4 for circle. Any other dotted type leaves the
		// stroke style unchanged.
		if (!polylinOptions.isDottedLine) {
			// Solid lines choose by cap: a butt cap gives solidWithButt and any other cap gives
			// solid.
			if (polylinOptions.lineCapType == PolylineOptions.LineCapType.LineCapButt) {
				polyline.setStrokeStyle(Overlay.StrokeStyle.solidWithButt);
			} else {
				polyline.setStrokeStyle(Overlay.StrokeStyle.solid);
			}
		} else {
			int type = polylinOptions.type;
			if (type == PolylineOptions.DOTTEDLINE_TYPE_SQUARE) {
				polyline.setStrokeStyle(5);
			} else if (type == PolylineOptions.DOTTEDLINE_TYPE_CIRCLE) {
				polyline.setStrokeStyle(4);
			}
		}

		polyline.setWidth(polylinOptions.width);
		polyline.setZLevel(polylinOptions.zLevel);
		polyline.setOutlineColor(polylinOptions.outlineColor);
		polyline.setVisible(polylinOptions.isVisible);
		this.addOverlay(polyline);
		return polyline;
	}

	/**
	 * 画线
	 *
	 * @param polylineOptions polylineOptions
	 * @return Polyline polyline
	 */
	public Polyline addPolyline(PolylineOptions polylineOptions) {
		List<LatLng> pointList = polylineOptions.points;
		Point[] points = new Point[pointList.size()];
		for (int i = 0; i < pointList.size(); i++) {
			Point point = Tools.latLngToPoint(pointList.get(i));
			points[i] = point;
		}
		Polyline polyline = new Polyline(points, polylineOptions.isClosed);
		if (!polylineOptions.isDottedLine) {
			if (polylineOptions.lineCapType == PolylineOptions.LineCapType.LineCapButt) {
				polyline.setStrokeStyle(3);
			} else {
				polyline.setStrokeStyle(2);
			}
		} else {
			int type = polylineOptions.type;
			if (type == PolylineOptions.DOTTEDLINE_TYPE_SQUARE) {
				polyline.setStrokeStyle(5);
			} else if (type == PolylineOptions.DOTTEDLINE_TYPE_CIRCLE) {
				polyline.setStrokeStyle(4);
			}
		}

		polyline.setWidth(polylineOptions.width);
		polyline.setZLevel(polylineOptions.zLevel);
		// A single line colour is set here, in contrast to addColorfulPolyline, which leaves
		// colouring to its options.
		polyline.setColor(polylineOptions.color);
		polyline.setOutlineColor(polylineOptions.outlineColor);
		polyline.setVisible(polylineOptions.isVisible);
		this.addOverlay(polyline);
		return polyline;
	}

	/**
	 * Add Multi-point Overlay to MapRenderer. See {@see MultiPointOverlay}.
	 *
	 */
	public MultiPointOverlay addMultiPointOverlay(MultiPointOverlayOptions options) {
		List<MultiPointOverlayOptions.MultiPointItem> items = options.getItems();
		ClusterElement[] clusterItems = new ClusterElement[items.size()];
		for (int i = 0; i < items.size(); i++) {
			MultiPointOverlayOptions.MultiPointItem item = items.get(i);
			Point point = Tools.latLngToPoint(item.getLatLng());
			// Every item becomes a ClusterElement at its converted position, always with 1 as the
			// third argument; the cluster settings are built from the options' min zoom, max zoom
			// and radius.
			clusterItems[i] = new ClusterElement(point.x, point.y, 1);
		}
		SuperclusterOptions superclusterOptions = new SuperclusterOptions(options.getMinZoom(), options.getMaxZoom(), options.getRadius());
		MultiPointOverlay multiPoint = new MultiPointOverlay(this);
		multiPoint.setStyleSheetFile(options.getStyleSheetFile());
		// The data source is built with the overlay's own handle, so the overlay has to exist
		// before setDataSource is called.
		multiPoint.setDataSource(new ClusterLayerDataSource(multiPoint.getHandle(), clusterItems, superclusterOptions));
		multiPoint.setVisible(options.isVisible);
		return multiPoint;
	}

	/**
	 * 设置PointsOverlay对象
	 *
	 * @param pointsOptions pointsOptions
	 * @return 新建的PointsOverlay，无数据或句柄无效时返回null
	 */
	private PointsOverlay addPointsOverlay(PointsOverlayOptions pointsOptions) {
		List<PointsOverlayOptions.PointsOverlayItem> pointsOverlayItems = pointsOptions.getItems();
		// A null or empty item list returns null without creating a native overlay.
		if (pointsOverlayItems == null || pointsOverlayItems.size() == 0) {
			return null;
		}
		Point[] points = new Point[pointsOverlayItems.size()];
		String[] poiIds = new String[pointsOverlayItems.size()];
		int[] iconIds = new int[pointsOverlayItems.size()];

		// Three parallel arrays share index i: the converted position, the item text (sent as the
		// poi id) and the icon id.
		for (int i = 0; i < pointsOverlayItems.size(); i++) {
			PointsOverlayOptions.PointsOverlayItem pointsOverlayItem = pointsOverlayItems.get(i);
			points[i] = Tools.latLngToPoint(pointsOverlayItem.getLatLng());
			poiIds[i] = pointsOverlayItem.getText();
			iconIds[i] = pointsOverlayItem.getIconId();
		}
		PointsOverlay pointsOverlay = new PointsOverlay(pointsOptions.textSizeLevel, pointsOptions.checkCollision, pointsOptions.textColor,
				pointsOptions.textOutlineColor, pointsOptions.minZoom, pointsOptions.maxZoom);

		if (pointsOverlay.getOverlay() == 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[addPointsOverlay] -> PointsOverlay handle is NULL");
			}
			return null;
		}

		// Registration order: own map, delegate, then addOverlay, which puts it into
		// mInternalOverlays and the engine; the points and display settings follow.
		if (mInternalPointsOverlays.get(pointsOverlay.getOverlay()) == null) {
			mInternalPointsOverlays.put(pointsOverlay.getOverlay(), pointsOverlay);
			pointsOverlay.setDelegate(mPointsOverlayDelegate);
			this.addOverlay(pointsOverlay);
			pointsOverlay.setPoints(points, poiIds, iconIds);
			pointsOverlay.setTag(pointsOptions.tag);
			pointsOverlay.setClickable(pointsOptions.clickable);
			pointsOverlay.setVisible(pointsOptions.isVisible);
		} else if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[addPointsOverlay] -> PointsOverlay has exist");

		}

		return pointsOverlay;
	}

	/**
	 * Adds Superclusterlayer option to the map and returns a {@link SuperclusterLayer} object which can be used for modifying superclusterlayer properties.
	 *
	 * @param options {@link SuperclusterOptions} for the {@link SuperclusterLayer}.
	 * @return The newly created {@link SuperclusterLayer} object.
	 */
	public SuperclusterLayer addSuperclusterLayer(SuperclusterOptions options) {
		List<SuperclusterOptions.SuperclusterItem> items = options.getItems();
		ClusterElement[] clusterItems = new ClusterElement[items.size()];
		for (int i = 0; i < items.size(); i++) {
			SuperclusterOptions.SuperclusterItem item = items.get(i);
			Point point = Tools.latLngToPoint(item.getLatLng());
			clusterItems[i] = new ClusterElement(point.x, point.y, 1);
		}
		SuperclusterLayer superclusterLayer = new SuperclusterLayer(this);
		// A null or empty stylesheet path keeps the layer's default, whereas addMultiPointOverlay
		// and addHeatMapLayer pass their path on unconditionally.
		if (!TextUtils.isEmpty(options.styleSheetFile)) {
			superclusterLayer.setStyleSheetFile(options.styleSheetFile);
		}
		// The caller's SuperclusterOptions serve both as the item source above and as the cluster
		// settings here.
		superclusterLayer.setDataSource(new ClusterLayerDataSource(superclusterLayer.getHandle(), clusterItems, options));
		superclusterLayer.setVisible(options.isVisible);
		return superclusterLayer;

	}

	/**
	 * Add Heat-map layer to MapRenderer.
	 */
	public HeatMapLayer addHeatMapLayer(HeatMapLayerOptions options) {
		List<HeatMapLayerOptions.HeatMapItem> items = options.getItems();
		ClusterElement[] clusterItems = new ClusterElement[items.size()];
		for (int i = 0; i < items.size(); i++) {
			HeatMapLayerOptions.HeatMapItem item = items.get(i);
			Point point = Tools.latLngToPoint(item.getLatLng());
			clusterItems[i] = new ClusterElement(point.x, point.y, 1);
		}
		// Cluster settings are rebuilt from the heat map options' min zoom, max zoom and radius,
		// in the same way as addMultiPointOverlay.
		SuperclusterOptions superclusterOptions = new SuperclusterOptions(options.getMinZoom(), options.getMaxZoom(), options.getRadius());
		HeatMapLayer heatMap = new HeatMapLayer(this);
		heatMap.setStyleSheetFile(options.getStyleSheetFile());
		heatMap.setDataSource(new ClusterLayerDataSource(heatMap.getHandle(), clusterItems, superclusterOptions));
		heatMap.setVisible(options.isVisible);
		return heatMap;
	}

	/**
	 * Add Model to MineMap, see {@see Model}.
	 *
	 */
	public Model addModel(ModelOptions options) {
		// No LatLng conversion happens here: the position from the options is handed to the model
		// as it is.
		Model model = new Model(options.getObjFile());
		model.setPosition(options.getPosition());
		model.setHeading(options.getHeading());
		model.setLayer(options.getLayer());
		model.setVisible(options.isVisible);
		model.setScaleFactor(options.getScaleFactor());
		model.setKeepScaleSize(options.getKeepScaleSize());
		addOverlay(model);
		return model;
	}

	/**
	 * Add airpath, see {@see AirLineOverlay}.
	 *
	 */
	public AirLineOverlay addAirLineOverlay(ODAirLineOptions options) {
		AirLineOverlay overlay = new AirLineOverlay();
		ArrayList<AirLineOverlay.AirLineItem> items = new ArrayList<AirLineOverlay.AirLineItem>();
		for (ODAirLineOptions.ODAirLineItem item : options.getItems()) {
			AirLineOverlay.AirLineItem odItem = new AirLineOverlay.AirLineItem();
			// Each endpoint is converted from LatLng and stored as a two-element array {x, y};
			// addODLineOverlay below builds its items the same way.
			int[] start = new int[2];
			Point point1 = Tools.latLngToPoint(item.getStartPoint());
			start[0] = point1.x;
			start[1] = point1.y;
			odItem.start = start;
			int[] end = new int[2];
			Point point2 = Tools.latLngToPoint(item.getEndPoint());
			end[0] = point2.x;
			end[1] = point2.y;
			odItem.end = end;
			odItem.color = item.getColor();
			items.add(odItem);
		}
		overlay.setWidth(options.getWidth());
		overlay.setItems(items);
		addOverlay(overlay);
		return overlay;
	}

	/**
	 * Add OD line, see {@see ODLineOverlay}.
	 *
	 */
	public ODLineOverlay addODLineOverlay(ODAirLineOptions options) {
		ODLineOverlay overlay = new ODLineOverlay();
		ArrayList<ODLineOverlay.ODLineItem> items = new ArrayList<ODLineOverlay.ODLineItem>();
		for (ODAirLineOptions.ODAirLineItem item : options.getItems()) {
			ODLineOverlay.ODLineItem odItem = new ODLineOverlay.ODLineItem();
			int[] start = new int[2];
			Point point1 = Tools.latLngToPoint(item.getStartPoint());
			start[0] = point1.x;
			start[1] = point1.y;
			odItem.start = start;
			int[] end = new int[2];
			Point point2 = Tools.latLngToPoint(item.getEndPoint());
			end[0] = point2.x;
			end[1] = point2.y;
			odItem.end = end;
			odItem.color = item.getColor();
			items.add(odItem);
		}
		overlay.setItems(items);
		overlay.setWidth(options.getWidth());
		addOverlay(overlay);
		return overlay;
	}

	/**
	 * Add halo overlay, see {@see HaloCircleOverlay}.
	 *
	 */
	public HaloCircleOverlay addHaloCircleOverlay(HaloRippleCircleOptions options) {
		HaloCircleOverlay overlay = new HaloCircleOverlay();
		ArrayList<HaloCircleOverlay.HaloCircleItem> items = new ArrayList<HaloCircleOverlay.HaloCircleItem>();
		for (HaloRippleCircleOptions.HaloRippleCircleItem item : options.getItems()) {
			HaloCircleOverlay.HaloCircleItem odItem = new HaloCircleOverlay.HaloCircleItem();
			// Only position and colour are copied per item; the radius is one value for the whole
			// overlay, set through setMaxRadius.
			Point point = Tools.latLngToPoint(item.latLng);
			odItem.point = point;
			odItem.color = item.getColor();
			items.add(odItem);
		}
		overlay.setItems(items);
		overlay.setMaxRadius(options.getMaxRadius());
		addOverlay(overlay);
		return overlay;
	}

	/**
	 * Add ripple overlay, see {@see RippleCircleOverlay}.
	 *
	 */
	public RippleCircleOverlay addRippleCircleOverlay(HaloRippleCircleOptions options) {
		RippleCircleOverlay overlay = new RippleCircleOverlay();
		ArrayList<RippleCircleOverlay.RippleCircleItem> items = new ArrayList<RippleCircleOverlay.RippleCircleItem>();
		for (HaloRippleCircleOptions.HaloRippleCircleItem item : options.getItems()) {
			RippleCircleOverlay.RippleCircleItem odItem = new RippleCircleOverlay.RippleCircleItem();
			Point point = Tools.latLngToPoint(item.latLng);
			odItem.point = point;
			odItem.color = item.getColor();
			items.add(odItem);
		}
		overlay.setItems(items);
		overlay.setMaxRadius(options.getMaxRadius());
		addOverlay(overlay);
		return overlay;
	}

	/**
	 * @param options
	 * @return 新建的路线，routeBase为空时返回null
	 */
	public Route addRoute(RouteOptions options) {
		RouteBase routeBase = options.getRouteBase();
		// Without a RouteBase, null is returned and no overlay is created.
		if (routeBase == null) {
			return null;
		}

		Route route = new Route(routeBase);
		route.setTitle(options.getTitle());
		route.selectStyleClass(options.getStyleClass());
		route.setColorType(options.getColorType());
		route.setVisible(options.isVisible());

		Range[] range = options.getRange();
		// Restriction ranges are applied only for a non-null, non-empty array, so an empty array
		// keeps the route's defaults.
		if (range != null && range.length > 0) {
			route.setRestrictionRanges(range);
		}
		addOverlay(route);
		return route;
	}

	/**
	 * Notify MapRenderer if map is in background mode or foreground mode.
	 *
	 * @param enable disable background or enable
	 */
	public void enableBackground(boolean enable) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[enableBackground] -> enable = " + enable);
		}

		synchronized (NativeEnv.SyncObject) {
			nativeEnableBackground(mMineMap, enable);
		}
	}

	public boolean isBackgroundEnabled() {
		boolean enable;
		synchronized (NativeEnv.SyncObject) {
			enable = nativeIsBackgroundEnabled(mMineMap);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[isBackgroundEnabled] -> enable = " + enable);
		}

		return enable;
	}

	/**
	 * Disconnect the rendering target and drop all graphical resources created in it.
	 */
	public void switchToBackground() {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "before switchToBackground");
		}

		synchronized (NativeEnv.SyncObject) {
			nativeSwitchToBackground(mMineMap);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "after switchToBackground");
		}
	}

	/**
	 * Re-activate the renderer.
	 */
	public void switchToForeground() {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "before switchToForeground");
		}

		synchronized (NativeEnv.SyncObject) {
			nativeSwitchToForeground(mMineMap);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "after switchToForeground");
		}
	}

	public void rendererSystemPresent() {
		synchronized (NativeEnv.SyncObject) {
			// A static native call not tied to this map's handle, though still serialised by the
			// shared lock.
			nativeRendererSystemPresent();
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[rendererSystemPresent] -> ");
		}
	}

	/**
	 * Check if the given world point is visible on screen.
	 *
	 * @param point world point
	 * @return whether point is visible.
	 */
	public boolean isPointVisible(Point point) {
		boolean visible;
		synchronized (NativeEnv.SyncObject) {
			// The trailing false selects Point coordinates; isPointVisibleNds passes true for
			// NdsPoint input.
			visible = nativeIsPointVisible(mMineMap, point.x, point.y, false);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[isPointVisible] -> point " + point.toString() + " visible is " + visible);
		}

		return visible;
	}

	/**
	 * Check if the given NDS point is visible on screen.
	 *
	 * @param point NDS point
	 * @return whether point is visible.
	 */
	public boolean isPointVisibleNds(NdsPoint point) {
		boolean visible;
		synchronized (NativeEnv.SyncObject) {
			visible = nativeIsPointVisible(mMineMap, point.x, point.y, true);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[isPointVisibleNds] -> point " + point.toString() + " visible is " + visible);

		}

		return visible;
	}

	/**
	 * Check if a rectangle is visible on screen.
	 *
	 * @param rect world rectangle
	 * @return {@code true} the rectangle is in screen.
	 */
	public boolean isRectVisible(Rect rect) {
		boolean visible = false;
		synchronized (NativeEnv.SyncObject) {
			visible = nativeIsRectVisible(mMineMap, rect.left, rect.top, rect.right, rect.bottom, false);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[isRectVisible] -> rect " + rect.toShortString() + " visible is " + visible);
		}
		return visible;
	}

	/**
	 * Check if a rectangle is visible on screen.
	 *
	 * @param rect World rectangle defined in NDS coordinate system.
	 * @return {@code true} the rectangle is in screen.
	 */
	public boolean isRectVisibleNds(NdsRect rect) {
		boolean visible = false;
		synchronized (NativeEnv.SyncObject) {
			visible = nativeIsRectVisible(mMineMap, rect.left, rect.top, rect.right, rect.bottom, true);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[isRectVisibleNds] -> rect " + rect.toShortString() + " visible is " + visible);
		}
		return visible;
	}

	/**
	 * @param offset offset
	 */
	public void pan(Point offset) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[pan] -> offset is " + offset.toString());
		}

		synchronized (NativeEnv.SyncObject) {
			// Point's int offsets widen to the float parameters of nativePan, and panTo does the
			// same with the target position.
			nativePan(mMineMap, offset.x, offset.y);
		}
	}

	/**
	 * @param position position
	 */
	public void panTo(Point position) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[panTo] -> position is " + position.toString());

		}

		synchronized (NativeEnv.SyncObject) {
			nativePanTo(mMineMap, position.x, position.y);
		}
	}

	/**
	 * @param enable disable debug or enable
	 */
	public void enableDebug(boolean enable) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[enableDebug] isEnable = " + enable);
		}

		synchronized (NativeEnv.SyncObject) {
			nativeEnableDebugInfo(mMineMap, enable);
		}
	}

	/**
	 * load style sheet by file path
	 *
	 * @param filePath
	 * @return
	 */
	public boolean loadStyleSheet(String filePath) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[loadStyleSheet] -> filePath = " + filePath);

		}
		synchronized (NativeEnv.SyncObject) {
			return nativeLoadStyleSheet(mMineMap, filePath);
		}
	}

	public String getStyleClass() {
		String styleClass;
		synchronized (NativeEnv.SyncObject) {
			styleClass = nativeGetStyleClass(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[getStyleClass] -> styleClass = " + styleClass);
		}
		return styleClass;
	}

	public boolean setStyleClass(String styleClass) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[setStyleClass] -> styleClass = " + styleClass);
		}

		synchronized (NativeEnv.SyncObject) {
			return nativeSetStyleClass(mMineMap, styleClass);
		}
	}

	/**
	 * convert meter to pixel
	 *
	 * @param meter meter
	 * @return
	 */
	public int meter2Pixel(int meter) {
		int p2Int;
		synchronized (NativeEnv.SyncObject) {
			p2Int = nativeMeter2Pixel(mMineMap, meter);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[meter2Pixel] -> pixel = " + p2Int);

		}

		return p2Int;
	}

	private void enableHadData(boolean isEnable) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[enableHadData] isEnable = " + isEnable);
		}

		synchronized (NativeEnv.SyncObject) {
			nativeEnableHadData(mMineMap, isEnable);
		}
	}

	/**
	 * 设置是否开启Tdr引擎
	 *
	 * @param enable disable tdr or enable
	 */
	private void enableTdr(boolean enable) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[enableTdr] enable = " + enable);

		}

		synchronized (NativeEnv.SyncObject) {
			nativeEnableTdr(mMineMap, enable);
		}
	}

	/**
	 * get tdr-engine states
	 *
	 * @return
	 */
	private boolean isTdrEnabled() {
		synchronized (NativeEnv.SyncObject) {
			boolean enable = nativeIsTdrEnabled(mMineMap);

			if (MineNaviConfig.DEBUG) {
				Logger.i(TAG, "[isTdrEnabled] enable = " + enable);
			}

			return enable;
		}
	}

	/**
	 * set route explorer layer
	 *
	 * @param routes routes
	 */
	private void setRouteExplorerLayer(Route[] routes) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[setRouteExplorerLayer]");
		}

		synchronized (NativeEnv.SyncObject) {
			// The routes array is stored under the lock. Null routes send an empty handle array,
			// and each element's mHandle is read directly, so the elements themselves must not be
			// null.
			mExplorerRoutes = routes;
			int length = 0;
			if (routes != null) {
				length = routes.length;
			}
			long[] handles = new long[length];
			for (int i = 0; i < length; i++) {
				handles[i] = routes[i].mHandle;
			}

			nativeSetRouteExplorerLayer(mMineMap, handles);
		}
	}

	//-----------------------------------------------------------------
	//
	//  API implementation
	//  Map layer control
	//
	//-----------------------------------------------------------------

	/**
	 * set tmc refresh internal
	 *
	 * @param time time
	 */
	public void setTmcRefreshInterval(int time) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[setTmcRefreshInterval] -> interval = " + time);

		}

		synchronized (NativeEnv.SyncObject) {
			nativeSetTmcRefreshInterval(mMineMap, time);
		}
	}

	/**
	 * get interval time
	 *
	 * @return interval time
	 */
	public int getTmcRefreshInterval() {
		int interval;
		synchronized (NativeEnv.SyncObject) {
			interval = nativeGetTmcRefreshInterval(mMineMap);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[getTmcRefreshInterval] -> interval = " + interval);

		}

		return interval;
	}

	public void enableBuilding(boolean enable) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[enableBuilding] -> enable = " + enable);

		}

		synchronized (NativeEnv.SyncObject) {
			nativeEnableBuilding(mMineMap, enable);
		}
	}

	public boolean isBuildingEnabled() {
		boolean enable;
		synchronized (NativeEnv.SyncObject) {
			enable = nativeIsBuildingEnabled(mMineMap);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[isBuildingEnabled] -> enable = " + enable);

		}

		return enable;
	}

	public void enableBasicMap(boolean enable) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[enableBasicMap] " + enable);

		}
		synchronized (NativeEnv.SyncObject) {
			nativeEnableBasicMap(mMineMap, enable);
		}
	}

	public boolean isBasicMapEnabled() {
		boolean enable;
		synchronized (NativeEnv.SyncObject) {
			enable = nativeIsBasicMapEnabled(mMineMap);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[isBasicMapEnabled] -> enable = " + enable);

		}

		return enable;
	}

	public void enableEnrouteCameraLayer(boolean enable) {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[enableCameraLayer] enable = " + enable);
		}

		synchronized (NativeEnv.SyncObject) {
			nativeEnableEnrouteCameraLayer(mMineMap, enable);
		}
	}

	public void enableEnrouteCongestionLayer(boolean enable) {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[enableCongestionLayer] enable = " + enable);
		}

		synchronized (NativeEnv.SyncObject) {
			nativeEnableEnrouteCongestionLayer(mMineMap, enable);
		}
	}

	public void enableEnrouteHighwayGuideLayer(boolean enable) {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[enableEnrouteHighwayGuideLayer] enable = " + enable);
		}

		synchronized (NativeEnv.SyncObject) {
			nativeEnableEnrouteHighwayGuideLayer(mMineMap, enable);
		}
	}

	/**
	 * 同时开关沿途的电子眼、拥堵、交通事件、红绿灯和高速引导图层
	 */
	public void enableEnrouteSignLayer(boolean enable) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[enableEnrouteSignLayer] enable = " + enable);
		}

		synchronized (NativeEnv.SyncObject) {
			// Java monitors are reentrant, so the nested synchronized blocks of these five calls
			// do not deadlock; holding the lock throughout keeps the five toggles together
			// relative to other locked calls.
			enableEnrouteCameraLayer(enable);
			enableEnrouteCongestionLayer(enable);
			enableEnrouteTrafficEventLayer(enable);
			enableEnrouteTrafficLightLayer(enable);
			enableEnrouteHighwayGuideLayer(enable);
		}
	}

	public void enableEnrouteTrafficEventLayer(boolean enable) {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[enableTrafficEventLayer] enable = " + enable);
		}

		synchronized (NativeEnv.SyncObject) {
			nativeEnableEnrouteTrafficEventLayer(mMineMap, enable);
		}
	}

	public void enableEnrouteTrafficLightLayer(boolean enable) {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[enableTrafficLightLayer] enable = " + enable);
		}

		synchronized (NativeEnv.SyncObject) {
			nativeEnableEnrouteTrafficLightLayer(mMineMap, enable);
		}
	}

	/**
	 * enable traffic event layer
	 *
	 * @param enable true is enable,false is disable
	 */
	public void enableTrafficEventLayer(boolean enable) {
		synchronized (NativeEnv.SyncObject) {
			// Separate from enableEnrouteTrafficEventLayer, which uses its own native call.
			nativeEnableTrafficEventLayer(mMineMap, enable);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[enableTrafficEventLayer] -> enable= " + enable);
		}
	}

	/**
	 * is traffic layer enable
	 *
	 * @return true is enable
	 */
	public boolean isTrafficEventLayerEnable() {
		boolean isEnable;
		synchronized (NativeEnv.SyncObject) {
			isEnable = nativeIsTrafficEventLayerEnable(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[isTrafficEventLayerEnable] -> " + isEnable);
		}
		return isEnable;
	}

	/**
	 * Set a traffic event source
	 *
	 * @param trafficEventSource {@link MineMap.TrafficEventSource}
	 * @param enable             true is enable,false is disable
	 */
	public void setTrafficEventLayerSource(int trafficEventSource, boolean enable) {
		synchronized (NativeEnv.SyncObject) {
			nativeSetTrafficEventLayerSource(mMineMap, trafficEventSource, enable);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[setTrafficEventLayerSource] -> enable= " + enable);
		}
	}

	public void enableTmc(boolean enable) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[enableTmc] -> enable = " + enable);

		}

		synchronized (NativeEnv.SyncObject) {
			nativeEnableTmc(mMineMap, enable);
		}
	}

	/**
	 * 判断TMC路况是否显示
	 *
	 * @return true:显示   false:不显示
	 */
	public boolean isTmcEnabled() {
		boolean enable;
		synchronized (NativeEnv.SyncObject) {
			enable = nativeIsTmcEnabled(mMineMap);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[isTmcEnabled] -> enable = " + enable);

		}
		return enable;
	}

	/**
	 * 清除缓存
	 */
	public void clearCache() {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[clearCache]");

		}

		synchronized (NativeEnv.SyncObject) {
			nativeClearCache(mMineMap);
		}
	}

	/**
	 * 销毁地图释放资源
	 */
	public void clearAll() {
		// The handle check makes a second call, including the one from finalize after an explicit
		// clearAll, a no-op.
		if (mMineMap != 0) {
			// Animations, the sensor listener and the location listener are all stopped before the
			// native map is destroyed.
			this.cancelAnimations();
			unRegisterSensorEventListener();
			MineLocationManager.getInstance().removeListener(mLocationListener);

			// Overlays and markers are only invalidated and dropped from the maps, not removed
			// natively one by one, since nativeDestroy follows.
			for (Map.Entry<Long, Overlay> item : mInternalOverlays.entrySet()) {
				Overlay overlaytemp = item.getValue();
				overlaytemp.setInvalid();
			}

			mInternalOverlays.clear();

			for (Map.Entry<Long, Marker> item : mInternalMarkers.entrySet()) {
				Marker annotationTemp = item.getValue();
				annotationTemp.setInvalid();
			}

			mInternalMarkers.clear();

			if (MineNaviConfig.DEBUG) {
				Logger.i(TAG, "Before - nativeDestroy");

			}

			synchronized (NativeEnv.SyncObject) {
				nativeDestroy(mMineMap);
			}

			if (MineNaviConfig.DEBUG) {
				Logger.i(TAG, "After - nativeDestroy");

			}

			// Zeroed only after the native map is gone; methods called later pass this 0 to native
			// code.
			mMineMap = 0;
		}
	}

	/**
	 * Relies on clearAll's zero-handle guard, and super.finalize runs even if clearAll throws.
	 */
	@Override
	public void finalize() throws Throwable {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[finalize]");
		}
		try {
			clearAll();
		} finally {
			super.finalize();
		}
	}

	/**
	 * 释放GRID图块资源
	 */
	public void compactCache() {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[compactCache]");

		}

		synchronized (NativeEnv.SyncObject) {
			nativeCompactCache(mMineMap);
		}
	}

	/**
	 * Monitors the readiness of all data including rendering data and resource files.
	 */
	private void monitorDataReadiness() {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[monitorDataReadiness]");
		}

		synchronized (NativeEnv.SyncObject) {
			nativeMonitorDataReadiness(mMineMap);
		}
	}

	public void reload() {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[reload] before");
		}

		synchronized (NativeEnv.SyncObject) {
			nativeReload(mMineMap);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[reload] after");
		}
	}

	/**
	 * reset bindings
	 */
	@SuppressWarnings("unused")
	private static void resetBindings() {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[resetBindings] before");

		}

		synchronized (NativeEnv.SyncObject) {
			nativeResetBindings();
		}

		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[resetBindings] after");

		}
	}

	/**
	 * restore state
	 */
	@SuppressWarnings("unused")
	private static void restoreStates() {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[restoreStates] before");

		}

		synchronized (NativeEnv.SyncObject) {
			nativeRestoreStates();
		}

		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[restoreStates] after");

		}
	}

	@SuppressWarnings("unused")
	private static void glReadPixels(int x, int y, int width, int height, int format, int type) {
		nativeGlReadPixels(x, y, width, height, format, type);
	}

	/**
	 * 选取与给定区域重叠面积最大的影像数据并设置给引擎，无影像数据时设置为0
	 */
	@SuppressWarnings("unused")
	private static void queryTileData(int left, int top, int right, int bottom) {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "[queryTileData] left = " + left + ", top = " + top + ", right = " + right + ", bottom = " + bottom);
		}

		// Reads the static list filled by query callbacks; with no items at all, the native tile
		// data is set to (0, 0).
		List<SiweiEathItem> itemList = mSiweiEathItemList;
		if (itemList != null && itemList.size() > 0) {
			// The best item starts at index 0 with area 0, and only a strictly larger area
			// replaces it, so ties keep the earlier item and the first item is still chosen when
			// nothing overlaps. Areas 0, 12, 12 give index 1.
			int bestIndex = 0;
			double bestArea = 0.0;
			for (int i = 0; i < mSiweiEathItemList.size(); i++) {
				SiweiEathItem item = mSiweiEathItemList.get(i);
				int rect_minx = item.rect_minx;
				int rect_miny = item.rect_miny;
				int rect_maxx = item.rect_maxx;
				int rect_maxy = item.rect_maxy;
				int lowerY = right - (bottom - top);
				double area;
				if (rect_minx <= bottom && rect_maxx >= top && rect_miny <= right && rect_maxy >= lowerY) {
					area = (double) (Math.min(rect_maxx, bottom) - Math.max(rect_minx, top)) * (Math.min(rect_maxy, right) - Math.max(rect_miny, lowerY));
				} else {
					area = 0.0;
				}
				if (area > bestArea) {
					bestIndex = i;
					bestArea = area;
				}
			}
			SiweiEathItem item = mSiweiEathItemList.get(bestIndex);
			synchronized (NativeEnv.SyncObject) {
				// Only dataId and dataVersion of the chosen item are sent to nativeSetTileData.
				nativeSetTileData(item.dataId, item.dataVersion);
			}
		} else {
			synchronized (NativeEnv.SyncObject) {
				nativeSetTileData(0, 0);
			}
		}
	}

	/**
	 * get center of map
	 *
	 * @return center info
	 */
	public String getCenterTiInfo() {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[getCenterTiInfo]");

		}

		synchronized (NativeEnv.SyncObject) {
			return nativeGetCenterTiInfo(mMineMap);
		}
	}

	public long getMineMapHandle() {
		// Raw native handle; it reads 0 after clearAll.
		return mMineMap;
	}

	public FpsCounter getFpsCounter() {
		synchronized (NativeEnv.SyncObject) {
			return nativeGetFpsCounter(mMineMap);
		}
	}

	//-----------------------------------------------------------------
	//
	//  Custom icons
	//
	//-----------------------------------------------------------------

	public static int registerCustomIcon(Bitmap bitmap) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[RegisterCustomIconWithBuffer] called");

		}

		synchronized (NativeEnv.SyncObject) {
			// Static: icons are registered without a map handle, and the returned id is what
			// unregisterCustomIcon expects.
			return nativeRegisterCustomIconWithBuffer(bitmap);
		}
	}

	/**
	 * 使用file注册自定义icon
	 *
	 * @param filePath file path
	 * @return icon id
	 */
	public static int registerCustomIcon(String filePath) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[RegisterCustomIconWithFile] called");

		}

		synchronized (NativeEnv.SyncObject) {
			return nativeRegisterCustomIconWithFile(filePath);
		}
	}

	/**
	 * 解除绑定
	 *
	 * @param id icon  id
	 */
	public static void unregisterCustomIcon(int id) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[unRegisterCustomIcons] called");

		}

		synchronized (NativeEnv.SyncObject) {
			nativeUnregisterCustomIcon(id);
		}
	}

	//-----------------------------------------------------------------
	//
	//  Coord-system converters
	//
	//-----------------------------------------------------------------

	/**
	 * Convert given world position to screen coordinate.
	 *
	 * @param worldPosition world position
	 * @return
	 */
	public PointF world2screen(Point worldPosition) {
		PointF point;
		synchronized (NativeEnv.SyncObject) {
			// Int world coordinates go in and float screen coordinates come out; world2screenNds
			// differs only in the flag.
			point = nativeWorld2screen(mMineMap, worldPosition.x, worldPosition.y, false);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[world2screen] -> screen position X = " + point.x + ", Y = " + point.y);

		}

		return point;
	}

	public PointF world2screenNds(NdsPoint worldPosition) {
		PointF point;
		synchronized (NativeEnv.SyncObject) {
			point = nativeWorld2screen(mMineMap, worldPosition.x, worldPosition.y, true);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[world2screenNds] -> screen position X = " + point.x + ", Y = " + point.y);

		}

		return point;
	}

	/**
	 * Convert given screen position to world position.
	 *
	 * @param screenPosition screen position
	 * @return
	 */
	public Point screen2World(PointF screenPosition) {
		Point point;
		synchronized (NativeEnv.SyncObject) {
			point = (Point) nativeScreen2World(mMineMap, screenPosition.x, screenPosition.y, false);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[screen2World] -> world position is " + point.toString());

		}

		return point;
	}

	public NdsPoint screen2WorldNds(PointF screenPosition) {
		NdsPoint point;
		synchronized (NativeEnv.SyncObject) {
			point = (NdsPoint) nativeScreen2World(mMineMap, screenPosition.x, screenPosition.y, true);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[screen2WorldNds] -> world position is " + point.toString());

		}

		return point;
	}

	public float unitScreen2World(float unit) {
		float worldUnit;
		synchronized (NativeEnv.SyncObject) {
			// false selects Point world units; the Nds variant makes the same call with true.
			worldUnit = nativeUnitScreen2World(mMineMap, unit, false);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[unitScreen2World] -> world unit = " + worldUnit + ", screen Unit = " + unit);

		}

		return worldUnit;
	}

	public float unitScreen2WorldNds(float unit) {
		float worldUnit;
		synchronized (NativeEnv.SyncObject) {
			worldUnit = nativeUnitScreen2World(mMineMap, unit, true);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[unitScreen2WorldNds] -> world unit = " + worldUnit + ", screen Unit = " + unit);

		}

		return worldUnit;
	}

	public float unitWorld2Screen(float unit) {
		float screenUnit;
		synchronized (NativeEnv.SyncObject) {
			screenUnit = nativeUnitWorld2Screen(mMineMap, unit, false);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[unitWorld2Screen] -> world unit = " + unit + ", screen Unit = " + screenUnit);

		}

		return screenUnit;
	}

	public float unitWorld2ScreenNds(float unit) {
		float screenUnit;
		synchronized (NativeEnv.SyncObject) {
			screenUnit = nativeUnitWorld2Screen(mMineMap, unit, true);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[unitWorld2ScreenNds] -> world unit = " + unit + ", screen Unit = " + screenUnit);

		}

		return screenUnit;
	}

	public Rect getWorldRect() {
		Rect rect;
		synchronized (NativeEnv.SyncObject) {
			// Same pattern as getWorldCenter: the flag decides whether the Object is a Rect or an
			// NdsRect, and the cast must match it.
			rect = (Rect) nativeGetWorldRect(mMineMap, false);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[getWorldRect] -> rect is " + rect.toShortString());

		}

		return rect;
	}

	public NdsRect getWorldRectNds() {
		NdsRect rect;
		synchronized (NativeEnv.SyncObject) {
			rect = (NdsRect) nativeGetWorldRect(mMineMap, true);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[getWorldRectNds] -> rect is " + rect.toShortString());

		}

		return rect;
	}

	//-----------------------------------------------------------------
	//
	//  Animations
	//
	//-----------------------------------------------------------------

	/**
	 * Whether an animation is running.
	 */
	public boolean isInAnimation() {
		// Answers from the shared animator, the same one location following checks before
		// retargeting.
		return mMapAnimator.isInAnimation();
	}

	/**
	 * Cancel current animation.
	 */
	public void cancelAnimations() {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[cancelAnimations]");

		}
		// Stops the shared animator, and with it any location-driven camera animation in progress.
		mMapAnimator.stopAnimation();
	}

	/**
	 * Get the map animator.
	 */
	public MapAnimator getMapAnimator() {
		return mMapAnimator;
	}

	/**
	 * Begin some animation.
	 */
	public void beginAnimations() {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[beginAnimations]");
		}
		mMapAnimator.beginAnimation();
	}

	/**
	 * End and play current batch of animations.
	 *
	 * @param duration of animation in ms
	 * @param style    .
	 */
	public void commitAnimations(int duration, int style) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[commitAnimations] -> duration = " + duration + ", type = " + style);

		}
		// The duration arrives in milliseconds and is converted to seconds for the animator: 1500
		// becomes 1.5f.
		mMapAnimator.setDuration(duration / 1000.0f);
		mMapAnimator.commitAnimation();
	}

	//-----------------------------------------------------------------
	//
	//  Drawing methods
	//
	//-----------------------------------------------------------------

	public void draw() {
		synchronized (NativeEnv.SyncObject) {
			long ts = 0;

			if (MineNaviConfig.DEBUG) {
				ts = System.currentTimeMillis();
			}
			// Mask mode replaces normal drawing: with masking enabled, mMaskDrawer is used when
			// set and mMaskColor otherwise; nativeDraw runs only with masking off.
			if (mEnableMaskDraw) {
				if (mMaskDrawer != null) {
					nativeMaskDraw(mMineMap, mMaskDrawer.getHandle(), mMaskDrawer.getMethod());
				} else {
					nativeMaskDrawWithColor(mMineMap, mMaskColor);
				}
			} else {
				nativeDraw(mMineMap);
			}

			if (MineNaviConfig.DEBUG) {
				ts = System.currentTimeMillis() - ts;

				// Timing is measured only in debug builds and logged only for frames that took 100
				// ms or more.
				if (ts >= 100) {
					Logger.d(TAG, "[draw] cost time is " + ts + " ms");

				}
			}
		}
	}

	public void setRenderTarget(Texture texture) {
		synchronized (NativeEnv.SyncObject) {
			// A null texture is sent as a null object with handle 0L.
			if (texture != null) {
				nativeSetRenderTarget(mMineMap, texture, texture.getHandle());
			} else {
				nativeSetRenderTarget(mMineMap, null, 0L);
			}
		}
	}

	/**
	 * 设置自定义的像素绘制实例
	 * @param writer
     */
	public void setMaskDrawer(MaskDrawer writer) {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "setStencilWriter");
		}
		// Takes effect at the next draw call, and only while enableMaskDraw is on.
		mMaskDrawer = writer;
	}

	/**
	 * 使能覆盖像素绘制
	 * @param enable
     */
	public void enableMaskDraw(boolean enable) {
		if (MineNaviConfig.DEBUG) {
			Logger.d(TAG, "enableMaskDraw " + enable);
		}
		mEnableMaskDraw = enable;
	}

	/**
	 * 设置覆盖像素绘制的颜色
	 * @param color
     */
	public void setMaskColor(int color) {
		// Read by draw only when masking is enabled and no MaskDrawer is set.
		mMaskColor = color;
	}

	public void enableWmts(boolean enable) {
		synchronized (NativeEnv.SyncObject) {
			nativeEnableWmts(mMineMap, enable);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[enableWmts] -> enable= " + enable);
		}
	}

	public boolean isWmtsEnabled() {
		boolean enable;
		synchronized (NativeEnv.SyncObject) {
			enable = nativeIsWmtsEnabled(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[isWmtsEnabled] -> " + enable);
		}
		return enable;
	}

	/**
	 * @param enable
	 */
	public void enableSatelliteLayer(boolean enable) {
		synchronized (NativeEnv.SyncObject) {
			nativeEnableSatelliteLayer(mMineMap, enable);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[enableSatelliteLayer] -> enable= " + enable);
		}
	}

	/**
	 * enable cache for satellite image
	 *
	 * @param enable
	 */
	public void enableSatelliteCacheLv4(boolean enable) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[enableSatelliteCacheLv4] -> enable = " + enable);

		}

		synchronized (NativeEnv.SyncObject) {
			nativeEnableSatelliteCacheLv4(mMineMap, enable);
		}
	}

	public boolean isSatelliteLayerEnabled() {
		boolean enable;
		synchronized (NativeEnv.SyncObject) {
			enable = nativeIsSatelliteLayerEnabled(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[isSatelliteLayerEnabled] -> " + enable);
		}
		return enable;
	}

	public void setSatelliteDataPreference(int type) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[setSatelliteDataPreference] -> mode = " + type);

		}

		synchronized (NativeEnv.SyncObject) {
			nativeSetSatelliteDataPreference(mMineMap, type);
		}
	}

	/**
	 * enable cache for base-satellite image
	 *
	 * @param enable
	 */
	public void enableBaseSatelliteCacheLv4(boolean enable) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[enableSatelliteCacheLv4] -> enable = " + enable);

		}

		synchronized (NativeEnv.SyncObject) {
			nativeEnableBaseSatelliteCacheLv4(mMineMap, enable);
		}
	}

	/**
	 * @param enable
	 */
	public void enableBaseSatelliteLayer(boolean enable) {
		synchronized (NativeEnv.SyncObject) {
			nativeEnableBaseSatelliteLayer(mMineMap, enable);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[enableSatelliteLayer] -> enable= " + enable);
		}
	}

	public boolean isBaseSatelliteLayerEnabled() {
		boolean enable;
		synchronized (NativeEnv.SyncObject) {
			enable = nativeIsBaseSatelliteLayerEnabled(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[isSatelliteLayerEnabled] -> " + enable);
		}
		return enable;
	}

	public void setBaseSatelliteDataPreference(int type) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[setSatelliteDataPreference] -> mode = " + type);

		}

		synchronized (NativeEnv.SyncObject) {
			nativeSetBaseSatelliteDataPreference(mMineMap, type);
		}
	}

	public void setSatelliteUrl(String url) {
		synchronized (NativeEnv.SyncObject) {
			// A static native call, so the URL is set without reference to this map's handle.
			nativeSetSatelliteUrl(url);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[setSatelliteUrl] -> url= " + url);
		}
	}

	/**
	 * 设置卫星影像来源；四维影像源会按当前视口查询影像数据
	 *
	 * @param source {@link SatelliteImageSource}
	 * @param type   坐标类型
	 */
	public void setSatelliteImageType(int source, CoordType type) {
		// The static source is written first, so the query below and later camera changes see it;
		// the native source is set only after the query has been launched.
		mSatelliteImageSource = source;
		if (source == SatelliteImageSource.siweiEarthDaily || source == SatelliteImageSource.siweiEarthInlaid) {
			// A query is started here even if one is still pending; the flag is cleared, so
			// onCameraChanged starts none until a callback sets it back.
			mSiweiQueryComplete = false;
			Rect viewport = getViewport();
			// Same closed five-point viewport polygon as in onCameraChanged.
			ArrayList<LatLng> siweiGeodetics = new ArrayList<>();
			siweiGeodetics.add(Tools.pointToLatLng(screen2World(new PointF(viewport.left, viewport.top))));
			siweiGeodetics.add(Tools.pointToLatLng(screen2World(new PointF(viewport.right, viewport.top))));
			siweiGeodetics.add(Tools.pointToLatLng(screen2World(new PointF(viewport.right, viewport.bottom))));
			siweiGeodetics.add(Tools.pointToLatLng(screen2World(new PointF(viewport.left, viewport.bottom))));
			siweiGeodetics.add(Tools.pointToLatLng(screen2World(new PointF(viewport.left, viewport.top))));

			if (mSiweiEathQuery == null) {
				mSiweiEathQuery = new SiweiEathQuery();
			}
			if (mSatelliteImageSource == SatelliteImageSource.siweiEarthDaily) {
				mSiweiEathQuery.imageType = 101;
			} else if (mSatelliteImageSource == SatelliteImageSource.siweiEarthInlaid) {
				mSiweiEathQuery.imageType = 102;
			}
			mSiweiEathQuery.setPolygon(siweiGeodetics);

			SiweiEathQueryAsyncTask siweiEathQueryAsyncTask = new SiweiEathQueryAsyncTask();
			siweiEathQueryAsyncTask.setOnSiweiEathQueryListener(new OnSiweiEathQueryListener() {
				@Override
				public void onSiweiEathQueryed(List<SiweiEathItem> siweiEathItems, int result) {
					if (result == 0) {
						mSiweiEathItemList.clear();
						mSiweiEathItemList.addAll(siweiEathItems);
					}
					mSiweiQueryComplete = true;
				}
			});
			siweiEathQueryAsyncTask.execute(mSiweiEathQuery);
		}

		synchronized (NativeEnv.SyncObject) {
			// The coordinate type goes out as 1 for GCJ02 and 0 for anything else, including null.
			nativeSetSatelliteImageType(mMineMap, source, type == CoordType.GCJ02 ? 1 : 0);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[setSatelliteImageType]");
		}
	}

	/**
	 * 以GeoJSON几何（Polygon或MultiPolygon）设置卫星图显示范围
	 *
	 * @param geoJson GeoJSON geometry string
	 */
	public void setSatelliteShowRange(String geoJson) {
		try {
			JSONObject geometry = new JSONObject(geoJson);
			// Any type other than MultiPolygon is handled as a Polygon. A missing key or malformed
			// JSON raises JSONException, which is printed, and no native call is made.
			if (geometry.getString("type").equals("MultiPolygon")) {
				JSONArray polygons = geometry.getJSONArray("coordinates");
				Object[] outerXs;
				Object[] outerYs;
				Object[] innerXs;
				Object[] innerYs;
				// An empty coordinates array sends all four arrays as null.
				if (polygons.length() > 0) {
					outerXs = new Object[polygons.length()];
					outerYs = new Object[polygons.length()];
					ArrayList<int[]> innerXList = new ArrayList<>();
					ArrayList<int[]> innerYList = new ArrayList<>();
					// Each polygon contributes its first ring to outerXs[i], and holes from all
					// polygons are pooled into one inner list, so the polygon a hole belonged to
					// is not passed on. A polygon with no rings leaves a null slot in outerXs.
					for (int i = 0; i < polygons.length(); i++) {
						JSONArray rings = polygons.getJSONArray(i);
						if (rings.length() > 0) {
							for (int j = 0; j < rings.length(); j++) {
								JSONArray ring = rings.getJSONArray(j);
								// MultiPolygon rings keep every coordinate, including the closing
								// repeat of the first, unlike the Polygon branch below.
								int[] xs = new int[ring.length()];
								int[] ys = new int[ring.length()];
								for (int k = 0; k < ring.length(); k++) {
									JSONArray coordinate = ring.getJSONArray(k);
									// GeoJSON puts longitude first, so index 0 feeds the x side of
									// NdsPoint and index 1 the y side.
									NdsPoint point = new NdsPoint(coordinate.getDouble(0), coordinate.getDouble(1));
									xs[k] = point.x;
									ys[k] = point.y;
								}
								// the first ring of a polygon is its outline, the others are holes
								if (j == 0) {
									outerXs[i] = xs;
									outerYs[i] = ys;
								} else {
									innerXList.add(xs);
									innerYList.add(ys);
								}
							}
						}
					}
					// When there are no holes the inner arrays are sent as null rather than empty.
					if (innerXList.size() > 0 && innerYList.size() > 0) {
						innerXs = innerXList.toArray();
						innerYs = innerYList.toArray();
					} else {
						innerXs = null;
						innerYs = null;
					}
				} else {
					outerXs = null;
					outerYs = null;
					innerXs = null;
					innerYs = null;
				}
				synchronized (NativeEnv.SyncObject) {
					nativeSatelliteShowRange(mMineMap, outerXs, outerYs, innerXs, innerYs);
				}
			} else {
				JSONArray rings = geometry.getJSONArray("coordinates");
				Object[] outerXs;
				Object[] outerYs;
				Object[] innerXs;
				Object[] innerYs;
				if (rings.length() > 0) {
					// A single Polygon yields exactly one outer ring slot; every ring after the
					// first becomes a hole.
					outerXs = new Object[1];
					outerYs = new Object[1];
					ArrayList<int[]> innerXList = new ArrayList<>();
					ArrayList<int[]> innerYList = new ArrayList<>();
					for (int i = 0; i < rings.length(); i++) {
						JSONArray ring = rings.getJSONArray(i);
						// the closing coordinate repeats the first one and is skipped
						int[] xs = new int[ring.length() - 1];
						int[] ys = new int[ring.length() - 1];
						// A ring of 5 coordinates whose last one equals the first yields 4 points;
						// a ring with no coordinates would make the array size -1.
						for (int j = 0; j < ring.length() - 1; j++) {
							JSONArray coordinate = ring.getJSONArray(j);
							NdsPoint point = new NdsPoint(coordinate.getDouble(0), coordinate.getDouble(1));
							xs[j] = point.x;
							ys[j] = point.y;
						}
						if (i == 0) {
							outerXs[i] = xs;
							outerYs[i] = ys;
						} else {
							innerXList.add(xs);
							innerYList.add(ys);
						}
					}
					if (innerXList.size() > 0 && innerYList.size() > 0) {
						innerXs = innerXList.toArray();
						innerYs = innerYList.toArray();
					} else {
						innerXs = null;
						innerYs = null;
					}
				} else {
					outerXs = null;
					outerYs = null;
					innerXs = null;
					innerYs = null;
				}
				synchronized (NativeEnv.SyncObject) {
					nativeSatelliteShowRange(mMineMap, outerXs, outerYs, innerXs, innerYs);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置卫星图显示范围；任一环为null时对应的一组范围按null处理
	 *
	 * @param outerRings 外轮廓
	 * @param innerRings 内部挖空区域
	 */
	public void setSatelliteShowRange(NdsPoint[][] outerRings, NdsPoint[][] innerRings) {
		// Each ring becomes an int[] of x values and an int[] of y values held in parallel Object
		// arrays, the shape nativeSatelliteShowRange takes. Outer ring {(1,2),(3,4)} gives outerXs
		// = [{1,3}] and outerYs = [{2,4}].
		Object[] outerXs = null;
		Object[] outerYs = null;
		if (outerRings != null) {
			outerXs = new Object[outerRings.length];
			outerYs = new Object[outerRings.length];
			for (int i = 0; i < outerRings.length; i++) {
				NdsPoint[] ring = outerRings[i];
				// Rings converted before the null one are discarded along with it; the inner rings
				// are handled independently, and every point inside a ring must be non-null.
				if (ring == null) {
					outerXs = null;
					outerYs = null;
					break;
				}
				int[] xs = new int[ring.length];
				int[] ys = new int[ring.length];
				for (int j = 0; j < ring.length; j++) {
					NdsPoint point = ring[j];
					xs[j] = point.x;
					ys[j] = point.y;
				}
				outerXs[i] = xs;
				outerYs[i] = ys;
			}
		}

		Object[] innerXs = null;
		Object[] innerYs = null;
		if (innerRings != null) {
			innerXs = new Object[innerRings.length];
			innerYs = new Object[innerRings.length];
			for (int i = 0; i < innerRings.length; i++) {
				NdsPoint[] ring = innerRings[i];
				if (ring == null) {
					innerXs = null;
					innerYs = null;
					break;
				}
				int[] xs = new int[ring.length];
				int[] ys = new int[ring.length];
				for (int j = 0; j < ring.length; j++) {
					NdsPoint point = ring[j];
					xs[j] = point.x;
					ys[j] = point.y;
				}
				innerXs[i] = xs;
				innerYs[i] = ys;
			}
		}

		synchronized (NativeEnv.SyncObject) {
			nativeSatelliteShowRange(mMineMap, outerXs, outerYs, innerXs, innerYs);
		}
	}

	/**
	 * Replaces the reusable query object; the next viewport query overwrites its imageType and
	 * polygon.
	 */
	public void setSiweiEathQuery(SiweiEathQuery query) {
		mSiweiEathQuery = query;
	}

	/**
	 * Set highest building layer zoom level.
	 */
	public void setHighestBuildingZoom(float highestBuildingLayerZoomLevel, float highestRouteBuildingZoomLevel) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[setHighestBuildingZoom] -> zoomLevel = " + highestBuildingLayerZoomLevel + "landmarkZoomLevel =" + highestRouteBuildingZoomLevel);
		}

		synchronized (NativeEnv.SyncObject) {
			nativeSetHighestBuildingZoom(mMineMap, highestBuildingLayerZoomLevel, highestRouteBuildingZoomLevel);
		}
	}

	/**
	 * Get highest building layer zoom level.
	 */
	public float getHighestBuildingZoom() {
		float quality;
		synchronized (NativeEnv.SyncObject) {
			quality = nativeGetHighestBuildingZoom(mMineMap);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[getHighestBuildingZoom] -> quality = " + quality);
		}
		return quality;
	}

	/**
	 * Add Straight-Arrow overlay, see {@see NavigateArrow}. 添加箭头
	 * @return Straight-Arrow Object 箭头对象
	 *
	 */
	public NavigateArrow addNavigateArrow(NavigateArrowOptions options) {
		// Width is read as a field while the other values come from getters; the arrow is attached
		// only after all styling is set.
		NavigateArrow arrow = new NavigateArrow(options.getArrowInfo());
		arrow.setZLevel(options.getZLevel());
		arrow.enableBorder(options.isEnableBorder());
		arrow.setLayer(options.getLayer());
		arrow.setWidth(options.width);
		arrow.setHeight(options.getHeight());
		arrow.setColor(options.getTopColor());
		arrow.setBorderWidth(options.getBorderWidth());
		arrow.setBorderColor(options.getBorderColor());
		arrow.setSideColor(options.getSideColor());
		addOverlay(arrow);
		return arrow;
	}

	public void moveMarkers(MineMap target) {
		synchronized (NativeEnv.SyncObject) {
			// Both maps must still hold live native handles.
			nativeMoveAnnotations(mMineMap, target.mMineMap);
		}
	}

	public void moveOverlays(MineMap target) {
		synchronized (NativeEnv.SyncObject) {
			nativeMoveOverlays(mMineMap, target.mMineMap);
		}
	}

	public void selectMarker(Marker marker) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(2, TAG, "[selectMarker] -> marker is " + marker.getMarker());
		}

		synchronized (NativeEnv.SyncObject) {
			nativeSelectAnnotation(mMineMap, marker.getMarker());
		}
	}

	public void setMarkerIconFolderPrefix(String folderPrefix) {
		synchronized (NativeEnv.SyncObject) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "[setMarkerIconFolderPrefix] folderPrefix = " + folderPrefix);
			}
			nativeSetAnnotationIconFolderPrefix(mMineMap, folderPrefix);
		}
	}

	public OnMarkerDragListener getOnMarkerDragListener() {
		return mOnMarkerDragListener;
	}

	public void setOnMarkerDragListener(OnMarkerDragListener listener) {
		mOnMarkerDragListener = listener;
	}

	public boolean isClickOnPointsOverlaySpace() {
		return mClickOnPointsOverlaySpace;
	}

	public void setClickOnPointsOverlaySpace(boolean clickOnPointsOverlaySpace) {
		mClickOnPointsOverlaySpace = clickOnPointsOverlaySpace;
	}

	public boolean isPressOnPointsOverlay() {
		return mIsPressOnPointsOverlay;
	}

	public void setPressOnPointsOverlay(boolean isPressOnPointsOverlay) {
		mIsPressOnPointsOverlay = isPressOnPointsOverlay;
	}

	public void setSingleClickMapPoint(Point singleClickMapPoint) {
		mSingleClickMapPoint = singleClickMapPoint;
	}

	//-----------------------------------------------------------------
	//
	//  My location
	//
	//-----------------------------------------------------------------

	/**
	 * 设置定位样式；仅在尚未定位时生效，有定位权限时开始定位
	 *
	 * @param style 定位样式
	 */
	public void setMyLocationStyle(MyLocationStyle style) {
		// Ignored once a location update has been applied; remove the current style first, since
		// removeOverlay resets mFirstLocate. The sensor starts for every accepted style, and
		// location starts only for a non-zero type with either location permission granted (0 is
		// PackageManager.PERMISSION_GRANTED).
		if (mFirstLocate) {
			mStyle = style;
			// The style is attached like any overlay, so addOverlay's rules about 0 and duplicate
			// handles apply to it.
			addOverlay(style);
			initSensor();
			if (style.getMyLocationType() != 0 && (mContext.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0
					|| mContext.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0)) {
				initLocation();
			}
		}
	}

	public void removeMyLocationStyle() {
		// Goes through removeOverlay, whose MyLocationStyle branch stops location updates and the
		// sensor; mStyle keeps referring to the removed style.
		removeOverlay(mStyle);
	}

	private void initLocation() {
		// Simulated location uses the two-argument init. The listener is attached before start is
		// called.
		if (SDKInitializer.isUseSimLocation()) {
			MineLocationManager.getInstance().init(mContext, 5);
		} else {
			MineLocationManager.getInstance().init(mContext);
		}
		MineLocationManager.getInstance().addListener(mLocationListener);
		MineLocationOptions options = new MineLocationOptions();
		MineLocationManager.getInstance().start(options);
	}

	/**
	 * 初始化方向传感器
	 */
	private void initSensor() {
		if (mSensorInited) {
			return;
		}
		// Registered at SENSOR_DELAY_NORMAL; its readings only update mlatestMagneticFieldAngle,
		// which location updates then consume.
		mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
		mOrientationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		mSensorManager.registerListener(sensorEventListener, mOrientationSensor, SensorManager.SENSOR_DELAY_NORMAL);
		mSensorInited = true;
	}

	private void unRegisterSensorEventListener() {
		if (mSensorInited) {
			// The flag is cleared so a later initSensor registers again.
			mSensorManager.unregisterListener(sensorEventListener);
			mSensorInited = false;
		}
	}

	//-----------------------------------------------------------------
	//
	//  Native methods
	//
	//-----------------------------------------------------------------

	private static native void nativeAddAnnotation(long mineMap, Marker anno, long annoHandle);

	private static native void nativeAddOverlay(long mineMap, Overlay overlay, long overlayHandle);

	private static native void nativeBringOverlayToTop(long mineMap, long overlay);

	private static native void nativeClearCache(long mineMap);

	private static native void nativeCompactCache(long mineMap);

	private static native void nativeCopyMapState(long mineMap, long source);

	/**
	 * Returns the handle stored in mMineMap; the listener is the path by which native events reach
	 * Java.
	 */
	private static native long nativeCreate(InternalListener listener, boolean nds);

	private static native void nativeDestroy(long mineMap);

	private static native void nativeDetachAnnotation(long mineMap, long handle);

	private static native void nativeDetachOverlay(long mineMap, long handle);

	private static native void nativeDraw(long mineMap);

	private static native void nativeEnableBackground(long mineMap, boolean enabled);

	private static native void nativeEnableBaseSatelliteCacheLv4(long mineMap, boolean enabled);

	private static native void nativeEnableBaseSatelliteLayer(long mineMap, boolean enabled);

	private static native void nativeEnableBasicMap(long mineMap, boolean enabled);

	private static native void nativeEnableBuilding(long mineMap, boolean enabled);

	private static native void nativeEnableDebugInfo(long mineMap, boolean enabled);

	private static native void nativeEnableEnrouteCameraLayer(long mineMap, boolean enable);

	private static native void nativeEnableEnrouteCongestionLayer(long mineMap, boolean enable);

	private static native void nativeEnableEnrouteHighwayGuideLayer(long mineMap, boolean enable);

	private static native void nativeEnableEnrouteTrafficEventLayer(long mineMap, boolean enable);

	private static native void nativeEnableEnrouteTrafficLightLayer(long mineMap, boolean enable);

	private static native void nativeEnableHadData(long mineMap, boolean isEnable);

	private static native void nativeEnableSatelliteCacheLv4(long mineMap, boolean enabled);

	private static native void nativeEnableSatelliteLayer(long mineMap, boolean enabled);

	private static native void nativeEnableTdr(long mineMap, boolean isEnable);

	private static native void nativeEnableTmc(long mineMap, boolean isEnable);

	private static native void nativeEnableTrafficEventLayer(long mineMap, boolean enable);

	private static native void nativeEnableWmts(long mineMap, boolean enabled);

	private static native void nativeExchangeOverlayIndices(long mineMap, long overlayLeft, long overlayRight);

	private static native void nativeFitWorldArea(long mineMap, int l, int t, int r, int b);

	private static native void nativeFitWorldAreaToRect(long mineMap, int l, int t, int r, int b, int fl, int ft, int fr, int fb, boolean nds);

	private static native float nativeGetAutomaticZoomLevelForMapRenderer(long mineMap, float topPaddingRatio);

	private static native Rect nativeGetBoundArea(long mineMap);

	/**
	 * Returns a Point or an NdsPoint depending on nds, and callers cast to match.
	 * nativeScreen2World and nativeGetWorldRect follow the same pattern.
	 */
	private static native Object nativeGetCenter(long mineMap, boolean nds);

	private static native String nativeGetCenterTiInfo(long mineMap);

	private static native int nativeGetDataPreference(long mineMap);

	private static native float nativeGetDpiFactor(long mineMap);

	private static native float nativeGetElevation(long mineMap);

	private static native float nativeGetFovy(long mineMap);

	private static native FpsCounter nativeGetFpsCounter(long mineMap);

	private static native float nativeGetHeading(long mineMap);

	private static native float nativeGetHighestBuildingZoom(long mineMap);

	private static native int nativeGetLanguage(long mineMap);

	private static native MapState nativeGetMapState(long mineMap);

	private static native MapStateNds nativeGetMapStateNds(long mineMap);

	private static native float nativeGetScale(long mineMap);

	private static native int nativeGetSkyBottomPosition(long mineMap);

	private static native float nativeGetSkyFactor(long mineMap);

	private static native String nativeGetStyleClass(long mineMap);

	private static native int nativeGetTmcRefreshInterval(long mineMap);

	private static native float nativeGetTraditionalMapScale(long mineMap);

	private static native float nativeGetTraditionalMapScaleOf(long mineMap, float zoomLevel);

	private static native float nativeGetViewShift(long mineMap);

	private static native Vector2DF nativeGetViewShiftXY(long mineMap);

	private static native Rect nativeGetViewport(long mineMap);

	private static native Object nativeGetWorldRect(long mineMap, boolean nds);

	private static native float nativeGetZoomLevel(long mineMap);

	/**
	 * Static with no map handle; used by getZoomLevelOf.
	 */
	private static native float nativeGetZoomLevelOf(int levelCase);

	private static native Vector2DF nativeGetZoomLevelRange(long mineMap);

	private static native void nativeGlReadPixels(int x, int y, int width, int height, int format, int type);

	private static native long[] nativeHitTestAnnotations(long mineMap, int screenX, int screenY);

	private static native long nativeHitTestOverlay(long mineMap, int screenX, int screenY);

	private static native MapPoiDetail nativeHitTestPoi(long mineMap, int screenX, int screenY);

	private static native int nativeHitTestRouteExplorerLayer(long mineMap, float screenX, float screenY);

	private static native void nativeInsertOverlayAtIndex(long mineMap, Overlay overlay, long overlayHandle, int index);

	private static native boolean nativeIsBackgroundEnabled(long mineMap);

	private static native boolean nativeIsBaseSatelliteLayerEnabled(long mineMap);

	private static native boolean nativeIsBasicMapEnabled(long mineMap);

	private static native boolean nativeIsBuildingEnabled(long mineMap);

	private static native boolean nativeIsHeatMapLayerEnable(long mineMap);

	private static native boolean nativeIsPointVisible(long mineMap, int x, int y, boolean nds);

	private static native boolean nativeIsRectVisible(long mineMap, int left, int top, int right, int bottom, boolean nds);

	private static native boolean nativeIsSatelliteLayerEnabled(long mineMap);

	private static native boolean nativeIsTdrEnabled(long mineMap);

	private static native boolean nativeIsTmcEnabled(long mineMap);

	private static native boolean nativeIsTrafficEventLayerEnable(long mineMap);

	private static native boolean nativeIsWmtsEnabled(long mineMap);

	private static native boolean nativeLoadStyleSheet(long mineMap, String filePath);

	private static native void nativeMakeCurrentRenderThread();

	private static native void nativeMaskDraw(long mineMap, long maskHandle, int method);

	private static native void nativeMaskDrawWithColor(long mineMap, int color);

	private static native int nativeMeter2Pixel(long mineMap, int meter);

	private static native void nativeMonitorDataReadiness(long mineMap);

	private static native void nativeMoveAnnotations(long mineMap, long target);

	private static native void nativeMoveOverlays(long mineMap, long target);

	private static native void nativePan(long mineMap, float offsetX, float offsetY);

	private static native void nativePanTo(long mineMap, float x, float y);

	private static native int nativeRegisterCustomIconWithBuffer(Bitmap bitmap);

	private static native int nativeRegisterCustomIconWithFile(String filePath);

	private static native void nativeReload(long mineMap);

	private static native void nativeRemoveAnnotation(long mineMap, Marker anno, long annoHandle);

	private static native void nativeRemoveOverlay(long mineMap, Overlay overlay, long overlayHandle);

	private static native void nativeRendererSystemPresent();

	private static native void nativeResetBindings();

	private static native void nativeRestoreStates();

	/**
	 * Each Object array holds int[] rings, with x and y arrays in matching order; a group with no
	 * rings is passed as null.
	 */
	private static native void nativeSatelliteShowRange(long mineMap, Object[] outerXs, Object[] outerYs, Object[] innerXs, Object[] innerYs);

	private static native float nativeScale2ZoomLevel(float scale);

	private static native Object nativeScreen2World(long mineMap, float x, float y, boolean nds);

	private static native void nativeSelectAnnotation(long mineMap, long annoHandle);

	private static native void nativeSendOverlayToBack(long mineMap, long overlay);

	private static native void nativeSetAnnotationIconFolderPrefix(long mineMap, String folderPrefix);

	private static native void nativeSetBaseSatelliteDataPreference(long mineMap, int type);

	private static native void nativeSetBoundArea(long mineMap, int l, int t, int r, int b);

	private static native void nativeSetCenter(long mineMap, int x, int y, boolean nds);

	private static native void nativeSetConfigBoolean(long mineMap, int key, boolean value);

	private static native void nativeSetConfigInt(long mineMap, int key, int value);

	private static native void nativeSetConfigInt2(long mineMap, int key, int value1, int value2);

	private static native void nativeSetDataPreference(long mineMap, int mode);

	private static native void nativeSetDataUrlPrefix(long mineMap, int urlType, String value);

	private static native void nativeSetDpiFactor(long mineMap, float dpiFactor);

	private static native void nativeSetElevation(long mineMap, float elevation);

	private static native void nativeSetFovy(long mineMap, float fovy);

	private static native void nativeSetHeading(long mineMap, float heading);

	private static native void nativeSetHighestBuildingZoom(long mineMap, float zoomLevel, float landmarkZoomLevel);

	private static native void nativeSetHighlightedLandmark(long mineMap, long landmarkId);

	private static native void nativeSetIsCanDrawPois(long mineMap, boolean isCanDrawPois);

	private static native void nativeSetLanguage(long mineMap, int languageType);

	private static native void nativeSetLayerDisplayArea(long mineMap, int l, int t, int width, int height);

	/**
	 * The argument order matches the way setMapState flattens its MapState.
	 */
	private static native void nativeSetMapState(long mineMap, int x, int y, float heading, float zoomLevel, float elevation, int viewportLeft,
			int viewportTop, int viewportRight, int viewportBottom, float viewShift);

	private static native void nativeSetMapStateNds(long mineMap, int x, int y, float heading, float zoomLevel, float elevation, int viewportLeft,
			int viewportTop, int viewportRight, int viewportBottom, float viewShift);

	private static native void nativeSetRenderTarget(long mineMap, Texture texture, long textureHandle);

	private static native void nativeSetRouteExplorerLayer(long mineMap, long[] routeHandles);

	private static native void nativeSetSatelliteDataPreference(long mineMap, int type);

	private static native void nativeSetSatelliteImageType(long mineMap, int source, int coordType);

	private static native void nativeSetSatelliteUrl(String url);

	private static native void nativeSetScale(long mineMap, float scale);

	private static native void nativeSetSkyFactor(long mineMap, float ratioFactor);

	private static native boolean nativeSetStyleClass(long mineMap, String styleClass);

	/**
	 * Static and handle-free; queryTileData feeds it the chosen item's dataId and dataVersion, or
	 * (0, 0).
	 */
	private static native void nativeSetTileData(int dataId, int dataVersion);

	private static native void nativeSetTmcRefreshInterval(long mineMap, int interval);

	private static native void nativeSetTrafficEventLayerSource(long mineMap, int trafficEventLayerSource, boolean enable);

	private static native void nativeSetViewShift(long mineMap, float shift);

	private static native void nativeSetViewShiftXY(long mineMap, float x, float y);

	private static native void nativeSetViewport(long mineMap, int l, int t, int r, int b, boolean reset);

	private static native void nativeSetViewportPurely(long mineMap, int left, int top, int right, int bottom);

	private static native void nativeSetWindowHeight(int height);

	private static native void nativeSetZoomLevel(long mineMap, float level);

	private static native void nativeSetZoomLevelAtPoint(long mineMap, float zoomLevel, int worldPointX, int worldPointY);

	private static native void nativeSetZoomLevelRange(long mineMap, float min, float max);

	private static native void nativeSwitchToBackground(long mineMap);

	private static native void nativeSwitchToForeground(long mineMap);

	private static native float nativeUnitScreen2World(long mineMap, float unit, boolean nds);

	private static native float nativeUnitWorld2Screen(long mineMap, float unit, boolean nds);

	private static native void nativeUnregisterCustomIcon(int id);

	private static native PointF nativeWorld2screen(long mineMap, int x, int y, boolean nds);

	private static native void nativeZoomIn(long mineMap, float level);

	private static native float nativeZoomLevel2MinElevation(long mineMap, float zoomLevel);

	private static native float nativeZoomLevel2Scale(float zoomLevel);

	private static native void nativeZoomOut(long mineMap, float level);
}
