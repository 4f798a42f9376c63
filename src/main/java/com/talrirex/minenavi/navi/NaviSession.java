/*
 * A process-wide singleton that wraps a native navigation engine and forwards route calculation,
 * simulation, guidance, GPS and TTS controls to it, with most calls gated on a static initialized
 * flag. init must run first: it sets up GPS tracking, the world manager, the event-handler list
 * and the native engine, then registers progress and guidance-text listeners, and cleanup undoes
 * most of this. Native events enter through mInnerEventListener, which fans them out to every
 * EventHandler; the default handler, naviEventHandler, turns event codes into MineNaviListener
 * callbacks. Bus routes and business points along a route are fetched over HTTP in AsyncTasks;
 * business points are placed at a distance along the route so that tracking events can report the
 * ones just ahead.
 */
package com.talrirex.minenavi.navi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.GpsSatellite;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.talrirex.minenavi.SDKInitializer;
import com.talrirex.minenavi.location.GpsTracker;
import com.talrirex.minenavi.location.MineLocation;
import com.talrirex.minenavi.location.MineLocationManager;
import com.talrirex.minenavi.location.MineLocationOptions;
import com.talrirex.minenavi.mapdal.BaseUrl;
import com.talrirex.minenavi.mapdal.BusinessPoint;
import com.talrirex.minenavi.mapdal.InitializationException;
import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.PoiFavorite;
import com.talrirex.minenavi.mapdal.WorldManager;
import com.talrirex.minenavi.poiquery.LatLonPoint;
import com.talrirex.minenavi.tts.NaviSpeaker;
import com.talrirex.minenavi.tts.TTSManager;
import com.talrirex.minenavi.tts.TTSRoleDescription;
import com.talrirex.minenavi.util.BusinessUtil;
import com.talrirex.minenavi.util.JsonUtil;
import com.talrirex.minenavi.util.OkHttp3Utils;
import com.talrirex.minenavi.util.Tools;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import org.json.JSONException;

/**
 * State is split between static fields (mInited, mIsInNavi, the GPS debugger) and instance fields.
 * Because only the singleton instance exists, both kinds act as one shared session state. The
 * static getVehicleRestrictions can still read mInited without going through getInstance.
 */
public class NaviSession {
    private static final String TAG = "[NaviSession]";

    /**
     * Holder-class idiom: the JVM creates the instance the first time getInstance touches
     * SingletonHolder, and class initialization makes that creation thread-safe without explicit
     * locking.
     */
    public static class SingletonHolder {
        public static final NaviSession instance = new NaviSession();

        private SingletonHolder() {
        }
    }

    public static NaviSession getInstance() {
        return SingletonHolder.instance;
    }

    private NaviSession() {
    }

    /**
     * Integer codes passed as the first argument of EventHandler.onNaviSessionEvent. The values
     * are not contiguous. naviEventHandler has no case for soundBegin, soundEnd,
     * offlineRouteFaildInAutoMode, simNaviDistanceReset, simNaviPaused or
     * onlineRouteFailedInPreferOnlineMode, so those codes reach only custom EventHandlers.
     */
    public class Event {
        public static final int routeStarted = 1;
        public static final int rerouteStarted = 2;
        public static final int routeComplete = 3;
        public static final int rerouteComplete = 4;
        public static final int routeFailed = 5;
        public static final int rerouteFailed = 6;

        public static final int destArrived = 7;
        public static final int tracking = 8;
        public static final int routing = 9;
        public static final int routeCancelled = 10;
        public static final int rerouteCancelled = 11;

        public static final int newRouteTaken = 14;
        public static final int needsReroute = 15;

        public static final int simNaviBegin = 16;
        public static final int simNaviEnd = 17;
        public static final int wayPointArrived = 19;

        public static final int naviBegin = 20;
        public static final int soundBegin = 21;
        public static final int soundEnd = 22;
        public static final int routeRemoved = 25;
        public static final int newArrow = 27;
        public static final int deleteArrow = 28;
        public static final int routeTmcUpdated = 33;

        public static final int offlineRouteFaildInAutoMode = 34;

        public static final int naviEnded = 56;
        public static final int smoothTracking = 57;
        public static final int simNaviDistanceReset = 58;
        public static final int simNaviPaused = 59;
        public static final int onlineRouteFailedInPreferOnlineMode = 55;
    }

    public class TmcReportError {
        public static final int none = 0;
        public static final int netFailed = 0;

        private TmcReportError() {
        }
    }

    /**
     * startNavi records one of these values in mNaviType, and stopNavi reads it back to choose
     * between pauseNavi (GPS) and endSimulation (EMULATOR). NONE is the value before startNavi has
     * succeeded.
     */
    public static class NaviType {
        public static final int NONE = 0;
        public static final int GPS = 1;
        public static final int EMULATOR = 2;

        private NaviType() {
        }
    }

    public class CameraDataState {
        public static final int none = 0;
        public static final int vip = 1;
        public static final int normal = 2;
    }

    public class TrafficDirection {
        public static final int rightHand = 0;
        public static final int leftHand = 1;

        private TrafficDirection() {
        }
    }

    public class RouteMethod {
        public static final int single = 0;

        public static final int multipleRule = 1;

        public static final int multipleResult = 2;
    }

    // AvoidUTurnMode
    public class AvoidUTurnMode {
        /**
         * Values for setAvoidUTurnMode. They are passed to the native engine unchanged.
         */
        public static final int disable = 0;
        public static final int auto = 1;
        public static final int always = 2;

        private AvoidUTurnMode() {
        }
    }

    /**
     * Returns false both when the session is not initialized and when no debugger exists.
     * mGpsDebugger is created in init and set to null in cleanup, so between those two calls only
     * the loader's own result decides the outcome.
     */
    public boolean GPSDebuggerLoad(String filename) {
        boolean ret = false;
        // Every guarded wrapper in this class follows the same shape: check mInited, require the
        // main thread, log only in debug builds, then delegate. When the session is not
        // initialized the call does nothing and returns its default (false, 0, null or "");
        // nothing is thrown.
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (null != mGpsDebugger) {
                ret = mGpsDebugger.load(filename);
            }
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG,
                        "[GPSDebuggerLoad] -> filename = " + filename + ", load " + ret);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[GPSIsInDebugMode] -> Uninitialized!");
            }
        }
        return ret;
    }

    /**
     * The speed is handed to the debugger exactly as given; the method does no range check or unit
     * conversion.
     */
    public void GPSDebuggerSetSpeed(int kph) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[GPSDebuggerSetSpeed] -> speed = " + kph);
            }
            if (null != mGpsDebugger) {
                mGpsDebugger.setSpeed(kph);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[GPSDebuggerSetSpeed] -> Uninitialized!");
            }
        }
    }

    /**
     * Reports only whether a debugger object exists, which is true between init and cleanup. It
     * does not check whether a file has been loaded or whether playback is running.
     */
    public boolean GPSIsInDebugMode() {
        boolean ret = false;
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (null != mGpsDebugger) {
                ret = true;
            }
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[GPSIsInDebugMode] -> " + ret);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[GPSIsInDebugMode] -> Uninitialized!");
            }
        }
        return ret;
    }

    public void GPSDebuggerPause() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[GPSDebuggerPause]");
            }
            if (null != mGpsDebugger) {
                mGpsDebugger.pause();
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[GPSDebuggerPause] -> Uninitialized!");
            }
        }
    }

    /**
     * Stopping keeps the debugger object, so GPSIsInDebugMode still returns true afterwards. Only
     * cleanup discards the debugger.
     */
    public void GPSDebuggerStop() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[GPSDebuggerStop]");
            }
            if (null != mGpsDebugger) {
                mGpsDebugger.stop();
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[GPSDebuggerStop] -> Uninitialized!");
            }
        }
    }

    /**
     * Set to true in init before nativeInit runs, and cleared first thing in cleanup. Every
     * guarded wrapper reads it, so after cleanup those wrappers become silent no-ops.
     */
    private static boolean mInited = false;
    /**
     * Set only by takeRoute and cleared only by removeRoute. takeRouteQuietly and simulation calls
     * leave it unchanged.
     */
    private static boolean mIsInNavi = false;
    private static TTSManager mTTSManager;
    private static GpsDebugger mGpsDebugger;

    /**
     * Created in init every time init gets past the NativeEnv check, including on a repeated call.
     * cleanup detaches its listener but keeps the object.
     */
    private GuidanceTextGenerator mGuidanceTextGenerator;

    /**
     * This is the handler passed to nativeInit, so every native event arrives here first. It walks
     * a snapshot of mEventHandlers, so a handler added or removed during dispatch does not disturb
     * the current loop.
     */
    private EventHandler mInnerEventListener = new EventHandler() {
        @Override
        public void onNaviSessionEvent(int event, Object data) {
            Iterator iterator = mEventHandlers.iterator();
            while (iterator.hasNext()) {
                EventHandler eventHandler = (EventHandler) iterator.next();
                // For tracking and smoothTracking, the payload comes from the shared
                // NaviDataHolder rather than from the data argument. Handlers therefore receive
                // whatever naviSessionData or smoothNaviData the holder currently holds.
                if (event == Event.tracking) {
                    data = mNaviDataHolder.naviSessionData;
                } else if (event == Event.smoothTracking) {
                    data = mNaviDataHolder.smoothNaviData;
                }
                eventHandler.onNaviSessionEvent(event, data);
            }
        }
    };

    /**
     * The default EventHandler, registered by init only when no custom handler is supplied. It
     * converts each event code into the matching MineNaviListener callback, casting data to the
     * type that code carries, and silently ignores codes that have no case.
     */
    private EventHandler naviEventHandler = new EventHandler() {
        @Override
        public void onNaviSessionEvent(int what, Object data) {
            if (null != mineNaviListenerList && mineNaviListenerList.size() > 0) {
                // The size is read once before the loop, so a listener added while an event is
                // being delivered is not called for that event.
                int size = mineNaviListenerList.size();
                for (int i = 0; i < size; i++) {
                    MineNaviListener mineNaviListener = mineNaviListenerList.get(i);
                    switch (what) {
                        case Event.deleteArrow:
                            if (null != mineNaviListener) {
                                mineNaviListener.onDeleteArrow();
                            }
                            break;
                        case Event.destArrived:
                            if (null != mineNaviListener) {
                                mineNaviListener.onArriveDestination();
                            }
                            break;
                        case Event.naviBegin:
                            if (null != mineNaviListener) {
                                mineNaviListener.onNaviBegin();
                            }
                            break;
                        case Event.naviEnded:
                            if (null != mineNaviListener) {
                                mineNaviListener.onNaviEnded();
                            }
                            break;
                        case Event.needsReroute:
                            if (null != mineNaviListener) {
                                mineNaviListener.onNeedsReroute();
                            }
                            break;
                        case Event.newArrow:
                            if (null != mineNaviListener) {
                                mineNaviListener.onNewArrow((ArrowInfo) data);
                            }
                            break;
                        case Event.newRouteTaken:
                            if (null != mineNaviListener) {
                                mineNaviListener.onNewRouteTaken();
                            }
                            break;
                        case Event.routeCancelled:
                            if (null != mineNaviListener) {
                                mineNaviListener.onRouteCancelled();
                            }
                            break;
                        case Event.routeFailed:
                            if (null != mineNaviListener) {
                                mineNaviListener.onCalculateRouteFailed((RouterErrorInfo) data);
                            }
                            break;
                        case Event.routeStarted:
                            if (null != mineNaviListener) {
                                mineNaviListener.onRouteStarted();
                            }
                            break;
                        case Event.routing:
                            if (null != mineNaviListener) {
                                mineNaviListener.onRouting();
                            }
                            break;
                        case Event.routeRemoved:
                            if (null != mineNaviListener) {
                                mineNaviListener.onRouteRemoved();
                            }
                            break;
                        case Event.simNaviBegin:
                            if (null != mineNaviListener) {
                                mineNaviListener.onSimNaviBegin();
                            }
                            break;
                        case Event.simNaviEnd:
                            if (null != mineNaviListener) {
                                mineNaviListener.onSimNaviEnd();
                            }
                            break;
                        // Rebuilds the upcoming business points each time a tracking event
                        // arrives. Points whose distance is 0 are skipped. A point is kept when 0
                        // <= distance - travelledDistance <= mBusinessPointDistance, and its
                        // curDistance is stored on the shared point object. Example: distance 5200
                        // and travelled 5000 give 200, which is within the default 300, so the
                        // point is included; travelled 5300 gives -100, so the point is already
                        // passed and excluded. Because this runs once per listener, the list is
                        // rebuilt identically for each listener.
                        case Event.tracking:
                            NaviSessionData navi = (NaviSessionData) data;
                            navi.businessPointList.clear();
                            int travelledDistance = navi.travelledDistance;
                            for (BusinessPoint businessPoint : mBusinessPointList) {
                                int distance = businessPoint.distance;
                                if (distance == 0) {
                                    continue;
                                }
                                int curDistance = distance - travelledDistance;
                                if (curDistance <= mBusinessPointDistance && curDistance >= 0) {
                                    businessPoint.curDistance = curDistance;
                                    navi.businessPointList.add(businessPoint);
                                }
                            }
                            if (null != mineNaviListener) {
                                mineNaviListener.onTracking(navi);
                            }
                            break;
                        // Only the first listener's pass resets the business points. It clears
                        // them, bumps the generation, and starts one fetch task for each route in
                        // the collection. Without the i == 0 check, each additional listener would
                        // start its own set of fetches. All tasks started here capture the same
                        // generation, so all their results are accepted.
                        case Event.routeComplete:
                            RouteCollection routeCollection = (RouteCollection) data;
                            if (i == 0) {
                                mBusinessPointList.clear();
                                mBusinessPointGeneration++;
                                for (RouteBase route : routeCollection.routes) {
                                    getBusinessDataFormNet(route);
                                }
                            }
                            if (null != mineNaviListener) {
                                mineNaviListener.onCalculateRouteSuccess(routeCollection);
                            }
                            break;
                        // Unlike routeComplete, this block runs once for each listener. With two
                        // listeners the list is cleared twice and the generation bumped twice.
                        // Only the task started last still matches mBusinessPointGeneration, so
                        // only its points are added.
                        case Event.rerouteComplete:
                            mBusinessPointList.clear();
                            mBusinessPointGeneration++;
                            RouteBase reRoutebase = (RouteBase) data;
                            getBusinessDataFormNet(reRoutebase);
                            if (null != mineNaviListener) {
                                mineNaviListener.onRerouteComplete(reRoutebase);
                            }

                            break;
                        case Event.rerouteStarted:
                            if (null != mineNaviListener) {
                                mineNaviListener.onRerouteStarted();
                            }
                            break;
                        case Event.rerouteFailed:
                            if (null != mineNaviListener) {
                                mineNaviListener.onRerouteFailed((RouterErrorInfo) data);
                            }
                            break;
                        case Event.rerouteCancelled:
                            if (null != mineNaviListener) {
                                mineNaviListener.onRerouteCancelled();
                            }
                            break;
                        case Event.routeTmcUpdated:
                            if (null != mineNaviListener) {
                                mineNaviListener.onRouteTmcUpdated((RouteBase) data);
                            }
                            break;
                        case Event.wayPointArrived:
                            if (null != mineNaviListener) {
                                mineNaviListener.onWayPointArrived();
                            }
                            break;
                        case Event.smoothTracking:
                            if (null != mineNaviListener) {
                                mineNaviListener.onSmoothTracking((SmoothNaviData) data);
                            }
                            break;
                    }
                }
            }
        }
    };

    /**
     * Registered with NaviProgressMonitor in init and removed in cleanup. It relays progress data
     * and traffic-bar updates to every non-null MineNaviListener, whichever EventHandler is
     * installed.
     */
    private NaviProgressMonitor.NaviProgressUpdatedListener mNaviProgressUpdatedListener =
            new NaviProgressMonitor.NaviProgressUpdatedListener() {
                @Override
                public void onDataUpdated(NaviProgressData data) {
                    for (int i = 0; i < mineNaviListenerList.size(); ++i) {
                        MineNaviListener listener = mineNaviListenerList.get(i);
                        if (null != listener) {
                            listener.onDataUpdated(data);
                        }
                    }
                }

                @Override
                public void onTiBarUpdated(TmcSections tmcSections) {
                    for (int i = 0; i < mineNaviListenerList.size(); ++i) {
                        MineNaviListener listener = mineNaviListenerList.get(i);
                        if (null != listener) {
                            listener.onTiBarUpdated(tmcSections);
                        }
                    }
                }
            };

    /**
     * Attached to mGuidanceTextGenerator in init and detached in cleanup. It forwards distance and
     * guidance-text changes to every non-null MineNaviListener.
     */
    private GuidanceTextGenerator.GuidanceTextGeneratorChangedListener mGuidanceTextGeneratorChangedListener =
            new GuidanceTextGenerator.GuidanceTextGeneratorChangedListener() {
                @Override
                public void onDistanceChanged(int distance) {
                    for (int i = 0; i < mineNaviListenerList.size(); ++i) {
                        MineNaviListener listener = mineNaviListenerList.get(i);
                        if (null != listener) {
                            listener.onDistanceChanged(distance);
                        }
                    }
                }

                @Override
                public void onTextChanged(GuidanceText guidanceText) {
                    for (int i = 0; i < mineNaviListenerList.size(); ++i) {
                        MineNaviListener listener = mineNaviListenerList.get(i);
                        if (null != listener) {
                            listener.onTextChanged(guidanceText);
                        }
                    }
                }
            };

    /**
     * A copy-on-write list, so that mInnerEventListener can iterate a stable snapshot while
     * handlers are added or removed. init adds either the custom handler or naviEventHandler, and
     * cleanup clears the list.
     */
    private CopyOnWriteArrayList<EventHandler> mEventHandlers =
            new CopyOnWriteArrayList<EventHandler>();
    /**
     * Read by index from naviEventHandler, the progress and guidance listeners, and the bus task's
     * onPostExecute. cleanup does not clear it, so listeners survive a cleanup and init cycle.
     */
    private List<MineNaviListener> mineNaviListenerList = new ArrayList<>();

    private int mNaviType = NaviType.NONE;

    /**
     * what is one of the Event codes, and data's type depends on it: RouteCollection for
     * routeComplete; RouteBase for rerouteComplete and routeTmcUpdated; RouterErrorInfo for
     * routeFailed and rerouteFailed; ArrowInfo for newArrow. For tracking and smoothTracking, data
     * is replaced with the holder's NaviSessionData or SmoothNaviData.
     */
    public interface EventHandler {
        void onNaviSessionEvent(int what, Object data);
    }

    /**
     * Duplicates are allowed, so a listener added twice receives every callback twice. A single
     * remove call drops only the first occurrence.
     */
    public void addMineNaviListener(MineNaviListener listener) {
        mineNaviListenerList.add(listener);
    }

    public void removeMineNaviListener(MineNaviListener listener) {
        mineNaviListenerList.remove(listener);
    }

    public void removeMineNaviListeners() {
        mineNaviListenerList.clear();
    }

    private native static String nativeGetErrorStr();

    private String getErrorStr() {
        String ret = null;
        if (mInited) {
            NativeEnv.enforceMainThread();
            ret = nativeGetErrorStr();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[getErrorStr] -> errStr = " + ret);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getErrorStr] -> Uninitialized!");
            }
        }
        return ret;
    }

    /**
     * Gives the engine the Java-side event listener and the data holder, together with the
     * behaviour flags copied from NaviSessionParams.
     */
    private native static void nativeInit(EventHandler eventHandler, NaviDataHolder holder, boolean autoReroute,
            boolean autoRemoveRoute, boolean voiceFeedback, boolean debugGPSMode, boolean enableEtaLog);

    private native static void nativeEnableRepeatSimulation(boolean enable);

    private native static boolean nativeIsRepeatSimulationEnabled();

    private native static void nativeStartSimulation();

    private native static void nativeResumeSimulation();

    private native static void nativePauseSimulation();

    private native static void nativeEndSimulation();

    private native static boolean nativeIsSimulationPaused();

    private native static boolean nativeIsInSimulation();

    /**
     * Takes the native handle of a RoutePlan and an int that callers use as the route method or
     * strategy. Callers pass method, calcStrategy, 0 or 2.
     */
    private native static void nativeStartRoute(long routePlan, int routeType);

    private native static void nativeStartRouteWithJson(long routePlan, String json);

    private native static void nativeApplyRoutePreference(int routePreference);

    private native static void nativeCleanup();

    private native static void nativeResumeNavi();

    private native static void nativePauseNavi();

    private native static void nativeResumeNavigation();

    private native static void nativeCancelRouting();

    private native static boolean nativeIsNaviPaused();

    /**
     * takeRoute and takeRouteQuietly both pass the route's native handle. On the Java side, the
     * only difference is that takeRoute also sets mIsInNavi.
     */
    private native static void nativeTakeRoute(long route);

    private native static void nativeTakeRouteQuietly(long route);

    private native static void nativeRemoveRoute();

    private native static boolean nativeTryGrabSegments(int x, int y, short heading);

    private native static SegmentGrabInfo nativeGrabSegment(int x, int y, short heading);

    private native static NaviSessionData nativeGetNaviData();

    private native static RouteBase nativeGetRoute();

    private native static RoutePlan nativeGetPlan();

    private native static int nativeGetStepCounter();

    private native static String nativeSdPathPbData();

    private native static boolean nativeConvertSDPathToPb(long route);

    private native static float nativeGetSimulationSpeed();

    private native static void nativeSetSimulationSpeed(float speed);

    private native static void nativeSetSimulationInterval(int milliseconds);

    private native static boolean nativeIsPositionFixed();

    private native static boolean nativeCanResumeNavigation(long routePlan);

    private native static void nativeInitHadLogic();

    private native static boolean nativeIsModuleEnabled(int naviModule);

    private native static void nativeEnableModule(int naviModule, boolean enable);

    private native static void nativeEnableVanGuide(boolean enable);

    private native static boolean nativeIsVanGuideEnabled();

    private native static void nativeEnableSound(boolean enable);

    private native static boolean nativeIsSoundEnabled();

    private native static void nativeSetAvoidUTurnMode(int mode);

    private native static void nativeEnableOfflineCameraData(boolean enable);

    private native static void nativeSetRouteUrlBase(String routeUrl);

    private static native String nativeGetRouteUrlBase();

    private native static void nativeSetDelegate(NaviSessionDelegate delegate);

    private native static void nativeSetDataPreference(int dataPreference);

    private native static int nativeGetDataPreference();

    private native static void nativeSetEnrouteTiUrlBase(String enrouteTiUrl);

    private native static RestrictionInfo[] nativeGetVehicleRestriction();

    /**
     * Returns "" instead of null when the session is not initialized. Unlike most wrappers, it
     * does not require the main thread.
     */
    private String sdPathPbData() {
        String ret = "";
        if (mInited) {
            ret = nativeSdPathPbData();
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[sdPathPbData] -> Uninitialized!");
            }
        }
        return ret;
    }

    /**
     * Passes the native handle from route.getRouteBase(); it returns false without calling native
     * code when the session is not initialized.
     */
    private boolean convertSDPathToPb(RouteBase route) {
        boolean ret = false;
        if (mInited) {
            ret = nativeConvertSDPathToPb(route.getRouteBase());
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[convertSDPathToPb] -> Uninitialized!");
            }
        }
        return ret;
    }

    /**
     * Passing a null handler makes the three-argument init register naviEventHandler, which drives
     * the MineNaviListener callbacks.
     */
    public void init(Context context, NaviSessionParams params) throws InitializationException {
        init(context, null, params);
    }

    public void init(Context context, EventHandler handler, NaviSessionParams params) throws InitializationException {
        // These two steps run before the NativeEnv check. The GPS preference and the
        // simulated-location manager are therefore set up even when this call then throws
        // InitializationException. The value 5 is passed to the manager unchanged.
        museMineNaviGPS = params.useMineNaviGPS;
        if (SDKInitializer.isUseSimLocation()) {
            //使用模拟定位组件
            MineLocationManager.getInstance().init(context, 5);
        }
        if (!NativeEnv.isInited()) {
            // Precondition: NativeEnv must already be initialized. Otherwise nothing past this
            // point runs, and mInited stays false.
            throw new InitializationException(
                    "NativeEnv is not initialized, so that NaviSession cann\'t be initialized!");
        } else {
            if (mInited) {
                if (MineNaviConfig.DEBUG) {
                    Logger.e(TAG, "Has been initialized somewhere!");
                }
            } else {
                // The one-time setup below is skipped on a repeated call. The steps after this
                // block still run each time.
                NativeEnv.enforceMainThread();
                mGpsDebugger = new GpsDebugger();
                // The branch is taken only when both fine and coarse location permissions are
                // missing. GpsTracker is then started with no LocationManager and with the
                // extra-GPS flag forced to false; if either permission is granted, the real system
                // service and museMineNaviGPS are used.
                if (context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION")
                        != PackageManager.PERMISSION_GRANTED &&
                        context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION")
                                != PackageManager.PERMISSION_GRANTED) {
                    GpsTracker.getInstance().init(null, false, params.debugGPSMode);
                } else {
                    GpsTracker.getInstance()
                            .init((LocationManager) context.getSystemService(Context.LOCATION_SERVICE),
                                    museMineNaviGPS, params.debugGPSMode);
                }

                // An already initialized WorldManager is reused rather than initialized again.
                // cleanup still tears it down if it is initialized at that point.
                if (!WorldManager.getInstance().isInited()) {
                    WorldManager.getInstance().init();
                }

                // A custom handler replaces naviEventHandler rather than being added beside it.
                // Engine events then no longer reach MineNaviListeners, although progress and
                // guidance-text updates still do.
                if (null != handler) {
                    mEventHandlers.add(handler);
                } else {
                    mEventHandlers.add(this.naviEventHandler);
                }

                // mInited must be true before the calls that follow, because setDataPreference,
                // setRouteUrlBase and setEnrouteTiUrlBase all do nothing when it is false.
                mInited = true;
                // A fresh holder is created for each initialization and handed to native code.
                // getNaviDataHolder returns null until this line has run once.
                mNaviDataHolder = new NaviDataHolder();
                nativeInit(mInnerEventListener, mNaviDataHolder, params.autoReroute, params.autoRemoveRoute,
                        params.voiceFeedback, params.debugGPSMode, params.enableEtaLog);
            }
            // Only SDKInitializer preferences 0 and 1 are forwarded; any other value leaves the
            // native engine's own default in place.
            if (SDKInitializer.getDataPreference() == 0) {
                this.setDataPreference(0);
            } else if (SDKInitializer.getDataPreference() == 1) {
                this.setDataPreference(1);
            }
            // Routing url base
            setRouteUrlBase(BaseUrl.RouteingUrl);
            // Default URL bases for routing and en-route traffic. calculateDriveRoute and
            // calculateWalkRoute later overwrite the routing base for each request.
            setEnrouteTiUrlBase(BaseUrl.RouteTmcUrl);
            // These listener registrations and the new generator also run on a repeated init call.
            // In that case mNaviProgressUpdatedListener is registered again, and a new generator
            // replaces the old one.
            NaviProgressMonitor.getInstance().addListener(mNaviProgressUpdatedListener);
            NaviProgressMonitor.getInstance().setTiBarLength(100);
            mGuidanceTextGenerator = new GuidanceTextGenerator();
            mGuidanceTextGenerator.addListener(mGuidanceTextGeneratorChangedListener);
        }
    }

    /**
     * Feeds satellite status in the platform's GpsSatellite form into GpsTracker. The overload
     * below does the same for the SDK's own GpsSatellite type.
     */
    private void onSatelliteStatusChanged(Iterable<GpsSatellite> satellites) {
        if (mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[onSatelliteStatusChanged]");
            }
            GpsTracker.getInstance().putSatelliteStatus(satellites);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[onSatelliteStatusChanged] -> Uninitialized!");
            }
        }
    }

    private void onSatelliteStatusChanged(ArrayList<com.talrirex.minenavi.location.GpsSatellite> satellites) {
        if (mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[onSatelliteStatusChanged]");
            }
            GpsTracker.getInstance().putSatelliteStatus(satellites);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[onSatelliteStatusChanged] -> Uninitialized!");
            }
        }
    }

    /**
     * Order matters here. mInited is cleared first so that any wrapper called during teardown is a
     * no-op. The GPS debugger is stopped and dropped, and the native engine is cleaned up before
     * WorldManager, GpsTracker and the event handlers. MineNaviListeners, the data holder and the
     * business-point list are kept.
     */
    public void cleanup() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            mInited = false;
            if (null != mGpsDebugger) {
                mGpsDebugger.stop();
                mGpsDebugger = null;
            }
            nativeCleanup();
            if (WorldManager.getInstance().isInited()) {
                WorldManager.getInstance().cleanup();
            }

            GpsTracker.getInstance().cleanup();
            mEventHandlers.clear();
            // 使用模拟定位
            if (SDKInitializer.isUseSimLocation()) {
                MineLocationManager.getInstance().cleanup();
            }
            NaviProgressMonitor.getInstance().removeListener(mNaviProgressUpdatedListener);
            // mGuidanceTextGenerator is only assigned by init, so cleanup relies on init having
            // run. The mInited guard above ensures that.
            mGuidanceTextGenerator.removeListener(mGuidanceTextGeneratorChangedListener);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[cleanup] -> Uninitialized!");
            }
        }
    }

    private void addEventHandler(EventHandler eventHandler) {
        mEventHandlers.add(eventHandler);
    }

    private void removeEventHandler(EventHandler eventHandler) {
        mEventHandlers.remove(eventHandler);
    }

    // GPS
    private boolean museMineNaviGPS = true;

    /**
     * Toggles the location source inside GpsTracker. startGps and stopGps make the same call with
     * true and false, without logging.
     */
    private void enableGps(boolean enable) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[enableGps] -> enable = " + enable);
            }

            GpsTracker.getInstance().enableGps(enable);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[enableGps] -> Uninitialized!");
            }
        }
    }

    /**
     * museMineNaviGPS defaults to true and is overwritten by init from params.useMineNaviGPS. It
     * only reaches GpsTracker during init, and only when location permission is granted.
     */
    public boolean getIsUseExtraGPSData() {
        return museMineNaviGPS;
    }

    /**
     * After init this changes only the stored flag; GpsTracker is not reconfigured. Before init
     * the call is ignored, and init sets the value from params anyway.
     */
    public void setIsUseExtraGPSData(boolean bIsUseExtraGPSData) {
        if (mInited) {
            museMineNaviGPS = bIsUseExtraGPSData;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setIsUseExtraGPSData] -> Uninitialized!");
            }
        }
    }

    private void stopGps() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            GpsTracker.getInstance().enableGps(false);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[enableGps] -> Uninitialized!");
            }
        }
    }

    private void startGps() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            GpsTracker.getInstance().enableGps(true);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[enableGps] -> Uninitialized!");
            }
        }
    }

    /**
     * Pushes an externally supplied fix into GpsTracker. Unlike most wrappers, it does not require
     * the main thread.
     */
    private void setExtraGPSData(MineLocation location) {
        if (mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[onLocationChanged]");
            }
            GpsTracker.getInstance().putLocation(location);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[onLocationChanged] -> Uninitialized!");
            }
        }
    }

    private boolean isGpsEnabled() {
        boolean enabled = false;
        if (mInited) {
            NativeEnv.enforceMainThread();
            enabled = GpsTracker.getInstance().isGpsEnabled();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[isGpsEnabled] -> enable = " + enabled);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isGpsEnabled] -> Uninitialized!");
            }
        }
        return enabled;
    }

    private void enableGpsSpeedZeroPolicy(boolean enable) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[enableGpsSpeedZeroPolicy] -> enable = " + enable);
            }

            GpsTracker.getInstance().enableSpeedZeroPolicy(enable);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[enableGpsSpeedZeroPolicy] -> Uninitialized!");
            }
        }
    }

    private boolean isGpsSpeedZeroPolicyEnabled() {
        boolean enabled = false;
        if (mInited) {
            NativeEnv.enforceMainThread();
            enabled = GpsTracker.getInstance().isSpeedZeroPolicyEnabled();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[isGpsSpeedZeroPolicyEnabled] -> enable = " + enabled);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isGpsSpeedZeroPolicyEnabled] -> Uninitialized!");
            }
        }
        return enabled;
    }

    /**
     * The delay is forwarded to GpsTracker unchanged; its unit is defined there.
     */
    private void setSignalLostDelay(int delay) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[setSignalLostDelay] -> delay = " + delay);
            }

            GpsTracker.getInstance().setSignalLostDelay(delay);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setSignalLostDelay] -> Uninitialized!");
            }
        }
    }

    private void useExperienceAccuracyForGps(boolean use) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[useExperienceAccuracyForGps] -> use = " + use);
            }

            GpsTracker.getInstance().useExperienceAccuracy(use);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[useExperienceAccuracyForGps] -> Uninitialized!");
            }
        }
    }

    private boolean isUsingExperienceAccuracyForGps() {
        boolean using = false;
        if (mInited) {
            NativeEnv.enforceMainThread();
            using = GpsTracker.getInstance().isUsingExperienceAccuracy();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[isUsingExperienceAccuracyForGps] -> use = " + using);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[useExperienceAccuracyForGps] -> Uninitialized!");
            }
        }

        return using;
    }

    private boolean isPositionFixed() {
        boolean fixed = false;
        if (mInited) {
            NativeEnv.enforceMainThread();
            fixed = nativeIsPositionFixed();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[isPositionFixed] -> fixed = " + fixed);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isPositionFixed] -> Uninitialized!");
            }
        }
        return fixed;
    }

    /**
     * Request routing
     */
    private void startRoute(RoutePlan routePlan, int method) {
        // Lists every destination in the plan only in debug builds. It then starts routing with
        // the plan's native handle and the given method.
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[startRoute] method = " + method + ", startOrientation = "
                        + routePlan.getOrigionOrientation());
                int destinationNum = routePlan.getDestinationNum();
                for (int i = 0; i < destinationNum; i++) {
                    PoiFavorite destination = routePlan.getDestination(i);
                    Logger.d(TAG, "[startRoute] destination " + i + ": " + destination.toString());
                }
            }
            nativeStartRoute(routePlan.getRoutePlan(), method);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[startRoute] -> Uninitialized!");
            }
        }
    }

    public void calculateDriveRoute(PoiFavorite startPoint, List<PoiFavorite> wayPoints,
                                    PoiFavorite endPoint, RoutePlan routePlan, int calcStrategy) {
        if (mInited) {
            NativeEnv.enforceMainThread();

            routePlan.setStartPoint(startPoint);
            routePlan.setEndPoint(endPoint);

            if (null != wayPoints && wayPoints.size() > 0) {
                for (int i = 0; i < wayPoints.size(); i++) {
                    routePlan.addWayPoint(wayPoints.get(i));
                }
            }

            // Transportation type 2 selects the truck routing URL. Every other type is overwritten
            // with 0 and uses the normal routing URL; for example, a plan with type 1 becomes type
            // 0 here. The URL base stays set in native code for later requests that do not set
            // one.
            if (routePlan.getTransportationType() == 2) {
                setRouteUrlBase(BaseUrl.TruckUrl);
            } else {
                routePlan.setTransportationType(0);
                setRouteUrlBase(BaseUrl.RouteingUrl);
            }
            nativeStartRoute(routePlan.getRoutePlan(), calcStrategy);

        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[startRoute] -> Uninitialized!");
            }
        }
    }

    /**
     * The JSON string is passed through as given. No URL base is set, so the last base set by init
     * or an earlier route call applies.
     */
    public void calculateDriveRoute(RoutePlan routePlan, String wayPointsList) {
        if (mInited) {
            NativeEnv.enforceMainThread();

            nativeStartRouteWithJson(routePlan.getRoutePlan(), wayPointsList);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[calculateDriveRoute] -> Uninitialized!");
            }
        }
    }

    /**
     * Uses method 0 and leaves both the plan and the routing URL base as they are.
     */
    public void calculateDriveRoute(RoutePlan routePlan) {
        if (mInited) {
            NativeEnv.enforceMainThread();

            nativeStartRoute(routePlan.getRoutePlan(), 0);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[calculateDriveRoute] -> Uninitialized!");
            }
        }
    }

    /**
     * Builds a new plan with preference 0 and transportation type 1, sets the normal routing URL,
     * and starts routing with method 2. The result arrives through the routeComplete or
     * routeFailed events.
     */
    public void calculateWalkRoute(PoiFavorite startPoint, PoiFavorite endPoint) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            RoutePlan routePlan = new RoutePlan();
            routePlan.setStartPoint(startPoint);
            routePlan.setEndPoint(endPoint);
            routePlan.setRoutePreference(0);
            routePlan.setTransportationType(1);
            setRouteUrlBase(BaseUrl.RouteingUrl);
            nativeStartRoute(routePlan.getRoutePlan(), 2);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[startRoute] -> Uninitialized!");
            }
        }
    }

    /**
     * Does not involve the native engine. It starts an HTTP task, and the outcome reaches
     * MineNaviListeners as onCalculateBusSuccess or onCalculateRouteFailed with code 19. Unlike
     * the drive and walk requests, it does not require the main thread.
     */
    public void calculateBusRoute(PoiFavorite startPoint, PoiFavorite endPoint, int strategy) {
        if (mInited) {
            getBusDataFromNet(startPoint, endPoint, strategy);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[startRoute] -> Uninitialized!");
            }
        }
    }

    // Pause & resume
    private native static boolean nativeIsRouting();

    public void resumeSimulation() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[resumeSimulation]");
            }
            nativeResumeSimulation();
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[resumeSimulation] -> Uninitialized!");
            }
        }

    }

    public void pauseSimulation() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[pauseSimulation]");
            }
            nativePauseSimulation();
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[pauseSimulation] -> Uninitialized!");
            }
        }

    }

    /**
     * The simulated location source is started before the native simulation, under
     * NativeEnv.SyncObject, so the two steps run as one unit with respect to any other code
     * locking the same object. Simulated location is used only when SDKInitializer enables it, and
     * it connects to the tool address that SDKInitializer provides.
     */
    public void startSimulation() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[startSimulation]");
            }
            synchronized (NativeEnv.SyncObject) {
                if (SDKInitializer.isUseSimLocation()) {
                    MineLocationOptions locationOptions = new MineLocationOptions();
                    locationOptions.setSimToolIp(SDKInitializer.getSimToolIp());
                    MineLocationManager.getInstance().start(locationOptions);
                }

                nativeStartSimulation();
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[startSimulation] -> Uninitialized!");
            }
        }
    }

    /**
     * Takes the route under the same lock and in the same order as startSimulation. mIsInNavi is
     * set only after the native call, while the lock is still held.
     */
    public void takeRoute(RouteBase route) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[takeRoute] " + route);
            }
            synchronized (NativeEnv.SyncObject) {
                if (SDKInitializer.isUseSimLocation()) {
                    MineLocationOptions locationOptions = new MineLocationOptions();
                    locationOptions.setSimToolIp(SDKInitializer.getSimToolIp());
                    MineLocationManager.getInstance().start(locationOptions);
                }

                nativeTakeRoute(route.getRouteBase());
                mIsInNavi = true;
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[takeRoute] -> Uninitialized!");
            }
        }
    }

    /**
     * Follows the same steps as takeRoute but leaves mIsInNavi unchanged, so isInNavi does not
     * report a route taken this way.
     */
    public void takeRouteQuietly(RouteBase route) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[takeRouteQuietly] " + route);
            }
            synchronized (NativeEnv.SyncObject) {
                if (SDKInitializer.isUseSimLocation()) {
                    MineLocationOptions locationOptions = new MineLocationOptions();
                    locationOptions.setSimToolIp(SDKInitializer.getSimToolIp());
                    MineLocationManager.getInstance().start(locationOptions);
                }

                nativeTakeRouteQuietly(route.getRouteBase());
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[takeRouteQuietly] -> Uninitialized!");
            }
        }
    }

    /**
     * Stops the simulated location source before ending the native simulation, under the same lock
     * used when it was started. mIsInNavi is left as it is.
     */
    public void endSimulation() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[endSimulation]");
            }
            synchronized (NativeEnv.SyncObject) {
                if (SDKInitializer.isUseSimLocation()) {
                    MineLocationManager.getInstance().stop();
                }
                nativeEndSimulation();
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[endSimulation] -> Uninitialized!");
            }
        }

    }

    /**
     * Clears mIsInNavi inside the lock after the native removal. The business-point list is left
     * as it is until the next routeComplete or rerouteComplete clears it.
     */
    public void removeRoute() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[removeRoute]");
            }

            synchronized (NativeEnv.SyncObject) {
                if (SDKInitializer.isUseSimLocation()) {
                    MineLocationManager.getInstance().stop();
                }
                nativeRemoveRoute();
                mIsInNavi = false;
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[removeRoute] -> Uninitialized!");
            }
        }
    }

    public void cancelRouting() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[cancelRouteing]");
            }
            nativeCancelRouting();
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[cancelRouting] -> Uninitialized!");
            }
        }

    }

    /**
     * stopNavi calls this for GPS navigation; resumeNavi is its counterpart and is used by
     * startNavi.
     */
    public void pauseNavi() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[pauseNavi]");
            }
            nativePauseNavi();
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[pauseNavi] -> Uninitialized!");
            }
        }

    }

    public void resumeNavi() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[resumeNavi]");
            }
            nativeResumeNavi();
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[resumeNavi] -> Uninitialized!");
            }
        }
    }

    private void resumeNavigation() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[resumeNavigation]");
            }
            nativeResumeNavigation();
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[resumeNavigation] -> Uninitialized!");
            }
        }
    }

    private void setSimulationInterval(int milliseconds) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[setSimulationInterval] -> milliseconds = " + milliseconds);
            }
            nativeSetSimulationInterval(milliseconds);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setSimulationInterval] -> Uninitialized!");
            }
        }
    }

    // Getters
    public boolean isInSimulation() {
        // This getter and the ones after it return false or 0 when the session is not initialized,
        // so a false result can mean either "not initialized" or "no".
        boolean ret = false;
        if (mInited) {
            NativeEnv.enforceMainThread();
            ret = nativeIsInSimulation();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[isInSimulation]");
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isInSimulation] -> Uninitialized!");
            }
        }
        return ret;
    }

    public boolean isRepeatSimulationEnabled() {
        boolean ret = false;
        if (mInited) {
            NativeEnv.enforceMainThread();
            ret = nativeIsRepeatSimulationEnabled();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[isRepeatSimulationEnabled] -> enable = " + ret);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isRepeatSimulationEnabled] -> Uninitialized!");
            }
        }
        return ret;
    }

    public boolean isRouting() {
        boolean ret = false;
        if (mInited) {
            NativeEnv.enforceMainThread();
            ret = nativeIsRouting();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[isRouting] -> " + ret);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isRouting] -> Uninitialized!");
            }
        }
        return ret;
    }

    public boolean isSimulationPaused() {
        boolean ret = false;
        if (mInited) {
            NativeEnv.enforceMainThread();
            ret = nativeIsSimulationPaused();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[isSimulationPaused]");
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isSimulationPaused] -> Uninitialized!");
            }
        }
        return ret;
    }

    public boolean isNaviPaused() {
        boolean ret = false;
        if (mInited) {
            NativeEnv.enforceMainThread();
            ret = nativeIsNaviPaused();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[isNaviPaused] -> paused = " + ret);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isNaviPaused] -> Uninitialized!");
            }
        }
        return ret;
    }

    public float getSimulationSpeed() {
        float speed = 0.0f;
        if (mInited) {
            NativeEnv.enforceMainThread();
            speed = nativeGetSimulationSpeed();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[getSimulationSpeed] -> speed = " + speed);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getSimulationSpeed] -> Uninitialized!");
            }
        }
        return speed;
    }

    /**
     * Returns the same holder that was passed to nativeInit and that mInnerEventListener reads for
     * tracking payloads. It is null before the first successful init.
     */
    public NaviDataHolder getNaviDataHolder() {
        return mNaviDataHolder;
    }

    private NaviDataHolder mNaviDataHolder;

    private NaviSessionData getNaviData() {
        NaviSessionData data = null;
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[getNaviData]");
            }
            data = nativeGetNaviData();
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getNaviData] -> Uninitialized!");
            }
        }
        return data;
    }

    private int getStepCounter() {
        int step = 0;
        if (mInited) {
            NativeEnv.enforceMainThread();
            step = nativeGetStepCounter();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[getStepCounter] -> current step = " + step);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getStepCounter] -> Uninitialized!");
            }
        }
        return step;
    }

    /**
     * Returns null both when the session is not initialized and when the native route handle is 0,
     * meaning no current route. startNavi uses this null check to decide whether it can start.
     */
    public RouteBase getNaviPath() {
        RouteBase base = null;
        if (mInited) {
            NativeEnv.enforceMainThread();
            base = nativeGetRoute();
            if (base.getRouteBase() == 0L) {
                if (MineNaviConfig.DEBUG) {
                    Logger.e(TAG, "[getRoute] -> routebase is null");
                }
                return null;
            }
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[getRoute]");
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getRoute] -> Uninitialized!");
            }
        }
        return base;
    }

    public RoutePlan getPlan() {
        RoutePlan plan = null;
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[getPlan]");
            }
            plan = nativeGetPlan();
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getPlan] -> Uninitialized!");
            }
        }
        return plan;
    }

    /**
     * Reflects only takeRoute and removeRoute; it does not look at the native engine's state.
     */
    public boolean isInNavi() {
        return mIsInNavi;
    }

    public boolean isInited() {
        return mInited;
    }

    /**
     * The native grab runs under NativeEnv.SyncObject. A result is returned only when its valid
     * flag is set; otherwise the method returns null.
     */
    public SegmentGrabInfo grabSegment(Point pos, short heading) {
        SegmentGrabInfo segmentGrabInfo = null;
        if (mInited) {
            NativeEnv.enforceMainThread();
            synchronized (NativeEnv.SyncObject) {
                segmentGrabInfo = nativeGrabSegment(pos.x, pos.y, heading);
            }
            if (segmentGrabInfo.valid) {
                return segmentGrabInfo;
            }
            segmentGrabInfo = null;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[grabSegment] -> Uninitialized!");
            }
        }
        return segmentGrabInfo;
    }

    /**
     * Passes the point's x and y coordinates and the heading to the engine under the same lock as
     * grabSegment, and returns only whether the grab succeeded.
     */
    public boolean tryGrabSegments(Point point, short orientation) {
        boolean bSuccess = false;
        if (mInited) {
            NativeEnv.enforceMainThread();
            synchronized (NativeEnv.SyncObject) {
                bSuccess = nativeTryGrabSegments(point.x, point.y, orientation);
            }
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG,
                        "[tryGrabSegments] -> pos is " + point.toString() + ", ori = " + orientation + ", " +
                                "grab success " + bSuccess);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[tryGrabSegments] -> Uninitialized!");
            }
        }
        return bSuccess;
    }

    /**
     * Unlike most wrappers, this does not require the main thread; the preference is passed to
     * native code unchanged.
     */
    private void applyRoutePreference(int preference) {
        if (mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[applyRoutePreference] routePreference = " + preference);
            }
            nativeApplyRoutePreference(preference);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[applyRoutePreference] -> Uninitialized!");
            }
        }
    }

    /**
     * A null plan is sent as handle 0, which is exactly the call the no-argument overload below
     * makes.
     */
    private boolean canResumeNavigation(RoutePlan routePlan) {
        boolean ret = false;
        if (mInited) {
            NativeEnv.enforceMainThread();
            ret = routePlan == null ? nativeCanResumeNavigation(0) : nativeCanResumeNavigation(routePlan.getRoutePlan());
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[canResumeNavigation] -> canResume = " + ret);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[canResumeNavigation] -> Uninitialized!");
            }
        }
        return ret;
    }

    private boolean canResumeNavigation() {
        boolean ret = false;
        if (mInited) {
            NativeEnv.enforceMainThread();
            ret = nativeCanResumeNavigation(0);
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[canResumeNavigation] -> canResume = " + ret);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[canResumeNavigation] -> Uninitialized!");
            }
        }
        return ret;
    }

    // Version
    private String getVersion() {
        return "1.0";
    }

    // VehicleInfo
    private VehicleInfo mVehicleInfo;

    /**
     * Guarded by NativeEnv.SyncObject instead of a main-thread check, so it can be called from any
     * thread.
     */
    public void enableSound(boolean enabled) {
        if (mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[enableSound] -> enabled = " + enabled);
            }
            synchronized (NativeEnv.SyncObject) {
                nativeEnableSound(enabled);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[enableSound] -> Uninitialized!");
            }
        }
    }

    public boolean isSoundEnabled() {
        boolean ret = false;
        if (mInited) {
            NativeEnv.enforceMainThread();
            ret = nativeIsSoundEnabled();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[isSoundEnabled] -> enabled = " + ret);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isSoundEnabled] -> Uninitialized!");
            }
        }

        return ret;
    }

    private void enableOfflineCameraData(boolean enable) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[disableOfflineCameraData]");
            }

            nativeEnableOfflineCameraData(enable);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[disableOfflineCameraData] -> Uninitialized!");
            }
        }

    }

    /**
     * Private; it is used by init and by the drive and walk route requests. The base stays in
     * effect in native code until the next call.
     */
    private void setRouteUrlBase(String routeUrl) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setRouteUrlBase] -> url = " + routeUrl);
            }
            nativeSetRouteUrlBase(routeUrl);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setRouteUrlBase] -> Uninitialized!");
            }
        }

    }

    /**
     * init sets this from BaseUrl.RouteTmcUrl. A value set here stays in effect until the next
     * init, which resets it.
     */
    public void setEnrouteTiUrlBase(String enrouteTiUrl) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setEnrouteTiUrlBase] -> url = " + enrouteTiUrl);
            }
            nativeSetEnrouteTiUrlBase(enrouteTiUrl);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setEnrouteTiUrlBase] -> Uninitialized!");
            }
        }

    }

    /**
     * Implementations give the engine the current map scale and DPI factor; it is installed
     * through setDelegate.
     */
    public interface NaviSessionDelegate {
        float onGetMapScale();

        float onGetMapDpiFactor();
    }

    /**
     * Has no effect beyond a log line. That line is written whenever the session is initialized,
     * even outside debug builds.
     */
    public void enableConditionalRestriction(boolean isEnabled) {
        if (mInited) {
            Logger.d(Log.INFO, TAG,
                    "[enableConditionalRestriction] -> function is deprecated now.");
        }
    }

    /**
     * 获取默认路线规划url
     */
    public String getRouteUrlBase() {
        // Calls native code without checking mInited.
        return nativeGetRouteUrlBase();
    }

    private void enableVanGuide(boolean enable) {
        if (mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[enableVanGuide] enabled?" + enable);
            }
            nativeEnableVanGuide(enable);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[enableVanGuide] -> Uninitialized!");
            }
        }
    }

    private boolean isVanGuideEnabled() {
        boolean enabled = false;
        if (mInited) {
            enabled = nativeIsVanGuideEnabled();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[isVanGuideEnabled]" + enabled);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isVanGuideEnabled] -> Uninitialized!");
            }
        }
        return enabled;
    }

    public void setDataPreference(int dataPreference) {
        if (this.mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[setDataPreference] -> dataPreference = " + dataPreference);
            }

            nativeSetDataPreference(dataPreference);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setDataPreference] -> Uninitialized!");
            }
        }

    }

    /**
     * Returns 2 when the session is not initialized, which is different from the native value
     * returned once it is.
     */
    public int getDataPreference() {
        int dataPreference = 0;
        if (this.mInited) {
            NativeEnv.enforceMainThread();
            dataPreference = nativeGetDataPreference();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[getDataPreference] -> dataPreference = " + dataPreference);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getDataPreference] -> Uninitialized!");
            }

            dataPreference = 2;
        }

        return dataPreference;
    }

    public void enableRepeatSimulation(boolean enable) {
        if (this.mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[enableRepeatSimulation] -> enable = " + enable);
            }
            nativeEnableRepeatSimulation(enable);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[enableRepeatSimulation] -> Uninitialized!");
            }
        }

    }


    /**
     * Sets the same value that getSimulationSpeed reads back through nativeGetSimulationSpeed.
     */
    public void setEmulatorNaviSpeed(float speed) {
        if (this.mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[setSimulationSpeed] -> speed = " + speed);
            }
            nativeSetSimulationSpeed(speed);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setSimulationSpeed] -> Uninitialized!");
            }
        }

    }

    /**
     * The roles come from TTSManager's static methods. roles.length is logged only in debug
     * builds.
     */
    private TTSRoleDescription[] TTSEnumRoles() {
        TTSRoleDescription[] roles = null;
        if (mInited) {
            NativeEnv.enforceMainThread();
            roles = TTSManager.enumTTSRoles();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[TTSEnumRoles] -> result size = " + roles.length);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[TTSEnumRoles] -> Uninitialized!");
            }
        }
        return roles;
    }

    private TTSRoleDescription TTSGetRole() {
        TTSRoleDescription role = null;
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[TTSGetRole]");
            }
            role = TTSManager.getRole();
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[TTSGetRole] -> Uninitialized!");
            }
        }
        return role;
    }

    private void TTSResetRole() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[TTSResetRole]");
            }
            TTSManager.resetRole();
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[TTSResetRole] -> Uninitialized!");
            }
        }
    }

    /**
     * Both delays are passed to TTSManager unchanged, one for before playback and one for after.
     */
    private void TTSSetDelayedDuration(long beforePlay, long afterPlay) {
        if (mInited) {
            TTSManager.setDelayedDurationBeforePlayTTS(beforePlay);
            TTSManager.setDelayedDurationAfterPlayTTS(afterPlay);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[TTSSetDelayedDuration] -> Uninitialized!");
            }
        }
    }

    private void TTSSetRole(TTSRoleDescription role) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[TTSSetRole]");
            }
            TTSManager.setRole(role);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[TTSSetRole] -> Uninitialized!");
            }
        }
    }

    private boolean isTtsPlaying() {
        return NaviSpeaker.isPlaying();
    }

    /**
     * Queues the text first, then optionally forces playback. There is no mInited check, so this
     * depends only on NaviSpeaker's state.
     */
    private void playTTS(String tts, boolean force) {
        NaviSpeaker.enqueue(tts);
        if (force) {
            NaviSpeaker.forcePlay();
        }
    }

    private void setBroadcastMode(int guideMode) {
        NaviSpeaker.setGuidanceMode(guideMode);
    }

    private void setCarInfo(VehicleInfo carInfo) {
        this.mVehicleInfo = carInfo;
    }

    /**
     * Requires initialization but not the main thread.
     */
    private void setDelegate(NaviSessionDelegate delegate) {
        if (this.mInited) {
            nativeSetDelegate(delegate);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setDelegate] -> Uninitialized!");
            }
        }

    }

    /**
     * 避免掉头算路方案
     */
    private void setAvoidUTurnMode(int mode) {
        // Expects one of the AvoidUTurnMode values: disable 0, auto 1 or always 2.
        if (this.mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[setAvoidUTurnMode] -> mode = " + mode);
            }
            nativeSetAvoidUTurnMode(mode);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setAvoidUTurnMode] -> Uninitialized!");
            }
        }
    }

    /**
     * Starts only if a current route exists. GPS records the type and resumes navigation; EMULATOR
     * records the type and starts the simulation. With no route, or any other type value, nothing
     * happens and mNaviType keeps its previous value.
     */
    private void startNavi(int naviType) {
        if (mInited) {
            // 获得有效路线
            RouteBase route = getNaviPath();
            if (null != route) {
                if (naviType == NaviType.GPS) {
                    mNaviType = NaviType.GPS;
                    resumeNavi();
                } else if (naviType == NaviType.EMULATOR) {
                    mNaviType = NaviType.EMULATOR;
                    startSimulation();
                }
            }

        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[startRoute] -> Uninitialized!");
            }
        }
    }

    private int getNaviType() {
        return mNaviType;
    }

    /**
     * Acts on the last type recorded by startNavi. mNaviType is never reset to NONE here, so a
     * second stopNavi call repeats the same action.
     */
    private void stopNavi() {
        if (mInited) {
            if (mNaviType == NaviType.GPS) {
                pauseNavi();
            } else if (mNaviType == NaviType.EMULATOR) {
                endSimulation();
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[startRoute] -> Uninitialized!");
            }
        }
    }

    //HAD逻辑初始化
    private void initHadLogic() {
        // Forwards to native code once the session is initialized; it does not check which thread
        // it runs on.
        if (mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[hadLogicSharedInstance]");
            }
            nativeInitHadLogic();
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[hadLogicSharedInstance] -> Uninitialized!");
            }
        }
    }

    /**
     * Static, so it reads the static mInited directly. It returns null when the session is not
     * initialized.
     */
    public static RestrictionInfo[] getVehicleRestrictions() {
        if (mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(Log.INFO, TAG, "[getVehicleRestrictions]");
            }

            return nativeGetVehicleRestriction();
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getVehicleRestrictions] -> Uninitialized!");
            }
        }
        return null;
    }

    ///////////////////////////////////公交算路//////////////////////////////////////
    public class BusDataAsyncTask extends AsyncTask<String, Void, Boolean> {
        /**
         * getBusDataFromNet fills these fields before execution starts. doInBackground runs on the
         * executor's thread and only fills busRouteList and errorMessage; onPostExecute then
         * reports them to the listeners on the main thread.
         */
        PoiFavorite startPoi;
        PoiFavorite endPoi;
        int preference;
        List<BusRoute> busRouteList = new ArrayList<>();
        String errorMessage;

        private BusDataAsyncTask() {
        }

        @Override
        public Boolean doInBackground(String... strings) {
            Boolean ret = true;
            // The displayPos values are converted to latitude and longitude. The query puts
            // longitude first, so lng 116.3 and lat 39.9 become "origin=116.3,39.9".
            LatLng startLatlng =
                    Tools.pointToLatLng(startPoi.displayPos);
            LatLng endLatlng =
                    Tools.pointToLatLng(endPoi.displayPos);
            String url = BaseUrl.RouteBusUrl + "?origin=" +
                    startLatlng.longitude + "," +
                    startLatlng.latitude + "&destination=" + endLatlng.longitude + "," +
                    endLatlng.latitude + "&strategy=" + preference;

            // A blocking HTTP call, which is acceptable because this runs on the executor's
            // thread. An empty or null body returns false and leaves errorMessage null.
            String json = OkHttp3Utils.getOkHttpString(url);
            if (!TextUtils.isEmpty(json)) {
                JSONObject response = JsonUtil.getJSONObject(json);
                // A missing status reads as -1; only 0 is treated as success.
                int status = JsonUtil.getInt(response, "status", -1);
                if (status == 0) {
                    JSONObject result = JsonUtil.getJSONObject(response, "result");
                    JSONArray routes = JsonUtil.getJSONArray(result, "routes");
                    // A route entry that cannot be read as an object stays null and is skipped. A
                    // null routes array ends the loop at once.
                    for (int i = 0; routes != null && i < routes.length(); i++) {
                        JSONObject routesObject = null;
                        try {
                            routesObject = routes.getJSONObject(i);
                        } catch (Exception e) {
                        }
                        if (routesObject != null) {
                            BusRoute busRoute = new BusRoute();
                            busRoute.distance = JsonUtil.getInt(routesObject, "distance");
                            busRoute.duration = JsonUtil.getInt(routesObject, "duration");
                            JSONArray steps = JsonUtil.getJSONArray(routesObject, "steps");
                            ArrayList<BusRouteSteps> stepsList = new ArrayList<>();
                            for (int k = 0; steps != null && k < steps.length(); k++) {
                                JSONObject stepObject = null;
                                try {
                                    stepObject = steps.getJSONObject(k);
                                } catch (Exception e) {
                                }
                                // Unlike routes, a step entry that fails to parse is still added.
                                // Its fields are then read through JsonUtil from a null object.
                                BusRouteSteps busRouteSteps = new BusRouteSteps();
                                busRouteSteps.distance = JsonUtil.getInt(stepObject, "distance");
                                busRouteSteps.duration = JsonUtil.getInt(stepObject, "duration");
                                busRouteSteps.instructions = JsonUtil.getString(stepObject, "instructions");
                                busRouteSteps.path = JsonUtil.getString(stepObject, "path");
                                JSONObject startLocation = JsonUtil.getJSONObject(stepObject, "start_location");
                                // Coordinates arrive as separate lat and lng fields. They are
                                // converted to the SDK's internal point form and then to
                                // LatLonPoint, just as the station and stop coordinates are below.
                                LatLonPoint startLocationPoint = Tools.pointToLatLonPoint(Tools.latLngToPoint(JsonUtil.getDouble(startLocation, "lat"),
                                        JsonUtil.getDouble(startLocation, "lng")));
                                JSONObject endLocation = JsonUtil.getJSONObject(stepObject, "end_location");
                                LatLonPoint endLocationPoint = Tools.pointToLatLonPoint(Tools.latLngToPoint(JsonUtil.getDouble(endLocation, "lat"), JsonUtil.getDouble(endLocation, "lng")));
                                busRouteSteps.startLocation = startLocationPoint;
                                busRouteSteps.endLocation = endLocationPoint;
                                JSONObject vehicleInfo = JsonUtil.getJSONObject(stepObject, "vehicle_info");
                                // Steps without vehicle_info keep their type, station, stop, name
                                // and vehicle-type fields unset.
                                if (vehicleInfo != null) {
                                    busRouteSteps.type = JsonUtil.getInt(vehicleInfo, "type");
                                    JSONObject vehicleDetail = JsonUtil.getJSONObject(vehicleInfo, "detail");
                                    if (vehicleDetail != null) {
                                        JSONObject startInfo = JsonUtil.getJSONObject(vehicleDetail, "start_info");
                                        BusStation busStationStart = new BusStation();
                                        busStationStart.name = JsonUtil.getString(startInfo, "start_name");
                                        JSONObject startStation = JsonUtil.getJSONObject(startInfo, "start_location");
                                        busStationStart.location = Tools.pointToLatLonPoint(Tools.latLngToPoint(JsonUtil.getDouble(startStation, "lat"), JsonUtil.getDouble(startStation, "lng")));
                                        busRouteSteps.startInfo = busStationStart;
                                        JSONObject endInfo = JsonUtil.getJSONObject(vehicleDetail, "end_info");
                                        BusStation busStationEnd = new BusStation();
                                        busStationEnd.name = JsonUtil.getString(endInfo, "end_name");
                                        JSONObject endStation = JsonUtil.getJSONObject(endInfo, "end_location");
                                        busStationEnd.location = Tools.pointToLatLonPoint(Tools.latLngToPoint(JsonUtil.getDouble(endStation, "lat"), JsonUtil.getDouble(endStation, "lng")));
                                        busRouteSteps.endInfo = busStationEnd;
                                        JSONArray stopInfo = JsonUtil.getJSONArray(vehicleDetail, "stop_info");
                                        ArrayList<BusStation> stops = new ArrayList<>();
                                        for (int j = 0; stopInfo != null && j < stopInfo.length(); j++) {
                                            JSONObject stopObject = null;
                                            try {
                                                stopObject = stopInfo.getJSONObject(j);

                                            } catch (Exception e) {
                                            }
                                            BusStation stop = new BusStation();
                                            stop.name = JsonUtil.getString(stopObject, "stop_name");
                                            JSONObject stopLocation = JsonUtil.getJSONObject(stopObject, "stop_location");
                                            stop.location = Tools.pointToLatLonPoint(Tools.latLngToPoint(JsonUtil.getDouble(stopLocation, "lat"), JsonUtil.getDouble(stopLocation, "lng")));
                                            stops.add(stop);
                                        }
                                        busRouteSteps.stopInfo = stops;
                                        busRouteSteps.name = JsonUtil.getString(vehicleDetail, "name");
                                        busRouteSteps.vehicleType = JsonUtil.getInt(vehicleDetail, "type");
                                    }
                                }
                                stepsList.add(busRouteSteps);
                            }
                            busRoute.steps = stepsList;
                            busRouteList.add(busRoute);
                        }
                    }
                    // A success status with no usable routes still counts as failure, with a fixed
                    // message.
                    if (busRouteList.size() <= 0) {
                        ret = false;
                        errorMessage = "未查询到相关结果";
                    }
                } else {
                    ret = false;
                    // The error text comes from "message" when a status was present and from
                    // "errmsg" when it was missing. For example, {"status":2,"message":"x"} gives
                    // "x".
                    if (status != -1) {
                        errorMessage = JsonUtil.getString(response, "message");
                    } else {
                        errorMessage = JsonUtil.getString(response, "errmsg");
                    }
                }
            } else {
                ret = false;
            }
            return ret;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(Boolean result) {

            if (null != mineNaviListenerList && mineNaviListenerList.size() > 0) {
                int size = mineNaviListenerList.size();
                for (int i = 0; i < size; i++) {
                    MineNaviListener mineNaviListener = mineNaviListenerList.get(i);
                    if (null != mineNaviListener) {
                        if (result) {
                            mineNaviListener.onCalculateBusSuccess(busRouteList);
                        } else {
                            mineNaviListener.onCalculateRouteFailed(new RouterErrorInfo(19, errorMessage));
                        }
                    }
                }
            }
        }
    }

    private void getBusDataFromNet(PoiFavorite startPoi, PoiFavorite endPoi,
                                   int preference) {
        // Each request creates its own cached thread pool and runs on it, so separate bus requests
        // do not wait for each other.
        BusDataAsyncTask busDataAsyncTask = new BusDataAsyncTask();
        busDataAsyncTask.startPoi = startPoi;
        busDataAsyncTask.endPoi = endPoi;
        busDataAsyncTask.preference = preference;
        busDataAsyncTask.executeOnExecutor(Executors.newCachedThreadPool());
    }
    ///////////////////////////////////公交算路//////////////////////////////////////


    ///////////////////////////////////业务点//////////////////////////////////////

    public class BusinessPointAsyncTask extends AsyncTask<String, Void, Boolean> {

        /**
         * Set by getBusinessDataFormNet before execution. generation is captured from
         * mBusinessPointGeneration when the task is constructed. That happens before any later
         * routeComplete or rerouteComplete can bump the counter, and onPostExecute uses it to spot
         * stale results.
         */
        RouteBase routeBase;
        String linkIds = "";
        int generation = mBusinessPointGeneration;
        List<BusinessPoint> fetchedPoints = new ArrayList<>();

        private BusinessPointAsyncTask() {
        }

        @Override
        public void onPreExecute() {
            long[] vendorIds = routeBase.getVendorIds();
            int length = vendorIds.length;
            for (int i = 0; i < length; i++) {
                if (i == length - 1) {
                    linkIds += vendorIds[i];
                } else {
                    linkIds += vendorIds[i] + ",";
                }
            }
        }

        @Override
        public Boolean doInBackground(String... strings) {
            Boolean ret = true;
            // The URL is read when the task runs, so a setBusinessPointUrl call made before that
            // point affects this task too.
            String url = mBusinessPointUrl+"?linkids="+linkIds;
            String json = OkHttp3Utils.getOkHttpString(url);
            if (!TextUtils.isEmpty(json)) {
                JSONObject response = JsonUtil.getJSONObject(json);
                // An unparseable body returns false. A non-zero status leaves ret true with
                // nothing fetched, so onPostExecute still re-projects the existing list.
                if (response != null) {
                    int status = JsonUtil.getInt(response, "status");
                    if (status == 0) {
                        JSONArray districtResult = JsonUtil.getJSONArray(response, "result");
                        if (districtResult != null) {
                            for (int i = 0; i < districtResult.length(); i++) {
                                JSONObject linkObject = null;
                                try {
                                    linkObject = districtResult.getJSONObject(i);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (linkObject != null) {
                                    long linkId;
                                    try {
                                        // A link whose "linkid" is not a valid long is skipped
                                        // together with all its points.
                                        linkId = Long.parseLong(JsonUtil.getString(linkObject, "linkid"));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                        continue;
                                    }
                                    JSONArray points = JsonUtil.getJSONArray(linkObject, "points");
                                    if (points != null) {
                                        for (int j = 0; j < points.length(); j++) {
                                            JSONObject pointObject = null;
                                            try {
                                                pointObject = points.getJSONObject(j);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            String cidString = JsonUtil.getString(pointObject, "cid");
                                            String locationString = JsonUtil.getString(pointObject, "location");
                                            // A point needs a non-empty cid and a location written
                                            // "lng,lat". For example, "116.40,39.91" gives lng
                                            // 116.40 and lat 39.91. Fewer than two parts, or any
                                            // non-numeric part, skips that point only.
                                            if (!TextUtils.isEmpty(cidString) && !TextUtils.isEmpty(locationString)) {
                                                String[] location = locationString.split(",");
                                                if (location.length < 2) {
                                                    continue;
                                                }
                                                try {
                                                    long cid = Long.parseLong(cidString);
                                                    Double lat = Double.parseDouble(location[1]);
                                                    Double lng = Double.parseDouble(location[0]);
                                                    BusinessPoint businessPoint = new BusinessPoint();
                                                    businessPoint.linkId = linkId;
                                                    businessPoint.cid = cid;
                                                    businessPoint.type = JsonUtil.getString(pointObject, "type");
                                                    businessPoint.point = Tools.latLngToPoint(new LatLng(lat, lng));
                                                    fetchedPoints.add(businessPoint);
                                                } catch (NumberFormatException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                        }
                                    }
                                }

                            }
                        }
                    }

                } else {
                    ret = false;
                }
            } else {
                ret = false;
            }
            return ret;
        }

        @Override
        public void onPostExecute(Boolean result) {
            // Results are kept only if no routeComplete or rerouteComplete has bumped the
            // generation since this task was built. For example, a task built at generation 3 is
            // discarded once a reroute raises the counter to 4. Accepted points are appended, and
            // then every point in the shared list is re-projected onto this task's route.
            if (result && generation == mBusinessPointGeneration) {
                mBusinessPointList.addAll(fetchedPoints);
                buildBusinessData(routeBase);
            }

        }
    }

    /**
     * Default search endpoint used by BusinessPointAsyncTask; setBusinessPointUrl replaces it.
     */
    private String mBusinessPointUrl = "http://203.0.113.10:8090/bpoi/v1/search";

    public void setBusinessPointUrl(String businessPointUrl) {
        mBusinessPointUrl = businessPointUrl;
    }

    /**
     * The window ahead of the vehicle used by the tracking handler, measured in the same units as
     * route and travelled distances. Points from 0 up to this value ahead are reported.
     */
    private int mBusinessPointDistance = 300;

    public void setBusinessPointDistance(int distance) {
        mBusinessPointDistance = distance;
    }

    /**
     * Copy-on-write because onPostExecute appends to it while the tracking handler and
     * buildBusinessData iterate it. Each iteration sees a stable snapshot.
     */
    private CopyOnWriteArrayList<BusinessPoint> mBusinessPointList = new CopyOnWriteArrayList<>();

    /**
     * Incremented on every accepted routeComplete or rerouteComplete, so that fetch tasks started
     * for an earlier route can recognise themselves as stale.
     */
    private int mBusinessPointGeneration = 0;

    /**
     * A null route is ignored. Each call starts its own task on its own cached pool, so the routes
     * of one RouteCollection are fetched in parallel.
     */
    private void getBusinessDataFormNet(RouteBase routeBase) {
        if (null == routeBase) {
            return;
        }
        BusinessPointAsyncTask businessPointAsyncTask = new BusinessPointAsyncTask();
        businessPointAsyncTask.routeBase = routeBase;
        businessPointAsyncTask.executeOnExecutor(Executors.newCachedThreadPool());
    }


    /**
     * Gives every point in the shared list a distance from the route start, which the tracking
     * handler then compares with travelledDistance. Points are matched by link id, not by
     * position.
     */
    private void buildBusinessData(RouteBase routeBase) {
        if (null == routeBase) {
            return;
        }
        for (BusinessPoint businessPoint : mBusinessPointList) {

            int segmentNumber = routeBase.getSegmentNumber();
            int indexs = -1;
            // Scans all segments without stopping early, so if a link appears more than once on
            // the route, the last matching segment wins.
            for (int i = 0; i < segmentNumber; i++) {
                long linkId = routeBase.getVendorId(i);
                if (businessPoint.linkId == linkId) {
                    indexs = i;
                }
            }
            // A point whose link is not on this route keeps its earlier distance. A point never
            // matched by any route keeps its initial value, and the tracking handler skips points
            // whose distance is 0.
            if (indexs < 0) {
                continue;
            }
            Point[] curPoints =
                    routeBase.getSegmentFinePoints(indexs);
            LatLng center = Tools.pointToLatLng(businessPoint.point);
            LatLng[] points = new LatLng[curPoints.length];
            // The segment's fine points are converted to LatLng so that BusinessUtil can find the
            // foot point of the business point on that polyline.
            for (int j = 0; j < curPoints.length; j++) {
                points[j] = Tools.pointToLatLng(curPoints[j]);
            }
            // distance of the foot point from the segment start
            int subDistance = BusinessUtil.computeFootPointDistance(center, points);

            // The absolute position along the route is the segment's start distance plus the
            // foot-point offset. For example, a start of 4800 plus an offset of 150 gives 4950; at
            // travelled 4700 the tracking handler then reports curDistance 250, which is inside
            // the default 300 window.
            businessPoint.distance =
                    routeBase.getSegmentStartDistance(indexs) + subDistance;

        }


    }

    ///////////////////////////////////业务点//////////////////////////////////////
}
