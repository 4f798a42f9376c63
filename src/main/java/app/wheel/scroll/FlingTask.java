/*
 * Timer task that animates a fling on a WheelView. Each run scrolls by a step derived from the
 * velocity and then moves the velocity 20 closer to zero; on a wheel that does not loop, it also
 * stops at the list ends. It sends message 1000 to the wheel's handler after each step. Once the
 * speed is 20 or less, it cancels the running future and sends 2000.
 */
package app.wheel.scroll;

import com.telnodor.offroadearth.basic.pickview.wheelview.view.WheelView;

import java.util.TimerTask;

public final class FlingTask extends TimerTask {

    public final WheelView wheelView;
    /**
     * Starting velocity, clamped to ±2000 on the first run.
     */
    public final float velocity;
    public float currentVelocity;

    public FlingTask(WheelView wheelView, float velocity) {
        this.wheelView = wheelView;
        this.velocity = velocity;
        // Integer.MAX_VALUE marks the current velocity as not yet initialised
        this.currentVelocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (this.currentVelocity == Integer.MAX_VALUE) {
            float velocity = this.velocity;
            // Clamp examples: 3500 becomes 2000, -2600 becomes -2000, and 800 is kept as is.
            if (Math.abs(velocity) > 2000.0f) {
                this.currentVelocity = velocity > 0.0f ? 2000.0f : -2000.0f;
            } else {
                this.currentVelocity = velocity;
            }
        }
        WheelView wheelView = this.wheelView;
        if (!(Math.abs(this.currentVelocity) >= 0.0f && Math.abs(this.currentVelocity) <= 20.0f)) {
            // The step is velocity/100, truncated. At 2000 it scrolls 20 pixels; below 100 in size
            // it scrolls 0 but the velocity still decays.
            int i = (int) (this.currentVelocity / 100.0f);
            wheelView.setTotalScrollY(wheelView.getTotalScrollY() - i);
            if (!wheelView.isLoop) {
                float itemHeight = wheelView.getItemHeight();
                float initPosition = (-wheelView.getInitPosition()) * itemHeight;
                float itemsCount = ((wheelView.getItemsCount() - 1) - wheelView.getInitPosition()) * itemHeight;
                // Within a quarter of an item from an end, that end's bound becomes the position
                // before this step, so the check below puts the wheel back there.
                if (wheelView.getTotalScrollY() - (itemHeight * 0.25d) < initPosition) {
                    initPosition = wheelView.getTotalScrollY() + i;
                } else if (wheelView.getTotalScrollY() + (itemHeight * 0.25d) > itemsCount) {
                    itemsCount = wheelView.getTotalScrollY() + i;
                }
                if (wheelView.getTotalScrollY() <= initPosition) {
                    // A velocity of ±40 becomes ±20 after this run's decay, so the next run ends
                    // the fling.
                    this.currentVelocity = 40.0f;
                    wheelView.setTotalScrollY((int) initPosition);
                } else if (wheelView.getTotalScrollY() >= itemsCount) {
                    wheelView.setTotalScrollY((int) itemsCount);
                    this.currentVelocity = -40.0f;
                }
            }
            // From 2000, the velocity drops by 20 each run until it reaches 20, which takes 99
            // runs.
            if (this.currentVelocity < 0.0f) {
                this.currentVelocity += 20.0f;
            } else {
                this.currentVelocity -= 20.0f;
            }
            wheelView.getHandler().sendEmptyMessage(1000);
            return;
        }
        wheelView.cancelFuture();
        wheelView.getHandler().sendEmptyMessage(2000);
    }
}
