/*
 * Keeps the signed-in user's profile fields and tokens in one lazily created shared instance,
 * mirrored by keys in the AccountHolder.ACCOUNT store. Each profile getter returns its in-memory
 * field when it is already set. Otherwise, when remote is true and the device is connected, it
 * copies the value out of userInfo; in every other case it reloads the field from the store and
 * caches it. clearUserInfo empties both the fields and the stored keys, so afterwards no getter
 * returns the old user's values. fetchUserInfo hands a task carrying this manager and the listener
 * to a single worker, so fetches run one after another.
 */
package app.account3;

import android.text.TextUtils;

import com.blankj.molihuan.utilcode.util.OneArgTaskRunnable;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.biz.account.inter.data.GetUserInfoData;
import com.telnodor.offroadearth.biz.account.inter.listener.IGetUserInfoListener;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.AppConfig;
import app.account2.AccountHolder;

public final class UserInfoManager {

    public static final boolean DEBUG = AppConfig.DEBUG;

    /**
     * volatile so a thread that sees a non-null reference in getInstance also sees the fully
     * constructed object without taking the lock.
     */
    public static volatile UserInfoManager instance;

    public String nickName;
    public String avatar;
    public String birthday;
    public String desc;
    /**
     * -1 marks the gender as not loaded; getGender treats any negative value as unset and reads it
     * again.
     */
    public int gender = -1;
    public String userName;
    public boolean loggedIn;
    public String reToken;
    public String tHead;
    public String token;
    public String userId;
    public String phoneNumber;
    /**
     * Source for the remote branch of every getter; while it is null, that branch leaves the field
     * as it is.
     */
    public GetUserInfoData userInfo;


    // 单线程执行，任务按提交顺序依次运行
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(0,
            1,
            60000L,
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two racing threads from each creating one.
     */
    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }

        return instance;
    }

    /**
     * Besides the profile keys, this also removes the token, tHead and reToken keys and the login
     * time, none of which has a getter here.
     */
    public final void clearUserInfo() {
        loggedIn = false;
        token = null;

        reToken = null;
        tHead = null;

        userName = null;
        phoneNumber = null;
        nickName = null;
        userId = null;
        gender = -1;
        birthday = null;
        desc = null;
        avatar = null;
        userInfo = null;

        AccountHolder.ACCOUNT.removeKey("ac_id");
        AccountHolder.ACCOUNT.removeKey("ac_un");
        AccountHolder.ACCOUNT.removeKey("isLogin");

        AccountHolder.ACCOUNT.removeKey("ac_up");
        AccountHolder.ACCOUNT.removeKey("ac_nn");

        AccountHolder.ACCOUNT.removeKey("ac_ge");
        AccountHolder.ACCOUNT.removeKey("ac_desc");

        AccountHolder.ACCOUNT.removeKey("ac_bir");
        AccountHolder.ACCOUNT.removeKey("ac_av");

        AccountHolder.ACCOUNT.removeKey("ac_login_time");

        AccountHolder.ACCOUNT.removeKey("token");
        AccountHolder.ACCOUNT.removeKey("tHead");
        AccountHolder.ACCOUNT.removeKey("reToken");

        AccountHolder.ACCOUNT.removeKey("ac_login_time");
    }


    /**
     * Example: with nickName empty, remote true and a connection but userInfo null, the method
     * returns the empty or null nickName without reading "ac_nn". With remote false it reads
     * "ac_nn", defaulting to an empty string, and caches it. A stored empty string is read again
     * on every call because isEmpty treats it as unset.
     */
    public final String getNickName(boolean remote) {
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        }

        // 联网时使用已拉取的用户信息
        if (remote) {
            if (NetworkUtils.isConnected(AppConfig.application)) {
                if (userInfo != null) {
                    nickName = userInfo.getName();
                }
                return nickName;
            }
        }

        nickName = AccountHolder.ACCOUNT.getString("ac_nn", "");

        return nickName;
    }

    public final String getAvatar(boolean remote) {

        if (!TextUtils.isEmpty(avatar)) {
            return avatar;
        }

        if (remote) {
            if (NetworkUtils.isConnected(AppConfig.application)) {
                if (userInfo != null) {
                    avatar = userInfo.getAvatar();
                }
                return avatar;
            }
        }

        avatar = AccountHolder.ACCOUNT.getString("ac_av", "");

        return avatar;
    }

    public final String getBirthday(boolean remote) {
        if (!TextUtils.isEmpty(birthday)) {
            return birthday;
        }

        if (remote) {
            if (NetworkUtils.isConnected(AppConfig.application)) {
                if (userInfo != null) {
                    birthday = userInfo.getBirthday();
                }
                return birthday;
            }
        }

        birthday = AccountHolder.ACCOUNT.getString("ac_bir", "");

        return birthday;
    }

    public final String getDesc(boolean remote) {
        if (!TextUtils.isEmpty(desc)) {
            return desc;
        }

        if (remote) {
            if (NetworkUtils.isConnected(AppConfig.application)) {
                if (userInfo != null) {
                    desc = userInfo.getDesc();
                }
                return desc;
            }
        }
        desc = AccountHolder.ACCOUNT.getString("ac_desc", "");

        return desc;
    }

    /**
     * Unlike the string getters, zero counts as a loaded value; only a negative gender triggers a
     * reload, and a missing "ac_ge" key keeps it at -1.
     */
    public final int getGender(boolean remote) {
        if (gender >= 0) {
            return gender;
        }

        if (remote) {
            if (NetworkUtils.isConnected(AppConfig.application)) {
                if (userInfo != null) {
                    gender = userInfo.getGender();
                }
                return gender;
            }
        }

        gender = AccountHolder.ACCOUNT.getInt("ac_ge", -1);

        return gender;
    }

    public final String getUserId(boolean remote) {
        if (!TextUtils.isEmpty(userId)) {
            return userId;
        }

        if (remote) {
            if (NetworkUtils.isConnected(AppConfig.application)) {
                if (userInfo != null) {
                    userId = userInfo.getUserId();
                }
                return userId;
            }
        }

        userId = AccountHolder.ACCOUNT.getString("ac_id", "");

        return userId;
    }

    public final String getUserName(boolean remote) {
        if (!TextUtils.isEmpty(userName)) {
            return userName;
        }

        if (remote) {
            if (NetworkUtils.isConnected(AppConfig.application)) {
                if (userInfo != null) {
                    userName = userInfo.getUserName();
                }
                return userName;
            }
        }

        userName = AccountHolder.ACCOUNT.getString("ac_un", "");

        return userName;
    }

    public final String getPhoneNumber(boolean remote) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            return phoneNumber;
        }

        // 联网时使用已拉取的用户信息
        if (remote) {
            if (NetworkUtils.isConnected(AppConfig.application)) {
                if (userInfo != null) {
                    phoneNumber = userInfo.getPhoneNumber();
                }
                return phoneNumber;
            }
        }

        phoneNumber = AccountHolder.ACCOUNT.getString("ac_up", "");

        return phoneNumber;
    }


    /**
     * Returns at once; the task runs later on the executor's single thread. The unbounded queue
     * and zero core size start that thread on demand and let it end after 60 idle seconds.
     */
    public final void fetchUserInfo(IGetUserInfoListener listener) {
        this.executor.execute(new OneArgTaskRunnable(3, this, listener));
    }

}
