/*
 * Implements ViewBinding so it can be used wherever a binding is expected; getRoot always returns
 * null.
 */
package com.telnodor.offroadearth.business.folder.core.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PopupFolderRecordItemOperateBinding implements ViewBinding {
    @Override
    public final View getRoot() { return null; }
}
