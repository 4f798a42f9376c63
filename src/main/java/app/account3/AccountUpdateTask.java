/*
 * Starts an asynchronous user-info update for one user. run picks a mode (0, 1, or 2 for any other
 * value) and builds an authorization header from the manager's current tHead and token. It then
 * hands a UserInfoUpdateTask to the shared AccountNetworkManager's executor. The result comes back
 * through an UpdateUserInfoRelay built with the same mode, which links the manager and the
 * caller's listener, and run itself returns as soon as the work is queued.
 */
package app.account3;

import app.account.AccountNetworkManager;
import app.account.UserInfoUpdateTask;

import com.telnodor.offroadearth.biz.account.inter.listener.IUpdateUserInfoListener;

public final class AccountUpdateTask implements Runnable {
    /**
     * Only 0 and 1 are matched; every other value, such as 5 or -1, is sent on as mode 2.
     */
    public final int mode;
    public final UserInfoManager owner;
    public final String userId;
    public final IUpdateUserInfoListener listener;

    public AccountUpdateTask(UserInfoManager userInfoManager, String userId, IUpdateUserInfoListener listener, int mode) {
        this.mode = mode;
        this.owner = userInfoManager;
        this.userId = userId;
        this.listener = listener;
    }

    @Override
    public final void run() {
        IUpdateUserInfoListener updateListener = this.listener;
        UserInfoManager userInfoManager = this.owner;
        switch (this.mode) {
            case 0:
                String id = this.userId;
                // The header is read when run executes, not when the task is built, so a token
                // changed in between is the one sent.
                String authHeader = userInfoManager.tHead + userInfoManager.token;
                AccountNetworkManager instance = AccountNetworkManager.getInstance();
                UpdateUserInfoRelay updateUserInfoRelay = new UpdateUserInfoRelay(userInfoManager, updateListener, 0);
                // The relay and the network task carry the same mode, so the reply is handled the
                // same way as the request.
                instance.executor.execute(new UserInfoUpdateTask(instance, authHeader, id, updateUserInfoRelay, 0));
                return;
            case 1:
                String id2 = this.userId;
                String authHeader2 = userInfoManager.tHead + userInfoManager.token;
                AccountNetworkManager instance2 = AccountNetworkManager.getInstance();
                UpdateUserInfoRelay updateUserInfoRelay2 = new UpdateUserInfoRelay(userInfoManager, updateListener, 1);
                instance2.executor.execute(new UserInfoUpdateTask(instance2, authHeader2, id2, updateUserInfoRelay2, 1));
                return;
            default:
                String id3 = this.userId;
                String authHeader3 = userInfoManager.tHead + userInfoManager.token;
                AccountNetworkManager instance3 = AccountNetworkManager.getInstance();
                UpdateUserInfoRelay updateUserInfoRelay3 = new UpdateUserInfoRelay(userInfoManager, updateListener, 2);
                instance3.executor.execute(new UserInfoUpdateTask(instance3, authHeader3, id3, updateUserInfoRelay3, 2));
                return;
        }
    }
}
