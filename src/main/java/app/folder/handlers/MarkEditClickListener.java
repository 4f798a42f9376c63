/*
 * Handles clicks on the mark edit popup's buttons, with caseId selecting the action. Cases 0 and 1
 * clear the name or description field, and case 2 hides the soft keyboards. Any other caseId is
 * the confirm action. It validates the entered name, compares the inputs with the mark's current
 * values, checks the network, then shows a loading indicator and sends a new MarkPointData to
 * markManager together with a MarkPointEditCallback built around this listener. Each failed check
 * shows a toast and returns before anything is sent.
 */
package app.folder.handlers;

import com.telnodor.offroadearth.business.folder.core.view.MarkPointEditCallback;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.AppConfig;

import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.business.folder.core.R;
import com.telnodor.offroadearth.business.folder.core.view.FolderMarkEditPopup;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;

/**
 * 标注编辑弹窗的点击回调：0 清空名称，1 清空描述，2 交给弹窗处理，
 * 其余校验输入（非空、长度、有无修改、网络）后提交标注点修改。
 */
public final class MarkEditClickListener implements View.OnClickListener {
    public final FolderMarkEditPopup popup;
    /**
     * Values 0 to 2 select a helper action, and every other value runs the submit path.
     */
    public final int caseId;

    public MarkEditClickListener(final FolderMarkEditPopup popup, final int caseId) {
        this.caseId = caseId;
        this.popup = popup;
    }

    @Override
    public void onClick(final View view) {
        switch (this.caseId) {
            case 0: {
                final FolderMarkEditPopup popup = this.popup;
                popup.nameInput.setText("");
                break;
            }
            case 1: {
                final FolderMarkEditPopup popup2 = this.popup;
                popup2.descInput.setText("");
                break;
            }
            case 2: {
                FolderMarkEditPopup.hideSoftInputs(this.popup);
                break;
            }
            default: {
                final FolderMarkEditPopup popup3 = this.popup;
                // The current name, description and category are read first so the inputs can be
                // compared against them.
                final String popImageName = popup3.markData.getMarkerName();
                final MarkPointData data = popup3.markData;
                final String popImageDesc = data.getDescription();
                final int category = data.getCategory();
                final String newName = popup3.nameInput.getText().toString();
                // TextUtils.isEmpty refuses only null or zero-length text, so a name made only of
                // spaces passes this check.
                if (TextUtils.isEmpty(newName)) {
                    final FolderMarkEditPopup popup4 = this.popup;
                    final Context context = popup4.getContext();
                    final String message = popup4.getResources().getString(R.string.popup_folder_edit_mark_empty_toast);
                    AppConfig.showToast(context, message);
                    return;
                }
                // Names longer than 20 chars are refused, and exactly 20 passes. The length counts
                // UTF-16 units, so a character outside the basic plane counts as two.
                if (newName.length() > 20) {
                    final FolderMarkEditPopup popup5 = this.popup;
                    final Context context5 = popup5.getContext();
                    final String resources5 = popup5.getResources().getString(R.string.popup_folder_edit_mark_max_len_fail);
                    AppConfig.showToast(context5, resources5);
                    return;
                }
                final FolderMarkEditPopup e = this.popup;
                // The description is read only after the name checks, and it may be empty.
                final String newDesc = e.descInput.getText().toString();
                final FolderMarkEditPopup popup8 = this.popup;
                // Nothing is sent only when all three values match: name, description and the
                // popup's selected category. Changing just the category is enough to continue.
                if (TextUtils.equals(popImageName, newName) && TextUtils.equals(popImageDesc, newDesc) && popup8.category == category) {
                    final FolderMarkEditPopup popup9 = this.popup;
                    final Context context9 = popup9.getContext();
                    final String resources6 = popup9.getResources().getString(R.string.popup_folder_edit_mark_no_update);
                    AppConfig.showToast(context9, resources6);
                    return;
                }
                // The network is checked last, so input errors are reported even when the device
                // is offline.
                boolean networkAvailable = NetworkUtils.isNetworkAvailable(this.popup.getContext());
                if (!networkAvailable) {
                    final FolderMarkEditPopup popup10 = this.popup;
                    final Context context10 = popup10.getContext();
                    final String resources7 = popup10.getResources().getString(R.string.popup_folder_edit_fail_network_toast);
                    AppConfig.showToast(context10, resources7);
                    return;
                }
                // A fresh object carries only the mark id and the edited fields, and the original
                // markData is left unchanged here.
                MarkPointData newData = new MarkPointData();
                final FolderMarkEditPopup f = this.popup;
                newData.setMarkId(data.getMarkId());
                newData.setMarkerName(newName);
                newData.setDescription(newDesc);
                newData.setCategory(f.category);
                if (FolderMarkEditPopup.debug) {
                    Log.d("FolderMarkEditPopup", "new name:".concat(newName));
                    Log.d("FolderMarkEditPopup", "new desc: " + newDesc);
                    Log.d("FolderMarkEditPopup", "new type: " + this.popup.category);
                }
                final FolderMarkEditPopup popup11 = this.popup;
                final Context context11 = popup11.getContext();
                final String resources8 = popup11.getResources().getString(R.string.popup_folder_edit_update_loading);
                // The loading indicator is shown before the edit request is sent.
                AppConfig.showLoading(context11, resources8);
                final MarkPointEditCallback listener = new MarkPointEditCallback(this);
                this.popup.markManager.editMarkPointData(newData, listener);
                break;
            }
        }
    }

}
