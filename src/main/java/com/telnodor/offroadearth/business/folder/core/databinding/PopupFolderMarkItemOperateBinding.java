/*
 * Implements the ViewBinding interface with a getRoot that always returns null, so it exposes no
 * inflated view.
 */
package com.telnodor.offroadearth.business.folder.core.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PopupFolderMarkItemOperateBinding implements ViewBinding {
    @Override
    public final View getRoot() { return null; }
}
