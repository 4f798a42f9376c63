// Stands in for EasyPhotos' com.huantansheng.easyphotos.models.album.entity.Photo (photo picker
// library, not served by any registry): one picked photo, with the fields the app reads.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {

    /** File name shown to the user, e.g. "IMG_20240101_120000.jpg". */
    public String name;

    /** Where the picker found the photo (content:// or file://). */
    public Uri uri;

    /** Local file holding the photo's bytes; readable with java.io.File. */
    public String path;

    /** MIME type, e.g. "image/jpeg". */
    public String type;

    /** Address of a copy already uploaded; null for a photo just picked. */
    public String url;

    public boolean selected;

    public Photo(String name, Uri uri, String path, String type) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.type = type;
    }
}
