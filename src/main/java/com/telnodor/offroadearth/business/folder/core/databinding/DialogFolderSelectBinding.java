/*
 * ViewBinding implementation holding no view references, whose getRoot returns null on every call.
 */
package com.telnodor.offroadearth.business.folder.core.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogFolderSelectBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
