/*
 * Keeps one process-wide watcher that, once initialized with a Context, registers a receiver for
 * battery-changed broadcasts and records the latest charge percentage and whether any power source
 * is plugged in. init must come before cleanup; cleanup unregisters through the same stored
 * Context and clears the flag, so a later init registers a fresh receiver.
 */
package com.talrirex.minenavi.mapdal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

final class BatteryStatusWatcher {
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Static and written from the receiver's callback, so the latest reading is shared at class
     * level rather than per instance.
     */
    private static int mCurrentPercentage;
    private Context mContext = null;
    /**
     * Volatile so a change made by init or cleanup on one thread is seen by the other.
     */
    private volatile boolean mInited = false;
    private static boolean mIsChargerConnected;
    private static final String TAG = "[BatteryStatusWatcher]";

    public static BatteryStatusWatcher getInstance() {
        return SingletonHolder.instance;
    }

    public void cleanup() {
        if (mInited) {
            mInited = false;
            // Unregisters through the Context saved by init, the one the receiver was registered
            // with.
            mContext.unregisterReceiver(mBroadcastReceiver);
        } else if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[cleanup] -> Uninitialized!");
        }
    }

    public void init(Context context) {
        // Repeated calls are ignored while initialized, so at most one receiver is registered at a
        // time.
        if (!mInited) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                        int currentLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                        int maxLevel = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                        // Multiplies before dividing so integer division keeps the percentage,
                        // e.g. level 45 with scale 50 gives 4500 / 50 = 90.
                        mCurrentPercentage = currentLevel * 100 / maxLevel;

                        // Any nonzero plugged extra counts as connected; 0 means running on
                        // battery.
                        switch (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)) {
                            case 0:
                                mIsChargerConnected = false;
                                break;
                            default: // Maybe we should filter by the three values PLUGGED_AC, PLUGGED_USB and PLUGGED_WIRELESS
                                mIsChargerConnected = true;
                                break;
                        }
                    }
                }
            };
            mContext = context;
            mContext.registerReceiver(mBroadcastReceiver, filter);
            // Set only after registration, so a failing registerReceiver leaves the watcher
            // uninitialized.
            mInited = true;
        }
    }


    private BatteryStatusWatcher() {
    }

    public static class SingletonHolder {
        public static final BatteryStatusWatcher instance = new BatteryStatusWatcher();

        private SingletonHolder() {
        }
    }
}
