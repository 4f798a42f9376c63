/*
 * Implements three unrelated callback interfaces with three untyped slots whose meaning depends on
 * which callback fires. Each callback casts the slots to the types it needs, so a creator must
 * fill them in the order that callback expects, or the cast throws ClassCastException. As an Rx
 * Consumer, it makes the received entity the fragment's current folder and reloads that folder's
 * children off the main thread. The inflation and snapshot callbacks forward the three slots and
 * their own arguments unchanged to static helpers.
 */
package app.folder.handlers;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.view.View;
import android.view.ViewGroup;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import app.data.FolderItemEntity;

import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;
import com.mapbox.bindgen.Expected;
import com.mapbox.maps.SnapshotCompleteCallback;
import com.mapbox.maps.SnapshotOverlayCallback;
import com.mapbox.maps.SnapshotResultCallback;
import com.mapbox.maps.Snapshotter;
import com.mapbox.maps.ViewAnnotationOptions;
import com.mapbox.maps.viewannotation.ViewAnnotationManagerImpl;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import kotlin.jvm.functions.Function1;

public final class MultiCallbackHandler implements Consumer,
                                                   SnapshotCompleteCallback,
                                                   AsyncLayoutInflater.OnInflateFinishedListener {
    /**
     * In `accept` this slot is cast to the folder list fragment, `second` to the type string and
     * `third` to the breadcrumb view.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiCallbackHandler(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void accept(Object itemEntity) {
        FolderListFragment fragment = (FolderListFragment) first;
        String type = (String) second;
        View pathView = (View) third;
        // The entity sets `currentFolder`, but the id queried comes from the view's Long tag.
        // `FolderItemClickHandler` stores that tag as the folder id when it creates the
        // breadcrumb.
        fragment.currentFolder = (FolderItemEntity) itemEntity;
        Single single = fragment.folderDao.getItemListByType(type, fragment.filterType, (Long) pathView.getTag())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // As elsewhere, the query runs on the io scheduler and both outcomes are handled on the
        // main thread.
        FolderListConsumer onSuccess = new FolderListConsumer(fragment, 21);
        FolderListConsumer onError = new FolderListConsumer(fragment, 22);
        single.subscribe(new ConsumerSingleObserver<>(onSuccess, onError));
    }
    @Override
    public final void onInflateFinished(View view, int resid, ViewGroup parent) {
        // The slots are passed in order with the inflated view, resource id and parent.
        ViewAnnotationManagerImpl.d((ViewAnnotationManagerImpl) first,
                                    (ViewAnnotationOptions) second,
                                    (Function1) third,
                                    view,
                                    resid,
                                    parent);
    }
    @Override
    public final void run(Expected result) {
        // The slots are passed in order with the snapshot result.
        Snapshotter.d((Snapshotter) first,
                      (SnapshotResultCallback) second,
                      (SnapshotOverlayCallback) third,
                      result);
    }
}
