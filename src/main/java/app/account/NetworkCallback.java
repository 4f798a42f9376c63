/*
 * Routes the outcome of many Retrofit calls that return a raw ResponseBody to a listener supplied
 * by the caller. The int type chosen at construction decides how the body is parsed and which
 * listener interface receives the result. Types 0 to 13 are handled inline in onResponse and 14 to
 * 23 through the private handle methods. Types 24 and 25 complete a CompletableFuture, and any
 * other value forwards to a wrapped Callback on the delegate's executor. Most typed cases read the
 * body once, log it when the matching debug flag is set, parse it, and let the parsed success flag
 * or code pick the listener's success or failure method. Exceptions while reading or parsing, and
 * transport failures reaching onFailure, go to the same failure method with the exception's
 * message.
 */
package app.account;

import android.text.TextUtils;
import android.util.Log;

import com.telnodor.offroadearth.biz.account.inter.data.GetUserInfoData;
import com.telnodor.offroadearth.biz.account.inter.listener.IGetUserInfoListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUpdateUserAvatarListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserLogOffListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserLoginOutListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserNameUpdateListener;
import com.telnodor.offroadearth.biz.account.inter.listener.IUserRegisterListener;
import com.telnodor.offroadearth.biz.feedback.core.network.listener.ICreateFeedbackNetworkListener;
import com.telnodor.offroadearth.biz.feedback.core.network.listener.IGetFeedbackTypeNetworkListener;
import com.telnodor.offroadearth.business.markpoint.core.network.listener.ICancelMarkPointListener;
import com.telnodor.offroadearth.business.markpoint.core.network.listener.IEditMarkPointNetworkListener;
import com.telnodor.offroadearth.business.markpoint.core.network.listener.IGetMarkPointDetailListener;
import com.telnodor.offroadearth.business.markpoint.core.network.listener.IGetMarkPointTypeListener;
import com.telnodor.offroadearth.business.markpoint.core.network.listener.ISaveMarkPointListener;
import com.telnodor.offroadearth.business.markpoint.core.network.listener.IUploadMarkFileListener;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkFileInfoData;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.navi.core.network.listener.IEditRouteNetworkListener;
import com.telnodor.offroadearth.business.navi.core.network.listener.ISaveRouteListener;
import com.telnodor.offroadearth.business.navi.core.network.request.EditRouteResp;
import com.telnodor.offroadearth.business.navi.inter.listener.IDeleteRouteListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IUploadImportRouteListener;
import com.telnodor.offroadearth.business.offline.core.network.listener.IQueryDownloadTaskListener;
import com.telnodor.offroadearth.business.search.core.network.listener.ICancelFavorNetworkListener;
import com.telnodor.offroadearth.business.search.core.network.listener.IGetTdDistrictListListener;
import com.telnodor.offroadearth.business.search.core.network.listener.IGetTdPoiListListener;
import com.telnodor.offroadearth.business.search.core.network.listener.ISaveFavorPointNetworkListener;
import com.telnodor.offroadearth.business.upgrade.core.network.listener.IUpgradeNetworkListener;
import com.telnodor.offroadearth.business.upgrade.inter.data.UpgradeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import app.api.response.BaseResponse;
import app.api.response.DataResponse;
import app.api.response.FileUploadResponse;
import app.api.response.StringResponse;
import app.api.response.TokenResponse;
import app.api.response.UserInfoResponse;
import app.json.DefaultResponse;
import app.json.MapResponse;
import app.markpoint.response.MarkFileResp;
import app.markpoint.response.MarkPointBaseResp;
import app.markpoint.response.MarkPointDetailResp;
import app.markpoint.response.MarkPointResp;
import app.navi.response.BaseNaviResponse;
import app.navi.response.ImportRouteResponse;
import app.navi.response.RouteDeleteResponse;
import app.navi.response.SaveRouteResponse;
import app.network.lists.MarkPointNetworkManager;
import app.offline.network.OfflineMapNetworkManager;
import app.response.UpdateInfo;
import app.search.net.SearchNetwork;
import app.search2.DistrictResponse;
import app.search2.FavorResponse;
import app.search2.PoiResponse;
import app.service.FeedbackService;
import app.service2.AppServices;
import app.update.DownloadStatus;
import app.upgrade.UpgradeNetworkManager;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Shared retrofit callback; {@code type} selects which request's result is handled
 * and what kind of object {@code listener} is.
 */
public final class NetworkCallback implements Callback<ResponseBody> {
    /**
     * Selects the branch in both onResponse and onFailure. It must agree with the runtime class of
     * listener, because every branch casts listener without checking it first. Values 0 to 25 have
     * their own branches, and any other value falls to the executor-forwarding default.
     */
    public final int type;
    /**
     * Read only by the two default branches, which cast it to ExecutorCallbackCall to reach its
     * callbackExecutor and to pass it on as the call. Types 0 to 25 never touch it, so for those
     * it can be anything, including null.
     */
    public final Object delegate;
    /**
     * Receives the result. For types 0 to 23 it is a listener interface, and a null value there
     * only means the outcome is dropped. For 24 and 25 it is a CompletableFuture, and for the
     * default branch it is a retrofit Callback. Those three paths use it without a null check.
     */
    public final Object listener;

    /**
     * Stores the three values as given, with no validation. A type that does not match the
     * listener's class shows up only when the response or failure arrives, as a ClassCastException
     * in the branch for that type.
     */
    public NetworkCallback(int type, Object delegate, Object listener) {
        this.type = type;
        this.delegate = delegate;
        this.listener = listener;
    }

    /**
     * Retrofit calls this for every HTTP reply, non-2xx ones included. Retrofit leaves body() null
     * for an error status. Types 0 to 14 and 19 to 23 call string() on body() directly, so an
     * error status there becomes a NullPointerException that the branch's catch reports as a
     * failure with that exception's message. Types 15 and 17 test isSuccessful first, and 16 to 18
     * test the body for null.
     */
    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.type) {
            case 0:
                try {
                    // string() pulls the whole body into memory and closes it, so it can be called
                    // only once per response. Everything after this line works on the String. An
                    // IOException here lands in the catch below like any parse error.
                    String body = ((ResponseBody) response.body()).string();
                    if (AccountNetworkManager.DEBUG) {
                        Log.d("AccountNetworkManager", "body: " + body);
                    }
                    // Register only needs the common success and message fields from the parsed
                    // reply. The second constructor argument is a variant selector of
                    // DataResponse; log off, type 3, uses variant 0 instead.
                    BaseResponse baseResp = new DataResponse(body, 1);
                    boolean success = baseResp.success;
                    // A successful registration passes nothing on, since onSuccess takes no
                    // arguments. Both inner paths return, so the message handling below runs only
                    // when success is false.
                    if (success) {
                        if (listener != null) {
                            ((IUserRegisterListener) listener).onSuccess();
                            return;
                        }
                        return;
                    }
                    String message = baseResp.message;
                    // Two exact server messages are split off to onHasLogin, so the caller can
                    // treat an already existing account differently from other refusals. Any other
                    // text goes to onFailed. TextUtils.equals accepts null, so a reply without a
                    // message also goes to onFailed rather than throwing.
                    if (TextUtils.equals(message, "用户名已注册") || TextUtils.equals(message, "手机号已存在")) {
                        if (listener != null) {
                            ((IUserRegisterListener) listener).onHasLogin(message);
                        }
                    } else if (listener != null) {
                        ((IUserRegisterListener) listener).onFailed(message);
                    }
                    return;
                } catch (Exception e) {
                    if (AccountNetworkManager.DEBUG) {
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        ((IUserRegisterListener) listener).onFailed(e.getMessage());
                        return;
                    }
                    return;
                }
            case 1:
                try {
                    String body = ((ResponseBody) response.body()).string();
                    if (AccountNetworkManager.DEBUG) {
                        Log.d("AccountNetworkManager", "body: " + body);
                    }
                    // Logout parses with TokenResponse but reads only success and message. No
                    // token or other payload is handed to the listener.
                    BaseResponse baseResp = new TokenResponse(body, 0);
                    boolean success = baseResp.success;
                    if (success) {
                        if (listener != null) {
                            ((IUserLoginOutListener) listener).onSuccess();
                        }
                    } else if (listener != null) {
                        // The message is fetched only when a listener exists. With a null listener
                        // a failed reply is simply ignored after the optional log.
                        String message = baseResp.message;
                        ((IUserLoginOutListener) listener).onFailed(message);
                    }
                    return;
                } catch (Exception e) {
                    if (AccountNetworkManager.DEBUG) {
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        ((IUserLoginOutListener) listener).onFailed(e.getMessage());
                        return;
                    }
                    return;
                }
            case 2:
                try {
                    String body = ((ResponseBody) response.body()).string();
                    if (AccountNetworkManager.DEBUG) {
                        Log.d("AccountNetworkManager", "get current user info body: " + body);
                    }
                    // The user info reply exposes each profile field directly. This branch copies
                    // them one by one into the listener-facing GetUserInfoData.
                    UserInfoResponse baseResp = new UserInfoResponse(body);
                    boolean success = baseResp.success;
                    if (success) {
                        // Nine fields are read: id, username, name, email, phone number, the int
                        // gender, description, birthday and avatar. Note that username goes to
                        // setUserName, while name goes to setName.
                        String id = baseResp.id;
                        String username = baseResp.username;
                        String userName = baseResp.name;
                        String email = baseResp.email;
                        String phoneNumber = baseResp.phoneNumber;
                        int gender = baseResp.gender;
                        String desc = baseResp.description;
                        String birthday = baseResp.birthday;
                        String avatar = baseResp.avatar;
                        // A new data object is built for every successful reply, so a listener
                        // that keeps it will not see it changed by later responses handled here.
                        GetUserInfoData data = new GetUserInfoData();
                        data.setUserId(id);
                        data.setUserName(username);
                        data.setName(userName);
                        data.setEmail(email);
                        data.setPhoneNumber(phoneNumber);
                        data.setGender(gender);
                        data.setDesc(desc);
                        data.setBirthday(birthday);
                        data.setAvatar(avatar);
                        if (AccountNetworkManager.DEBUG) {
                            // Debug-only dump of the profile fields, including phone number and
                            // birthday. It runs before the listener is called.
                            Log.d("AccountNetworkManager", "userName: " + username + ", phone: " + phoneNumber + ", id: " + id + ", name: " + userName + ", gender: " + gender + ", desc: " + desc + ", birthday: " + birthday + ", avatar: " + avatar);
                        }
                        if (listener != null) {
                            ((IGetUserInfoListener) listener).onSuccess(data);
                        }
                    } else if (listener != null) {
                        // On a refused reply only the server message is passed on. No partial
                        // profile is built.
                        String message = baseResp.message;
                        ((IGetUserInfoListener) listener).onFailed(message);
                    }
                    return;
                } catch (Exception e) {
                    if (AccountNetworkManager.DEBUG) {
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        ((IGetUserInfoListener) listener).onFailed(e.getMessage());
                        return;
                    }
                    return;
                }
            case 3:
                try {
                    String body = ((ResponseBody) response.body()).string();
                    if (AccountNetworkManager.DEBUG) {
                        Log.d("AccountNetworkManager", "log off response body: " + body);
                    }
                    // Account removal uses DataResponse variant 0, against variant 1 for register.
                    // Only success and message are used from it.
                    BaseResponse baseResp = new DataResponse(body, 0);
                    boolean success = baseResp.success;
                    if (success) {
                        if (AccountNetworkManager.DEBUG) {
                            // Logged only after a successful reply. It fires even when no listener
                            // is attached.
                            Log.d("AccountNetworkManager", "has delete this account");
                        }
                        if (listener != null) {
                            ((IUserLogOffListener) listener).onLogOffSuccess();
                        }
                    } else {
                        // Unlike types 1, 2 and 4, the message is read before the listener null
                        // check. The observable result is the same.
                        String message = baseResp.message;
                        if (listener != null) {
                            ((IUserLogOffListener) listener).onLogOffFailed(message);
                        }
                    }
                    return;
                } catch (Exception e) {
                    if (AccountNetworkManager.DEBUG) {
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        ((IUserLogOffListener) listener).onLogOffFailed(e.getMessage());
                        return;
                    }
                    return;
                }
            case 4:
                try {
                    String body = ((ResponseBody) response.body()).string();
                    if (AccountNetworkManager.DEBUG) {
                        Log.d("AccountNetworkManager", "update user name response body: " + body);
                    }
                    // Name update parses a StringResponse. On success its data string, which the
                    // debug log reports as the new name, goes to onSuccess unchanged.
                    StringResponse baseResp = new StringResponse(body);
                    boolean success = baseResp.success;
                    if (success) {
                        String data = baseResp.data;
                        if (AccountNetworkManager.DEBUG) {
                            Log.d("AccountNetworkManager", "has update user name, new Name is: " + data);
                        }
                        if (listener != null) {
                            ((IUserNameUpdateListener) listener).onSuccess(data);
                        }
                    } else if (listener != null) {
                        String message = baseResp.message;
                        ((IUserNameUpdateListener) listener).onFailed(message);
                    }
                    return;
                } catch (Exception e) {
                    if (AccountNetworkManager.DEBUG) {
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        ((IUserNameUpdateListener) listener).onFailed(e.getMessage());
                        return;
                    }
                    return;
                }
            case 5:
                try {
                    String body = ((ResponseBody) response.body()).string();
                    if (AccountNetworkManager.DEBUG) {
                        Log.d("AccountNetworkManager", "upload avatar body: " + body);
                    }
                    // Avatar upload parses a FileUploadResponse. On success its filePath is handed
                    // to onUploadSuccess as the avatar's location, with no further checks.
                    FileUploadResponse baseResp = new FileUploadResponse(body);
                    boolean success = baseResp.success;
                    if (success) {
                        // The path is passed through as received; an empty or null path is not
                        // treated as a failure here.
                        String url = baseResp.filePath;
                        if (listener != null) {
                            ((IUpdateUserAvatarListener) listener).onUploadSuccess(url);
                        }
                    } else if (listener != null) {
                        String message = baseResp.message;
                        ((IUpdateUserAvatarListener) listener).onUploadFiled(message);
                    }
                    return;
                } catch (Exception e) {
                    // Printed whether or not AccountNetworkManager.DEBUG is set, unlike the other account
                    // types.
                    e.printStackTrace();
                    if (listener != null) {
                        ((IUpdateUserAvatarListener) listener).onUploadFiled(e.getMessage());
                        return;
                    }
                    return;
                }
            case 6:
                try {
                    String body = ((ResponseBody) response.body()).string();
                    // Feedback types 6 and 7 log under the FeedbackNetworkManager tag, guarded by
                    // FeedbackService.DEBUG rather than the account flag.
                    if (FeedbackService.DEBUG) {
                        Log.d("FeedbackNetworkManager", "GetFeedbackType response body: " + body);
                    }
                    // The feedback type list arrives as a map, exposed by MapResponse as dataMap.
                    // It is given to the listener as the same HashMap, not copied.
                    MapResponse baseResp = new MapResponse(body);
                    boolean success = baseResp.success;
                    // The message is read before the success test because the failure call below
                    // is shared. It carries either the server's message or, for an empty
                    // successful reply, the replacement text.
                    String message = baseResp.message;
                    if (success) {
                        HashMap data = baseResp.dataMap;
                        // A successful reply with a null or empty map is turned into a failure:
                        // message is overwritten and control falls through to onGetFailed.
                        // Example: success true with a map of three entries reaches onGetSuccess.
                        // Success true with zero entries gives onGetFailed with the fixed text.
                        // Success false keeps the server's own message.
                        if (data != null && data.size() > 0) {
                            if (listener != null) {
                                ((IGetFeedbackTypeNetworkListener) listener).onGetSuccess(data);
                                return;
                            }
                            return;
                        } else {
                            message = "work type is null";
                        }
                    }
                    if (listener != null) {
                        ((IGetFeedbackTypeNetworkListener) listener).onGetFailed(message);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    if (FeedbackService.DEBUG) {
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        ((IGetFeedbackTypeNetworkListener) listener).onGetFailed(e.getMessage());
                        return;
                    }
                    return;
                }
            case 7:
                try {
                    String body = ((ResponseBody) response.body()).string();
                    if (FeedbackService.DEBUG) {
                        Log.d("FeedbackNetworkManager", "body: " + body);
                    }
                    // Feedback creation uses the app.json BaseResponse family, a different class
                    // from the app.api BaseResponse used by the account types, hence the qualified
                    // name. DefaultResponse fills its success, data and message.
                    app.json.BaseResponse baseResp = new DefaultResponse(body);
                    boolean success = baseResp.success;
                    if (success) {
                        // On success the response's data string goes to onSuccess unchanged. A
                        // failure passes only the server message.
                        String data = baseResp.data;
                        if (listener != null) {
                            ((ICreateFeedbackNetworkListener) listener).onSuccess(data);
                        }
                    } else if (listener != null) {
                        String message = baseResp.message;
                        ((ICreateFeedbackNetworkListener) listener).onFailed(message);
                    }
                    return;
                } catch (Exception e) {
                    if (FeedbackService.DEBUG) {
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        ((ICreateFeedbackNetworkListener) listener).onFailed(e.getMessage());
                        return;
                    }
                    return;
                }
            case 8:
                try {
                    String body = ((ResponseBody) response.body()).string();
                    // Mark point types 8 to 13 all log under the MarkPointNetworkManager tag,
                    // guarded by that class's DEBUG flag.
                    if (MarkPointNetworkManager.DEBUG) {
                        Log.d("MarkPointNetworkManager", "get mark point detail body: " + body);
                    }
                    // Variant 0 of MarkPointDetailResp is expected to hold a MarkPointData in
                    // result. If result holds any other class, the cast throws ClassCastException
                    // and the catch reports it as a failed fetch.
                    MarkPointDetailResp baseResp = new MarkPointDetailResp(body, 0);
                    boolean success = baseResp.success;
                    if (success) {
                        MarkPointData markPointData = (MarkPointData) baseResp.result;
                        // A successful reply without a detail object is not passed on as success.
                        // It leaves the if and reaches onGetFailed with whatever message
                        // accompanied the success flag.
                        if (markPointData != null) {
                            if (listener != null) {
                                ((IGetMarkPointDetailListener) listener).onGetSuccess(markPointData);
                                return;
                            }
                            return;
                        }
                    }
                    String msg = baseResp.message;
                    if (listener != null) {
                        ((IGetMarkPointDetailListener) listener).onGetFailed(msg);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    if (MarkPointNetworkManager.DEBUG) {
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        ((IGetMarkPointDetailListener) listener).onGetFailed(e.getMessage());
                        return;
                    }
                    return;
                }
            case 9:
                try {
                    String body = ((ResponseBody) response.body()).string();
                    if (MarkPointNetworkManager.DEBUG) {
                        Log.d("MarkPointNetworkManager", "body: " + body);
                    }
                    // Cancelling a mark point reads only success and message from MarkPointResp.
                    // onCancelSuccess takes no arguments.
                    MarkPointBaseResp baseResp = new MarkPointResp(body);
                    boolean success = baseResp.success;
                    if (success) {
                        if (listener != null) {
                            ((ICancelMarkPointListener) listener).onCancelSuccess();
                            return;
                        }
                        return;
                    } else {
                        String msg = baseResp.message;
                        if (listener != null) {
                            ((ICancelMarkPointListener) listener).onCancelFailed(msg);
                            return;
                        }
                        return;
                    }
                } catch (Exception e) {
                    if (MarkPointNetworkManager.DEBUG) {
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        ((ICancelMarkPointListener) listener).onCancelFailed(e.getMessage());
                        return;
                    }
                    return;
                }
            case 10:
                try {
                    String body = ((ResponseBody) response.body()).string();
                    if (MarkPointNetworkManager.DEBUG) {
                        Log.d("MarkPointNetworkManager", "body: " + body);
                    }
                    // Variant 1 of the same response class carries the mark point type table
                    // instead of a detail object.
                    MarkPointDetailResp baseResp = new MarkPointDetailResp(body, 1);
                    boolean success = baseResp.success;
                    if (success) {
                        // The cast goes through the raw HashMap, so Java checks only that result
                        // is a HashMap. Keys or values of other classes would surface later, where
                        // the listener reads them, not here. A null result passes straight through
                        // to onGetSuccess.
                        HashMap<Integer, String> selectData = (HashMap) baseResp.result;
                        if (listener != null) {
                            ((IGetMarkPointTypeListener) listener).onGetSuccess(selectData);
                            return;
                        }
                        return;
                    } else {
                        String msg = baseResp.message;
                        if (listener != null) {
                            ((IGetMarkPointTypeListener) listener).onGetFailed(msg);
                            return;
                        }
                        return;
                    }
                } catch (Exception e) {
                    if (MarkPointNetworkManager.DEBUG) {
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        ((IGetMarkPointTypeListener) listener).onGetFailed(e.getMessage());
                        return;
                    }
                    return;
                }
            case 11:
                try {
                    String body = ((ResponseBody) response.body()).string();
                    if (MarkPointNetworkManager.DEBUG) {
                        Log.d("MarkPointNetworkManager", "edit mark point body: " + body);
                    }
                    // Types 9, 11 and 13 share MarkPointResp. Editing passes the response's data
                    // field to onEditSuccess and the server message to onEditFailed.
                    MarkPointBaseResp baseResp = new MarkPointResp(body);
                    boolean success = baseResp.success;
                    if (success) {
                        // This holds the data field of the reply, not its message. The failure
                        // path below reads the message into msg2.
                        String msg = baseResp.data;
                        if (listener != null) {
                            ((IEditMarkPointNetworkListener) listener).onEditSuccess(msg);
                            return;
                        }
                        return;
                    } else {
                        String msg2 = baseResp.message;
                        if (listener != null) {
                            ((IEditMarkPointNetworkListener) listener).onEditFailed(msg2);
                            return;
                        }
                        return;
                    }
                } catch (Exception e) {
                    if (MarkPointNetworkManager.DEBUG) {
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        ((IEditMarkPointNetworkListener) listener).onEditFailed(e.getMessage());
                        return;
                    }
                    return;
                }
            case 12:
                try {
                    String body = ((ResponseBody) response.body()).string();
                    if (MarkPointNetworkManager.DEBUG) {
                        Log.d("MarkPointNetworkManager", "upload file body: " + body);
                    }
                    // File upload for a mark point parses MarkFileResp. On success its five file
                    // fields are repackaged into a MarkFileInfoData for the listener.
                    MarkFileResp baseResp = new MarkFileResp(body);
                    boolean success = baseResp.success;
                    if (success) {
                        String originName = baseResp.originName;
                        String fileName = baseResp.fileName;
                        String location = baseResp.location;
                        // The size stays an int from the response field onward. No conversion
                        // happens between parsing and the data object.
                        int fileSize = baseResp.fileSize;
                        String fileKey = baseResp.fileKey;
                        // Constructor order is origin name, name, location, size, key. The size
                        // comes from an int field.
                        MarkFileInfoData data = new MarkFileInfoData(originName, fileName, location, fileSize, fileKey);
                        if (listener != null) {
                            ((IUploadMarkFileListener) listener).onUploadSuccess(data);
                            return;
                        }
                        return;
                    } else {
                        String msg = baseResp.message;
                        if (listener != null) {
                            ((IUploadMarkFileListener) listener).onUploadFiled(msg);
                            return;
                        }
                        return;
                    }
                } catch (Exception e) {
                    if (MarkPointNetworkManager.DEBUG) {
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        ((IUploadMarkFileListener) listener).onUploadFiled(e.getMessage());
                        return;
                    }
                    return;
                }
            case 13:
                try {
                    String body = ((ResponseBody) response.body()).string();
                    if (MarkPointNetworkManager.DEBUG) {
                        Log.d("MarkPointNetworkManager", "body: " + body);
                    }
                    // Saving a mark point reads the same three MarkPointResp fields as editing.
                    // The data string goes to onSaveSuccess and the message to onSaveFailed.
                    MarkPointBaseResp baseResp = new MarkPointResp(body);
                    boolean success = baseResp.success;
                    if (success) {
                        String data = baseResp.data;
                        if (listener != null) {
                            ((ISaveMarkPointListener) listener).onSaveSuccess(data);
                            return;
                        }
                        return;
                    } else {
                        String msg = baseResp.message;
                        if (listener != null) {
                            ((ISaveMarkPointListener) listener).onSaveFailed(msg);
                            return;
                        }
                        return;
                    }
                } catch (Exception e) {
                    if (MarkPointNetworkManager.DEBUG) {
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        ((ISaveMarkPointListener) listener).onSaveFailed(e.getMessage());
                        return;
                    }
                    return;
                }
            // Types 14 to 23 go to private handlers. Each handler wraps its own work in a try
            // block, and every case returns right after, so no branch falls through into the next.
            case 14:
                handleEditRouteResponse(response);
                return;
            case 15:
                handleSaveRouteResponse(response);
                return;
            case 16:
                handleDeleteRouteResponse(response);
                return;
            case 17:
                handleUploadImportRouteResponse(response);
                return;
            case 18:
                handleQueryDownloadTaskResponse(response);
                return;
            case 19:
                handleCancelFavorResponse(response);
                return;
            case 20:
                handleGetTdPoiListResponse(response);
                return;
            case 21:
                handleGetTdDistrictListResponse(response);
                return;
            case 22:
                handleSaveFavorPointResponse(response);
                return;
            case 23:
                handleGetUpgradeResponse(response);
                return;
            case 24:
                // Future of the body. A 2xx reply completes the future with the ResponseBody,
                // which is left unread here. Any other status completes it exceptionally with a
                // retrofit HttpException that carries the Response, so the status and error body
                // stay reachable through it.
                CompletableFuture completableFuture = (CompletableFuture) this.listener;
                if (response.isSuccessful()) {
                    completableFuture.complete(response.body());
                    return;
                }
                completableFuture.completeExceptionally(new HttpException(response));
                return;
            // Future of the whole Response. It completes normally for any status, so its consumer
            // must test isSuccessful itself. Only onFailure completes this future exceptionally.
            case 25:
                ((CompletableFuture) this.listener).complete(response);
                return;
            default:
                // Reached for every type outside 0 to 25. The delegate must be an
                // ExecutorCallbackCall and the listener a Callback, which gets the response on the
                // call's executor; the matching onFailure branch hands on the throwable.
                ExecutorCallbackCall executorCall = (ExecutorCallbackCall) this.delegate;
                Callback callback = (Callback) this.listener;
                // The wrapped callback is told the ExecutorCallbackCall, not the call Retrofit
                // passed into this method. It runs as a task on that executor, so it runs on
                // whatever thread the executor picks rather than on the thread delivering this
                // response.
                executorCall.callbackExecutor.execute(() -> callback.onResponse(executorCall, response));
                return;
        }
    }

    /**
     * Retrofit calls this when no HTTP reply was obtained, for example on a network error or a
     * cancelled call. Each typed branch forwards throwable.getMessage(), which can be null, to the
     * same failure method onResponse uses for that type. A listener therefore cannot tell a
     * transport error from a server refusal except by the text.
     */
    @Override
    public final void onFailure(Call call, Throwable throwable) {
        switch (this.type) {
            // Types 0 to 15 and 23 log a fixed line under their debug flag. The throwable itself
            // is not logged or printed, only its message reaches the listener.
            case 0:
                if (AccountNetworkManager.DEBUG) {
                    Log.d("AccountNetworkManager", "post回调失败");
                }
                if (listener != null) {
                    ((IUserRegisterListener) listener).onFailed(throwable.getMessage());
                    return;
                }
                return;
            case 1:
                if (AccountNetworkManager.DEBUG) {
                    Log.d("AccountNetworkManager", "post回调失败");
                }
                if (listener != null) {
                    ((IUserLoginOutListener) listener).onFailed(throwable.getMessage());
                    return;
                }
                return;
            // Failure to fetch user info goes to the same onFailed as a refused reply. No
            // GetUserInfoData is produced.
            case 2:
                if (AccountNetworkManager.DEBUG) {
                    Log.d("AccountNetworkManager", "get current userInfo 回调失败");
                }
                if (listener != null) {
                    ((IGetUserInfoListener) listener).onFailed(throwable.getMessage());
                    return;
                }
                return;
            case 3:
                if (AccountNetworkManager.DEBUG) {
                    Log.d("AccountNetworkManager", "log off post 回调失败");
                }
                // Log off failures use onLogOffFailed, the method that also receives a refused
                // server reply and a parse exception.
                String message = throwable.getMessage();
                if (listener != null) {
                    ((IUserLogOffListener) listener).onLogOffFailed(message);
                    return;
                }
                return;
            case 4:
                if (AccountNetworkManager.DEBUG) {
                    Log.d("AccountNetworkManager", "post 回调失败");
                }
                String message2 = throwable.getMessage();
                if (listener != null) {
                    ((IUserNameUpdateListener) listener).onFailed(message2);
                    return;
                }
                return;
            // Avatar upload failures go to onUploadFiled, the same method onResponse uses for a
            // refused upload.
            case 5:
                if (AccountNetworkManager.DEBUG) {
                    Log.d("AccountNetworkManager", "upload avatar post回调失败");
                }
                String message3 = throwable.getMessage();
                if (listener != null) {
                    ((IUpdateUserAvatarListener) listener).onUploadFiled(message3);
                    return;
                }
                return;
            // Both feedback types log under the feedback tag and pass the message to their
            // listener's failure method.
            case 6:
                if (FeedbackService.DEBUG) {
                    Log.d("FeedbackNetworkManager", "GetFeedbackType 回调失败");
                }
                String message4 = throwable.getMessage();
                if (listener != null) {
                    ((IGetFeedbackTypeNetworkListener) listener).onGetFailed(message4);
                    return;
                }
                return;
            case 7:
                if (FeedbackService.DEBUG) {
                    Log.d("FeedbackNetworkManager", "CreateFeedback 回调失败");
                }
                String message5 = throwable.getMessage();
                if (listener != null) {
                    ((ICreateFeedbackNetworkListener) listener).onFailed(message5);
                    return;
                }
                return;
            // Types 8 to 13 each map to the failure method their onResponse branch uses. The
            // logged text alone does not identify which mark point request failed.
            case 8:
                if (MarkPointNetworkManager.DEBUG) {
                    Log.d("MarkPointNetworkManager", "get回调失败");
                }
                String message6 = throwable.getMessage();
                if (listener != null) {
                    ((IGetMarkPointDetailListener) listener).onGetFailed(message6);
                    return;
                }
                return;
            case 9:
                if (MarkPointNetworkManager.DEBUG) {
                    Log.d("MarkPointNetworkManager", "get回调失败");
                }
                String message7 = throwable.getMessage();
                if (listener != null) {
                    ((ICancelMarkPointListener) listener).onCancelFailed(message7);
                    return;
                }
                return;
            case 10:
                if (MarkPointNetworkManager.DEBUG) {
                    Log.d("MarkPointNetworkManager", "get回调失败");
                }
                String message8 = throwable.getMessage();
                if (listener != null) {
                    ((IGetMarkPointTypeListener) listener).onGetFailed(message8);
                    return;
                }
                return;
            case 11:
                if (MarkPointNetworkManager.DEBUG) {
                    Log.d("MarkPointNetworkManager", "edit mark point post回调失败");
                }
                String message9 = throwable.getMessage();
                if (listener != null) {
                    ((IEditMarkPointNetworkListener) listener).onEditFailed(message9);
                    return;
                }
                return;
            case 12:
                if (MarkPointNetworkManager.DEBUG) {
                    Log.d("MarkPointNetworkManager", "post回调失败");
                }
                String message10 = throwable.getMessage();
                if (listener != null) {
                    ((IUploadMarkFileListener) listener).onUploadFiled(message10);
                    return;
                }
                return;
            case 13:
                if (MarkPointNetworkManager.DEBUG) {
                    Log.d("MarkPointNetworkManager", "post回调失败");
                }
                String message11 = throwable.getMessage();
                if (listener != null) {
                    ((ISaveMarkPointListener) listener).onSaveFailed(message11);
                    return;
                }
                return;
            // Route edit and save log under the NaviNetworkManager tag, gated by AppServices.debug
            // as in their handlers.
            case 14:
                if (AppServices.debug) {
                    Log.d("NaviNetworkManager", "edit route post回调失败");
                }
                String message12 = throwable.getMessage();
                if (listener != null) {
                    ((IEditRouteNetworkListener) listener).onEditFailed(message12);
                    return;
                }
                return;
            case 15:
                if (AppServices.debug) {
                    Log.d("NaviNetworkManager", "save route post回调失败");
                }
                String message13 = throwable.getMessage();
                if (listener != null) {
                    ((ISaveRouteListener) listener).onFailed(message13);
                    return;
                }
                return;
            // Types 16 to 22 forward the message to the listener with no logging at all.
            case 16:
                String message14 = throwable.getMessage();
                if (listener != null) {
                    ((IDeleteRouteListener) listener).onDeleteFailed(message14);
                    return;
                }
                return;
            case 17:
                String message15 = throwable.getMessage();
                if (listener != null) {
                    ((IUploadImportRouteListener) listener).onUploadFailed(message15);
                    return;
                }
                return;
            // A failed download task query is reported through onQueryFailed, as in its handler.
            case 18:
                String message16 = throwable.getMessage();
                if (listener != null) {
                    ((IQueryDownloadTaskListener) listener).onQueryFailed(message16);
                    return;
                }
                return;
            case 19:
                String message17 = throwable.getMessage();
                if (listener != null) {
                    ((ICancelFavorNetworkListener) listener).onCancelFailed(message17);
                    return;
                }
                return;
            case 20:
                String message18 = throwable.getMessage();
                if (listener != null) {
                    ((IGetTdPoiListListener) listener).onGetFailed(message18);
                    return;
                }
                return;
            case 21:
                String message19 = throwable.getMessage();
                if (listener != null) {
                    ((IGetTdDistrictListListener) listener).onGetFailed(message19);
                    return;
                }
                return;
            case 22:
                String message20 = throwable.getMessage();
                if (listener != null) {
                    ((ISaveFavorPointNetworkListener) listener).onSaveFailed(message20);
                    return;
                }
                return;
            // A failed upgrade check is not reported as an error. The listener is told there is no
            // upgrade, the same outcome as a negative, incomplete or unparseable reply in
            // handleGetUpgradeResponse.
            case 23:
                if (UpgradeNetworkManager.debug) {
                    Log.d("UpgradeNetworkManager", "get update 回调失败");
                }
                if (listener != null) {
                    ((IUpgradeNetworkListener) listener).onNoUpgrade();
                    return;
                }
                return;
            // Both future-based types fail the future with the original throwable. The consumer
            // gets the real exception and its class rather than only a message.
            case 24:
                ((CompletableFuture) this.listener).completeExceptionally(throwable);
                return;
            case 25:
                ((CompletableFuture) this.listener).completeExceptionally(throwable);
                return;
            default:
                // Same executor hop as the default in onResponse. The wrapped callback's onFailure
                // runs as a task on the delegate's callbackExecutor and is passed the
                // ExecutorCallbackCall.
                ExecutorCallbackCall failedCall = (ExecutorCallbackCall) this.delegate;
                Callback failedCallback = (Callback) this.listener;
                failedCall.callbackExecutor.execute(() -> failedCallback.onFailure(failedCall, throwable));
                return;
        }
    }

    /**
     * Route edit, type 14, reads the body without checking the HTTP status. An error status
     * therefore gives a null body and a NullPointerException that the catch reports through
     * onEditFailed. Parsing goes through the BaseNaviResponse accessors isSuccess, getData and
     * getMessage.
     */
    private void handleEditRouteResponse(Response response) {
        try {
            String body = ((ResponseBody) response.body()).string();
            if (AppServices.debug) {
                Log.d("NaviNetworkManager", "edit route body: " + body);
            }
            BaseNaviResponse baseResp = new EditRouteResp(body);
            if (baseResp.isSuccess()) {
                // On success getData() goes to onEditSuccess unchanged; nothing else from the
                // reply is used.
                String data = baseResp.getData();
                if (listener != null) {
                    ((IEditRouteNetworkListener) listener).onEditSuccess(data);
                }
            } else if (listener != null) {
                String message = baseResp.getMessage();
                ((IEditRouteNetworkListener) listener).onEditFailed(message);
            }
        } catch (Exception e) {
            if (AppServices.debug) {
                e.printStackTrace();
            }
            if (listener != null) {
                ((IEditRouteNetworkListener) listener).onEditFailed(e.getMessage());
            }
        }
    }

    /**
     * Route save, type 15, checks the HTTP status before touching the body, because Retrofit
     * leaves body() null for non-2xx replies. The listener then gets a message built from the raw
     * status code; for example, status 500 gives the text ending in "code is 500".
     */
    private void handleSaveRouteResponse(Response response) {
        try {
            if (!response.isSuccessful()) {
                // raw() is the underlying OkHttp response, and its code is the same status that
                // isSuccessful just rejected.
                int code = response.raw().code();
                if (AppServices.debug) {
                    Log.d("NaviNetworkManager", "response code: " + code);
                }
                if (listener != null) {
                    ((ISaveRouteListener) listener).onFailed("failed, code is " + code);
                }
                return;
            }
            String body = ((ResponseBody) response.body()).string();
            // The flag is read once into a local, so both debug logs below agree even if the
            // static flag changes between them.
            boolean debug = AppServices.debug;
            if (debug) {
                Log.d("NaviNetworkManager", "save route body: " + body);
            }
            BaseNaviResponse baseResp = new SaveRouteResponse(body);
            boolean success = baseResp.isSuccess();
            if (debug) {
                // This logs the code parsed from the reply body, not the HTTP status, which was
                // already checked above.
                Log.d("NaviNetworkManager", "code: " + baseResp.getCode());
            }
            if (success) {
                String data = baseResp.getData();
                if (listener != null) {
                    ((ISaveRouteListener) listener).onSuccess(data);
                }
            } else if (listener != null) {
                String message = baseResp.getMessage();
                ((ISaveRouteListener) listener).onFailed(message);
            }
        } catch (Exception e) {
            if (AppServices.debug) {
                e.printStackTrace();
            }
            if (listener != null) {
                ((ISaveRouteListener) listener).onFailed(e.getMessage());
            }
        }
    }

    /**
     * Route delete, type 16, guards against a null body instead of letting string() throw. The
     * decision then rests on the parsed numeric code and result flag, not on a success flag.
     */
    private void handleDeleteRouteResponse(Response response) {
        try {
            ResponseBody responseBody = (ResponseBody) response.body();
            // For a non-2xx status Retrofit leaves body() null, so an HTTP error is reported here
            // with the fixed null-body text.
            if (responseBody == null) {
                if (listener != null) {
                    ((IDeleteRouteListener) listener).onDeleteFailed("delete route response body is null");
                }
                return;
            }
            String body = responseBody.string();
            if (AppServices.debug) {
                Log.d("NaviNetworkManager", "delete route resp body: " + body);
            }
            RouteDeleteResponse baseResp = new RouteDeleteResponse(body);
            // Code 0 means the server handled the request, and result then picks success or
            // failure. Example: code 0 with result true calls onDeleteSuccess. Code 0 with result
            // false gives the fixed "delete route failed." text. Any non-zero code passes the
            // server's message.
            if (baseResp.code == 0) {
                boolean result = baseResp.result;
                if (listener != null) {
                    if (result) {
                        ((IDeleteRouteListener) listener).onDeleteSuccess();
                    } else {
                        ((IDeleteRouteListener) listener).onDeleteFailed("delete route failed.");
                    }
                }
            } else if (listener != null) {
                ((IDeleteRouteListener) listener).onDeleteFailed(baseResp.message);
            }
        } catch (Exception e) {
            if (AppServices.debug) {
                e.printStackTrace();
            }
            if (listener != null) {
                ((IDeleteRouteListener) listener).onDeleteFailed(e.getMessage());
            }
        }
    }

    /**
     * Importing a route, type 17, checks three things in order, each with its own failure text:
     * the HTTP status, then the presence of a body, then the parsed success flag. Example: status
     * 413 reports "error code: 413" without reading any body.
     */
    private void handleUploadImportRouteResponse(Response response) {
        try {
            if (!response.isSuccessful()) {
                if (listener != null) {
                    ((IUploadImportRouteListener) listener).onUploadFailed("error code: " + response.raw().code());
                }
                return;
            }
            ResponseBody responseBody = (ResponseBody) response.body();
            if (responseBody == null) {
                if (listener != null) {
                    ((IUploadImportRouteListener) listener).onUploadFailed("upload import route response body is null");
                }
                return;
            }
            String body = responseBody.string();
            if (AppServices.debug) {
                Log.d("NaviNetworkManager", "upload import route resp body: " + body);
            }
            // ImportRouteResponse is read through the same BaseNaviResponse accessors as route
            // edit and save. On success getData() reaches onUploadSuccess.
            BaseNaviResponse baseResp = new ImportRouteResponse(body);
            if (baseResp.isSuccess()) {
                boolean success = baseResp.isSuccess();
                String data = baseResp.getData();
                if (listener != null) {
                    if (success) {
                        ((IUploadImportRouteListener) listener).onUploadSuccess(data);
                    } else {
                        ((IUploadImportRouteListener) listener).onUploadFailed("upload import route failed.");
                    }
                }
            } else if (listener != null) {
                ((IUploadImportRouteListener) listener).onUploadFailed(baseResp.getMessage());
            }
        } catch (Exception e) {
            if (AppServices.debug) {
                e.printStackTrace();
            }
            if (listener != null) {
                ((IUploadImportRouteListener) listener).onUploadFailed(e.getMessage());
            }
        }
    }

    /**
     * Download task query, type 18, parses the body into DownloadStatus. Status, size and url
     * reach onQuerySuccess in that argument order, which differs from the order they are read.
     */
    private void handleQueryDownloadTaskResponse(Response response) {
        try {
            ResponseBody responseBody = (ResponseBody) response.body();
            // A null body is reported through onQueryFailed with the status code. Retrofit
            // leaves body() null for non-2xx responses, so an HTTP error also ends up there.
            if (responseBody != null) {
                String body = responseBody.string();
                if (OfflineMapNetworkManager.debug) {
                    Log.d("OfflineMapNetworkManager", "get task status body: " + body);
                }
                DownloadStatus baseResp = new DownloadStatus(body);
                if (baseResp.success) {
                    String url = baseResp.url;
                    String taskStatus = baseResp.taskStatus;
                    // size is a long, matching the second parameter of onQuerySuccess.
                    long size = baseResp.size;
                    ((IQueryDownloadTaskListener) listener).onQuerySuccess(taskStatus, size, url);
                } else if (listener != null) {
                    ((IQueryDownloadTaskListener) listener).onQueryFailed(baseResp.message);
                }
            } else if (listener != null) {
                ((IQueryDownloadTaskListener) listener).onQueryFailed("query download task response body is null, code is " + response.code());
            }
        } catch (Exception e) {
            if (OfflineMapNetworkManager.debug) {
                e.printStackTrace();
            }
            if (listener != null) {
                ((IQueryDownloadTaskListener) listener).onQueryFailed(e.getMessage());
            }
        }
    }

    /**
     * Cancelling a favourite, type 19, parses with FavorResponse, which belongs to the app.search2
     * BaseResponse family. Only success and message are used.
     */
    private void handleCancelFavorResponse(Response response) {
        try {
            String body = ((ResponseBody) response.body()).string();
            if (SearchNetwork.debug) {
                Log.d("SearchNetworkManager", "cancel favor body: " + body);
            }
            app.search2.BaseResponse baseResp = new FavorResponse(body);
            if (baseResp.success) {
                if (listener != null) {
                    ((ICancelFavorNetworkListener) listener).onCancelSuccess();
                }
            } else if (listener != null) {
                String message = baseResp.message;
                ((ICancelFavorNetworkListener) listener).onCancelFailed(message);
            }
        } catch (Exception e) {
            // Printed whether or not SearchNetwork.debug is set.
            e.printStackTrace();
            if (listener != null) {
                ((ICancelFavorNetworkListener) listener).onCancelFailed(e.getMessage());
            }
        }
    }

    /**
     * POI search, type 20, treats code 0 as a processed query. A null or empty list is still
     * reported as a failure with a fixed message, so onGetSuccess only ever receives a list with
     * at least one element. Example: code 0 with two items reaches onGetSuccess. Code 0 with no
     * items gives onGetFailed with the fixed text. A non-zero code passes the server message.
     */
    private void handleGetTdPoiListResponse(Response response) {
        try {
            String body = ((ResponseBody) response.body()).string();
            if (SearchNetwork.debug) {
                Log.d("SearchNetworkManager", "get td poi list body: " + body);
            }
            PoiResponse baseResp = new PoiResponse(body);
            if (baseResp.code == 0) {
                // The raw ArrayList from the response is handed on as is; its element type is
                // whatever PoiResponse put there.
                ArrayList list = baseResp.list;
                if (list != null && list.size() > 0) {
                    if (listener != null) {
                        ((IGetTdPoiListListener) listener).onGetSuccess(list);
                    }
                } else if (listener != null) {
                    ((IGetTdPoiListListener) listener).onGetFailed("未找到相关数据");
                }
            } else if (listener != null) {
                String message = baseResp.message;
                ((IGetTdPoiListListener) listener).onGetFailed(message);
            }
        } catch (Exception e) {
            if (SearchNetwork.debug) {
                e.printStackTrace();
            }
            if (listener != null) {
                ((IGetTdPoiListListener) listener).onGetFailed(e.getMessage());
            }
        }
    }

    /**
     * District search, type 21, follows the same rules as the POI list, with DistrictResponse in
     * place of PoiResponse. Code 0 with an empty or null list is a failure with the same fixed
     * text.
     */
    private void handleGetTdDistrictListResponse(Response response) {
        try {
            String body = ((ResponseBody) response.body()).string();
            if (SearchNetwork.debug) {
                Log.d("SearchNetworkManager", "get td district list body: " + body);
            }
            DistrictResponse baseResp = new DistrictResponse(body);
            if (baseResp.code == 0) {
                ArrayList list = baseResp.list;
                if (list != null && list.size() > 0) {
                    if (listener != null) {
                        ((IGetTdDistrictListListener) listener).onGetSuccess(list);
                    }
                } else if (listener != null) {
                    ((IGetTdDistrictListListener) listener).onGetFailed("未找到相关数据");
                }
            } else if (listener != null) {
                String message = baseResp.message;
                ((IGetTdDistrictListListener) listener).onGetFailed(message);
            }
        } catch (Exception e) {
            if (SearchNetwork.debug) {
                e.printStackTrace();
            }
            if (listener != null) {
                ((IGetTdDistrictListListener) listener).onGetFailed(e.getMessage());
            }
        }
    }

    /**
     * Saving a favourite point, type 22, shares FavorResponse with cancelling one. On success the
     * data string goes to onSaveSuccess; otherwise the server message goes to onSaveFailed.
     */
    private void handleSaveFavorPointResponse(Response response) {
        try {
            String body = ((ResponseBody) response.body()).string();
            if (SearchNetwork.debug) {
                Log.d("SearchNetworkManager", "save favor point response body: " + body);
            }
            app.search2.BaseResponse baseResp = new FavorResponse(body);
            if (baseResp.success) {
                String data = baseResp.data;
                if (listener != null) {
                    ((ISaveFavorPointNetworkListener) listener).onSaveSuccess(data);
                }
            } else if (listener != null) {
                String message = baseResp.message;
                ((ISaveFavorPointNetworkListener) listener).onSaveFailed(message);
            }
        } catch (Exception e) {
            // Printed whether or not SearchNetwork.debug is set.
            e.printStackTrace();
            if (listener != null) {
                ((ISaveFavorPointNetworkListener) listener).onSaveFailed(e.getMessage());
            }
        }
    }

    /**
     * Upgrade check, type 23, never reports an error to its listener. A false success flag, a
     * reply not advising an update, incomplete details and any exception all end in onNoUpgrade.
     * Only a complete reply reaches getUpdateInfo.
     */
    private void handleGetUpgradeResponse(Response response) {
        try {
            String body = ((ResponseBody) response.body()).string();
            if (UpgradeNetworkManager.debug) {
                Log.d("UpgradeNetworkManager", "get new version update body: " + body);
            }
            UpdateInfo baseResp = new UpdateInfo(body);
            if (baseResp.success) {
                boolean hasNewVersion = baseResp.adviceUpdate;
                // adviceUpdate is the gate; when it is false, no other field of the reply is
                // examined.
                if (!hasNewVersion) {
                    if (listener != null) {
                        ((IUpgradeNetworkListener) listener).onNoUpgrade();
                    }
                    return;
                }
                // The url, size and descriptions must all be present before an UpgradeData is
                // built. Example: a url present, apkSize 0 and two descriptions still gives
                // onNoUpgrade, because the size test fails.
                String downloadUrl = baseResp.downloadUrl;
                long fileSize = baseResp.apkSize;
                ArrayList descList = baseResp.updateDescriptions;
                // Incomplete version info is treated as no upgrade
                if (TextUtils.isEmpty(downloadUrl) || fileSize == 0L || descList == null || descList.size() == 0) {
                    if (listener != null) {
                        ((IUpgradeNetworkListener) listener).onNoUpgrade();
                    }
                    return;
                }
                boolean forceUpdate = baseResp.forceUpdate;
                // The reply's market flag fills the third constructor argument, which this code
                // names remindUpdate.
                boolean remindUpdate = baseResp.market;
                String versionName = baseResp.latestVersionName;
                // hasNewVersion is always true at this point, since the false case returned above.
                // The constructor order is advice, force, remind, version name, url and size.
                UpgradeData data = new UpgradeData(hasNewVersion, forceUpdate, remindUpdate, versionName, downloadUrl, fileSize);
                // The description list is attached after construction rather than passed to the
                // constructor, and it is known to be non-empty here.
                data.setDesc(descList);
                if (listener != null) {
                    ((IUpgradeNetworkListener) listener).getUpdateInfo(data);
                }
            } else if (listener != null) {
                ((IUpgradeNetworkListener) listener).onNoUpgrade();
            }
        } catch (Exception e) {
            if (UpgradeNetworkManager.debug) {
                e.printStackTrace();
            }
            if (listener != null) {
                ((IUpgradeNetworkListener) listener).onNoUpgrade();
            }
        }
    }
}
