/*
 * A ViewBinding whose getRoot always returns null; it declares no fields or other methods.
 */
package com.telnodor.offroadearth.biz.map.core.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayoutMapMeasurePointMarkerBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
