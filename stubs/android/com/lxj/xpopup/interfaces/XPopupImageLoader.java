// Stands in for XPopup's image loader interface (com.lxj.xpopup.interfaces): puts the image at
// url into an image viewer's view. Written from the app's calls.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
    void loadImage(int position, Object url, ImageView imageView);
}
