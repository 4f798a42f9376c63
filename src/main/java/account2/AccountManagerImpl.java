/*
 * Implements the account interface on top of the UserInfoManager singleton and the key-value store
 * in StorageHolder. init() must run first: it copies the saved session (token, header prefix,
 * refresh token and the profile keys prefixed "ac_") from the store into the manager's fields, or
 * clears them when the session is incomplete or expired. The synchronous getters then read those
 * fields, falling back to the store where noted. Login, registration, update and log-off calls are
 * wrapped in task objects and handed to the manager's executor rather than run inline.
 * clearUserData() wipes both the store keys and the in-memory fields.
 */
package account2;

import android.text.TextUtils;

import com.blankj.molihuan.utilcode.util.OneArgTaskRunnable;
import com.blankj.molihuan.utilcode.util.TwoArgTaskRunnable;
import com.telnodor.offroadearth.basic.utils.KeyValueStore;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.biz.account.inter.data.GetUserInfoData;
import com.telnodor.offroadearth.biz.account.inter.data.LoginMobileCodeData;
import com.telnodor.offroadearth.biz.account.inter.data.LoginPwdData;
import com.telnodor.offroadearth.biz.account.inter.data.UpdateUserNameData;
import com.telnodor.offroadearth.biz.account.inter.data.UserRegisterData;
import com.telnodor.offroadearth.biz.account.inter.listener.IGetUserInfoListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IGetVerificationCode;
import com.telnodor.offroadearth.biz.account.inter.listener.IUpdateUserAvatarListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUpdateUserInfoListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserLogOffListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserLoginListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserLoginOutListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserNameUpdateListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserRegisterListener;

import java.io.File;

import app.account3.AccountUpdateTask;
import app.account3.UserInfoManager;
import app.account3.VerifyCodeTask;
import app.AppConfig;
import storage.StorageHolder;

/**
 * 账户管理
 * 封装管理用户的账户相关业务,如注册,登录,信息维护等
 */
public final class AccountManagerImpl implements AccountManager {

    @Override
    public void init() {
        UserInfoManager manager = UserInfoManager.getInstance();
        KeyValueStore store = StorageHolder.store;
        // The three credential values are read before any check, so they are filled in on every
        // path through init.
        manager.token = store.getString("token", "");
        manager.tHead = store.getString("tHead", "");
        manager.reToken = store.getString("reToken", "");
        // The session is kept only if the token, the stored user name and the isLogin flag are all
        // present. The checks run in this order, and each one assigns the field it tests inside
        // its condition, so userName and loggedIn are already set when the next branch is reached.
        if (TextUtils.isEmpty(manager.token)) {
            manager.clearUserInfo();
        } else if (TextUtils.isEmpty(manager.userName = store.getString("ac_un", ""))) {
            manager.clearUserInfo();
        } else if (!(manager.loggedIn = store.getBoolean("isLogin", false))) {
            manager.clearUserInfo();
        } else {
            // Re-reading isLogin and ac_un gives the same values the conditions just assigned. The
            // remaining profile keys default to empty strings, and gender defaults to -1 when it
            // was never saved.
            manager.loggedIn = store.getBoolean("isLogin", false);
            manager.userName = store.getString("ac_un", "");
            manager.phoneNumber = store.getString("ac_up", "");
            manager.userId = store.getString("ac_id", "");
            manager.nickName = store.getString("ac_nn", "");
            manager.gender = store.getInt("ac_ge", -1);
            manager.birthday = store.getString("ac_bir", "");
            manager.desc = store.getString("ac_desc", "");
            manager.avatar = store.getString("ac_av", "");
            // A fresh GetUserInfoData mirrors the loaded fields, so getUserInfo() has an object to
            // return without a network call. On the clearing branches this object is not built
            // here.
            manager.userInfo = new GetUserInfoData();
            manager.userInfo.setUserName(manager.userName);
            manager.userInfo.setPhoneNumber(manager.phoneNumber);
            manager.userInfo.setUserId(manager.userId);
            manager.userInfo.setName(manager.nickName);
            manager.userInfo.setGender(manager.gender);
            manager.userInfo.setBirthday(manager.birthday);
            manager.userInfo.setDesc(manager.desc);
            manager.userInfo.setAvatar(manager.avatar);
            // Expiry is checked only when the network is available, so an offline start keeps the
            // stored login whatever its age. If ac_login_time was never saved it reads as 0, the
            // elapsed time then equals the current epoch milliseconds, and the session is cleared.
            if (NetworkUtils.isAvailable(AppConfig.application)) {
                long loginTime = store.getLong("ac_login_time", 0L);
                // a stored login expires after 29 days
                if (System.currentTimeMillis() - loginTime > 2505600000L) {
                    manager.clearUserInfo();
                }
            }
        }
    }
    
    @Override
    public GetUserInfoData getUserInfo() {
        // Returns the object built in init() or set elsewhere on the manager; after
        // clearUserData() it is null.
        return UserInfoManager.getInstance().userInfo;
    }
    
    @Override
    public boolean isLogin() {
        UserInfoManager manager = UserInfoManager.getInstance();
        // Offline, the flag is recomputed from local data: each profile field is refreshed through
        // its getter with false, and loggedIn becomes the stored isLogin flag only when a user
        // name is present. Online, the cached flag is returned unchanged.
        if (!NetworkUtils.isAvailable(AppConfig.application)) {
            manager.userName = manager.getUserName(false);
            manager.phoneNumber = manager.getPhoneNumber(false);
            manager.nickName = manager.getNickName(false);
            manager.userId = manager.getUserId(false);
            manager.desc = manager.getDesc(false);
            manager.gender = manager.getGender(false);
            manager.birthday = manager.getBirthday(false);
            manager.avatar = manager.getAvatar(false);
            if (TextUtils.isEmpty(manager.userName)) {
                manager.loggedIn = false;
            } else {
                manager.loggedIn = StorageHolder.store.getBoolean("isLogin", false);
            }
        }
        return manager.loggedIn;
    }
    
    @Override
    public String getLocalUserName() {
        // The getInstance() result is discarded; the name comes straight from the stored ac_un
        // key, not from the manager's userName field.
        UserInfoManager.getInstance();
        return StorageHolder.store.getString("ac_un", "");
    }
    
    @Override
    public String getUserToken() {
        // Builds the value as tHead followed by token, so a tHead of "x-" and a token of "abc"
        // give "x-abc". Each part is reloaded from the store when its field is null or empty, so
        // the result is empty when neither is saved.
        StringBuilder builder = new StringBuilder();
        UserInfoManager manager = UserInfoManager.getInstance();
        if (TextUtils.isEmpty(manager.tHead)) {
            manager.tHead = StorageHolder.store.getString("tHead", "");
        }
        builder.append(manager.tHead);
        if (TextUtils.isEmpty(manager.token)) {
            manager.token = StorageHolder.store.getString("token", "");
        }
        return builder.append(manager.token).toString();
    }
    
    @Override
    public String getCurrentUserName() {
        // Each getCurrent* method passes true to the matching manager getter, whereas isLogin()
        // passes false when offline.
        return UserInfoManager.getInstance().getUserName(true);
    }
    
    @Override
    public String getCurrentUserPhone() {
        return UserInfoManager.getInstance().getPhoneNumber(true);
    }
    
    @Override
    public int getCurrentUserGender() {
        return UserInfoManager.getInstance().getGender(true);
    }
    
    @Override
    public String getCurrentUserBirthday() {
        return UserInfoManager.getInstance().getBirthday(true);
    }
    
    @Override
    public String getCurrentNickName() {
        return UserInfoManager.getInstance().getNickName(true);
    }
    
    @Override
    public String getCurrentUserId() {
        return UserInfoManager.getInstance().getUserId(true);
    }
    
    @Override
    public String getCurrentUserDesc() {
        return UserInfoManager.getInstance().getDesc(true);
    }
    
    @Override
    public String getCurrentUserAvatar() {
        return UserInfoManager.getInstance().getAvatar(true);
    }
    
    @Override
    public void getCurrentUserInfo(IGetUserInfoListener listener) {
        // Delegates directly to the manager and passes the listener through unchanged.
        UserInfoManager.getInstance().fetchUserInfo(listener);
    }
    
    @Override
    public void getVerifyCodeByRegister(String phoneNumber, IGetVerificationCode listener) {
        UserInfoManager manager = UserInfoManager.getInstance();
        // Registration and plain verification build the same VerifyCodeTask and differ only in the
        // final argument: 1 here and 0 in verificationCode().
        manager.executor.execute(new VerifyCodeTask(manager, phoneNumber, listener, 1));
    }
    
    @Override
    public void verificationCode(String phoneNumber, IGetVerificationCode listener) {
        UserInfoManager manager = UserInfoManager.getInstance();
        manager.executor.execute(new VerifyCodeTask(manager, phoneNumber, listener, 0));
    }
    
    @Override
    public void loginBySms(LoginMobileCodeData loginMobileCode, IUserLoginListener listener) {
        UserInfoManager manager = UserInfoManager.getInstance();
        // The manager, the request object, an integer and the listener go to TwoArgTaskRunnable.
        // The integers used across this class are 4 (SMS login), 3 (register), 6 (rename), 5
        // (password login) and 2 (avatar), and all of them are distinct.
        manager.executor.execute(new TwoArgTaskRunnable(manager, loginMobileCode, 4, listener));
    }
    
    @Override
    public void registerUser(UserRegisterData registerUserData, IUserRegisterListener listener) {
        UserInfoManager manager = UserInfoManager.getInstance();
        manager.executor.execute(new TwoArgTaskRunnable(manager, registerUserData, 3, listener));
    }
    
    @Override
    public void logOff(IUserLogOffListener listener) {
        UserInfoManager manager = UserInfoManager.getInstance();
        // OneArgTaskRunnable takes the integer first, unlike TwoArgTaskRunnable; log-off passes 5
        // and loginOut() passes 4.
        manager.executor.execute(new OneArgTaskRunnable(5, manager, listener));
    }
    
    @Override
    public void updateUserGender(String gender, IUpdateUserInfoListener listener) {
        UserInfoManager manager = UserInfoManager.getInstance();
        // AccountUpdateTask carries the new value as a string, with the integer 0 for gender, 1
        // for description and 2 for birthday.
        manager.executor.execute(new AccountUpdateTask(manager, gender, listener, 0));
    }
    
    @Override
    public void updateUserName(UpdateUserNameData updateUserName, IUserNameUpdateListener listener) {
        UserInfoManager manager = UserInfoManager.getInstance();
        manager.executor.execute(new TwoArgTaskRunnable(manager, updateUserName, 6, listener));
    }
    
    @Override
    public void updateUserBirthday(String birthday, IUpdateUserInfoListener listener) {
        UserInfoManager manager = UserInfoManager.getInstance();
        manager.executor.execute(new AccountUpdateTask(manager, birthday, listener, 2));
    }
    
    @Override
    public void updateUserDescription(String description, IUpdateUserInfoListener listener) {
        UserInfoManager manager = UserInfoManager.getInstance();
        manager.executor.execute(new AccountUpdateTask(manager, description, listener, 1));
    }
    
    @Override
    public void loginByPwd(LoginPwdData loginPwdData, IUserLoginListener listener) {
        UserInfoManager manager = UserInfoManager.getInstance();
        manager.executor.execute(new TwoArgTaskRunnable(manager, loginPwdData, 5, listener));
    }
    
    @Override
    public void updateUserAvatar(File avatar, IUpdateUserAvatarListener listener) {
        UserInfoManager manager = UserInfoManager.getInstance();
        manager.executor.execute(new TwoArgTaskRunnable(manager, avatar, 2, listener));
    }
    
    @Override
    public void loginOut(IUserLoginOutListener listener) {
        UserInfoManager manager = UserInfoManager.getInstance();
        manager.executor.execute(new OneArgTaskRunnable(4, manager, listener));
    }

    @Override
    public void clearUserData(String userName) {
        UserInfoManager manager = UserInfoManager.getInstance();
        // Nothing happens for a null or empty name. Any other name clears the single stored
        // session, because the name itself is never compared with ac_un.
        if (!TextUtils.isEmpty(userName)) {
            KeyValueStore store = StorageHolder.store;
            // Removes every key that init() reads, including ac_login_time, so a later init()
            // finds an empty token and takes the clearing branch.
            store.removeKey("isLogin");
            store.removeKey("ac_id");
            store.removeKey("ac_un");
            store.removeKey("ac_up");
            store.removeKey("tHead");
            store.removeKey("reToken");
            store.removeKey("token");
            store.removeKey("ac_nn");
            store.removeKey("ac_ge");
            store.removeKey("ac_desc");
            store.removeKey("ac_bir");
            store.removeKey("ac_av");
            store.removeKey("ac_login_time");
            // The in-memory fields are reset directly rather than through clearUserInfo(). Gender
            // goes back to -1, the same default init() uses, and userInfo becomes null, so
            // getUserInfo() then returns null.
            manager.userName = null;
            manager.loggedIn = false;
            manager.phoneNumber = null;
            manager.nickName = null;
            manager.userId = null;
            manager.gender = -1;
            manager.birthday = null;
            manager.desc = null;
            manager.avatar = null;
            manager.token = null;
            manager.tHead = null;
            manager.reToken = null;
            manager.userInfo = null;
        }
    }

    @Override
    public String getAndMap() {
        // Chooses the logged-in or guest key from the cached loggedIn flag alone, without the
        // offline refresh that isLogin() performs.
        return UserInfoManager.getInstance().loggedIn ? "YOUR_MAP_KEY_LOGGED_IN" : "YOUR_MAP_KEY_GUEST";
    }
}
