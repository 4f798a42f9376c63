/*
 * ViewBinding whose getRoot always returns null; it holds and binds no views.
 */
package com.telnodor.offroadearth.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * @describe App 启动界面
 */
public final class ActivityLaunchBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }

}
