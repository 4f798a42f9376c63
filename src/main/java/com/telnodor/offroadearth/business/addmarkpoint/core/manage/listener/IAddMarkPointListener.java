/*
 * Callback that reports whether adding a mark point succeeded, or failed with a message.
 */
package com.telnodor.offroadearth.business.addmarkpoint.core.manage.listener;

public interface IAddMarkPointListener {

	void onAddSuccess();

	void onAddFailed(String msg);

}
