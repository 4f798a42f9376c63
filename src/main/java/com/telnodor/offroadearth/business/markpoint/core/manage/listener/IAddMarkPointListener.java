/*
 * Callback pair reporting whether adding a mark point succeeded, with a message on failure.
 */
package com.telnodor.offroadearth.business.markpoint.core.manage.listener;

public interface IAddMarkPointListener {
    void onAddSuccess();
    void onAddFailed(String message);
}
