// Stands in for the matrix holder of XPopup's PhotoView (com.lxj.xpopup.photoview): the matrix
// that places the image in its ImageView. Written from the app's calls.
package com.lxj.xpopup.photoview;

import android.graphics.Matrix;
import android.widget.ImageView;

public final class PhotoAttacher {
    public final ImageView imageView;
    public final Matrix matrix = new Matrix();

    public PhotoAttacher(ImageView imageView) {
        this.imageView = imageView;
    }

    /** Draws the image through matrix. */
    public void applyMatrix() {
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageMatrix(matrix);
    }
}
