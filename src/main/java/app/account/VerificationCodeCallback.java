/*
 * Handles the reply to a verification code request and forwards each outcome to a wrapped
 * IGetVerificationCode listener. It is also an IGetVerificationCode itself, so
 * VerificationCodeTask takes one as its listener and wraps it in a new instance, meaning results
 * pass through two layers before reaching the innermost listener. Both type values run identical
 * code in every method. A successful reply is parsed as a DataResponse and its data3 value is
 * reported as the code.
 */
package app.account;

import static app.account.AccountNetworkManager.DEBUG;

import android.util.Log;

import com.telnodor.offroadearth.biz.account.inter.listener.IGetVerificationCode;

import app.api.response.DataResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VerificationCodeCallback implements Callback, IGetVerificationCode {

    public final int type;
    public final IGetVerificationCode listener;

    public VerificationCodeCallback(IGetVerificationCode listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (type){
            case 0:
                if (DEBUG) {
                    Log.d("AccountNetworkManager", "request回调失败");
                }
                if (listener != null) {
                    // Transport failures report an empty message, so the listener cannot tell a
                    // timeout from any other network error.
                    listener.onGetFailed("");
                }
                break;
            default:
                if (DEBUG) {
                    Log.d("AccountNetworkManager", "request回调失败");
                }
                if (listener != null) {
                    listener.onGetFailed("");
                }
                break;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (type){
            case 0:
                try {
                    // For non-2xx replies body() is null; the resulting exception is caught below
                    // and reported as an empty failure message.
                    String body = ((ResponseBody) response.body()).string();
                    if (DEBUG) {
                        Log.d("AccountNetworkManager", "body: " + body);
                    }
                    DataResponse dataResponse = new DataResponse(body, 2);
                    if (dataResponse.success) {
                        // data3 is cast to String, so a non-string value throws
                        // ClassCastException, which the catch reports as an empty failure message.
                        String code = (String) dataResponse.data3;
                        if (listener != null) {
                            listener.onGetSuccess(code);
                        }
                    } else {
                        // Server-reported failures pass dataResponse.message, the only failure
                        // path here that can carry text.
                        if (listener != null) {
                            listener.onGetFailed(dataResponse.message);
                        }
                    }
                } catch (Exception e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        listener.onGetFailed("");
                    }
                }
                break;
            // Used for type 1, which VerificationCodeTask creates for the register request; the
            // behaviour matches type 0.
            default:
                try {
                    String body = ((ResponseBody) response.body()).string();
                    if (DEBUG) {
                        Log.d("AccountNetworkManager", "body: " + body);
                    }
                    DataResponse dataResponse = new DataResponse(body, 2);
                    if (dataResponse.success) {
                        String code = (String) dataResponse.data3;
                        if (listener != null) {
                            listener.onGetSuccess(code);
                        }
                    } else {
                        if (listener != null) {
                            listener.onGetFailed(dataResponse.message);
                        }
                    }
                } catch (Exception e) {

                    if (DEBUG) {
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        listener.onGetFailed("");
                    }
                }

                break;
        }

    }

    @Override
    public void onGetSuccess(String verificationCode) {
        switch (type){
            case 0:
                if (listener != null) {
                    listener.onGetSuccess(verificationCode);
                }
                break;
            default:
                if (listener != null) {
                    listener.onGetSuccess(verificationCode);
                }
                break;
        }


    }

    @Override
    public void onGetFailed(String message) {
        switch (type){
            case 0:
                if (listener != null) {
                    listener.onGetFailed(message);
                }
                break;
            default:
                if (listener != null) {
                    listener.onGetFailed(message);
                }

                break;
        }


    }
}
