/*
 * Turns the server's reply to a download-task request into a call on an IGenerateDownTaskListener.
 * A successful HTTP reply has its body text parsed into an UpgradeInfo; if that object reports
 * success, its download URL, task id, latitude and longitude go to onSuccess, otherwise its
 * message goes to onFailed. An unsuccessful reply has its error body parsed the same way and its
 * message reported as a failure. Any exception raised while reading or parsing, and any transport
 * failure, is reported through onFailed with the exception's message. The three type branches
 * behave alike except that branch 0 logs the success flag even when debug is off.
 */
package app.offline.network;

import android.util.Log;

import com.telnodor.offroadearth.business.offline.core.network.listener.IGenerateDownTaskListener;

import app.update.UpgradeInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DownloadTileCallback implements Callback {
    /**
     * Chosen by DownloadTileTask: 1 for polygon, 0 for region and 2 for buffer requests; any value
     * other than 0 or 1 takes the default branch.
     */
    public final int type;
    /**
     * May be null; each branch checks it before calling, so a null listener silently drops the
     * outcome.
     */
    public final IGenerateDownTaskListener listener;

    public DownloadTileCallback(IGenerateDownTaskListener listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Holds whichever failure text is about to be reported; each failing path assigns it
        // before use.
        String msg;
        IGenerateDownTaskListener listener = this.listener;
        switch (type) {
            case 0:
                try {
                    // Retrofit leaves body null when the HTTP status is not successful, so the
                    // else branch reads the error body instead.
                    ResponseBody body = (ResponseBody) response.body();
                    if (body != null) {
                        // string() reads the whole body and closes it, so the text is read once
                        // and reused for both logging and parsing.
                        String result = body.string();
                        if (OfflineMapNetworkManager.debug) {
                            Log.d("OfflineMapNetworkManager", "get polygon download body: " + result);
                        }
                        // The same UpgradeInfo parse serves both outcomes: its success flag
                        // decides whether the coordinate fields or the message field are passed
                        // on.
                        UpgradeInfo res = new UpgradeInfo(result);
                        boolean success = res.success;
                        Log.d("OfflineMapNetworkManager", "success: " + success);
                        if (success) {
                            String downloadUrl = res.downloadUrl;
                            String taskId = res.taskId;
                            double lat = res.latitude;
                            double lng = res.longitude;
                            // Example: a parsed reply with success true, a URL, a task id and
                            // coordinates 30.5, 114.3 reaches onSuccess as (url, taskId, 30.5,
                            // 114.3), latitude before longitude.
                            if (listener != null) {
                                listener.onSuccess(downloadUrl, taskId, lat, lng);
                            }
                        } else {
                            msg = res.message;
                            if (listener != null) {
                                listener.onFailed(msg);
                            }
                        }
                    } else {
                        // The error text goes through the same UpgradeInfo constructor, so its
                        // message field becomes the failure reason.
                        ResponseBody errorBody = response.errorBody();
                        String errStr = errorBody.string();
                        UpgradeInfo res = new UpgradeInfo(errStr);
                        msg = res.message;
                        if (listener != null) {
                            listener.onFailed(msg);
                        }
                    }
                } catch (Exception e) {
                    // The stack trace is printed only when debug is set, but the failure still
                    // reaches the listener either way.
                    if (OfflineMapNetworkManager.debug) {
                        e.printStackTrace();
                    }
                    // getMessage may return null, in which case onFailed receives null.
                    msg = e.getMessage();
                    if (listener != null) {
                        listener.onFailed(msg);
                    }
                }
                return;
            // Same handling as branch 0, except the success flag is logged only when debug is set.
            case 1:
                try {
                    ResponseBody body = (ResponseBody) response.body();
                    if (body != null) {
                        String result = body.string();
                        if (OfflineMapNetworkManager.debug) {
                            Log.d("OfflineMapNetworkManager", "get polygon download body: " + result);
                        }
                        UpgradeInfo res = new UpgradeInfo(result);
                        boolean success = res.success;
                        if (OfflineMapNetworkManager.debug) {
                            Log.d("OfflineMapNetworkManager", "success: " + success);
                        }
                        if (success) {
                            String downloadUrl = res.downloadUrl;
                            String taskId = res.taskId;
                            double lat = res.latitude;
                            double lng = res.longitude;
                            if (listener != null) {
                                listener.onSuccess(downloadUrl, taskId, lat, lng);
                            }
                        } else {
                            msg = res.message;
                            if (listener != null) {
                                listener.onFailed(msg);
                            }
                        }
                    } else {
                        ResponseBody errorBody = response.errorBody();
                        String errStr = errorBody.string();
                        UpgradeInfo res = new UpgradeInfo(errStr);
                        msg = res.message;
                        if (listener != null) {
                            listener.onFailed(msg);
                        }
                    }
                } catch (Exception e) {
                    if (OfflineMapNetworkManager.debug) {
                        e.printStackTrace();
                    }
                    msg = e.getMessage();
                    if (listener != null) {
                        listener.onFailed(msg);
                    }
                }
                return;
            // Identical to branch 1; reached for type 2 and any other value.
            default:
                try {
                    ResponseBody body = (ResponseBody) response.body();
                    if (body != null) {
                        String result = body.string();
                        if (OfflineMapNetworkManager.debug) {
                            Log.d("OfflineMapNetworkManager", "get polygon download body: " + result);
                        }
                        UpgradeInfo res = new UpgradeInfo(result);
                        boolean success = res.success;
                        if (OfflineMapNetworkManager.debug) {
                            Log.d("OfflineMapNetworkManager", "success: " + success);
                        }
                        if (success) {
                            String downloadUrl = res.downloadUrl;
                            String taskId = res.taskId;
                            double lat = res.latitude;
                            double lng = res.longitude;
                            if (listener != null) {
                                listener.onSuccess(downloadUrl, taskId, lat, lng);
                            }
                        } else {
                            msg = res.message;
                            if (listener != null) {
                                listener.onFailed(msg);
                            }
                        }
                    } else {
                        ResponseBody errorBody = response.errorBody();
                        String errStr = errorBody.string();
                        UpgradeInfo res = new UpgradeInfo(errStr);
                        msg = res.message;
                        if (listener != null) {
                            listener.onFailed(msg);
                        }
                    }
                } catch (Exception e) {
                    if (OfflineMapNetworkManager.debug) {
                        e.printStackTrace();
                    }
                    msg = e.getMessage();
                    if (listener != null) {
                        listener.onFailed(msg);
                    }
                }
                return;
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        IGenerateDownTaskListener listener = this.listener;
        // Every branch does the same thing: the transport error's message, possibly null, is
        // passed to onFailed when a listener is present.
        switch (type) {
            case 0:
                String msg = t.getMessage();
                if (listener != null) {
                    listener.onFailed(msg);
                }
                return;
            case 1:
                String msg2 = t.getMessage();
                if (listener != null) {
                    listener.onFailed(msg2);
                }
                return;
            default:
                String msg3 = t.getMessage();
                if (listener != null) {
                    listener.onFailed(msg3);
                }
                return;
        }
    }
}
