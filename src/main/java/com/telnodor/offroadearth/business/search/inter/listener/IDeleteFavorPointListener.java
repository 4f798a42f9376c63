/*
 * Callback reporting whether a favorite point deletion succeeded, or why it failed.
 */
package com.telnodor.offroadearth.business.search.inter.listener;

public interface IDeleteFavorPointListener {

    void onSuccess();

    void onFailed(String message);
}
