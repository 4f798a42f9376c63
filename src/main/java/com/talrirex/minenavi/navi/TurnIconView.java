/*
 * Hosts one turn icon in two forms: a PNG loaded from the app's assets by icon id, or a
 * TurnIconDrawView drawn from a TurnIconModel. setTurnIconId shows the image and hides the drawn
 * view, while setTurnIconModel does the reverse and forwards the model. Whichever was called last
 * decides what is visible.
 */
package com.talrirex.minenavi.navi;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.InputStream;

/**
 *  路口转向图标View，包括asserts目录下png和自绘View两种模式
 */
public class TurnIconView extends RelativeLayout {
    private static final String TAG = "[TurnIconView]";
    private Context mContext;
    private ImageView mTurnIconImageView;
    private TurnIconDrawView mTurnIconDrawView;

    //当前显示该转向图标Id;
    private int mTurnIconId = -1;

    public TurnIconView(Context context) {
        this(context, null);
    }

    public TurnIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TurnIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 初始化图片View和自绘View
     */
    private void init(Context context) {
        mContext = context;
        mTurnIconDrawView = new TurnIconDrawView(context);
        mTurnIconImageView = new ImageView(context);
        // Both children fill and centre in this layout.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LayoutParams imageViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        //居中显示
        layoutParams.addRule(CENTER_IN_PARENT, TRUE);
        imageViewParams.addRule(CENTER_IN_PARENT, TRUE);
        // The image view is added second, so it lies above the drawn view; the visibility switches
        // keep only one of them shown.
        addView(mTurnIconDrawView, layoutParams);
        addView(mTurnIconImageView, imageViewParams);
    }

    /**
     * 设置或者更新图标的id，使用普通图标目录
     */
    public void setTurnIconId(int turnIconId) {
        setTurnIconId(turnIconId, false);
    }

    /**
     * 设置或者更新图标的id
     * @param hadIcon 为true时使用turn_icons_had目录下的图标
     */
    public void setTurnIconId(int turnIconId, boolean hadIcon) {
        // Visibility switches on every call, even when the id is unchanged, so returning from
        // drawn mode shows the image already held.
        mTurnIconImageView.setVisibility(View.VISIBLE);
        mTurnIconDrawView.setVisibility(View.GONE);
        // Only the id is cached, so a repeated id skips loading even if hadIcon differs. The id is
        // also recorded before loading, so a failed load is not retried for the same id.
        if (mTurnIconId != turnIconId) {
            mTurnIconId = turnIconId;
            String iconName;
            // 拼接icon全路径名，注意icon命名和路径规则
            if (hadIcon) {
                iconName = "navicore/ev/v3/turn_icons_had/turn_icons" + turnIconId + ".png";
            } else {
                iconName = "navicore/ev/v3/turn_icons/turn_icons" + turnIconId + ".png";
            }
            Drawable icon = loadImageFromAsserts(iconName);
            // 如果应用没有正确配置该路口转向对应的图标，则不刷新图标
            if (icon != null) {
                mTurnIconImageView.setImageDrawable(icon);
            }
        }
    }

    /**
     * 设置和更新路口图标的model
     */
    public void setTurnIconModel(TurnIconModel turnIconModel) {
        // The cached id is not reset, so a later setTurnIconId with the same id only reveals the
        // image already held.
        mTurnIconImageView.setVisibility(View.GONE);
        mTurnIconDrawView.setVisibility(View.VISIBLE);
        mTurnIconDrawView.updateTurnIconModel(turnIconModel);
    }

    /**
     * 设定自绘view的颜色
     */
    public void setTurnIconViewColor(String color) {
        mTurnIconDrawView.setTurnIconViewPaintColor(color);
    }

    /**
     * 从Asserts中加载图片；
     */
    private Drawable loadImageFromAsserts(String fileName) {
        try {
            AssetManager mAssetManagerent = mContext.getResources().getAssets();
            // Try-with-resources closes the stream after decoding. Any exception, including a
            // missing asset, is printed and becomes null.
            try (InputStream is = mAssetManagerent.open(fileName)) {
                return Drawable.createFromStream(is, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
