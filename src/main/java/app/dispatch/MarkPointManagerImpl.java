/*
 * Implements the MarkPointManager interface by delegating to the MarkPointLocalManager singleton.
 * Deletion, detail lookup, list loading, editing and per-user deletion are wrapped in tasks and
 * queued on that manager's single-thread executor, so they return at once and run one after
 * another in submission order, with results reaching listeners from the worker thread. Category
 * lookups run synchronously on the caller's thread.
 */
package app.dispatch;

import app.markpoint.MarkPointStatManager;

import com.telnodor.offroadearth.business.markpoint.inter.MarkPointManager;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IDeleteMarkPointListener;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IDeleteUserMarkListener;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IGetMarkPointDetailInfoListener;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IGetMarkPointInfoListener;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IGetUserMarkPointListListener;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IMarkPointEditListener;
import com.blankj.molihuan.utilcode.util.OneArgTaskRunnable;
import com.blankj.molihuan.utilcode.util.TwoArgTaskRunnable;

import java.util.ArrayList;

public final class MarkPointManagerImpl implements MarkPointManager {
    @Override
    public final void deleteMarkPoint(String dataId, IDeleteMarkPointListener iDeleteMarkPointListener) {
        MarkPointLocalManager markPointLocalManager = MarkPointLocalManager.getInstance();
        // The task receives the manager, id and listener; this call returns before any deletion
        // happens.
        markPointLocalManager.executor.execute(new DeleteMarkPointTask(markPointLocalManager, dataId, iDeleteMarkPointListener, 1));
    }

    @Override
    public final void deleteUserMarkPointData(String userName, IDeleteUserMarkListener iMarkPointEditListener) {
        MarkPointLocalManager markPointLocalManager = MarkPointLocalManager.getInstance();
        markPointLocalManager.executor.execute(new TwoArgTaskRunnable(markPointLocalManager, userName, 15, iMarkPointEditListener));
    }

    @Override
    public final void editMarkPointData(MarkPointData markPointData, IMarkPointEditListener iMarkPointEditListener) {
        MarkPointLocalManager markPointLocalManager = MarkPointLocalManager.getInstance();
        markPointLocalManager.executor.execute(new TwoArgTaskRunnable(markPointLocalManager, markPointData, 17, iMarkPointEditListener));
    }

    @Override
    public final String getMarkPointCategory(int type) {
        // Synchronous; the first call may build the singleton, including its database objects, on
        // the calling thread.
        return MarkPointLocalManager.getInstance().getTypeName(type);
    }

    @Override
    public final void getMarkPointDetail(String dataId, IGetMarkPointDetailInfoListener iGetMarkPointDetailInfoListener) {
        MarkPointLocalManager markPointLocalManager = MarkPointLocalManager.getInstance();
        markPointLocalManager.executor.execute(new GetMarkPointDetailTask(markPointLocalManager, dataId, iGetMarkPointDetailInfoListener, 1));
    }

    @Override
    public final void getMarkPointList(IGetUserMarkPointListListener iGetUserMarkPointListListener) {
        MarkPointLocalManager markPointLocalManager = MarkPointLocalManager.getInstance();
        markPointLocalManager.executor.execute(new OneArgTaskRunnable(15, markPointLocalManager, iGetUserMarkPointListListener));
    }

    @Override
    public final ArrayList getMarkPointType() {
        return MarkPointLocalManager.getInstance().getMarkPointTypes();
    }

    @Override
    public final void initMarkPointData(IGetMarkPointInfoListener getMarkPointInfoListener) {
        // Not wrapped in a task here because loadAllMarkPoints already queues its own work.
        MarkPointLocalManager.getInstance().loadAllMarkPoints(getMarkPointInfoListener);
    }

    @Override
    public final void onStatMarkEarthClick() {
        // The returned instance is discarded; the event goes through the static sendEvent.
        MarkPointStatManager.getInstance();
        MarkPointStatManager.sendEvent("earthClick");
    }
}
