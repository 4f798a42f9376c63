package androidx.navigation;

import android.text.TextUtils;

import com.telnodor.offroadearth.business.folder.core.view.NewFolderPopup;

import app.folder.handlers.NewFolderResultHandler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.app.Activity;
import android.view.View;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.setting.AlbumSetting;
import com.telnodor.offroadearth.business.markpoint.core.adapter.PhotoAdapter;

import app.markpoint2.PhotoResultCallback;

/**
 * Click listener chosen by kind; owner is the object whose view was clicked.
 * Kind 5: the add slot of a mark point's photo grid opens the photo picker with the photos chosen
 * so far; the picker's whole selection then replaces the grid (PhotoResultCallback mode 0).
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public DialogClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 5: {
                PhotoAdapter adapter = (PhotoAdapter) owner;
                AlbumSetting.showCamera = true;
                AlbumSetting.fileProviderAuthority = "com.telnodor.offroadearth.fileprovider";
                AlbumSetting.maxCount = adapter.maxPhotos;
                AlbumSetting.showOriginalMenu = false;
                EasyPhotos.createAlbum((Activity) adapter.context, null)
                        .setSelectedPhotos(adapter.photos)
                        .start(new PhotoResultCallback(adapter, 0));
                break;
            }
            case 4: {
                // Finish of the new / rename folder popup: a name already used by a folder of the
                // user keeps the popup open, any other name is saved.
                NewFolderPopup popup = (NewFolderPopup) owner;
                String name = popup.nameInput.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                popup.folderDao.getFolderItemByName(popup.accountManager.getCurrentUserName(), name)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ConsumerSingleObserver<Object>(new NewFolderResultHandler(popup, name, 0),
                                new NewFolderResultHandler(popup, name, 1)));
                break;
            }
            case 2:
            case 3:
                // Folder record-type (2) and mark-type (3) dialogs: a tap outside the list closes them.
                ((androidx.fragment.app.DialogFragment) owner).dismiss();
                break;
            default:
                break;
        }
    }
}
