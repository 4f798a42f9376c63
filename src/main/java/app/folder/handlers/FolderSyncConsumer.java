/*
 * Receives the stored folder items of one kind and builds a map from each item's detailId to TRUE,
 * used as the set of ids already stored. Indexes 0 to 2 pass that map, with the fragment and user
 * id, to a callback given to a manager fetched from InstanceCache, which handles the rest. Any
 * other index compares RecordManager's current record list against the map and inserts the missing
 * records as new entities through folderDao on the io scheduler.
 */
package app.folder.handlers;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.util.Log;

import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;
import com.telnodor.offroadearth.business.markpoint.inter.MarkPointManager;
import com.telnodor.offroadearth.business.navi.inter.NaviManager;
import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.business.record.inter.data.RecordShortData;
import com.telnodor.offroadearth.business.search.inter.SearchManager;

import app.account3.CallbackRelay;
import app.data.FolderItemEntity;
import app.registry.InstanceCache;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/*
 * Receives the folder items of one kind that are already stored, collects
 * their detail ids and then imports the items of that kind not yet stored.
 */
public final class FolderSyncConsumer implements Consumer {
	public final FolderListFragment fragment;
	public final String userId;
	public final int index;

	public FolderSyncConsumer(FolderListFragment fragment, String userId, int index) {
		this.index = index;
		this.fragment = fragment;
		this.userId = userId;
	}

	@Override
	public final void accept(Object obj) {
		switch (this.index) {
			// mark points
			case 0: {
				String userId = this.userId;
				List list = (List) obj;
				FolderListFragment fragment = this.fragment;
				// Only this case logs the list size; a null list logs 0.
				Log.e("======", String.format("syncFromOldDB: points size :%s", list == null ? 0 : Integer.valueOf(list.size())));
				HashMap map = new HashMap();
				// A null or empty list leaves the map empty, so every fetched item counts as not
				// yet stored.
				if (list != null && list.size() > 0) {
					for (FolderItemEntity item : (List<FolderItemEntity>) list) {
						// Duplicate detailIds collapse to one key, and the value is always TRUE.
						map.put(item.detailId, Boolean.TRUE);
					}
				}
				MarkPointManager markPointManager = InstanceCache.get(MarkPointManager.class);
				markPointManager.getMarkPointList(new RouteAndMarkSyncHandler(fragment, map, userId));
				return;
			}
			// favorite points
			case 1: {
				List list = (List) obj;
				String userId = this.userId;
				FolderListFragment fragment = this.fragment;
				HashMap map = new HashMap();
				if (list != null && list.size() > 0) {
					Iterator it = list.iterator();
					while (it.hasNext()) {
						FolderItemEntity item = (FolderItemEntity) it.next();
						map.put(item.detailId, Boolean.TRUE);
					}
				}
				SearchManager searchManager = InstanceCache.get(SearchManager.class);
				// Favorite points use CallbackRelay with the value 3, while cases 0 and 2 share
				// RouteAndMarkSyncHandler.
				searchManager.getFavorPointList(new CallbackRelay(fragment, map, 3, userId));
				return;
			}
			// routes
			case 2: {
				List list = (List) obj;
				FolderListFragment fragment = this.fragment;
				HashMap map = new HashMap();
				if (list != null && list.size() > 0) {
					Iterator it = list.iterator();
					while (it.hasNext()) {
						FolderItemEntity item = (FolderItemEntity) it.next();
						map.put(item.detailId, Boolean.TRUE);
					}
				}
				NaviManager naviManager = InstanceCache.get(NaviManager.class);
				naviManager.getRouteList(new RouteAndMarkSyncHandler(fragment, map, this.userId));
				return;
			}
			// records
			default: {
				List list = (List) obj;
				FolderListFragment fragment = this.fragment;
				HashMap map = new HashMap();
				if (list != null && list.size() > 0) {
					Iterator it = list.iterator();
					while (it.hasNext()) {
						FolderItemEntity item = (FolderItemEntity) it.next();
						map.put(item.detailId, Boolean.TRUE);
					}
				}
				RecordManager recordManager = InstanceCache.get(RecordManager.class);
				// Unlike the other cases, records are read synchronously from the manager. A null
				// or empty record list skips the insert entirely.
				ArrayList recordList = recordManager.getCurrentRecordList();
				if (recordList != null && recordList.size() != 0) {
					ArrayList insertList = new ArrayList();
					for (RecordShortData recordData : (List<RecordShortData>) recordList) {
						// A record is skipped only when the map holds TRUE for its id. Since every
						// stored value is TRUE, that means any record whose id is already present.
						Object cached = map.get(recordData.getRecordId());
						if (cached != null && ((Boolean) map.get(recordData.getRecordId())).booleanValue()) {
							continue;
						}
						FolderItemEntity insert = new FolderItemEntity();
						insert.title = recordData.getRecordName();
						insert.content = recordData.getDesc();
						insert.type = 4;  // record item
						// createTime must be a decimal string. Long.parseLong throws
						// NumberFormatException otherwise, which aborts the whole batch before
						// anything is inserted.
						insert.createTime = Long.parseLong(recordData.getCreateTime());
						insert.detailId = recordData.getRecordId();
						insert.userName = this.userId;
						insert.subType = recordData.getType();
						// New entries start with visible set to false.
						insert.visible = false;
						insertList.add(insert);
					}
					// When every record is already stored, insertList is empty and insertAll still
					// runs with it. FolderLogConsumer receives 11 for success and 12 for errors.
					Single insertAllOp = fragment.folderDao.insertAll(insertList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
					androidx.constraintlayout.core.state.FolderLogConsumer onSuccess =
							new androidx.constraintlayout.core.state.FolderLogConsumer(11);
					androidx.constraintlayout.core.state.FolderLogConsumer onError =
							new androidx.constraintlayout.core.state.FolderLogConsumer(12);
					insertAllOp.subscribe(new ConsumerSingleObserver<>(onSuccess, onError));
				}
				return;
			}
		}
	}
}
