/*
 * Relays a login outcome. On success it stores the current time under ac_login_time in the account
 * store, then asks the user manager to fetch the user's info, passing the login result on through
 * a CallbackDispatcher tagged 4 for mode 0 and 5 for any other mode. Failures skip the fetch and
 * go straight to the wrapped listener, or are dropped when it is null.
 */
package app.account3;

import com.telnodor.offroadearth.biz.account.inter.listener.IUserLoginListener;

import app.callback.CallbackDispatcher;

import app.account2.AccountHolder;

public final class LoginResultRelay implements IUserLoginListener {
   public final int mode;
   public final UserInfoManager loginManager;
   public final IUserLoginListener listener;

   @Override
   public final void onFailed(String message) {
      // Both branches forward a failure the same way, so mode only matters on success.
      switch(this.mode) {
      case 0:
         IUserLoginListener target = this.listener;
         if(target != null) {
            target.onFailed(message);
            return;
         }
      default:
         if(this.listener != null) {
            this.listener.onFailed(message);
            return;
         }
      }
   }

   @Override
   public final void onSuccess(String result) {
      switch(this.mode) {
      case 0:
         // The login time is saved before the user info fetch starts, so it is recorded even if
         // that fetch later fails.
         long loginTime = System.currentTimeMillis();
         AccountHolder.ACCOUNT.putLong("ac_login_time", loginTime);
         this.loginManager.fetchUserInfo(new CallbackDispatcher(this, result, 4));
         return;
      default:
         long currentTime = System.currentTimeMillis();
         AccountHolder.ACCOUNT.putLong("ac_login_time", currentTime);
         this.loginManager.fetchUserInfo(new CallbackDispatcher(this, result, 5));
      }
   }

   public LoginResultRelay(UserInfoManager loginManager, IUserLoginListener listener, int mode) {
      this.mode = mode;
      this.loginManager = loginManager;
      this.listener = listener;
   }
}
