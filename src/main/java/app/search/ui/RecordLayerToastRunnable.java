/*
 * Shows one of three record layer toasts, chosen by the action code, in the context of the popup
 * reached through the dispatcher's secondary.
 */
package app.search.ui;

import com.telnodor.offroadearth.business.search.core.R;

import app.AppConfig;
import app.offline2.ResultDispatcher;

/**
 * Shows the result of saving a record layer: 0 loaded, 1 load failed, otherwise too many layers.
 */
public final class RecordLayerToastRunnable implements Runnable {

    public final int action;
    public final ResultDispatcher dispatcher;

    public RecordLayerToastRunnable(ResultDispatcher dispatcher, int action) {
        this.action = action;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        // Each branch casts dispatcher.secondary to PopupActionClickListener, so a dispatcher
        // holding anything else throws ClassCastException when run. Action 0 shows the same toast
        // PopupActionClickListener shows after loading a layer itself.
        switch (action) {
            case 0:
                AppConfig.showToast(((PopupActionClickListener) dispatcher.secondary).popup.getContext(), ((PopupActionClickListener) dispatcher.secondary).popup.getContext().getString(R.string.search_toast_record_layer_loaded));
                break;

            case 1:
                AppConfig.showToast(((PopupActionClickListener) dispatcher.secondary).popup.getContext(), ((PopupActionClickListener) dispatcher.secondary).popup
                        .getContext().getString(R.string.search_toast_record_layer_load_failed));
                break;

            default:
                AppConfig.showToast(((PopupActionClickListener) dispatcher.secondary).popup.getContext(), ((PopupActionClickListener) dispatcher.secondary).popup
                        .getContext().getString(R.string.search_toast_record_layer_max_count));
                break;
        }
    }
}
