/*
 * Wraps a user-info update listener. A successful update triggers a fresh user info fetch through
 * the manager, handing the result on in a CallbackDispatcher tagged 11, 12 or 13 for mode 0, mode
 * 1 or any other mode. Failures skip the fetch and reach the listener directly, or are dropped
 * when it is null.
 */
package app.account3;

import com.telnodor.offroadearth.biz.account.inter.listener.IUpdateUserInfoListener;

import app.callback.CallbackDispatcher;

public final class UpdateUserInfoRelay implements IUpdateUserInfoListener {
   public final int mode;
   public final UserInfoManager manager;
   public final IUpdateUserInfoListener listener;

   @Override
   public final void onFailed(String message) {
      // All three branches forward a failure the same way, so mode changes only the dispatcher tag
      // used on success.
      switch(this.mode) {
      case 0:
         IUpdateUserInfoListener target = this.listener;
         if(target != null) {
            target.onFailed(message);
            return;
         }
      case 1:
         if(this.listener != null) {
            this.listener.onFailed(message);
            return;
         }
      default:
         if(this.listener != null) {
            this.listener.onFailed(message);
         }
      }
   }

   @Override
   public final void onSuccess(String result) {
      switch(this.mode) {
      case 0:
         this.manager.fetchUserInfo(new CallbackDispatcher(this, result, 11));
         return;
      case 1:
         this.manager.fetchUserInfo(new CallbackDispatcher(this, result, 12));
         return;
      default:
         this.manager.fetchUserInfo(new CallbackDispatcher(this, result, 13));
      }
   }

   public UpdateUserInfoRelay(UserInfoManager manager, IUpdateUserInfoListener listener, int mode) {
      this.mode = mode;
      this.manager = manager;
      this.listener = listener;
   }
}
