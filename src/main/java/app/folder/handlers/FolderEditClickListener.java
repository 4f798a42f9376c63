/*
 * Handles the buttons of the folder-rename popup: mode 0 clears the input and mode 1 closes the
 * popup. Any other mode validates the typed name and, for a folder of type 4, shows a loading
 * dialog and asks the popup's record manager to rename that record. A FolderRecordNameListener
 * built around this handler receives the rename result.
 */
package app.folder.handlers;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.AppConfig;
import app.data.FolderItemEntity;

import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.business.folder.core.view.FolderEditPopup;
import com.telnodor.offroadearth.business.folder.core.view.FolderRecordNameListener;

public final class FolderEditClickListener implements View.OnClickListener {

    public final int mode;
    public final FolderEditPopup popup;

    public FolderEditClickListener(FolderEditPopup popup, int mode) {this.mode = mode; this.popup = popup;}

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            popup.inputView.setText("");
            return;
        }
        if (mode == 1) {
            popup.dismiss();
            return;
        }
        // The checks run in order and stop at the first failure with a toast: an empty name, then
        // more than 20 characters, then no network.
        String inputText = popup.inputView.getText().toString();
        if(TextUtils.isEmpty(inputText)){
            AppConfig.showToast(popup.getContext(), "名称不能为空");
            return;
        }
        if(inputText.length()>20){
            AppConfig.showToast(popup.getContext(), "名称不能超过20个字符");
            return;
        }
        if(!NetworkUtils.isNetworkAvailable(popup.getContext())){
            AppConfig.showToast(popup.getContext(), "当前网络不可用，请您稍后重试");
            return;
        }
        if(FolderEditPopup.DEBUG_MODE) Log.d("FolderEditPopup", "new name:" + inputText);
        // 更新名称
        FolderItemEntity folder = popup.folder;
        // A name that passes every check on a folder of another type renames nothing here, and the
        // popup stays open.
        if(folder.type == 4){
            AppConfig.showLoading(popup.getContext(), "保存中");
            String detailId = folder.detailId;
            FolderRecordNameListener listener = new FolderRecordNameListener(this);
            popup.recordManager.renameRecordData(detailId, inputText, listener);
        }
    }

}
