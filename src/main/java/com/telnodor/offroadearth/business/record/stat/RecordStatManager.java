/*
 * Sends track-record analytics events through the shared StatManager. Callers take the lazily
 * created singleton from getInstance and call recordRecordEvent with an action string. That method
 * puts the action under the action key and passes the map with the record event id to
 * generateData. generateData looks up StatManager in InstanceCache and sends the event with the
 * application context from AppConfig.
 */
package com.telnodor.offroadearth.business.record.stat;

import static com.telnodor.offroadearth.business.record.stat.config.RecordStatConstants.KEY_ACTION;
import static com.telnodor.offroadearth.business.record.stat.config.RecordStatConstants.RECORD_EVENT_ID;

import android.app.Application;
import android.util.Log;

import com.telnodor.offroadearth.service.stat.inter.StatManager;

import app.AppConfig;
import app.registry.InstanceCache;

import java.util.HashMap;

/**
 * 轨迹记录的统计上报管理
 */
public class RecordStatManager {

    private static final String TAG = "RecordStatManager";

    private static final boolean DEBUG = AppConfig.DEBUG;

    private RecordStatManager() {
    }

    private void generateData(String eventId, HashMap<String, Object> map) {
        Application context = AppConfig.application;
        StatManager statManager = InstanceCache.get(StatManager.class);
        if (DEBUG) {
            Log.d(TAG, "map: " + map);
        }
        // When no StatManager is registered, the event is dropped without error, though the debug
        // log above has already printed the map.
        if (statManager != null) {
            statManager.onEvent(context, eventId, map);
        }

    }

    /**
     * Volatile so that the double-checked locking in getInstance gives other threads a fully
     * constructed instance.
     */
    private static volatile RecordStatManager sInstance;

    public static RecordStatManager getInstance() {
        if (sInstance == null) {
            synchronized (RecordStatManager.class) {
                if (sInstance == null) {
                    sInstance = new RecordStatManager();
                }
            }
        }
        return sInstance;
    }

    public void recordRecordEvent(String action) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(KEY_ACTION, action);
        generateData(RECORD_EVENT_ID, map);
    }

}
