/*
 * Handles wheel scroll messages on this handler's thread. 1000 redraws the wheel, 2000 starts a
 * FLING smooth scroll, and 3000 posts an ActionRunnable of kind 2 after 200 ms when an
 * item-selected listener is set.
 */
package app.wheel.scroll;

import android.os.Handler;
import android.os.Message;

import app.controller.ActionRunnable;

import com.telnodor.offroadearth.basic.pickview.wheelview.view.WheelView;

public final class ScrollHandler extends Handler {
    public final WheelView wheelView;

    public ScrollHandler(WheelView wheel) {
        this.wheelView = wheel;
    }

    @Override
    public final void handleMessage(Message message) {
        WheelView wheel = this.wheelView;
        switch (message.what) {
            case 1000: {
                wheel.invalidate();
                break;
            }
            case 2000: {
                wheel.smoothScroll(WheelView.ACTION.FLING);
                break;
            }
            case 3000: {
                // Without a listener, message 3000 does nothing.
                if (wheel.onItemSelectedListener != null) {
                    wheel.postDelayed(new ActionRunnable(wheel, 2), 200L);
                    break;
                }
                break;
            }
            default: {
                break;
            }
        }
    }
}
