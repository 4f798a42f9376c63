package app.listener;

import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;

import com.telnodor.offroadearth.business.markpoint.core.R;
import com.telnodor.offroadearth.business.markpoint.core.view.MarkEditCallback;
import com.telnodor.offroadearth.business.markpoint.core.view.MarkEditPopup;
import com.telnodor.offroadearth.business.markpoint.inter.MarkPointManager;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;

import app.AppConfig;
import app.registry.InstanceCache;

/**
 * Buttons of {@link MarkEditPopup}: 0 clears the name, 1 clears the description, 2 cancels and
 * 3 sends the edited name, description and type to the mark point manager.
 */
public final class EditPopupClickListener implements View.OnClickListener {
    public final MarkEditPopup popup;
    public final int action;

    public EditPopupClickListener(MarkEditPopup popup, int action) {
        this.popup = popup;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                popup.nameInput.setText("");
                break;
            case 1:
                popup.descInput.setText("");
                break;
            case 2:
                MarkEditPopup.hideInputKeyboard(popup);
                break;
            default: {
                String name = popup.nameInput.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    AppConfig.showToast(popup.getContext(), popup.getResources().getString(R.string.popup_edit_mark_empty_toast));
                    return;
                }
                // The edit goes out on a copy, so the shown mark keeps its values until the
                // server has accepted them (MarkEditResultListener then updates the list).
                Parcel parcel = Parcel.obtain();
                popup.markPoint.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                MarkPointData edited = MarkPointData.CREATOR.createFromParcel(parcel);
                parcel.recycle();
                edited.setMarkerName(name);
                edited.setDescription(popup.descInput.getText().toString().trim());
                edited.setCategory(popup.category);
                MarkPointManager manager = InstanceCache.get(MarkPointManager.class);
                manager.editMarkPointData(edited, new MarkEditCallback(this));
                break;
            }
        }
    }
}
