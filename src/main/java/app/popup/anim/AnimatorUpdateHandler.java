/*
 * A shared ValueAnimator update listener whose mode decides both what target is and what each
 * frame changes. Mode 0 drives the scroll-and-fade entrance through a ScrollAnimRunnable, and mode
 * 1 drives the reverse dismiss on a ScrollAlphaAnimator. Mode 2 sets a DrawerPopupView's
 * currColor, and other modes set a FullScreenPopupView's field e. The target is cast for each
 * mode, so it must match the mode it was created with.
 */
package app.popup.anim;

import android.animation.ValueAnimator;

import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.impl.FullScreenPopupView;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
  
  public final Object target;
  public final int mode;

  public AnimatorUpdateHandler(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    int mode = this.mode;
    switch (mode) {
      default: {
        FullScreenPopupView popupContentView = (FullScreenPopupView)this.target;
        // The animated value is cast to Integer, so this mode needs an int or argb ValueAnimator;
        // postInvalidate then asks for a redraw with the new value.
        Integer num = (Integer)animation.getAnimatedValue();
        popupContentView.e = num;
        popupContentView.postInvalidate();
        break;
      }
      case 0: {
        float f = animation.getAnimatedFraction();
        ScrollAnimRunnable runnable = (ScrollAnimRunnable)this.target;
        runnable.popup.target.setAlpha(f);
        ScrollAlphaAnimator popup = runnable.popup;
        // Scrolls from the start offset back to 0 as the fraction goes from 0 to 1, while alpha
        // and progress follow f. With startScrollX 300 and f 0.5 this gives 150.
        popup.target.scrollTo(popup.intEvaluator.evaluate(f, Integer.valueOf(popup.startScrollX), Integer.valueOf(0)), 
        popup.intEvaluator.evaluate(f, Integer.valueOf(popup.startScrollY), Integer.valueOf(0)));
        ScrollAlphaAnimator.updateProgress(popup, f);
        break;
      }
      case 1: {
        float f = animation.getAnimatedFraction();
        ScrollAlphaAnimator popup = (ScrollAlphaAnimator)this.target;
        popup.target.setAlpha(1.0F - f);
        // Dismiss runs the other way: alpha is 1−f, the scroll goes from 0 out to the start
        // offset, and progress is reported as 1−f.
        popup.target.scrollTo(popup.intEvaluator.evaluate(f, Integer.valueOf(0), Integer.valueOf(popup.startScrollX)), 
        popup.intEvaluator.evaluate(f, Integer.valueOf(0), Integer.valueOf(popup.startScrollY)));
        ScrollAlphaAnimator.updateProgress(popup, 1.0F - f);
        break;
      }
      case 2: {
        DrawerPopupView popupContentView = (DrawerPopupView)this.target;
        popupContentView.currColor = (Integer)animation.getAnimatedValue();
        popupContentView.postInvalidate();
        break;
      }
    }
  }
}
