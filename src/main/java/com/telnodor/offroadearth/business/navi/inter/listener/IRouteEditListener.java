/*
 * Outcome of a route edit: a failure message, or name and type.
 */
package com.telnodor.offroadearth.business.navi.inter.listener;

public interface IRouteEditListener {

    void onFailed(String message);

    void onSuccess(String name, String type);
}
