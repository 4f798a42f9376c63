/*
 * Meets the ViewBinding contract with a getRoot that always returns null and holds no view
 * references.
 */
package com.telnodor.offroadearth.business.folder.core.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PopupNewFolderBinding implements ViewBinding {
    @Override
    public final View getRoot() { return null; }
}
