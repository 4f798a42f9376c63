/*
 * Log-off outcome callbacks: success carries nothing, failure carries a message.
 */
package com.telnodor.offroadearth.biz.account.inter.listener;

public interface IUserLogOffListener {
    void onLogOffSuccess();
    void onLogOffFailed(String message);
}
