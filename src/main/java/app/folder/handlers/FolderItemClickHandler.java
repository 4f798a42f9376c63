/*
 * Handles a tap on a folder list row, and `kind` picks the screen: 0 treats `owner` as the folder
 * list fragment, and any other value treats it as the move popup. In the fragment, multi-check
 * mode only flips the row's check flag. Otherwise a folder row (type 0) becomes the current
 * folder: its children load on the io scheduler with results delivered on the main thread, and a
 * breadcrumb for it is appended to the path bar. Rows of types 1 to 4 are logged and passed to the
 * map mode listener as a search for the item's detail id. In the popup, a tap opens the folder and
 * reloads its list.
 */
package app.folder.handlers;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import stat3.FolderStatManager;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LifecycleOwner;

import app.AppConfig;
import app.data.FolderItemEntity;

import com.telnodor.offroadearth.biz.map.inter.listener.IMapModeListener;
import com.telnodor.offroadearth.biz.map.inter.model.MapMode;
import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;
import com.telnodor.offroadearth.business.folder.core.view.FolderMovePopup;
import com.telnodor.offroadearth.business.folder.core.view.FolderPathTextView;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

public final class FolderItemClickHandler implements AdapterView.OnItemClickListener {
    /**
     * Chooses which cast is applied to `owner`; a value that does not match the owner's real class
     * makes the cast throw ClassCastException.
     */
    public final int kind;
    public final LifecycleOwner owner;
    /**
     * Item type string passed both to the DAO query and to the breadcrumb's click listener.
     */
    public final String type;

    public FolderItemClickHandler(LifecycleOwner owner, String type, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LifecycleOwner lifecycleOwner = owner;
        String s = type;
        switch (kind) {
            case 0: {
                FolderListFragment fragment = (FolderListFragment) lifecycleOwner;
                FolderItemEntity item = fragment.adapter.getItem(position);
                // `multiCheckMode` is static, so this flag is shared by every fragment instance
                // rather than held per list.
                if (FolderListFragment.multiCheckMode.get()) {
                    ObservableBoolean selected = item.multiCheck;
                    selected.set(!selected.get());
                } else {
                    int itemType = item.type;
                    if (itemType == 0) {
                        // Set before the query is subscribed and before the breadcrumb is built,
                        // because the breadcrumb below reads its title and id from
                        // `currentFolder`.
                        fragment.currentFolder = item;
                        Single single = fragment.folderDao.getItemListByType(s, fragment.filterType, item.id)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        FolderListConsumer onSuccess = new FolderListConsumer(fragment, 13);
                        FolderListConsumer onError = new FolderListConsumer(fragment, 14);
                        single.subscribe(new ConsumerSingleObserver<>(onSuccess, onError));
                        // Greys the breadcrumb that is last so far, before the new one is appended
                        // after it. A cast or lookup failure is swallowed, and its stack trace is
                        // printed only in debug builds.
                        int childCount = fragment.pathLayout.getChildCount();
                        if (childCount > 0) {
                            try {
                                ((FolderPathTextView) fragment.pathLayout.getChildAt(childCount - 1))
                                        .setTextColor(Color.parseColor("#ACACAC"));
                            } catch (Exception e) {
                                if (AppConfig.debug) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        FolderPathTextView pathView = new FolderPathTextView(fragment.getContext());
                        pathView.setText(fragment.currentFolder.title);
                        // The folder id is stored as a Long tag; `MultiCallbackHandler.accept`
                        // reads it back with a `(Long)` cast to reload this folder when the
                        // breadcrumb is tapped.
                        pathView.setTag(Long.valueOf(fragment.currentFolder.id));
                        pathView.setOnClickListener(new com.chad.library.adapter.base.FolderPathClickListener(fragment, pathView, 2, s));
                        fragment.addPathView(pathView, true);
                    } else if (itemType == 1) {
                        FolderStatManager.logAction("detail");
                        IMapModeListener listener = fragment.mapModeListener;
                        // Type 1 rows do nothing when no map mode listener is attached.
                        if (listener != null) {
                            listener.OnMapModeChanged(MapMode.MODE_SEARCH, MapMode.SEARCH_TYPE_MARK, item.detailId);
                        }
                    } else if (itemType == 2) {
                        FolderStatManager.logAction("detail");
                        fragment.mapModeListener.OnMapModeChanged(MapMode.MODE_SEARCH, MapMode.SEARCH_TYPE_FAVOR, item.detailId);
                    } else if (itemType == 3) {
                        FolderStatManager.logAction("detail");
                        fragment.mapModeListener.OnMapModeChanged(MapMode.MODE_SEARCH, MapMode.SEARCH_TYPE_ROUTE, item.detailId);
                    } else if (itemType == 4) {
                        FolderStatManager.logAction("detail");
                        fragment.mapModeListener.OnMapModeChanged(MapMode.MODE_SEARCH, MapMode.SEARCH_TYPE_TRACE, item.detailId);
                    }
                }
                return;
            }
            default: {
                FolderMovePopup popup = (FolderMovePopup) lifecycleOwner;
                FolderItemEntity item = popup.adapter.getItem(position);
                // A null row is ignored, so the current folder and title stay unchanged.
                if (item != null) {
                    popup.currentFolder = item;
                    popup.updateTitle();
                    // The filter argument is fixed at 0 here, whereas the fragment branch passes
                    // the fragment's `filterType`.
                    Single single = popup.dao.getItemListByType(s, 0, popup.currentFolder.id)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    FolderMovePopupConsumer onSuccess = new FolderMovePopupConsumer(popup, 4);
                    FolderMovePopupConsumer onError = new FolderMovePopupConsumer(popup, 5);
                    single.subscribe(new ConsumerSingleObserver<>(onSuccess, onError));
                }
                return;
            }
        }
    }
}
