/*
 * Shows a compass as an ImageView that turns to follow the map heading. updateHeading stores the
 * target as 360 minus the given angle and runs startRotationAnimation, either at once on the main
 * thread or through a handler message when called from another thread. Each rotation is a 50 ms
 * linear RotateAnimation from the previous heading to the new one, and it takes the short way
 * across 0/360. When a rotation other than the very first ends at north (0 or 360), a queued
 * runnable fades the view out and then hides it if it is still at north. A click animates the map
 * elevation and then calls the optional custom listener.
 */
package com.talrirex.minenavi.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class CompassView extends ImageView {

    /**
     * A weak reference lets a pending message not keep the view alive; any message, whatever its
     * content, triggers one rotation update if the view still exists.
     */
    public static class CompassViewHandler extends Handler {
        private WeakReference<CompassView> mCompassView = null;

        public CompassViewHandler(CompassView view) {
            mCompassView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            CompassView view = mCompassView.get();
            if (view != null) {
                view.startRotationAnimation();
            }
        }
    }

    private static final String TAG = "[CompassView]";

    /**
     * Passed to MapAnimator for the click animation; ALPHA_ANIMATION_DURATION is in milliseconds,
     * because Animation.setDuration takes milliseconds.
     */
    public static final float ROTATION_ANIMATION_DURATION = 0.4f;
    public static final int ALPHA_ANIMATION_DURATION = 400;

    private MapView mMapView = null;
    private OnClickListener mOnClickListener = null;
    /**
     * mOldHeading is the heading the last rotation was aimed at, and mNewHeading is the pending
     * target, always stored as 360 minus the caller's angle.
     */
    private float mOldHeading = 0;
    private float mNewHeading = 0;
    private Context mContext = null;
    private Handler mHandler = null;
    private RotateAnimation mAnimation = null;
    private AlphaAnimation mAlphaAnimation = null;
    private boolean mEnableGoneUnderNorthMode = true;
    private MapAnimator mMapAnimator = null;

    /**
     * Stays true until the first rotation after construction ends, so that end never starts the
     * fade.
     */
    private boolean isFirstEnded = true;

    public CompassView(Context context) {
        super(context);
        init(context);
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mOldHeading = 0;
        mContext = context;
        // Fades from fully opaque to transparent; fillAfter keeps the view transparent after the
        // animation ends.
        mAlphaAnimation = new AlphaAnimation(1, 0);
        mAlphaAnimation.setDuration(ALPHA_ANIMATION_DURATION);
        mAlphaAnimation.setInterpolator(new DecelerateInterpolator());
        mAlphaAnimation.setFillAfter(true);
        mAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden only if the heading is still north when the fade finishes; if
                // the heading moved meanwhile, it stays visible.
                if (mNewHeading == 360 || mNewHeading == 0) {
                    setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (mNewHeading != 360 && mNewHeading != 0) {
                    mAlphaAnimation.cancel();
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // A fade that starts after the heading has already left north is cancelled at
                // once.
                if (mNewHeading != 360 && mNewHeading != 0) {
                    mAlphaAnimation.cancel();
                }
            }
        });
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Until setMapView is called, clicks do nothing at all, and the custom listener is
                // not called either.
                if (mMapView != null) {
                    // Created on the first click and then reused, so it stays bound to the map of
                    // the MapView set at that time.
                    if (null == mMapAnimator) {
                        mMapAnimator = new MapAnimator(mMapView.getMap());
                    }
                    mMapAnimator.beginAnimation()
                            .setElevation(90).setDuration(ROTATION_ANIMATION_DURATION)
                            .commitAnimation();

                    // The custom listener runs after the map animation has been committed.
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            }
        });

        mHandler = new CompassViewHandler(this);
    }

    /**
     * Hiding clears the rotation and fade so they stop; showing resets mOldHeading to 0, so the
     * next rotation starts from north.
     */
    private void setVisiblityImple(int visiblity) {
        if (visiblity == View.GONE || visiblity == View.INVISIBLE) {
            clearAnimation();
        } else {
            mOldHeading = 0;
        }
        super.setVisibility(visiblity);
    }

    private void startRotationAnimation() {
        // When the new heading equals the old one within 1e-6, no animation starts.
        if (Math.abs(mOldHeading - mNewHeading) < 1e-6) {
            if (Math.abs(Math.abs(mOldHeading - mNewHeading) - 360) >= 1e-6) {
                return;
            }
        }

        if (mAnimation != null) {
            if (!mAnimation.hasEnded()) {
                mAnimation.cancel();
            }
        }

        setAlpha(255);

        // On the main thread this goes through the overridden setVisibility, which sets
        // mOldHeading to 0 before it is read below, so a view that was hidden rotates in from
        // north.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }

        // 跨越 0/360 度时按较短方向旋转
        float to = mNewHeading;
        float from = mOldHeading;
        // Example: from 350 to 10 makes to 370, a 20 degree turn instead of 340 degrees back; from
        // 10 to 350 makes from 370, a 20 degree turn back.
        if (from > 315 && from <= 360 && to < 45) {
            to += 360;
        } else if (from < 45 && to > 315 && to <= 360) {
            from += 360;
        }

        if (mAnimation != null) {
            if (mAnimation.hasStarted()) {
                mAnimation.cancel();
            }
        }
        // Both pivots are 0.5 relative to the view itself, so the image turns about its centre.
        mAnimation = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Only the first end callback after the view is created skips the fade; later ones start
        // it, and only while the heading is north.
        mAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mNewHeading == 360 || mNewHeading == 0) {
                    if (!isFirstEnded) {
                        // The fade is queued on mHandler and starts after this callback returns,
                        // not from inside it.
                        mHandler.post(mRunnable);
                    }
                }
                isFirstEnded = false;
            }
        });
        mAnimation.setInterpolator(new LinearInterpolator());
        // The target is recorded before the animation runs, so if it is cancelled, the next
        // rotation starts from this target and not from the angle it was cut off at.
        mOldHeading = mNewHeading;
        // A fixed 50 ms; ROTATION_ANIMATION_DURATION is not used for the compass rotation itself.
        mAnimation.setDuration(50);
        mAnimation.setFillAfter(true);

        startAnimation(mAnimation);

        invalidate();
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mEnableGoneUnderNorthMode) {
                // reset lets the same AlphaAnimation play again; a view that is already GONE gets
                // no fade.
                mAlphaAnimation.reset();
                if (getVisibility() != View.GONE) {
                    startAnimation(mAlphaAnimation);
                }
            }
        }
    };

    /**
     * 是否启用正北时的自动消失功能
     *
     * @param enable true，启用自动消失功能；false，不启用自动消失功能
     */
    public void enableGoneUnderNorthMode(boolean enable) {
        // Turning this off stops later fades, and updateHeading then no longer makes a GONE
        // compass visible again.
        mEnableGoneUnderNorthMode = enable;
    }

    /**
     * 获取设置的自定义 OnClickListener
     */
    public OnClickListener getCustomOnClickListener() {
        return mOnClickListener;
    }

    /**
     * The measure specs are overridden: any drawable, or failing that a background, gives a 48dp
     * square, for example densityDpi 480 gives 480*48/160 = 144 px, truncated to int; with
     * neither, the size is 0 by 0.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Drawable drawable = getDrawable();
        if (null == drawable) {
            drawable = getBackground();
        }

        if (drawable == null) {
            setMeasuredDimension(0, 0);
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[onMeasure] -> Background drawable is null");
            }
        } else {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int densityDpi = dm.densityDpi;
            int size = (int) (densityDpi * 48.0f / 160);
            setMeasuredDimension(size, size);
        }
    }

    /**
     * 设置背景
     */
    public void setBackground(String path) {

        // The path is looked up in the app's assets, and try-with-resources closes the stream; on
        // IOException the current image is kept, and a stack trace is printed in debug builds
        // only.
        try (InputStream is = mContext.getAssets().open(path)) {
            Drawable drawable = Drawable.createFromStream(is, path);
            setImageDrawable(drawable);
        } catch (IOException e) {
            if (MineNaviConfig.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置自定义的 OnClickListener
     */
    public void setCustomOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * 设置基础地图视图，实现指南针功能
     *
     * @param mapView 地图视图
     */
    public void setMapView(MapView mapView) {
        mMapView = mapView;
    }

    /**
     * 设置指南针显示设置
     *
     * @param visibility {@link View#GONE}则隐藏，{@link View#VISIBLE}则显示
     */
    @Override
    public void setVisibility(final int visibility) {
        // Calls from other threads are posted to the view's queue, so the visibility there changes
        // later and not before this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setVisiblityImple(visibility);
        } else {
            post(new Runnable() {

                @Override
                public void run() {
                    setVisiblityImple(visibility);
                }
            });
        }
    }

    /**
     * 更新指南针方向显示
     *
     * @param angle 指南针方向角度
     */
    public void updateHeading(float angle) {
        // A compass hidden while the north-gone mode is off stays hidden here but still takes the
        // new heading.
        if (getVisibility() == View.GONE && mEnableGoneUnderNorthMode) {
            setVisibility(View.VISIBLE);
        }

        // Example: angle 90 gives 270, angle 0 gives 360 and angle 360 gives 0; both 0 and 360
        // count as north for the fade.
        mNewHeading = 360.0f - angle;
        if (Thread.currentThread().getId() != NativeEnv.getMainThreadId()) {
            // Pending messages with what 0 are removed first, so a burst of off-thread updates
            // collapses into one rotation that reads the latest mNewHeading.
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessage(0);
        } else {
            startRotationAnimation();
        }
    }

}
