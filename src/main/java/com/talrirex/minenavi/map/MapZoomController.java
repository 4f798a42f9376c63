/*
 * Keeps a zoom level on the Java side and turns zoom requests into animations run through a lazily
 * created MapAnimator. zoom() finds the screen point of the map's world center and passes it to
 * zoomAtPoint, which adds or subtracts one step and calls zoomToTargetLevelAtPoint; that method
 * records the new level at once and starts the animation.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;
import android.graphics.PointF;

import com.talrirex.minenavi.mapdal.NdsPoint;

class MapZoomController {
  private MineMap mMineMap;
  /**
   * Starts at 13 and is updated when an animation is requested, not when it ends; setZoomLevel
   * changes only this field and does not touch the map.
   */
  private float mZoomLevel = 13;        // current zoom level
  private float mZoomStep = 1;            // zoom level step for each zoom operation `zoom in/out`
  private float mAnimationDuration = .3f;        // zoom animation duration
  private float mSlope = 0;            // slope >> represents current slope value
  private float mInitialSlope = 0;        // initial slop value at begin of zoom
  private float mNewZoomLevel;
  private float mTargetZoomLevel;        // +-final zoom level

  private Point mZoomCenter = new Point();    // singe-center for zoom operation

  private MapAnimator mAnimationController = null;

  public MapZoomController(MineMap mineMap) {
    this.mMineMap = mineMap;
  }

  public float getAnimationDuration() {
    return mAnimationDuration;
  }

  public float getZoomLevel() {
    return mZoomLevel;
  }

  public float getZoomStep() {
    return mZoomStep;
  }

  public void setAnimationDuration(float duration) {
    mAnimationDuration = duration;
  }

  public void setZoomLevel(float level) {
    this.mZoomLevel = level;
  }

  public void setZoomStep(float step) {
    this.mZoomStep = step;
  }

  public void zoom(boolean isZoomIn) {
    NdsPoint centerNds = mMineMap.getWorldCenterNds();
    PointF point = mMineMap.world2screenNds(centerNds);
    // Rounds to the nearest pixel by adding 0.5 and truncating, e.g. 100.6 becomes 101 and 100.4
    // becomes 100.
    Point p = new Point((int) (point.x + 0.5f), (int) (point.y + 0.5f));
    zoomAtPoint(isZoomIn, p);
  }

  /**
   * Example: level 13 with step 1 gives a target of 14 for zoom in and 12 for zoom out; no bounds
   * are applied in this class.
   */
  public void zoomAtPoint(boolean isZoomIn, Point point) {
    float level = mZoomLevel;
    if (isZoomIn) {
      level += mZoomStep;
    } else {
      level -= mZoomStep;
    }
    zoomToTargetLevelAtPoint(level, point);
  }

  public void zoomToTargetLevelAtPoint(float targetLevel, Point point) {
    mZoomLevel = targetLevel;
    mTargetZoomLevel = mZoomLevel;

    // kickoff zoom
    mInitialSlope = mSlope;
    mZoomCenter.set(point.x, point.y);

    if (null == mAnimationController) {
      mAnimationController = new MapAnimator(mMineMap);
    }
    mAnimationController.beginAnimation()
            .setZoomLevel(mTargetZoomLevel)
            .setDuration(mAnimationDuration)
            .commitAnimation();
  }
}
