// Stands in for EasyPhotos' entry class com.huantansheng.easyphotos.EasyPhotos (photo picker
// library, not served by any registry).
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.builder.AlbumBuilder;

/**
 * Entry points: an album request (system picker) or a camera request (system camera) for the
 * calling activity.
 */
public final class EasyPhotos {

    private EasyPhotos() {
    }

    /**
     * imageEngine is the loader the library's own album screen draws thumbnails with; the system
     * picker draws its own, so it is not used.
     */
    public static AlbumBuilder createAlbum(Activity activity, Object imageEngine) {
        return new AlbumBuilder(activity, false);
    }

    public static AlbumBuilder createCamera(Activity activity, Object imageEngine) {
        return new AlbumBuilder(activity, true);
    }
}
