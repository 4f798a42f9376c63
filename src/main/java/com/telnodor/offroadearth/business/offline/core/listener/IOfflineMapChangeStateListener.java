/*
 * Reports the outcome of a state change as one boolean.
 */
package com.telnodor.offroadearth.business.offline.core.listener;

public interface IOfflineMapChangeStateListener {
    void onChangeFinish(boolean result);
}
