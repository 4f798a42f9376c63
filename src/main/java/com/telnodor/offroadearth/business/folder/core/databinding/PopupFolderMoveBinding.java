/*
 * Satisfies the ViewBinding contract with a getRoot method that returns null rather than a view.
 */
package com.telnodor.offroadearth.business.folder.core.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PopupFolderMoveBinding implements ViewBinding {
    @Override
    public final View getRoot() { return null; }
}
