/*
 * Finishes the delete of an uploaded mark on the main thread. On action 0 it toasts success and
 * reloads both of the fragment's lists from the local manager's pending list. It then posts a list
 * refresh, clears the mark's search folder data and posts a Tagged(3) event. Any other action only
 * toasts the failure.
 */
package app.listener;

import com.telnodor.offroadearth.business.markpoint.core.view.MarkListFragment;
import com.telnodor.offroadearth.business.search.inter.SearchManager;

import org.greenrobot.eventbus.EventBus;
import app.holder.Tagged;
import app.registry.InstanceCache;
import app.dispatch.MarkPointLocalManager;

import java.util.ArrayList;

public final class DeleteSuccessTask implements Runnable{
    public final DeleteMarkPointCallback callback;
    public final int action;

    public DeleteSuccessTask(DeleteMarkPointCallback callback, int action) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0 -> {
                this.callback.fragment.showMiddleToast("删除标记点成功");

                // 从本地管理器获取最新数据
                MarkListFragment fragment = this.callback.fragment;
                ArrayList markPointList = MarkPointLocalManager.getInstance().pendingList;
                // After this, displayList and allList hold the same items, so any search filter in
                // effect is dropped.
                fragment.displayList.clear();
                fragment.allList.clear();
                fragment.displayList.addAll(markPointList);
                fragment.allList.addAll(markPointList);

                // 刷新 UI
                fragment.refreshLayout.post(new MarkListRefreshTask(fragment, 1));

                SearchManager searchManager = InstanceCache.get(SearchManager.class);
                searchManager.clearFolderData(this.callback.markPoint.getMarkId(), 1);

                // 通知标记点删除完成
                Tagged event = new Tagged(3);
                EventBus.getDefault().post(event);
            }
            default -> this.callback.fragment.showMiddleToast("删除标记点失败");
        }
    }
}
