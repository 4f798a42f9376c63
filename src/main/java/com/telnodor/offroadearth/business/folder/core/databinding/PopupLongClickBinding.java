/*
 * Implements ViewBinding with a getRoot that returns null, so no root view is available from it.
 */
package com.telnodor.offroadearth.business.folder.core.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PopupLongClickBinding implements ViewBinding {
    @Override
    public final View getRoot() { return null; }
}
