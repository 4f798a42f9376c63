// Stands in for the settings holder of EasyPhotos (photo picker library, not served by any
// registry): the static options the app writes before opening the album or the camera.
package com.huantansheng.easyphotos.setting;

public final class AlbumSetting {

    /**
     * Whether the album offers a camera entry. The system picker has none, so it is not read; the
     * app turns it off anyway.
     */
    public static boolean showCamera = true;

    /** FileProvider authority that the camera gets its output file's uri from. */
    public static String fileProviderAuthority = null;

    /** Most photos one album request returns. */
    public static int maxCount = 1;

    /**
     * Whether an "original image" choice is shown. The system picker has no such menu; the result
     * always reports isOriginal = false.
     */
    public static boolean showOriginalMenu = false;

    private AlbumSetting() {
    }
}
