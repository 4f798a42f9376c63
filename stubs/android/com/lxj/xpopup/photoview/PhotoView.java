// Stands in for XPopup's PhotoView (com.lxj.xpopup.photoview): the image view of the image
// viewer, with its matrix holder in a. Written from the app's calls.
package com.lxj.xpopup.photoview;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public final PhotoAttacher a = new PhotoAttacher(this);

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
