/*
 * Reacts to LiveData changes of one folder item in one of two ways, chosen by mode. With mode 0 it
 * keeps the fragment's multi-select state in step with the item's check flag: the selected-items
 * map, the all-selected flag and the selection text. With any other mode it writes the item back
 * through the folder DAO on the io scheduler and reports the outcome on the main thread through
 * FolderListConsumer or FolderUpdateConsumer.
 */
package app.folder.handlers;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import androidx.lifecycle.Observer;

import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;

import app.data.FolderItemEntity;
import app.folder.FolderListAdapter;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

public final class FolderItemObserver implements Observer {
    public final int mode;
    public final FolderListFragment fragment;

    public FolderItemObserver(FolderListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    public final void updateItem(FolderItemEntity item) {
        FolderListFragment folderListFragment = this.fragment;
        switch (this.mode) {
            case 0:
                // A checked item is stored under its id and an unchecked one is removed, so the
                // map follows the item's check flag as changes arrive.
                if (item.multiCheck.get()) {
                    folderListFragment.selectedItems.put(item.id, item);
                } else {
                    folderListFragment.selectedItems.remove(Long.valueOf(item.id));
                }
                FolderListAdapter folderListAdapter = folderListFragment.adapter;
                // True only with a non-null adapter whose count equals the number of selected
                // entries. For example, 5 rows with 5 selected gives true and 5 rows with 4
                // selected gives false. It is worked out after the map update above, so it
                // includes this change.
                folderListFragment.allSelected = folderListAdapter != null && folderListAdapter.getCount() == folderListFragment.selectedItems.size();
                FolderListFragment.updateSelectionText(folderListFragment);
                return;
            default:
                folderListFragment.getClass();
                // Items of type 0 take two steps: FolderNextIndexCallable runs on the io scheduler
                // and its result goes to FolderUpdateConsumer on the main thread. All other types
                // go straight to the DAO update.
                if (item.type != 0) {
                    // subscribeOn moves the database work off the main thread and observeOn brings
                    // the callbacks back to it, where the fragment's views may be touched. Codes 4
                    // and 5 select the success and error behaviour of FolderListConsumer.
                    Single single = folderListFragment.folderDao.update(item).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    FolderListConsumer successConsumer = new FolderListConsumer(folderListFragment, 4);
                    FolderListConsumer errorConsumer = new FolderListConsumer(folderListFragment, 5);
                    single.subscribe(new ConsumerSingleObserver<>(successConsumer, errorConsumer));
                    return;
                } else {
                    FolderNextIndexCallable callable = new FolderNextIndexCallable(folderListFragment, item, 0);
                    Single single2 = Single.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    FolderUpdateConsumer updateConsumer = new FolderUpdateConsumer(folderListFragment, item, 0);
                    FolderListConsumer errorConsumer2 = new FolderListConsumer(folderListFragment, 6);
                    single2.subscribe(new ConsumerSingleObserver<>(updateConsumer, errorConsumer2));
                    return;
                }
        }
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The cast assumes the LiveData emits FolderItemEntity; any other value throws
        // ClassCastException. Both branches forward to updateItem, which makes its own choice by
        // mode.
        FolderItemEntity folderItemEntity = (FolderItemEntity) obj;
        switch (this.mode) {
            case 0:
                updateItem(folderItemEntity);
                return;
            default:
                updateItem(folderItemEntity);
                return;
        }
    }
}
