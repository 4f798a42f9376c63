/*
 * Runs a builder-style animation. beginAnimation clears the targets, the setters record the
 * targets, and commitAnimation reads the start state from MineMap and posts mFrame to the
 * main-thread handler. Each frame turns elapsed uptime into a fraction t. It moves only the
 * properties that have a target straight-line from start to target, then posts itself again. The
 * loop ends when t reaches 1 or stopAnimation is called.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 地图动画: beginAnimation 之后设置目标 (中心点、缩放级别、俯仰角、屏幕点放大) 和时长 (秒),
 * commitAnimation 在主线程上逐帧把地图从当前状态线性过渡到目标状态。
 */
public class MapAnimator {
    /**
     * A 16 ms delay between frames gives roughly 60 updates a second.
     */
    private static final long FRAME_MS = 16;

    private final MineMap mMineMap;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Point mTargetCenter;
    /**
     * Zoom and elevation are boxed so that null means no target was set and the property is left
     * unchanged.
     */
    private Float mTargetZoom;
    private Float mTargetElevation;
    private PointF mZoomInScreenPos;
    private float mDuration;

    private Point mStartCenter;
    private float mStartZoom;
    private float mStartElevation;
    private long mStartTime;
    private boolean mInAnimation;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            // A duration of zero or less gives t = 1 on the first frame, which jumps straight to
            // the target. Example: with a duration of 0.5 s and 250 ms elapsed, t = 250 / 500 =
            // 0.5.
            float t = mDuration <= 0 ? 1f : (SystemClock.uptimeMillis() - mStartTime) / (mDuration * 1000f);
            if (t >= 1f) {
                t = 1f;
            }
            apply(t);
            // The frame posts itself again only while it is unfinished and still marked running.
            // The final frame applies t = 1 exactly and clears the flag.
            if (t < 1f && mInAnimation) {
                mHandler.postDelayed(this, FRAME_MS);
            } else {
                mInAnimation = false;
            }
        }
    };

    public MapAnimator(MineMap mineMap) {
        mMineMap = mineMap;
    }

    /**
     * Without this reset, targets left over from the previous animation would be applied again at
     * the next commit.
     */
    public MapAnimator beginAnimation() {
        mTargetCenter = null;
        mTargetZoom = null;
        mTargetElevation = null;
        mZoomInScreenPos = null;
        mDuration = 0;
        return this;
    }

    /**
     * 设置目标中心点; 动画进行中调用时只改变正在进行的动画的目标。
     */
    public MapAnimator setWorldCenter(Point center) {
        // The point is copied, so a later change to the caller's Point does not move the target.
        // Frames read mTargetCenter each time they run.
        mTargetCenter = center == null ? null : new Point(center);
        return this;
    }

    public MapAnimator setZoomLevel(float zoomLevel) {
        mTargetZoom = zoomLevel;
        return this;
    }

    public MapAnimator setElevation(float elevation) {
        mTargetElevation = elevation;
        return this;
    }

    /**
     * 以屏幕上的一点为中心放大一级
     */
    public MapAnimator setZoomInAtScreenPos(PointF screenPos) {
        mZoomInScreenPos = screenPos == null ? null : new PointF(screenPos.x, screenPos.y);
        return this;
    }

    /**
     * @param seconds 动画时长 (秒)
     */
    public MapAnimator setDuration(float seconds) {
        mDuration = seconds;
        return this;
    }

    public void commitAnimation() {
        // Any pending frame is removed first, so two frame loops never run at once.
        mHandler.removeCallbacks(mFrame);
        mStartCenter = mMineMap.getWorldCenter();
        mStartZoom = mMineMap.getZoomLevel();
        mStartElevation = mMineMap.getElevation();
        // The screen-position zoom overrides any center or zoom set earlier. It targets the world
        // point under the screen position and the start zoom plus one; for example, zoom 12
        // animates to 13.
        if (mZoomInScreenPos != null) {
            mTargetCenter = mMineMap.screen2World(mZoomInScreenPos);
            mTargetZoom = mStartZoom + 1;
        }
        mStartTime = SystemClock.uptimeMillis();
        mInAnimation = true;
        // The first frame runs on the next pass of the main looper, so every MineMap update
        // happens on the main thread.
        mHandler.post(mFrame);
    }

    public boolean isInAnimation() {
        return mInAnimation;
    }

    public void stopAnimation() {
        mHandler.removeCallbacks(mFrame);
        mInAnimation = false;
    }

    private void apply(float t) {
        if (mTargetCenter != null && mStartCenter != null) {
            // Each axis is interpolated and rounded. Example: x starts at 100, the target is 200
            // and t = 0.25, so the map moves to 125.
            mMineMap.setWorldCenter(new Point(
                    Math.round(mStartCenter.x + (mTargetCenter.x - mStartCenter.x) * t),
                    Math.round(mStartCenter.y + (mTargetCenter.y - mStartCenter.y) * t)));
        }
        if (mTargetZoom != null) {
            mMineMap.setZoomLevel(mStartZoom + (mTargetZoom - mStartZoom) * t);
        }
        if (mTargetElevation != null) {
            mMineMap.setElevation(mStartElevation + (mTargetElevation - mStartElevation) * t);
        }
    }
}
