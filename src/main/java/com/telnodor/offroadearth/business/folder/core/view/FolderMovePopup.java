/*
 * Bottom sheet for choosing a destination folder. onCreate wires the back, new, finish and move
 * buttons to FolderMovePopupClickListener codes 0 to 3, and list taps to a FolderItemClickHandler.
 * It then queries the folder DAO on the io scheduler and delivers the result on the main thread.
 * The query result goes to a FolderMovePopupConsumer with code 0 and errors to one with code 1.
 * updateListView puts a list into the adapter and onLoadError logs and toasts a failure.
 * currentFolder, with null meaning the top level, drives both the title and the log label.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.folder.core.R;
import com.telnodor.offroadearth.business.folder.core.db.FolderDatabase;
import com.telnodor.offroadearth.business.folder.core.db.IFolderDao;
import com.lxj.xpopup.core.BottomPopupView;

import app.folder.FolderListAdapter;
import app.data.FolderItemEntity;
import app.folder.handlers.FolderItemClickHandler;
import app.folder.handlers.FolderMovePopupClickListener;
import app.folder.handlers.FolderMovePopupConsumer;
import app.registry.InstanceCache;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.List;

public class FolderMovePopup extends BottomPopupView {
    /**
     * Constant 0 set in the static block. It is passed as the second argument of the first
     * getItemListByType query.
     */
    public static final int initialPage;

    public LinearLayout backView;
    public TextView finishView, moveView, newView;
    public ListView folderListView;
    public TextView titleView;
    /**
     * Created in onCreate before the query subscribes, so a result delivered to updateListView
     * always finds a non-null adapter.
     */
    public FolderListAdapter adapter;

    public final AccountManager accountManager = InstanceCache.get(AccountManager.class);
    public IFolderDao dao;
    /**
     * Folder currently being browsed; null is shown as the default title and logged as "root".
     */
    public FolderItemEntity currentFolder = null;
    /**
     * Folder list field for the popup's handlers; onCreate and updateListView don't read or write
     * it.
     */
    public List folders;

    public IMoveListener moveListener;

    static {
        initialPage = 0;
    }

    public FolderMovePopup(@NonNull Context context) {
        super(context);
    }

    /**
     * Shows the throwable's message for a short time after logging its full stack trace under the
     * "======" tag.
     */
    public static void onLoadError(FolderMovePopup popup, Throwable error) {
        Log.e("======", String.format("err: %s", Log.getStackTraceString(error)));
        Toast.makeText(popup.getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces the adapter's items with the new list and refreshes it, re-attaching the adapter to
     * the list view. Because the result is observed on the main thread, these view calls run on
     * the UI thread. A null list would fail at list.size() in the log line.
     */
    public static void updateListView(FolderMovePopup popup, List list) {
        FolderItemEntity currentFolder = popup.currentFolder;
        Log.e("======", String.format("updateListView: %s , %s",
                currentFolder == null ? "root" : currentFolder.title, list.size()));
        FolderListAdapter adapter = popup.adapter;
        adapter.items = list;
        adapter.notifyDataSetChanged();
        popup.folderListView.setAdapter(popup.adapter);
        popup.adapter.notifyDataSetChanged();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_folder_move;
    }

    @Override
    public final void onCreate() {
        backView = findViewById(R.id.ll_popup_folder_move_back);
        finishView = findViewById(R.id.tv_popup_folder_move_finish);
        moveView = findViewById(R.id.tv_popup_folder_move_move);
        newView = findViewById(R.id.tv_popup_folder_move_new);
        folderListView = findViewById(R.id.lv_popup_folder_move_folder);
        titleView = findViewById(R.id.tv_popup_folder_move_title);

        // Must follow the titleView lookup above, since updateTitle writes into it.
        updateTitle();

        // The account name is read once here and captured by the item-click handler, so later
        // account changes don't reach that handler.
        String account = accountManager.getCurrentUserName();

        backView.setOnClickListener(new FolderMovePopupClickListener(this, 0));
        newView.setOnClickListener(new FolderMovePopupClickListener(this, 1));
        finishView.setOnClickListener(new FolderMovePopupClickListener(this, 2));
        moveView.setOnClickListener(new FolderMovePopupClickListener(this, 3));

        folderListView.setOnItemClickListener(new FolderItemClickHandler(this, account, 1));

        adapter = new FolderListAdapter();

        // data
        dao = FolderDatabase.getInstance(getContext()).getFolderDao();
        // Passes the account, initialPage and 0L. subscribeOn moves the DAO work off the main
        // thread, and observeOn brings the callbacks back to it. The two consumers are
        // ConsumerSingleObserver's success and error handlers, in that order.
        dao.getItemListByType(account, initialPage, 0L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerSingleObserver<>(new FolderMovePopupConsumer(this, 0),
                        new FolderMovePopupConsumer(this, 1)));
    }


    /**
     * Uses the folder's title when one is open, otherwise the popup_folder_move_title string.
     */
    public final void updateTitle() {
        FolderItemEntity currentFolder = this.currentFolder;
        if (currentFolder != null) {
            titleView.setText(currentFolder.title);
        } else {
            titleView.setText(getResources().getString(R.string.popup_folder_move_title));
        }
    }

    public interface IMoveListener {
        /**
         * destID is the id of the folder chosen as the target for the given items.
         */
        void move(List<FolderItemEntity> items, long destID);
    }
}
