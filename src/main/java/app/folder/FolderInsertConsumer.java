/*
 * Handles the error branch of the folder lookup started in FolderManagerImpl.insert: when no
 * matching row could be read, it builds a fresh FolderItemEntity from the values captured at
 * construction and inserts it. The insert runs on the io scheduler and reports back on the main
 * thread through FolderResultConsumer, with code 7 for the new row id and code 8 for a failure.
 */
package app.folder;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.content.Context;

import app.data.FolderItemEntity;

import com.telnodor.offroadearth.business.folder.core.db.FolderDatabase;
import com.telnodor.offroadearth.business.folder.inter.listener.IFolderListener;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

public final class FolderInsertConsumer implements Consumer {

	public final String title;

	public final String content;

	public final String userName;

	public final String detailId;

	public final int type;

	public final long time;

	public final int subType;

	public final Context context;

	public final IFolderListener listener;

	public FolderInsertConsumer(String title, String content, String userName, String detailId, int type, long time,
						 int subType, Context ctx, IFolderListener lis) {
		this.title = title;
		this.content = content;
		this.userName = userName;
		this.detailId = detailId;
		this.type = type;
		this.time = time;
		this.subType = subType;
		this.context = ctx;
		this.listener = lis;
	}

	@Override
	public void accept(Object obj) {

		// The lookup error is cast but not examined, so any failure of the lookup leads to an
		// insert.
		Throwable throwable = (Throwable) obj;

		FolderItemEntity item = new FolderItemEntity();
		item.title = this.title;
		item.content = this.content;
		// New rows sit at root folder id 0 and start hidden.
		item.parentFolderId = 0L;
		item.detailId = this.detailId;
		item.type = this.type;
		item.userName = this.userName;
		item.createTime = this.time;
		item.subType = this.subType;
		item.visible = false;

		FolderDatabase.getInstance(this.context)
				.getFolderDao()
				.insert(item)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ConsumerSingleObserver(new FolderResultConsumer(this.listener, 7),
						new FolderResultConsumer(this.listener, 8)));
	}

}
