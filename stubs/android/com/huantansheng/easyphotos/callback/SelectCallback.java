// Stands in for EasyPhotos' com.huantansheng.easyphotos.callback.SelectCallback (photo picker
// library, not served by any registry).
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * Result of one album or camera request, delivered on the main thread.
 */
public abstract class SelectCallback {

    /**
     * photos is a new list, never the one passed to setSelectedPhotos. isOriginal tells whether the
     * user asked for the original files; the system picker always hands out the originals and no
     * menu asks, so it is false.
     */
    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    public abstract void onCancel();
}
