/*
 * Keeps the popup's character counters in step with its text fields. Type 0 writes the current
 * length into the name counter and any other type into the description counter, each through a
 * formatted string resource.
 */
package app.offline2;

import android.text.Editable;
import android.text.TextWatcher;

import com.telnodor.offroadearth.business.offline.core.R;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapDownloadPopup;

public final class DownloadPopupTextWatcher implements TextWatcher {

    public final int type;
    public final OfflineMapDownloadPopup popup;

    public DownloadPopupTextWatcher(OfflineMapDownloadPopup popup, int type) {
        this.type = type;
        this.popup = popup;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs after each edit, and s holds the whole new text, so s.length() is the full count;
     * typing a fifth character shows 5.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (type) {
            case 0: {
                popup.nameCountText.setText(popup.getResources().getString(R.string.offline_download_name_text_number_change, s.length()));
                break;
            }
            default: {
                popup.describeCountText.setText(popup.getResources().getString(R.string.offline_download_desc_text_number_change, s.length()));
                break;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
