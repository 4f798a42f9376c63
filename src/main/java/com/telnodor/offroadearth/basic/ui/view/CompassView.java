package com.telnodor.offroadearth.basic.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Compass button of the map home: shows a needle image turned by the camera's bearing.
 */
public class CompassView extends AppCompatImageView {

    public CompassView(Context context) {
        super(context);
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCompassImage(Drawable drawable) {
        setImageDrawable(drawable);
    }

    /**
     * Turns the image by the given angle in degrees.
     */
    public void setCompassRotation(float rotation) {
        setRotation(rotation);
    }
}
