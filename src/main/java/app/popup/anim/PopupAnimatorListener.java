/*
 * Keeps a PopupAnimator's isAnimating flag in step with an Animator: the flag is true from start
 * to end. The branches for animationType 0 and for other values behave the same. Android calls
 * onAnimationEnd after a cancel as well, so a cancelled animation also clears the flag.
 */
package app.popup.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class PopupAnimatorListener extends AnimatorListenerAdapter {
  
  public final int animationType;
  public final PopupAnimator popup;
  
  public PopupAnimatorListener(PopupAnimator popup, int animationType) {
    super();
    this.animationType = animationType;
    this.popup = popup;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    PopupAnimator popup = this.popup;
    switch (this.animationType) {
      default: {
        super.onAnimationEnd(animation);
        // ScaleAnimator.animateDismiss reads this flag to ignore a dismiss while one is running.
        popup.isAnimating = false;
        break;
      }
      case 0: {
        super.onAnimationEnd(animation);
        popup.isAnimating = false;
        break;
      }
    }
  }

  @Override
  public final void onAnimationStart(Animator animation) {
    PopupAnimator popup = this.popup;
    switch (this.animationType) {
      default: {
        super.onAnimationStart(animation);
        popup.isAnimating = true;
        break;
      }
      case 0: {
        super.onAnimationStart(animation);
        popup.isAnimating = true;
        break;
      }
    }
  }
}
