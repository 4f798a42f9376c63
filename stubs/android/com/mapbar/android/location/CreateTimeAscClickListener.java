// Stands in for the cell (station) location provider of the com.mapbar.android.location device
// location SDK (not served by any registry). It keeps the station URLs and headers it is given but
// asks no server: its fixes come from Android's LocationManager (network, then passive, then GPS
// when gpsEnabled), reported with provider "cell".
package com.mapbar.android.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class CreateTimeAscClickListener {

    /** Scan mode of the cell/wifi scan; kept for the caller. */
    public static int scanMode = 0;

    /** A cached fix older than this (ms) is not reused at start. */
    public static long expireTime = 60_000L;

    public final Context context;
    public final HashMap<String, String> headers = new HashMap<>();
    public final ArrayList<String> urls = new ArrayList<>();
    public final Hashtable<String, LocationListener> listeners = new Hashtable<>();

    public boolean gpsEnabled;
    public boolean running;
    public int state = -1;
    /** elapsedRealtime of the last fix, 0 before any. */
    public long lastTime;
    public Location cachedLocation;
    public String cachedRequest;
    public String cachedResponse;
    public FavorItemClickListener workerThread;

    private long interval = 5000L;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CreateTimeAscClickListener(Context context) {
        this.context = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Time between two fixes, in ms. restart sends the worker a fresh request now.
     */
    public void setInterval(long interval, boolean restart) {
        this.interval = Math.max(1000L, interval);
        if (restart && workerThread != null && workerThread.handler != null) {
            workerThread.handler.removeMessages(FavorItemClickListener.MSG_LOCATE);
            workerThread.handler.sendEmptyMessage(FavorItemClickListener.MSG_LOCATE);
        }
    }

    public long getInterval() {
        return interval;
    }

    /**
     * Takes the newest last-known fix of the device and hands it to the listeners on the main
     * thread. Runs on the worker thread.
     */
    void locate() {
        if (!running || context == null) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            String[] providers = gpsEnabled
                    ? new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER, LocationManager.GPS_PROVIDER}
                    : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
            for (String provider : providers) {
                try {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // No permission or no such provider on this device.
                }
            }
        }
        if (best == null) {
            state = 0;
            return;
        }
        if (cachedLocation != null && cachedLocation.getTime() == best.getTime()
                && cachedLocation.getLatitude() == best.getLatitude() && cachedLocation.getLongitude() == best.getLongitude()) {
            // The device has no newer fix than the one already reported.
            return;
        }
        final Location fix = new Location("cell");
        fix.set(best);
        fix.setProvider("cell");
        cachedLocation = fix;
        lastTime = SystemClock.elapsedRealtime();
        state = 1;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (LocationListener listener : listeners.values()) {
                    listener.onLocationChanged(new Location(fix));
                }
            }
        });
    }
}
