/*
 * Handles the result of a login request as a Retrofit callback, with type only choosing the log
 * wording: 0 for the password variant, any other value for the SMS variant. A response is parsed
 * into a TokenResponse. On success, the access token, token head and refresh token are each
 * written to AppStorage.store and copied into UserInfoManager fields, and then the listener gets
 * onSuccess with the access token. Every failure, whether network, server-reported or parsing,
 * ends in listener.onFailed, and a null listener is tolerated throughout.
 */
package app.account;

import static app.account.AccountNetworkManager.DEBUG;

import android.util.Log;

import com.telnodor.offroadearth.biz.account.inter.listener.IUserLoginListener;

import app.account3.UserInfoManager;
import app.api.response.TokenResponse;
import com.telnodor.offroadearth.basic.utils.KeyValueStore;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import storage.AppStorage;

public final class LoginCallback implements Callback {
    public final int type;
    public final IUserLoginListener listener;

    public LoginCallback(IUserLoginListener listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (type) {
            case 0:
                if (DEBUG) {
                    Log.d("AccountNetworkManager", "login by pwd post回调失败");
                }
                if (listener != null) {
                    listener.onFailed(t.getMessage());
                }
                break;
            default:
                if (DEBUG) {
                    Log.d("AccountNetworkManager", "login by sms post回调失败");
                }
                if (listener != null) {
                    listener.onFailed(t.getMessage());
                }
                break;
        }

    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (type) {
            case 0:
                try {
                    // string() consumes the body, so it can be read only once. For an unsuccessful
                    // HTTP status Retrofit leaves body() null, and the resulting exception is
                    // reported through the catch below.
                    String body = ((ResponseBody) response.body()).string();
                    if (DEBUG) {
                        // Only the length is logged, which keeps the body, and the tokens it
                        // carries, out of the log.
                        Log.d("AccountNetworkManager", "login by pwd body length: " + body.length());
                    }
                    // The success flag decides whether the tokens are stored or
                    // tokenResponse.message is passed to onFailed.
                    TokenResponse tokenResponse = new TokenResponse(body, 1);
                    if (tokenResponse.success) {
                        String accessToken = tokenResponse.token;
                        String tHead = tokenResponse.tokenHead;
                        String reToken = tokenResponse.refreshToken;

                        UserInfoManager tokenHolder = UserInfoManager.getInstance();
                        KeyValueStore store = AppStorage.store;
                        // Each value is persisted first and then cached on the manager, so the
                        // store and the in-memory copy agree before the listener is told.
                        store.putString("token", accessToken);
                        tokenHolder.token = accessToken;
                        UserInfoManager tHeadHolder = UserInfoManager.getInstance();
                        store.putString("tHead", tHead);
                        tHeadHolder.tHead = tHead;
                        UserInfoManager reTokenHolder = UserInfoManager.getInstance();
                        store.putString("reToken", reToken);
                        reTokenHolder.reToken = reToken;
                        if (listener != null) {
                            listener.onSuccess(accessToken);
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailed(tokenResponse.message);
                        }
                    }

                } catch (Exception e) {
                    // Stack traces print only in debug builds; the listener gets the exception
                    // message either way.
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        listener.onFailed(e.getMessage());
                    }

                }
                break;
            default:
                try {
                    // Same flow as type 0. Only the log text and the order of the three store
                    // writes differ, and neither changes the values saved.
                    String body = ((ResponseBody) response.body()).string();
                    if (DEBUG) {
                        Log.d("AccountNetworkManager", "login by sms body length: " + body.length());
                    }
                    TokenResponse tokenResponse = new TokenResponse(body, 1);
                    if (tokenResponse.success) {
                        String accessToken = tokenResponse.token;
                        String tHead = tokenResponse.tokenHead;
                        String reToken = tokenResponse.refreshToken;
                        UserInfoManager tokenHolder = UserInfoManager.getInstance();
                        KeyValueStore store = AppStorage.store;
                        store.putString("token", accessToken);
                        tokenHolder.token = accessToken;
                        UserInfoManager reTokenHolder = UserInfoManager.getInstance();
                        store.putString("reToken", reToken);
                        reTokenHolder.reToken = reToken;
                        UserInfoManager tHeadHolder = UserInfoManager.getInstance();
                        store.putString("tHead", tHead);
                        tHeadHolder.tHead = tHead;
                        if (listener != null) {
                            listener.onSuccess(accessToken);
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailed(tokenResponse.message);
                        }
                    }

                } catch (Exception e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        listener.onFailed(e.getMessage());
                    }
                }
                break;
        }


    }
}
