/*
 * Requests a verification code for an account. run() gets the shared AccountNetworkManager and
 * queues a VerificationCodeTask on that manager's executor, so the request itself happens later on
 * that executor's thread. Mode 0 passes 0 to both the VerificationCodeCallback and the task; any
 * other mode passes 1 to both.
 */
package app.account3;

import app.account.AccountNetworkManager;
import app.account.VerificationCodeCallback;
import app.account.VerificationCodeTask;

import com.telnodor.offroadearth.biz.account.inter.listener.IGetVerificationCode;

public final class VerifyCodeTask implements Runnable {
   public final int mode;
   public final UserInfoManager manager;
   public final String account;
   public final IGetVerificationCode callback;

   @Override
   public final void run() {
      byte callbackMode;
      AccountNetworkManager networkManager;
      VerificationCodeCallback codeCallback;
      switch(this.mode) {
      case 0:
         callbackMode = 0;
         // Dereferences the manager so that a null manager fails here, before any request is
         // queued.
         this.manager.getClass();
         networkManager = AccountNetworkManager.getInstance();
         codeCallback = new VerificationCodeCallback(this.callback, callbackMode);
         networkManager.executor.execute(new VerificationCodeTask(networkManager, this.account, codeCallback, 0));
         return;
      default:
         callbackMode = 1;
         this.manager.getClass();
         networkManager = AccountNetworkManager.getInstance();
         codeCallback = new VerificationCodeCallback(this.callback, callbackMode);
         networkManager.executor.execute(new VerificationCodeTask(networkManager, this.account, codeCallback, 1));
      }
   }

   public VerifyCodeTask(UserInfoManager manager, String account, IGetVerificationCode callback, int mode) {
      this.mode = mode;
      this.manager = manager;
      this.account = account;
      this.callback = callback;
   }
}
