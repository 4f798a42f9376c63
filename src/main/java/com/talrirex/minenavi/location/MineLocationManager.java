/*
 * Gathers position fixes from one configured source and fans them out to registered
 * MineLocationListener objects through a single process-wide instance. init picks the source and
 * builds the matching back end. start then reads a MineLocationOptions and does one of three
 * things: registers the shared inner listener with the Android LocationManager, hands it to the
 * station core, or opens a simTool socket thread. stop undoes the registration. Every platform or
 * station fix passes through mInnerListener, which copies it into a MineLocation, converts
 * coordinates when GCJ02 is requested and forwards it to each listener. Calls must run init, then
 * start, then stop; cleanup stops and clears state so init can run again.
 */
package com.talrirex.minenavi.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.mapbar.android.location.FavorItemClickListener;
import com.mapbar.android.location.CreateTimeAscClickListener;
import com.mapbar.android.location.LocationConfig;
import com.mapbar.android.location.RouteController;
import com.mapbar.android.location.DirectExecutor;
import com.mapbar.android.location.GpsListener;
import com.talrirex.minenavi.mapdal.CoordType;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.navi.NaviSession;
import com.talrirex.minenavi.util.MineNaviUtil;

import client.LocationMarkerRunnable;
import client.MarkerIconRunnable;
import provider.ProviderHolder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class MineLocationManager implements MineLocationListener {
    private static final String TAG = "[MineLocationManager]";

    /**
     * Integer codes for mLocationSource, set only through init(Context, int); gpsAndNetwork is the
     * default, and all combines the platform providers with the station client.
     */
    public class LocationSource {
        public static final int gps = 0;
        public static final int network = 1;
        public static final int gpsAndNetwork = 2;
        public static final int station = 3;
        public static final int all = 4;
        public static final int simTool = 5;
    }

    private Context mContext = null;

    private boolean mInited = false;
    /**
     * Volatile because the simTool reader thread polls it as its loop condition while start and
     * stop change it on the caller's thread.
     */
    private volatile boolean mStarted = false;
    private LocationManager mLocationManager;
    private Handler mHandler;
    private LocationMarkerRunnable mLocationClient;
    private MarkerIconRunnable mLocationClientOption;
    /**
     * Copy-on-write, so dispatch loops iterate a snapshot and listeners may be added or removed
     * concurrently without ConcurrentModificationException. It is null before init and after
     * cleanup, which the add and remove methods use as their uninitialized check; init puts this
     * manager in first.
     */
    private CopyOnWriteArrayList<MineLocationListener> mListeners = null;
    private int mLocationSource = LocationSource.gpsAndNetwork;
    /**
     * Copied from the options on each start and read by mInnerListener to decide whether a fix is
     * converted.
     */
    private CoordType mCoordType = CoordType.WGS84;

    // simTool socket
    private Socket mSocket;
    /**
     * Socket and reader for the simTool feed, created lazily by the reader thread and closed and
     * nulled whenever a read loop ends or fails, so the next outer pass reconnects.
     */
    private BufferedReader mBufferedReader;

    /**
     * Single Android LocationListener shared by the GPS and network registrations and the station
     * core's listener list, so stop can remove it from each by identity. Each callback forwards to
     * every entry in mListeners on the thread that delivered it.
     */
    private LocationListener mInnerListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            MineLocation mLocation = new MineLocation();
            mLocation.altitude = location.getAltitude();
            mLocation.speed = location.getSpeed();
            mLocation.bearing = location.getBearing();
            mLocation.accuracy = location.getAccuracy();
            mLocation.time = location.getTime();
            mLocation.provider = location.getProvider();
            mLocation.extras = location.getExtras();
            mLocation.hasAccuracy = location.hasAccuracy();
            mLocation.hasSpeed = location.hasSpeed();
            mLocation.hasBearing = location.hasBearing();
            mLocation.hasAltitude = location.hasAltitude();

            // 判断定位返回的provider
            if (location.getProvider().contains("gps") || location.getProvider().contains("network") || location.getProvider().contains("cell")) {
                if (mCoordType == CoordType.GCJ02) {
                    final Point point = new Point();
                    // Degrees are scaled by 100000 and truncated to int for encryptPoint, then
                    // divided back, so the output keeps five decimals: longitude 116.3971289
                    // becomes 11639712 and returns as that point after encryptPoint maps it,
                    // divided by 100000.
                    point.x = (int) (location.getLongitude() * 100000);
                    point.y = (int) (location.getLatitude() * 100000);
                    Point enPoint = MineNaviUtil.encryptPoint(point);

                    mLocation.latitude = ((double) enPoint.y) / 100000d;
                    mLocation.longitude = ((double) enPoint.x) / 100000d;
                } else {
                    mLocation.latitude = location.getLatitude();
                    mLocation.longitude = location.getLongitude();
                }
            } else {
                mLocation.latitude = location.getLatitude();
                mLocation.longitude = location.getLongitude();
            }

            // Listeners run synchronously one after another here, so a slow listener delays the
            // rest and the thread delivering the fix.
            Iterator<MineLocationListener> iter = mListeners.iterator();
            while (iter.hasNext()) {
                MineLocationListener listener = iter.next();
                listener.onLocationChanged(mLocation);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            Iterator<MineLocationListener> iter = mListeners.iterator();
            while (iter.hasNext()) {
                MineLocationListener listener = iter.next();
                listener.onProviderDisabled(provider);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            Iterator<MineLocationListener> iter = mListeners.iterator();
            while (iter.hasNext()) {
                MineLocationListener listener = iter.next();
                listener.onProviderEnabled(provider);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Iterator<MineLocationListener> iter = mListeners.iterator();
            while (iter.hasNext()) {
                MineLocationListener listener = iter.next();
                listener.onStatusChanged(provider, status, extras);
            }
        }
    };

    private MineLocationOptions mOptions;

    public MineLocationOptions getMineLocationOptions() {
        return mOptions;
    }

    /**
     * Holder class initialized by the JVM on the first getInstance call, giving one lazily created
     * instance without explicit locking.
     */
    public static class SingletonHolder {
        public static final MineLocationManager instance = new MineLocationManager();

        private SingletonHolder() {
        }
    }

    public static MineLocationManager getInstance() {
        return MineLocationManager.SingletonHolder.instance;
    }

    /**
     * Skips a listener already present by equals, so each is notified once per fix; before init or
     * after cleanup the listener is dropped and only a debug log records it.
     */
    public void addListener(MineLocationListener listener) {
        if (mListeners != null) {
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[init] Uninitialized!");
            }
        }
    }

    /**
     * Calls stop first, while mStarted and mContext still let it unregister, then clears every
     * reference and restores the default source; after this, start returns immediately until init
     * is called again.
     */
    public void cleanup() {
        stop();
        if (mInited) {
            mInited = false;
        }
        if (mStarted) {
            mStarted = false;
        }
        mLocationManager = null;
        mLocationClient = null;
        mLocationClientOption = null;
        mListeners = null;
        mContext = null;
        mHandler = null;
        mLocationSource = LocationSource.gpsAndNetwork;
    }

    /**
     * Sets up only the platform path: the handler and LocationManager are created but no station
     * client, and the source stays gpsAndNetwork because only the other overload or cleanup
     * changes it. A second call before cleanup does nothing.
     */
    @SuppressLint("ServiceCast")
    public void init(Context context) {
        if (mInited) {
            return;
        }
        this.mContext = context;
        this.mListeners = new CopyOnWriteArrayList<>();
        this.mListeners.add(this);
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        mInited = true;
    }

    /**
     * Clears every listener, including this manager itself; dispatch then reaches no one until
     * listeners are added again.
     */
    public void removeAllListener() {
        if (mListeners != null) {
            mListeners.clear();
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[init] Uninitialized!");
            }
        }
    }

    public void removeListener(MineLocationListener listener) {
        if (mListeners != null) {
            mListeners.remove(listener);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[init] Uninitialized!");
            }
        }
    }

    /**
     * Starts delivery for the source chosen at init using the given options, which must not be
     * null. It returns without starting when already started or uninitialized, or, for non-simTool
     * sources, when neither fine nor coarse location permission is granted.
     */
    @SuppressLint("MissingPermission")
    public void start(final MineLocationOptions options) {
        if (mStarted) {
            return;
        }
        if (mContext == null || mListeners == null) {
            return;
        }
        if (mLocationSource != LocationSource.simTool
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Stored before any provider is registered so the first fix already uses the requested
        // coordinate type.
        mCoordType = options.coordType;
        mOptions = options;

        if (mLocationSource == LocationSource.gps || mLocationSource == LocationSource.network || mLocationSource ==
                LocationSource.gpsAndNetwork || mLocationSource == LocationSource.all) {
            // Returning here leaves mStarted false, so a later start can try again; the same holds
            // for the two station checks below.
            if (mLocationManager == null) {
                return;
            }
            if (mLocationSource == LocationSource.gps || mLocationSource == LocationSource.gpsAndNetwork || mLocationSource == LocationSource.all) {
                // Registration is posted to the main-looper handler so requestLocationUpdates gets
                // a Looper thread for its callbacks whichever thread calls start; it runs
                // asynchronously, after start has already set mStarted.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the provider is disabled when this runnable runs, nothing is
                        // registered for it during this start.
                        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, options.getGpsInterval(),
                                    options.getGpsDistance(), mInnerListener);
                        }
                    }
                });
            }
            if (mLocationSource == LocationSource.network || mLocationSource == LocationSource.gpsAndNetwork || mLocationSource ==
                    LocationSource.all) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, options.getNetWorkInterval(),
                                    options.getNetWorkDistance(), mInnerListener);
                        }
                    }
                });
            }
        }
        if (mLocationSource == LocationSource.station || mLocationSource == LocationSource.all) {
            if (mLocationClient == null) {
                return;
            }
            if (mLocationClientOption == null) {
                return;
            }
            // A static call, so the choice is made on the class rather than stored in
            // mLocationClientOption; cn is chosen only for GCJ02.
            if (options.coordType == CoordType.GCJ02) {
                MarkerIconRunnable.setCoordSystem("cn");
            } else {
                MarkerIconRunnable.setCoordSystem("wd");
            }
            // 定位器上报间隔不小于5000毫秒
            mLocationClientOption.interval = Math.max(5000L, options.stationInterval);
            // With the floor above, a requested 3000 ms becomes 5000 ms while 8000 ms is kept.
            // Headers are merged into a map created on first use, so existing keys are overwritten
            // but never removed.
            mLocationClientOption.url = options.stationUrl;
            Iterator<Map.Entry<String, String>> iter = options.stationHeaders.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                if (mLocationClientOption.headers == null) {
                    mLocationClientOption.headers = new HashMap<>();
                }
                mLocationClientOption.headers.put(entry.getKey(), entry.getValue());
            }
            // Installs the option on the shared static core and adds mInnerListener once, so
            // station fixes reach the same dispatch path as platform fixes.
            LocationMarkerRunnable.core.option = mLocationClientOption;
            DirectExecutor core = LocationMarkerRunnable.core;
            mInnerListener.getClass().toString();
            mInnerListener.toString();
            int logLevel = LocationConfig.logLevel;
            if (!core.listeners.contains(mInnerListener)) {
                core.listeners.add(mInnerListener);
            }
            // The core is configured only on its first start; later starts, even after stop, skip
            // this block and keep the provider setup made then.
            if (!core.started) {
                core.started = true;
                MarkerIconRunnable coreOption = core.option;
                int mode = coreOption.mode;
                boolean fused = false;
                // 根据模式位决定启用的定位方式
                if (mode == 4369) {
                    core.cellEnabled = true;
                    core.gpsEnabled = false;
                } else {
                    core.cellEnabled = (mode & 0x10) == 16;
                    core.gpsEnabled = (mode & 0x11) == 17;
                    if ((mode & 0x111) == 273) {
                        fused = true;
                    }
                }
                core.fusedEnabled = fused;
                ProviderHolder holder = core.providerHolder;
                if (core.cellEnabled) {
                    // Station headers are copied into the provider only when the map is non-empty.
                    HashMap headers = coreOption.headers;
                    CreateTimeAscClickListener provider = (CreateTimeAscClickListener) holder.provider;
                    if (headers != null && headers.size() > 0) {
                        provider.headers.putAll(headers);
                    }
                    String url = core.option.url;
                    CreateTimeAscClickListener urlProvider = (CreateTimeAscClickListener) holder.provider;
                    // The request URL is the station URL plus a fixed query suffix, so a URL
                    // ending in /position/ gives /position/?tp=13&ch=utf-8&ict=0&key=. It is added
                    // four times to the provider's list before the interval is applied with the
                    // true flag.
                    String requestUrl = url + "?tp=13&ch=utf-8&ict=0&key=";
                    urlProvider.urls.add(requestUrl);
                    ArrayList urls = urlProvider.urls;
                    urls.add(requestUrl);
                    urls.add(requestUrl);
                    urls.add(requestUrl);
                    urlProvider.setInterval(core.option.interval, true);
                    CreateTimeAscClickListener.scanMode = core.option.scanMode;
                }
                // Without fusion, the provider's GPS flag simply mirrors the GPS bits tested
                // above.
                if (!core.fusedEnabled) {
                    ((CreateTimeAscClickListener) holder.provider).gpsEnabled = core.gpsEnabled;
                }
                if (core.cellEnabled) {
                    RouteController cellListener = core.cellListener;
                    boolean isCellListener = cellListener instanceof RouteController;
                    if (isCellListener) {
                        Objects.toString(cellListener.name);
                    }
                    CreateTimeAscClickListener provider = (CreateTimeAscClickListener) holder.provider;
                    if (isCellListener) {
                        Objects.toString(cellListener.name);
                    }
                    // The cell listener is stored under a random key, so each registration adds a
                    // new entry rather than replacing an earlier one.
                    if (cellListener != null && provider.listeners != null) {
                        String key = "CELL_LISTENER_" + new Random().nextInt();
                        provider.listeners.put(key, cellListener);
                    }
                    // Cached location, request and response are dropped once the monotonic time
                    // since the provider's last update exceeds expireTime; lastTime and state are
                    // reset either way.
                    if (SystemClock.elapsedRealtime() - provider.lastTime > CreateTimeAscClickListener.expireTime) {
                        provider.cachedLocation = null;
                        provider.cachedRequest = null;
                        provider.cachedResponse = null;
                    }
                    provider.lastTime = 0L;
                    provider.state = -1;
                    // Only a provider not yet running is switched on. Its listeners hear
                    // onProviderEnabled("cell"), each inside its own try so one failure does not
                    // skip the rest. Then its worker thread is created and started, or an existing
                    // worker's handler gets one fresh message 1 after pending ones are removed.
                    if (!provider.running) {
                        provider.running = true;
                        Hashtable providerListeners = provider.listeners;
                        if (providerListeners != null) {
                            for (LocationListener listener : (Collection<LocationListener>) providerListeners.values()) {
                                if (listener != null) {
                                    try {
                                        listener.onProviderEnabled("cell");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        FavorItemClickListener worker = provider.workerThread;
                        if (worker == null) {
                            logLevel = LocationConfig.logLevel;
                            (provider.workerThread = new FavorItemClickListener(provider)).start();
                        } else {
                            Handler handler = worker.handler;
                            if (handler != null) {
                                logLevel = LocationConfig.logLevel;
                                handler.removeMessages(1);
                                provider.workerThread.handler.sendEmptyMessage(1);
                            }
                        }
                        // Failures while attaching the GPS status listener are swallowed so they
                        // cannot abort start.
                        try {
                            GpsListener gpsListener = GpsListener.getInstance(provider.context);
                            gpsListener.locationManager.addGpsStatusListener(gpsListener);
                        } catch (Exception e) {
                        }
                    }
                }
            }
            logLevel = LocationConfig.logLevel;
        }
        // simTool reads text fixes from options.ip on port 4999 in a background thread, without
        // any permission check.
        if (mLocationSource == LocationSource.simTool) {
            // Set before the thread starts because its outer loop runs only while mStarted is
            // true; it keeps reconnecting after each failure or empty line until stop clears the
            // flag.
            mStarted = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (mStarted) {
                        try {
                            if (mSocket == null) {
                                mSocket = new Socket(options.ip, 4999);
                            }
                            if (mBufferedReader == null) {
                                mBufferedReader = new BufferedReader(new InputStreamReader(mSocket.getInputStream()));
                            }
                            while (mStarted && mSocket != null && mSocket.isConnected()) {
                                // readLine blocks; a null or empty line is treated as the end of
                                // the feed and breaks out to close and reconnect.
                                String message = mBufferedReader.readLine();
                                if (!TextUtils.isEmpty(message)) {
                                    // Each line is longitude, latitude, bearing, speed. The
                                    // coordinates are ints scaled by 100000, the bearing is
                                    // negated, and the speed is divided by 3.6, so 36 becomes
                                    // 10.0. Fewer fields or non-numeric text throw and take the
                                    // reconnect path.
                                    String data[] = message.split(",");
                                    MineLocation mLocation = new MineLocation();
                                    mLocation.speed = (float) (Float.parseFloat(data[3]) / 3.6);
                                    mLocation.bearing = -Integer.parseInt(data[2]);
                                    mLocation.time = System.currentTimeMillis();
                                    mLocation.provider = "simTool";
                                    mLocation.hasAccuracy = true;
                                    mLocation.hasSpeed = true;
                                    mLocation.hasBearing = true;
                                    mLocation.hasAltitude = false;

                                    Point point = new Point();
                                    point.x = Integer.parseInt(data[0]);
                                    point.y = Integer.parseInt(data[1]);
                                    // Incoming points are taken as already converted: a WGS84
                                    // request runs them through decryptPoint, while GCJ02 uses
                                    // them as sent, e.g. 11639712 becomes 116.39712.
                                    if (options.coordType == CoordType.WGS84) {
                                        Point decryptPoint = MineNaviUtil.decryptPoint(point);
                                        mLocation.latitude = decryptPoint.y / 100000.0;
                                        mLocation.longitude = decryptPoint.x / 100000.0;
                                    } else {
                                        mLocation.latitude = point.y / 100000.0;
                                        mLocation.longitude = point.x / 100000.0;
                                    }
                                    // Fixes also go to GpsTracker, but only while a simulation or
                                    // navigation session is active.
                                    if (NaviSession.getInstance().isInSimulation() || NaviSession.getInstance().isInNavi()) {
                                        GpsTracker.getInstance().putLocation(mLocation);
                                    }
                                    Iterator<MineLocationListener> iter = mListeners.iterator();
                                    while (iter.hasNext()) {
                                        MineLocationListener listener = iter.next();
                                        // Delivered through onSimLocationChanged rather than
                                        // onLocationChanged, on this reader thread.
                                        listener.onSimLocationChanged(mLocation);
                                    }
                                } else {
                                    break;
                                }
                            }
                            if (mSocket != null) {
                                mSocket.close();
                                mSocket = null;
                            }
                            if (mBufferedReader != null) {
                                mBufferedReader.close();
                                mBufferedReader = null;
                            }
                        } catch (Exception e) {
                            // Any exception closes both resources, ignoring close errors, and
                            // nulls them so the outer loop opens a fresh connection while mStarted
                            // holds.
                            if (mSocket != null) {
                                try {
                                    mSocket.close();
                                } catch (Exception e1) {
                                }
                                mSocket = null;
                            }
                            if (mBufferedReader != null) {
                                try {
                                    mBufferedReader.close();
                                } catch (Exception e1) {
                                }
                                mBufferedReader = null;
                            }
                        }
                    }
                }
            }).start();
        }

        // Marks start complete for every source; platform registrations may still be pending on
        // the main handler.
        mStarted = true;
    }

    /**
     * Unregisters mInnerListener from the platform manager, the station core or both, according to
     * mLocationSource. It returns early, leaving mStarted true, when not started or uninitialized,
     * when permissions are missing, or when a needed back end is null. For simTool it only clears
     * the flag; a blocked readLine keeps waiting for the next line or a disconnect.
     */
    @SuppressLint("MissingPermission")
    public void stop() {
        if (!mStarted) {
            return;
        }
        if (mContext == null || mListeners == null) {
            return;
        }
        if (mLocationSource != LocationSource.simTool && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        if (mLocationSource != LocationSource.simTool) {
            if (mLocationSource != LocationSource.station) {
                if (mLocationManager == null) {
                    return;
                }
                // One removeUpdates call drops both the GPS and network registrations, since they
                // share mInnerListener.
                mLocationManager.removeUpdates(mInnerListener);
            }
            if (mLocationSource == LocationSource.station || mLocationSource == LocationSource.all) {
                if (mLocationClient == null) {
                    return;
                }
                LocationMarkerRunnable.core.listeners.remove(mInnerListener);
            }
        }
        mStarted = false;
    }

    /**
     * Chooses the source once. Platform sources get the main-thread handler and LocationManager,
     * station and all get the station client with mode 0x10 and scan mode 0, and simTool needs
     * neither. Like the other overload, it does nothing after the first init until cleanup.
     */
    @SuppressLint("ServiceCast")
    public void init(Context context, int type) {
        if (mInited) {
            return;
        }
        this.mContext = context;
        this.mLocationSource = type;
        this.mListeners = new CopyOnWriteArrayList<>();
        this.mListeners.add(this);
        if (mLocationSource != LocationSource.station && mLocationSource != LocationSource.simTool) {
            this.mHandler = new Handler(Looper.getMainLooper());
            this.mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        }
        if (mLocationSource == LocationSource.station || mLocationSource == LocationSource.all) {
            mLocationClient = new LocationMarkerRunnable(mContext);
            mLocationClientOption = new MarkerIconRunnable();
            int logLevel = LocationConfig.logLevel;
            mLocationClientOption.mode = 0x00010;
            mLocationClientOption.scanMode = 0;
            MarkerIconRunnable.setCoordSystem("wd");// wd: WGS84, cn: GCJ02
        }
        mInited = true;
    }

    /**
     * These empty callbacks make the manager's own entry in mListeners, added by init, a no-op
     * during dispatch.
     */
    @Override
    public void onLocationChanged(MineLocation location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onSimLocationChanged(MineLocation location) {
    }
}
