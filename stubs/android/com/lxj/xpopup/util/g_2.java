// Stands in for the image loader the app hands to XPopup's image viewer (com.lxj.xpopup.util,
// under its one-letter name): loads a URL or file path into the viewer's ImageView with Glide.
// Written from the app's calls.
package com.lxj.xpopup.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public final class g_2 implements XPopupImageLoader {

    @Override
    public void loadImage(int position, Object url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }
}
