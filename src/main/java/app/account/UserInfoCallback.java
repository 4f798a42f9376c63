/*
 * Relays the result of a profile field update to an IUpdateUserInfoListener, with type naming the
 * field only in logs: 0 for gender, 1 for description, anything else for birthday, matching how
 * UserInfoUpdateTask creates it. A response is parsed as a ResultResponse, whose success flag
 * routes data to onSuccess or message to onFailed. Network and parsing errors also end in
 * onFailed, carrying the error message.
 */
package app.account;

import static app.account.AccountNetworkManager.DEBUG;

import android.util.Log;

import com.telnodor.offroadearth.biz.account.inter.listener.IUpdateUserInfoListener;

import app.api.response.ResultResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserInfoCallback implements Callback {

    public final int type;
    /**
     * May be null; every call site checks before notifying.
     */
    public final IUpdateUserInfoListener listener;

    public UserInfoCallback(IUpdateUserInfoListener listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (type) {
            case 0:
                if (DEBUG) {
                    Log.d("AccountNetworkManager", "update user gender post回调失败");
                }
                if (listener != null) {
                    listener.onFailed(t.getMessage());
                }
                break;
            case 1:
                if (DEBUG) {
                    Log.d("AccountNetworkManager", "update user desc post回调失败");
                }
                if (listener != null) {
                    listener.onFailed(t.getMessage());
                }
                break;
            default:
                if (DEBUG) {
                    Log.d("AccountNetworkManager", "update user birthday post回调失败");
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
                    // body() is null for non-2xx responses, so the cast and string() throw, and
                    // the catch turns that into onFailed. string() also consumes the body.
                    String body = ((ResponseBody) response.body()).string();
                    if (DEBUG) {
                        Log.d("AccountNetworkManager", "update user gender body: " + body);
                    }
                    ResultResponse resultResponse = new ResultResponse(body);
                    if (resultResponse.success) {
                        // The listener receives the raw data string from the result; it is not
                        // interpreted here.
                        String result = resultResponse.data;
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailed(resultResponse.message);
                        }
                    }

                } catch (Exception e) {
                    // For gender, stack traces print only in debug builds, while the description
                    // and birthday branches print them unconditionally.
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        listener.onFailed(e.getMessage());
                    }

                }
                break;
            // Identical to type 0 apart from the log text and the unconditional stack trace.
            case 1:
                try {
                    String body = ((ResponseBody) response.body()).string();
                    if (DEBUG) {
                        Log.d("AccountNetworkManager", "update user desc body: " + body);
                    }
                    ResultResponse resultResponse = new ResultResponse(body);
                    if (resultResponse.success) {
                        String result = resultResponse.data;
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailed(resultResponse.message);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    if (listener != null) {
                        listener.onFailed(e.getMessage());
                    }
                }
                break;
            // Reached for type 2 and any other value; same flow as type 1.
            default:
                try {
                    String body = ((ResponseBody) response.body()).string();
                    if (DEBUG) {
                        Log.d("AccountNetworkManager", "update user birthday body: " + body);
                    }
                    // ResultResponse is built from the body text alone, with no second argument,
                    // unlike the token and code parsers.
                    ResultResponse resultResponse = new ResultResponse(body);
                    if (resultResponse.success) {
                        String result = resultResponse.data;
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailed(resultResponse.message);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    if (listener != null) {
                        listener.onFailed(e.getMessage());
                    }
                }
                break;
        }
    }
}
