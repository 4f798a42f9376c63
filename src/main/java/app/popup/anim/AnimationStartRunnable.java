/*
 * A runnable posted by ScaleAnimator. In mode 0 it sets the target's pivot from the popup's
 * PopupAnimation, so that scaling grows from the centre or from one corner. Any other mode starts
 * the show animation to full scale and full opacity. Width and height are the measured sizes read
 * when it runs.
 */
package app.popup.anim;

import android.view.animation.OvershootInterpolator;

public final class AnimationStartRunnable implements Runnable {
  
  public final int mode;
  public final ScaleAnimator popup;
  
  public AnimationStartRunnable(ScaleAnimator popup, int mode) {
    this.mode = mode;
    this.popup = popup;
  }

  @Override
  public final void run() {
    PopupAnimator popup = this.popup;
    switch (this.mode) {
      default: {
        // Animates from the state initAnimator left (scale 0.95, alpha 0) to 1 over
        // popup.duration. The OvershootInterpolator with tension 1 passes slightly beyond 1 before
        // it settles.
        popup.target.animate().scaleX(1.0f).scaleY(1.0f)
        .alpha(1.0f)
        .setDuration(popup.duration)
        .setInterpolator(new OvershootInterpolator(1.0f))
        .start();
        break;
      }
      case 0: {
        // Animation values not listed here, and no animation (ScaleAnimator passes none), leave
        // the pivot unchanged.
        if (popup.animation == null) {
          break;
        }
        switch (popup.animation) {
          default: {
            break;
          }
          case ScaleAlphaFromCenter: {
            // Puts the pivot at the measured centre: a 200x100 view pivots at (100, 50).
            popup.target.setPivotX(popup.target.getMeasuredWidth() / 2.0f);
            popup.target.setPivotY(popup.target.getMeasuredHeight() / 2.0f);
            break;
          }
          case ScaleAlphaFromLeftTop: {
            popup.target.setPivotX(0.0f);
            popup.target.setPivotY(0.0f);
            break;
          }
          case ScaleAlphaFromRightTop: {
            // Each corner case puts the pivot on that corner; for example RightBottom on a 200x100
            // view pivots at (200, 100).
            popup.target.setPivotX(popup.target.getMeasuredWidth());
            popup.target.setPivotY(0.0f);
            break;
          }
          case ScaleAlphaFromLeftBottom: {
            popup.target.setPivotX(0.0f);
            popup.target.setPivotY(popup.target.getMeasuredHeight());
            break;
          }
          case ScaleAlphaFromRightBottom: {
            popup.target.setPivotX(popup.target.getMeasuredWidth());
            popup.target.setPivotY(popup.target.getMeasuredHeight());
            break;
          }
        }
        break;
      }
    }
  }
}
