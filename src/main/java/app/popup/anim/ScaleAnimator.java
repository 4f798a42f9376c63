/*
 * A scale-and-fade popup animation. initAnimator sets the start state (95% scale, transparent) and
 * posts the pivot setup. animateShow posts the grow-in to full size, and animateDismiss shrinks
 * back to 95% while fading out. initAnimator has to run first for show to animate from the reduced
 * state.
 */
package app.popup.anim;

import android.view.ViewPropertyAnimator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class ScaleAnimator extends PopupAnimator {

  @Override
  public final void animateDismiss() {
    // A dismiss that arrives while one is running is ignored; the listener set below raises
    // isAnimating at start and clears it at end.
    if (isAnimating) {
      return;
    }
    ViewPropertyAnimator animator = target.animate()
      .scaleX(0.95f).scaleY(0.95f)
      .alpha(0f)
      .setDuration(duration)
      .setInterpolator(new FastOutSlowInInterpolator());
    animator.setListener(new PopupAnimatorListener(this, 1));
    animator.start();
  }

  @Override
  public final void animateShow() {
    target.post(new AnimationStartRunnable(this, 1));
  }

  @Override
  public final void initAnimator() {
    ScaleAnimator popup = this;
    popup.target.setScaleX(0.95f);
    popup.target.setScaleY(0.95f);
    popup.target.setAlpha(0f);
    popup.target.post(new AnimationStartRunnable(popup, 0));
  }

  protected ScaleAnimator() {
    super(null, 0, null);
  }
}
