/*
 * Opens a context popup on a long press over a row of the folder list fragment, chosen by the
 * row's type. Folder rows (0) get a folder popup wired to `FolderPopupListener`. Mark (1), favor
 * (2), route (3) and record (4) rows get their item popup, wired to a `FolderItemOperateHandler`
 * that carries the fragment, the row and a code. Any other type shows nothing, but the long press
 * is still reported as consumed.
 */
package app.folder.handlers;

import android.view.View;
import android.widget.AdapterView;

import app.data.FolderItemEntity;

import com.telnodor.offroadearth.business.folder.core.view.FolderFavorItemPopup;
import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;
import com.telnodor.offroadearth.business.folder.core.view.FolderLongClickPopup;
import com.telnodor.offroadearth.business.folder.core.view.FolderMarkItemPopup;
import com.telnodor.offroadearth.business.folder.core.view.FolderRecordItemPopup;
import com.telnodor.offroadearth.business.folder.core.view.FolderRouteItemPopup;
import com.lxj.xpopup.core.PopupInfo;

public final class FolderItemLongClickHandler implements AdapterView.OnItemLongClickListener {
    public final FolderListFragment fragment;

    public FolderItemLongClickHandler(FolderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        FolderListFragment this_ = fragment;
        int idx = position;
        // The row is read straight from the adapter by position and is used without a null check.
        FolderItemEntity itemEntity = this_.adapter.getItem(idx);
        switch (itemEntity.type) {
            case 0: {
                FolderLongClickPopup popup = new FolderLongClickPopup(this_.getContext());
                popup.item = itemEntity;
                // The popup itself is passed to its listener, so the listener can act on the same
                // popup instance it belongs to.
                popup.listener = new androidx.navigation.ui.FolderPopupListener(1, this_, popup);
                this_.getContext();
                PopupInfo popupInfo = new PopupInfo();
                // The folder popup sets `d` on its PopupInfo, while the four item popups set `b`
                // instead.
                popupInfo.d = Boolean.TRUE;
                popup.popupInfo = popupInfo;
                popup.show();
                break;
            }
            case 1: {
                FolderMarkItemPopup markPopup = new FolderMarkItemPopup(this_.getContext());
                // The code passed to the operate handler is not the item type: mark passes 2,
                // favor 3, route 1 and record 0.
                markPopup.setOnItemOperateListener(new FolderItemOperateHandler(this_, itemEntity, 2));
                this_.getContext();
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.b = Boolean.TRUE;
                markPopup.popupInfo = popupInfo;
                markPopup.show();
                break;
            }
            case 2: {
                FolderFavorItemPopup favorPopup = new FolderFavorItemPopup(this_.getContext());
                favorPopup.setOnItemOperateListener(new FolderItemOperateHandler(this_, itemEntity, 3));
                this_.getContext();
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.b = Boolean.TRUE;
                favorPopup.popupInfo = popupInfo;
                favorPopup.show();
                break;
            }
            case 3: {
                FolderRouteItemPopup routePopup = new FolderRouteItemPopup(this_.getContext());
                routePopup.setOnItemOperateListener(new FolderItemOperateHandler(this_, itemEntity, 1));
                this_.getContext();
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.b = Boolean.TRUE;
                routePopup.popupInfo = popupInfo;
                routePopup.show();
                break;
            }
            case 4: {
                FolderRecordItemPopup itemPopup = new FolderRecordItemPopup(this_.getContext());
                itemPopup.setOnItemOperateListener(new FolderItemOperateHandler(this_, itemEntity, 0));
                this_.getContext();
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.b = Boolean.TRUE;
                itemPopup.popupInfo = popupInfo;
                itemPopup.show();
                break;
            }
        }
        // Returning true for every position, including unmatched types, marks the long press as
        // consumed.
        return true;
    }
}
