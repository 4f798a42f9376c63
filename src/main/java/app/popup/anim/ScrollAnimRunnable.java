/*
 * A runnable posted for a ScrollAlphaAnimator. Mode 0 prepares the start state. From
 * popup.animation it picks a pivot on the edge or corner the popup enters from, stores start
 * offsets in startScrollX and startScrollY, collapses scale on the moving axes to 0 and scrolls
 * the target there. Other modes start a ValueAnimator from 0 to 1. Its AnimatorUpdateHandler, in
 * mode 0, fades the target in, scrolls it back to (0, 0) and reports progress on each frame. Mode
 * 0 therefore has to run before the animating mode, because the handler reads the stored start
 * offsets.
 */
package app.popup.anim;

import android.animation.ValueAnimator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class ScrollAnimRunnable implements Runnable {
  
  public final int mode;
  public final ScrollAlphaAnimator popup;

  public ScrollAnimRunnable(ScrollAlphaAnimator popup, int mode) {
    this.mode = mode;
    this.popup = popup;
  }
  
  @Override
  public final void run() {
    int mode = this.mode;
    ScrollAlphaAnimator popup = this.popup;
    switch (mode) {
      default: {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // This runnable is passed as the target, because update mode 0 reaches popup through its
        // popup field.
        animator.addUpdateListener(new AnimatorUpdateHandler(this, 0));
        animator.setDuration(popup.duration).setInterpolator(new FastOutSlowInInterpolator());
        animator.start();
        break;
      }
      case 0: {
        switch (popup.animation) {
          default: {
            // Kinds not listed keep the previous pivot, scale and start offsets, and only the
            // final scrollTo applies.
            break;
          }
          case ScrollAlphaFromLeftTop: {
            popup.target.setPivotX(0.0f);
            popup.target.setPivotY(0.0f);
            // A positive scroll shifts the drawn content left and up, so a 300x200 view starts at
            // (300, 200) and seems to enter from the top-left corner. A negative value shifts the
            // content right or down instead.
            popup.startScrollX = popup.target.getMeasuredWidth();
            popup.startScrollY = popup.target.getMeasuredHeight();
            popup.target.setScaleX(0.0f);
            popup.target.setScaleY(0.0f);
            break;
          }
          case ScrollAlphaFromRightTop: {
            popup.target.setPivotX(popup.target.getMeasuredWidth());
            popup.target.setPivotY(0.0f);
            popup.startScrollX = -popup.target.getMeasuredWidth();
            popup.startScrollY = popup.target.getMeasuredHeight();
            popup.target.setScaleX(0.0f);
            popup.target.setScaleY(0.0f);
            break;
          }
          case ScrollAlphaFromLeftBottom: {
            popup.target.setPivotX(0.0f);
            popup.target.setPivotY(popup.target.getMeasuredHeight());
            popup.startScrollX = popup.target.getMeasuredWidth();
            popup.startScrollY = -popup.target.getMeasuredHeight();
            popup.target.setScaleX(0.0f);
            popup.target.setScaleY(0.0f);
            break;
          }
          case ScrollAlphaFromRightBottom: {
            popup.target.setPivotX(popup.target.getMeasuredWidth());
            popup.target.setPivotY(popup.target.getMeasuredHeight());
            popup.startScrollX = -popup.target.getMeasuredWidth();
            popup.startScrollY = -popup.target.getMeasuredHeight();
            popup.target.setScaleX(0.0f);
            popup.target.setScaleY(0.0f);
            break;
          }
          case ScrollAlphaFromLeft: {
            popup.target.setPivotX(0.0f);
            // Edge entrances scale only the moving axis and pivot at the middle of the other one,
            // using integer division: a width of 301 gives 150.
            popup.target.setPivotY(popup.target.getMeasuredHeight() / 2);
            popup.startScrollX = popup.target.getMeasuredWidth();
            popup.startScrollY = 0;
            popup.target.setScaleX(0.0f);
            break;
          }
          case ScrollAlphaFromTop: {
            popup.target.setPivotX(popup.target.getMeasuredWidth() / 2);
            popup.target.setPivotY(0.0f);
            popup.startScrollY = popup.target.getMeasuredHeight();
            popup.target.setScaleY(0.0f);
            break;
          }
          case ScrollAlphaFromRight: {
            popup.target.setPivotX(popup.target.getMeasuredWidth());
            popup.target.setPivotY(popup.target.getMeasuredHeight() / 2);
            popup.startScrollX = -popup.target.getMeasuredWidth();
            popup.target.setScaleX(0.0f);
            break;
          }
          case ScrollAlphaFromBottom: {
            popup.target.setPivotX(popup.target.getMeasuredWidth() / 2);
            popup.target.setPivotY(popup.target.getMeasuredHeight());
            popup.startScrollY = -popup.target.getMeasuredHeight();
            popup.target.setScaleY(0.0f);
            break;
          }
        }
        // Puts the content at its start offset; the animating mode later scrolls it back to (0,
        // 0).
        popup.target.scrollTo(popup.startScrollX, popup.startScrollY);
        break;
      }
    }
  }
}
