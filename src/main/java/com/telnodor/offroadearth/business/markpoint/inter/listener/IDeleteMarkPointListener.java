/*
 * Callback pair for a delete attempt: onSuccess carries no data, onFailed carries a message
 * string.
 */
package com.telnodor.offroadearth.business.markpoint.inter.listener;

public interface IDeleteMarkPointListener {
    void onSuccess();

    void onFailed(String msg);
}
