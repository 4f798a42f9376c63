/*
 * Fetches the detail of one mark point. Action 0 reads it synchronously through the manager's
 * static local loader. Any other action checks connectivity first. When online, it queues a
 * network request on the network manager's executor, with the listener wrapped in a relay. When
 * offline, it queues a copy of itself with action 0 on the local manager's executor.
 */
package app.dispatch;

import app.AppConfig;
import app.network.lists.MarkPointNetworkManager;

import com.blankj.molihuan.utilcode.util.TwoArgTaskRunnable;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IGetMarkPointDetailInfoListener;

import app.account3.CallbackRelay;

public final class GetMarkPointDetailTask implements Runnable {
    public final String dataId;
    public final IGetMarkPointDetailInfoListener listener;
public final int action;
    public final MarkPointLocalManager manager;
    public GetMarkPointDetailTask(MarkPointLocalManager manager, String dataId, IGetMarkPointDetailInfoListener listener,int action) {
        this.action=action;
        this.manager=manager;
        this.dataId = dataId;
        this.listener = listener;
    }

    @Override
    public void run() {
        switch (action){
            // Runs on whatever thread is executing this task, with no further hand-off.
            case 0:  MarkPointLocalManager.loadMarkPointDetail(manager, dataId, listener);break;
            default:
                // Connectivity is checked fresh on each run, using the application context.
                boolean isConnected = NetworkUtils.isNetworkConnected(AppConfig.context);
                if (isConnected) {
                    MarkPointNetworkManager markPointNetworkManager = MarkPointNetworkManager.getInstance();
                    // The relay carries the manager, the caller's listener, code 6 and dataId. The
                    // network result therefore reaches the caller through the relay rather than
                    // directly.
                    CallbackRelay listener1 = new CallbackRelay(manager, listener, 6, dataId);
                    // The request runs on the network manager's own executor, not this manager's,
                    // with code 21 and the relay as arguments.
                    markPointNetworkManager.executor.execute(new TwoArgTaskRunnable(markPointNetworkManager, dataId, 21, listener1));
                } else {
                    // offline: fall back to the local lookup
                    manager.executor.execute(new GetMarkPointDetailTask(manager, dataId, listener,0));
                }
        }
    }
}
