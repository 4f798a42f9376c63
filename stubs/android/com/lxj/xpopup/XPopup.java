// Stands in for XPopup's entry point (com.lxj.xpopup.XPopup): the Builder, with the one builder
// call the app's image viewers make. Written from the app's calls.
package com.lxj.xpopup;

import android.content.Context;
import android.widget.ImageView;

import com.lxj.xpopup.impl.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public final class XPopup {

    private XPopup() {
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** A full-screen viewer of the image at url over bgColor; call show() on it. */
        public ImageViewerPopupView asImageViewer(ImageView srcView, Object url, int bgColor,
                                                  XPopupImageLoader loader) {
            return new ImageViewerPopupView(context, srcView, url, bgColor, loader);
        }
    }
}
