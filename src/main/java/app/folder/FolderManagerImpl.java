/*
 * Runs folder operations on the per-user folder table: each DAO call is subscribed on the io
 * scheduler, and the delete, rename and visibility calls are observed on the main thread so
 * listeners run on the UI thread. Results travel through small callback objects keyed by an int
 * code: FolderSuccessAction for completed deletes, FolderResultConsumer for errors and single
 * results, and SearchResultConsumer for the visible list. Most methods read the current user name
 * from the AccountManager held in InstanceCache, while deleteData and initVisible take the user
 * name from the caller.
 */
package app.folder;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.content.Context;

import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.folder.core.db.FolderDatabase;
import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;
import com.telnodor.offroadearth.business.folder.inter.FolderManager;
import com.telnodor.offroadearth.business.folder.inter.listener.IFolderListener;
import com.telnodor.offroadearth.business.search.inter.SearchManager;

import app.data.FolderItemEntity;
import app.registry.InstanceCache;

import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.List;

public final class FolderManagerImpl implements FolderManager {


    /***
     * 删除一个item
     *
     * @param context
     * @param detailId
     * @param type
     * @param listener
     */
    @Override
    public void delete(Context context, String detailId, int type, IFolderListener listener) {

        // Deletes are scoped to the current user as well as the detail id and type; code 1 routes
        // completion to success and any error to failure.
        AccountManager accountManager = InstanceCache.get(AccountManager.class);
        final String userName = accountManager.getCurrentUserName();

        // 在主线程回调结果
        FolderDatabase.getInstance(context)
                        .getFolderDao()
                        .deleteByDetailId(userName, detailId, type)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackCompletableObserver(new FolderResultConsumer(listener, 1), new FolderSuccessAction(listener, 1)));
    }

    /***
     * 批量删除
     *
     * @param context
     * @param detailIds
     * @param type
     * @param listenerRx
     */
    @Override
    public void deleteList(Context context, List detailIds, int type, IFolderListener listenerRx) {

        // Same flow as the single delete, applied to a list of detail ids and reported under code
        // 2.
        AccountManager accountManager = InstanceCache.get(AccountManager.class);
        final String userName = accountManager.getCurrentUserName();

        // 在主线程回调结果
        FolderDatabase.getInstance(context)
                        .getFolderDao()
                        .deleteByDetailIdsAndType(userName, detailIds, type)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackCompletableObserver(new FolderResultConsumer(listenerRx, 2), new FolderSuccessAction(listenerRx, 2)));
    }

    /***
     * 清空数据
     *
     * @param context
     */
    @Override
    public void deleteData(Context context, String userName, IFolderListener listener) {
        // 在主线程回调结果
        FolderDatabase.getInstance(context)
                        .getFolderDao()
                        .deleteFolderByUser(userName)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackCompletableObserver(new FolderResultConsumer(listener, 0), new FolderSuccessAction(listener, 0)));
    }

    /**
     * Upsert keyed on user, detail id and type: the lookup result is observed on the io scheduler
     * so the follow-up consumer can start its own database call off the main thread. A found row
     * goes to FolderUpdateConsumer and a lookup error goes to FolderInsertConsumer; only those
     * consumers notify the listener.
     */
    @Override
    public void insert(final Context context, final String detailId, final String title,
                       final String content, final long createTime, final int type, final int subType,
                       final IFolderListener listenerRx) {

        AccountManager accountManager = InstanceCache.get(AccountManager.class);
        final String userName = accountManager.getCurrentUserName();

        // 已存在则更新, 查询失败则新建
        FolderDatabase.getInstance(context)
                .getFolderDao()
                .getItemByDetailIdAndType(userName, detailId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ConsumerSingleObserver<FolderItemEntity>(
                        new FolderUpdateConsumer(title, content, createTime, subType,
                                context, listenerRx),
                        new FolderInsertConsumer(title, content, userName, detailId, type,
                                createTime, subType, context, listenerRx)));
    }


    /***
     * 同步当前用户的收藏数据
     *
     * @param context
     */
    @Override
    public void syncFolderUserData(Context context) {
        // Lazily creates the shared FolderListFragment instance and its DAO so refreshCounts has a
        // DAO even when no fragment was set up beforehand.
        if (FolderListFragment.instance == null) {
            FolderListFragment.instance = new FolderListFragment();
        }
        FolderListFragment fragment = FolderListFragment.instance;
        if (fragment.folderDao == null) {
            fragment.folderDao = FolderDatabase.getInstance(context).getFolderDao();
        }
        fragment.refreshCounts();
    }

    /***
     * 更新名字
     *
     * @param context
     * @param detailId
     * @param newName
     * @param type
     * @param listenerRx
     */
    @Override
    public void updateName(Context context, String detailId, String newName, int type, IFolderListener listenerRx) {

        // The rename is keyed on the current user and detail id; the Integer from the DAO arrives
        // under code 3 and errors under code 4.
        AccountManager accountManager = InstanceCache.get(AccountManager.class);
        final String userName = accountManager.getCurrentUserName();

        FolderDatabase.getInstance(context)
                .getFolderDao()
                .updateName(userName, detailId, newName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerSingleObserver<Integer>(
                        // 成功
                        new FolderResultConsumer(listenerRx, 3),
                        // 错误
                        new FolderResultConsumer(listenerRx, 4)));
    }

    /***
     * 初始化visible
     *
     * @param context
     */
    @Override
    public void initVisible(Context context, String userName) {
        // Loads the user's visible items and hands them to the SearchManager from InstanceCache;
        // SearchResultConsumer code 0 replaces its display list, and code 1 clears it on error.
        SearchManager searchManager = InstanceCache.get(SearchManager.class);
        FolderDatabase.getInstance(context)
                .getFolderDao()
                .getVisibleList(userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerSingleObserver<List<FolderItemEntity>>(new SearchResultConsumer(searchManager, 0), new SearchResultConsumer(searchManager, 1)));
    }
}
