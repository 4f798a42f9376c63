/*
 * Handles the success branch of the lookup in FolderManagerImpl.insert by overwriting title,
 * content, time and sub type on the found row and writing it back. Folder id, detail id, type,
 * owner and visibility stay as read. The update has no subscribeOn of its own, so it subscribes on
 * the thread that delivers the lookup result, which insert sets to the io scheduler. Its outcome
 * reaches the listener on the main thread under codes 5 and 6.
 */
package app.folder;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.content.Context;

import app.data.FolderItemEntity;

import com.telnodor.offroadearth.business.folder.core.db.FolderDatabase;
import com.telnodor.offroadearth.business.folder.inter.listener.IFolderListener;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

public final class FolderUpdateConsumer implements Consumer {

    public final String title;

    public final String content;

    public final long time;

    public final int subType;

    public final Context context;

    public final IFolderListener listener;

    public FolderUpdateConsumer(String title, String content, long time, int subType, Context context, IFolderListener lis) {
        this.title = title;
        this.content = content;
        this.time = time;
        this.subType = subType;
        this.context = context;
        this.listener = lis;
    }

    @Override
    public void accept(Object obj) {

        FolderItemEntity item = (FolderItemEntity) obj;
        item.title = this.title;
        item.content = this.content;
        item.createTime = this.time;
        item.subType = this.subType;

        FolderDatabase.getInstance(this.context)
                .getFolderDao()
                .update(item)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerSingleObserver(new FolderResultConsumer(this.listener, 5),
                        new FolderResultConsumer(this.listener, 6)));
    }

}
