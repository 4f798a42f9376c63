package com.blankj.molihuan.utilcode.util;

import com.telnodor.offroadearth.business.markpoint.core.view.AddMarkPointDialogFragment;

/**
 * Helper the add-mark-point dialog creates once, before its photos are uploaded; it only keeps
 * the dialog it belongs to.
 */
public final class PhotoUploadHelper {
    public final AddMarkPointDialogFragment fragment;

    public PhotoUploadHelper(AddMarkPointDialogFragment fragment) {
        this.fragment = fragment;
    }
}
