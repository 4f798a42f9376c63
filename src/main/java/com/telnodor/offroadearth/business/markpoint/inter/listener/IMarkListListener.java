/*
 * One-method callback with no arguments and no result, so the call itself is the whole signal.
 */
package com.telnodor.offroadearth.business.markpoint.inter.listener;

public interface IMarkListListener {
    void onPageBack();
}
