/*
 * Timer task that eases a WheelView by a fixed pixel offset. Each run moves a tenth of what
 * remains, never less than one pixel, and sends message 1000 so the wheel redraws. It cancels the
 * future and sends 3000 when one pixel or less remains, or when a non-looping wheel would reach
 * either end.
 */
package app.wheel.scroll;

import com.telnodor.offroadearth.basic.pickview.wheelview.view.WheelView;

import java.util.TimerTask;

public final class SnapTask extends TimerTask {

    public final WheelView wheelView;
    public final int offset;
    public int remaining;
    public int step;

    public SnapTask(WheelView wheelView, int offset) {
        this.wheelView = wheelView;
        this.offset = offset;
        // Integer.MAX_VALUE marks the remaining offset as not yet initialised
        this.remaining = Integer.MAX_VALUE;
        this.step = 0;
    }

    @Override
    public final void run() {
        if (this.remaining == Integer.MAX_VALUE) {
            this.remaining = this.offset;
        }
        // Example: offset 50 moves 5, then 4 (45 × 0.1 truncated), then 4 again. Once less than 10
        // remains, each run moves one pixel.
        int i = (int) (this.remaining * 0.1f);
        this.step = i;
        if (i == 0) {
            if (this.remaining < 0) {
                this.step = -1;
            } else {
                this.step = 1;
            }
        }
        // The stop test comes before the move, so a remainder of 1 or -1 is not scrolled.
        if (Math.abs(this.remaining) <= 1) {
            WheelView wheelView = this.wheelView;
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(3000);
            return;
        }
        WheelView wheel = this.wheelView;
        wheel.setTotalScrollY(wheel.getTotalScrollY() + this.step);
        if (!wheel.isLoop) {
            float itemHeight = wheel.getItemHeight();
            float initPosition = (-wheel.getInitPosition()) * itemHeight;
            if (wheel.getTotalScrollY() <= initPosition || wheel.getTotalScrollY() >= ((wheel.getItemsCount() - 1) - wheel.getInitPosition()) * itemHeight) {
                // The step is undone, which keeps the wheel just inside the end, and remaining is
                // left unchanged.
                wheel.setTotalScrollY(wheel.getTotalScrollY() - this.step);
                wheel.cancelFuture();
                wheel.getHandler().sendEmptyMessage(3000);
                return;
            }
        }
        wheel.getHandler().sendEmptyMessage(1000);
        this.remaining -= this.step;
    }
}
