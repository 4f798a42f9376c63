/*
 * Handles the result of a lookup for a folder name typed in the new-folder popup. Kind 0 receives
 * the lookup value, and any other kind receives the error. A non-null value means a folder with
 * that name exists: a toast reports it and the popup stays open. A null value or an error both
 * lead to the same save path: hide the keyboard, create a folder or rename the edited one through
 * the popup's listener, then dismiss.
 */
package app.folder.handlers;

import io.reactivex.rxjava3.functions.Consumer;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.AppConfig;
import app.data.FolderItemEntity;

import com.telnodor.offroadearth.business.folder.core.view.NewFolderPopup;

public final class NewFolderResultHandler implements Consumer {
    public final int kind;
    public final NewFolderPopup popup;
    public final String name;

    public NewFolderResultHandler(NewFolderPopup popup, String name, int kind) {
        this.kind = kind;
        this.popup = popup;
        this.name = name;
    }

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 0:
                onResult((FolderItemEntity) result, popup, name);
                return;
            default:
                onError((Throwable) result, popup, name);
                return;
        }
    }

    private static void onError(Throwable throwable, NewFolderPopup this_, String newName) {
        ((InputMethodManager) this_.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                this_.nameInput.getWindowToken(), 0);
        // Without a listener, nothing is saved and the popup still closes.
        NewFolderPopup.INewFolderListener listener = this_.listener;
        if (listener != null) {
            FolderItemEntity folderInfo = this_.folderInfo;
            // A null `folderInfo` means the popup is creating a folder, so only the name goes to
            // `save`. Otherwise the existing entity is renamed and passed to `update`.
            if (folderInfo == null) {
                listener.save(newName);
            } else {
                // The popup's entity is renamed in place before `update`, so it keeps the new
                // title whatever the listener does.
                folderInfo.title = newName;
                listener.update(folderInfo);
            }
        }
        this_.dismiss();
    }

    private static void onResult(FolderItemEntity item, NewFolderPopup this_, String newName) {
        // A found entity stops the save and leaves the popup open for another name. For example,
        // typing an existing name "A" shows "文件夹‘A’已存在" and keeps the keyboard up.
        if (item != null) {
            AppConfig.showToast(this_.getContext(), "文件夹‘" + newName + "’已存在");
            return;
        }
        ((InputMethodManager) this_.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                this_.nameInput.getWindowToken(), 0);
        NewFolderPopup.INewFolderListener listener = this_.listener;
        if (listener != null) {
            FolderItemEntity folderInfo = this_.folderInfo;
            if (folderInfo == null) {
                listener.save(newName);
            } else {
                folderInfo.title = newName;
                listener.update(folderInfo);
            }
        }
        this_.dismiss();
    }

}
