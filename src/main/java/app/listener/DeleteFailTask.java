/*
 * Runs on the main thread after a not-yet-uploaded mark's delete reports back. Action 0 shows the
 * deleted toast and posts a Tagged(3) event on the default EventBus. Any other action only shows
 * the failure toast.
 */
package app.listener;

import org.greenrobot.eventbus.EventBus;
import app.holder.Tagged;

public final class DeleteFailTask implements Runnable {
    public final ListDeleteCallback callback;
    public final int action;

    public DeleteFailTask(ListDeleteCallback callback, int action) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0 -> {
                this.callback.fragment.showMiddleToast("删除标记点成功");

                Tagged event = new Tagged(3);
                EventBus.getDefault().post(event);
            }
            default -> this.callback.fragment.showMiddleToast("删除标记点失败");
        }
    }
}
