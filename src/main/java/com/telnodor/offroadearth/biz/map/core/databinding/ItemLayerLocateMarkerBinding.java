/*
 * Implements ViewBinding with getRoot returning null, so it exposes no root view.
 */
package com.telnodor.offroadearth.biz.map.core.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemLayerLocateMarkerBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
