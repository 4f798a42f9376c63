/*
 * Shows a vertical pair of image buttons that step the map's zoom by one level. After each click
 * the buttons are re-enabled or disabled against the map's limits. Both buttons do nothing until
 * setMapView supplies a MapView. Button images are loaded from asset paths into a
 * StateListDrawable, where each path is tagged as pressed, disabled or normal.
 */
package com.talrirex.minenavi.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.io.IOException;
import java.io.InputStream;

/**
 * 地图内置的缩放控件: 放大、缩小两个按钮, 到达最大/最小级别时对应按钮不可用。
 */
public class ZoomView extends LinearLayout {
    /** 按钮图片的状态: 0 按下, 1 不可用, 2 普通 */
    private static final int STATE_PRESSED = 0;
    /**
     * Any state value other than 0 or 1 is treated as the normal image by stateDrawable.
     */
    private static final int STATE_DISABLED = 1;

    private final Context mContext;
    private final ImageView mZoomIn;
    private final ImageView mZoomOut;
    private MapView mMapView;

    public ZoomView(Context context) {
        super(context);
        mContext = context;
        setOrientation(VERTICAL);
        mZoomIn = new ImageView(context);
        mZoomOut = new ImageView(context);
        addView(mZoomIn);
        addView(mZoomOut);
        // After zooming, the level is read back from the map, so the enabled state follows the
        // level the map actually reached.
        mZoomIn.setOnClickListener(v -> {
            if (mMapView != null) {
                mMapView.getMap().zoomIn(1);
                updateZoomLevel(mMapView.getMap().getZoomLevel());
            }
        });
        mZoomOut.setOnClickListener(v -> {
            if (mMapView != null) {
                mMapView.getMap().zoomOut(1);
                updateZoomLevel(mMapView.getMap().getZoomLevel());
            }
        });
    }

    public void setMapView(MapView mapView) {
        mMapView = mapView;
    }

    public void setZoomInBackground(String[] paths, int[] states) {
        mZoomIn.setImageDrawable(stateDrawable(paths, states));
    }

    public void setZoomOutBackground(String[] paths, int[] states) {
        mZoomOut.setImageDrawable(stateDrawable(paths, states));
    }

    /**
     * 按当前级别启用或禁用按钮
     */
    public void updateZoomLevel(float zoomLevel) {
        if (mMapView == null) {
            return;
        }
        MineMap map = mMapView.getMap();
        // The comparisons are strict. With a maximum of 20 and the level at 20, zoom-in is
        // disabled, and at 19.5 it stays enabled.
        mZoomIn.setEnabled(zoomLevel < map.getMaxZoomLevel());
        mZoomOut.setEnabled(zoomLevel > map.getMinZoomLevel());
    }

    private StateListDrawable stateDrawable(String[] paths, int[] states) {
        StateListDrawable list = new StateListDrawable();
        Drawable normal = null;
        // Paths and states are paired by index, and the loop stops at the shorter array. A file
        // that cannot be loaded is skipped without affecting the others.
        for (int i = 0; i < paths.length && i < states.length; i++) {
            Drawable drawable = load(paths[i]);
            if (drawable == null) {
                continue;
            }
            if (states[i] == STATE_PRESSED) {
                list.addState(new int[]{android.R.attr.state_pressed}, drawable);
            } else if (states[i] == STATE_DISABLED) {
                // The negated attribute matches the view when it is not enabled.
                list.addState(new int[]{-android.R.attr.state_enabled}, drawable);
            } else {
                normal = drawable;
            }
        }
        // StateListDrawable uses the first entry that matches, and an empty state set matches
        // everything. The normal image is therefore added last, or it would hide the pressed and
        // disabled images. If several normal entries are given, the last one wins.
        if (normal != null) {
            list.addState(new int[0], normal);
        }
        return list;
    }

    private Drawable load(String path) {
        // Try-with-resources closes the asset stream. A read failure returns null, and the stack
        // trace is printed only when DEBUG is on.
        try (InputStream is = mContext.getAssets().open(path)) {
            return Drawable.createFromStream(is, path);
        } catch (IOException e) {
            if (MineNaviConfig.DEBUG) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
