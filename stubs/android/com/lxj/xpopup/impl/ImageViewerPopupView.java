// Stands in for XPopup's image viewer popup (com.lxj.xpopup.impl): one image over the whole
// screen, loaded by the app's image loader; a tap closes it. Built in code. Written from the
// app's calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;

public class ImageViewerPopupView extends FullScreenPopupView {
    private final ImageView srcView;
    private final Object url;
    private final XPopupImageLoader loader;

    /**
     * srcView (may be null) is the view the image was opened from; its picture shows until the
     * loader has put the image in place. bgColor fills the screen behind the image.
     */
    public ImageViewerPopupView(Context context, ImageView srcView, Object url, int bgColor,
                                XPopupImageLoader loader) {
        super(context);
        this.srcView = srcView;
        this.url = url;
        this.loader = loader;
        e = bgColor;
    }

    @Override
    protected View createImplView() {
        PhotoView photo = new PhotoView(getContext());
        photo.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (srcView != null) {
            photo.setImageDrawable(srcView.getDrawable());
        }
        photo.setOnClickListener(v -> dismiss());
        if (loader != null) {
            loader.loadImage(0, url, photo);
        }
        return photo;
    }
}
