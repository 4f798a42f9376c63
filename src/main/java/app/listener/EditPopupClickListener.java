package app.listener;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.molihuan.utilcode.util.v_2;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.business.markpoint.core.R;
import com.telnodor.offroadearth.business.markpoint.core.view.MarkEditCallback;
import com.telnodor.offroadearth.business.markpoint.core.view.MarkEditPopup;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;

import app.AppConfig;
import app.dispatch.MarkPointLocalManager;

/**
 * Handles the edit popup's buttons: 0 clears the name, 1 clears the description, 2 hides the
 * keyboard, and any other value submits the edit.
 */
public final class EditPopupClickListener implements View.OnClickListener  {
    public final MarkEditPopup popup;
    public final int action;

    public EditPopupClickListener(MarkEditPopup popup, int action) {
        this.action = action;
        this.popup= popup;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0 -> this.popup.nameInput.setText("");
            case 1 -> popup.descInput.setText("");
            case 2 -> MarkEditPopup.hideInputKeyboard(this.popup);
            default -> {
                String oldName = this.popup.markPoint.getMarkerName();
                MarkPointData markPoint = this.popup.markPoint;
                String oldDesc = markPoint.getDescription();
                int oldType = markPoint.getCategory();

                // Unlike the add form, input is not trimmed, so surrounding spaces count toward
                // the length limit and toward change detection.
                String newName = this.popup.nameInput.getText().toString();
                if (TextUtils.isEmpty(newName)) {
                    String msg = this.popup.getResources().getString(R.string.popup_edit_mark_empty_toast);
                    AppConfig.showToast(this.popup.getContext(), msg);
                    return;
                }
                // The limit is 20 UTF-16 chars, so a name of 21 chars is rejected.
                if (newName.length() > 20) {
                    String msg = this.popup.getResources().getString(R.string.popup_edit_mark_max_len_fail);
                    AppConfig.showToast(this.popup.getContext(), msg);
                    return;
                }

                String newDesc = this.popup.descInput.getText().toString();
                // Nothing is sent when name, description and category all match the current mark.
                // TextUtils.equals treats two nulls as equal.
                if (TextUtils.equals(oldName, newName) &&
                        TextUtils.equals(oldDesc, newDesc) &&
                        this.popup.category == oldType) {
                    String msg = this.popup.getResources().getString(R.string.popup_edit_mark_no_update);
                    AppConfig.showToast(this.popup.getContext(), msg);
                    return;
                }

                // Checks run in order (empty, too long, unchanged, offline), and only the first
                // one that fails shows its toast.
                if (!NetworkUtils.isConnected(this.popup.getContext())) {
                    String msg = this.popup.getResources().getString(R.string.popup_edit_mark_fail_network_toast);
                    AppConfig.showToast(this.popup.getContext(), msg);
                    return;
                }

                // Only the id and the edited fields go into a new object; popup.markPoint itself
                // is not modified here.
                MarkPointData newMarkPoint = new MarkPointData();
                newMarkPoint.setMarkId(this.popup.markPoint.getMarkId());
                newMarkPoint.setMarkerName(newName);
                newMarkPoint.setDescription(newDesc);
                newMarkPoint.setCategory(this.popup.category);
                if (MarkEditPopup.DEBUG) {
                    Log.d("MarkEditPopup", "new name:" + newName);
                    Log.d("MarkEditPopup", "new desc: " + newDesc);
                    Log.d("MarkEditPopup", "new type: " + this.popup.category);
                }

                String msg = this.popup.getResources().getString(R.string.popup_edit_mark_update_loading);
                AppConfig.showLoading(this.popup.getContext(), msg);

                MarkPointLocalManager manager = MarkPointLocalManager.getInstance();
                MarkEditCallback callback = new MarkEditCallback(this);
                // 在管理器的线程池中提交修改
                manager.executor.execute(new v_2(manager, newMarkPoint, 17, callback));
            }
        }
    }
}
