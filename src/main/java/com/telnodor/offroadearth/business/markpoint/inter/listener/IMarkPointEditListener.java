/*
 * Callback pair: success passes two strings, name and des, plus an int type; failure passes a
 * message.
 */
package com.telnodor.offroadearth.business.markpoint.inter.listener;

public interface IMarkPointEditListener {
    void onSuccess(String name, String des, int type);

    void onFailed(String msg);
}
