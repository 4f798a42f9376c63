/*
 * Runs a deferred step for a part-shadow popup. Actions 0 and 1 both call doAttach. Any other
 * action runs the show sequence once, guarded by the popup's b flag, and then sets the content's
 * alpha to 1.
 */
package app.popup;

import com.lxj.xpopup.impl.PartShadowPopupView;

public final class PartShadowRunnable implements Runnable {
    public final int action;
    public final PartShadowPopupView popupView;

    public PartShadowRunnable(PartShadowPopupView popupView, int action) {
        this.action = action;
        this.popupView = popupView;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                popupView.doAttach();
                break;
            }
            case 1: {
                popupView.doAttach();
                break;
            }
            default: {
                // Setting b before the calls stops a second run from repeating the animator setup
                // and the after-show work.
                if (!popupView.b) {
                    popupView.b = true;
                    popupView.initAnimator();
                    popupView.doShowAnimation();
                    popupView.doAfterShow();
                }
                popupView.getPopupImplView().setAlpha(1.0f);
            }
        }
    }
}
