package com.telnodor.offroadearth.service.stat.inter;

import android.content.Context;

import java.util.Map;

/**
 * Usage statistics. Registered in InstanceCache under this interface; preInit runs at every
 * start, init and automatic page collection only once the user has agreed to the privacy terms.
 */
public interface StatManager {

    void preInit();

    void init();

    void enablePageCollectionAuto(boolean enable);

    /**
     * Called as the process is about to end, so pending statistics are saved.
     */
    void processKillProcess(Context context);

    /**
     * One event with its attributes, e.g. event "6" with {"action": "save"}.
     */
    void onEvent(Context context, String eventId, Map<String, Object> map);
}
