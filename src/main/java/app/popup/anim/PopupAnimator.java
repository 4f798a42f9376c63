/*
 * Base class for popup animations. It holds the target view, the duration in milliseconds, the
 * PopupAnimation kind and the isAnimating and isPrepared flags, and declares initAnimator,
 * animateShow and animateDismiss for subclasses.
 */
package app.popup.anim;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class PopupAnimator {
  
  public final PopupAnimation animation;
  public boolean isAnimating = false;
  public boolean isPrepared = false;
  
  public int duration = 0;
  
  public View target;

  public PopupAnimator(View target, int duration, PopupAnimation animation) {
    this.target = target;
    this.duration = duration;
    this.animation = animation;
  }

  public abstract void animateDismiss();
  
  public abstract void animateShow();
  
  public abstract void initAnimator();
}
