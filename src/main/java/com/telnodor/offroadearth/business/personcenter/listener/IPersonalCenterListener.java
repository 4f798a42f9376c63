/*
 * Navigation, logout and account deletion callbacks; PersonalCenterFragment raises onLogout and
 * onAccountDelete from activity results.
 */
package com.telnodor.offroadearth.business.personcenter.listener;

public interface IPersonalCenterListener {
    void onEnterIntoRoute();
    void onEnterIntoRecord();
    void onEnterIntoFavor();
    void onEnterIntoMark();
    void onLogout();
    void onAccountDelete();
}
