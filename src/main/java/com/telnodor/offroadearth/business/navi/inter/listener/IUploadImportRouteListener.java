/*
 * Outcome of an imported-route upload: a failure message or a name.
 */
package com.telnodor.offroadearth.business.navi.inter.listener;

public interface IUploadImportRouteListener {
    void onUploadFailed(String message);

    void onUploadSuccess(String name);
}
