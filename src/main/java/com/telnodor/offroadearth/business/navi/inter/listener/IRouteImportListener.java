/*
 * Outcome of a route file import: a failure message or name.
 */
package com.telnodor.offroadearth.business.navi.inter.listener;

public interface IRouteImportListener {
    void onFailed(String message);

    void onSuccess(String name);
}
