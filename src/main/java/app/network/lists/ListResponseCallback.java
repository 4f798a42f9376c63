/*
 * Retrofit callback that finishes one incremental list fetch for mark points, routes or favor
 * points and hands the outcome to the matching listener. The constructor overload picks listType,
 * and both callbacks switch on it to cast the untyped listener back and to choose the response
 * parser and preferences store. On success the server's dataVersion is compared with the version
 * the caller already has. Only a newer version yields lists, and that version is saved under spKey
 * only when the lists are not empty. Missing bodies, unsuccessful payloads and thrown exceptions
 * all end in onGetFailed with a message.
 */
package app.network.lists;

import android.util.Log;

import app.navi.response.RouteListResponse;
import app.search.net.SearchNetwork;
import app.search2.FavorListResponse;
import app.service2.AppServices;

import com.telnodor.offroadearth.business.markpoint.core.network.listener.IGetMarkPointListListener;
import com.telnodor.offroadearth.business.navi.core.network.listener.IGetRouteListListener;
import com.telnodor.offroadearth.business.search.core.network.listener.IGetFavorPointListNetworkListener;

import favor.FavorPrefs;
import markpoint.MarkPointListResponse;
import marker.MarkPointPrefs;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.route.RoutePrefs;

import java.util.ArrayList;

public final class ListResponseCallback implements Callback {

    // 0: mark point list, 1: route list, 2: favor point list
    public final int listType;
    /**
     * Held as Object so one class serves three listener types. It may be null; every branch checks
     * it before calling, so a null listener simply drops the result.
     */
    public final Object listener;
    /**
     * Preference key under which the newest accepted dataVersion is written, in the store that
     * belongs to this list type.
     */
    public final String spKey;
    /**
     * Version the caller already holds; a response whose dataVersion is not above it is treated as
     * carrying nothing new.
     */
    public final long lastVersion;

    /**
     * The three constructors differ in parameter order as well as listener type, so each call site
     * picks its list type without ambiguity. This one sets listType 2, which both callbacks reach
     * through their default branch.
     */
    public ListResponseCallback(long lastVersion,IGetFavorPointListNetworkListener favorListener, String spKey) {
        listType = 2;
        this.lastVersion = lastVersion;
        this.listener = favorListener;
        this.spKey = spKey;
    }

    public ListResponseCallback(IGetRouteListListener listener, String spKey, long lastVersion) {
        listType = 1;
        this.listener = listener;
        this.spKey = spKey;
        this.lastVersion = lastVersion;
    }

    public ListResponseCallback(IGetMarkPointListListener listener, long lastVersion, String spKey) {
        listType = 0;
        this.listener = listener;
        this.lastVersion = lastVersion;
        this.spKey = spKey;
    }

    /**
     * Transport-level failure: the throwable's message, which may itself be null, goes to
     * onGetFailed of whichever listener listType selects.
     */
    @Override
    public final void onFailure(Call call, Throwable th) {
        Object listener = this.listener;
        switch (this.listType) {
            case 0:
                if (MarkPointNetworkManager.DEBUG) {
                    Log.d("MarkPointNetworkManager", "get回调失败");
                }
                IGetMarkPointListListener markPointListener = (IGetMarkPointListListener) listener;
                if (markPointListener != null) {
                    markPointListener.onGetFailed(th.getMessage());
                }
                return;
            case 1:
                IGetRouteListListener routeListener = (IGetRouteListListener) listener;
                if (routeListener != null) {
                    routeListener.onGetFailed(th.getMessage());
                }
                return;
            default:
                IGetFavorPointListNetworkListener favorListener = (IGetFavorPointListNetworkListener) listener;
                if (favorListener != null) {
                    favorListener.onGetFailed(th.getMessage());
                }
                return;
        }
    }

    /**
     * Each branch reads the body once as a string, parses it, and then takes one of three exits.
     * It calls onGetFailed for a missing body, an unsuccessful payload or any exception,
     * onGetSuccess(null, null) when the version is not newer, and otherwise onGetSuccess with the
     * new lists.
     */
    @Override
    public final void onResponse(Call call, Response response) {
        String spKey = this.spKey;
        long lastVersion = this.lastVersion;
        Object listener = this.listener;
        switch (this.listType) {
            case 0:
                try {
                    // Retrofit leaves body() null for non-2xx responses, so an HTTP error status
                    // shows up here as a null body.
                    Object body = response.body();
                    IGetMarkPointListListener markPointListener;
                    if (((ResponseBody) body) == null && (markPointListener = (IGetMarkPointListListener) listener) != null) {
                        markPointListener.onGetFailed("response body is null");
                        return;
                    }
                    // string() consumes the whole body, so it is read once and the same text is
                    // reused for logging and parsing.
                    String bodyString = ((ResponseBody) body).string();
                    if (MarkPointNetworkManager.DEBUG) {
                        Log.d("MarkPointNetworkManager", "get mark point list body: " + bodyString);
                    }
                    MarkPointListResponse markPointListResponse = new MarkPointListResponse(bodyString);
                    if (markPointListResponse.success) {
                        long dataVersion = markPointListResponse.dataVersion;
                        // Example: with lastVersion 5, a response at version 5 reports
                        // onGetSuccess(null, null) and leaves the stored version alone, while a
                        // response at version 7 goes on to deliver its lists.
                        if (dataVersion <= lastVersion) {
                            if (((IGetMarkPointListListener) listener) != null) {
                                ((IGetMarkPointListListener) listener).onGetSuccess(null, null);
                                return;
                            }
                            return;
                        }
                        ArrayList markPointRespList = markPointListResponse.points;
                        ArrayList markPointIds = markPointListResponse.ids;
                        // The version is saved only when points or ids arrived. A response at
                        // version 7 with both lists empty is still passed to the listener, but the
                        // stored value stays at the earlier version.
                        if ((markPointRespList != null && markPointRespList.size() > 0) || (markPointIds != null && markPointIds.size() > 0)) {
                            MarkPointPrefs.prefs.putLong(spKey, dataVersion);
                        }
                        if (((IGetMarkPointListListener) listener) != null) {
                            ((IGetMarkPointListListener) listener).onGetSuccess(markPointRespList, markPointIds);
                            return;
                        }
                        return;
                    } else if (((IGetMarkPointListListener) listener) != null) {
                        ((IGetMarkPointListListener) listener).onGetFailed(markPointListResponse.message);
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    // Reading or parsing errors land here and are reported with the exception
                    // message. The stack trace is printed only when DEBUG is set.
                    if (MarkPointNetworkManager.DEBUG) {
                        e.printStackTrace();
                    }
                    IGetMarkPointListListener markPointListener = (IGetMarkPointListListener) listener;
                    if (markPointListener != null) {
                        markPointListener.onGetFailed(e.getMessage());
                    }
                    return;
                }
            case 1:
                try {
                    // Same flow as the mark point branch, except that logging uses the
                    // NaviNetworkManager tag and is gated by AppServices.debug, which is read once
                    // into debug.
                    ResponseBody body = (ResponseBody) response.body();
                    IGetRouteListListener routeListener;
                    if (body == null && (routeListener = (IGetRouteListListener) listener) != null) {
                        routeListener.onGetFailed("response body is null");
                        return;
                    }
                    String bodyString = body.string();
                    boolean debug = AppServices.debug;
                    if (debug) {
                        Log.d("NaviNetworkManager", "get route list body: " + bodyString);
                    }
                    RouteListResponse routeListResponse = new RouteListResponse(bodyString);
                    if (routeListResponse.isSuccess()) {
                        long dataVersion = routeListResponse.dataVersion;
                        if (debug) {
                            Log.d("NaviNetworkManager", "spKey: " + spKey + ", dataVersion: " + dataVersion);
                        }
                        if (dataVersion <= lastVersion) {
                            if (((IGetRouteListListener) listener) != null) {
                                ((IGetRouteListListener) listener).onGetSuccess(null, null);
                                return;
                            }
                            return;
                        }
                        ArrayList delList = routeListResponse.deletedIds;
                        ArrayList dataList = routeListResponse.routes;
                        // Here the version is saved when either routes or deleted ids are present,
                        // and in debug builds both counts are logged first, with 0 standing in for
                        // a null list.
                        if ((delList != null && delList.size() > 0) || (dataList != null && dataList.size() > 0)) {
                            if (debug) {
                                Log.d("NaviNetworkManager", "dataList size: " + (dataList != null ? dataList.size() : 0)
                                        + ", delList size: " + (delList != null ? delList.size() : 0));
                            }
                            RoutePrefs.prefs.putLong(spKey, dataVersion);
                        }
                        // routeListResponse.routes is the same list as dataList; routes are passed
                        // first and deleted ids second.
                        if (((IGetRouteListListener) listener) != null) {
                            ((IGetRouteListListener) listener).onGetSuccess(routeListResponse.routes, delList);
                            return;
                        }
                        return;
                    } else if (((IGetRouteListListener) listener) != null) {
                        ((IGetRouteListListener) listener).onGetFailed(routeListResponse.getMessage());
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    if (AppServices.debug) {
                        e.printStackTrace();
                    }
                    IGetRouteListListener routeListener = (IGetRouteListListener) listener;
                    if (routeListener != null) {
                        routeListener.onGetFailed(e.getMessage());
                    }
                    return;
                }
            default:
                try {
                    // Unlike the other branches there is no null check on the body, so a missing
                    // body raises an exception that the catch below turns into onGetFailed.
                    String bodyString = ((ResponseBody) response.body()).string();
                    if (SearchNetwork.debug) {
                        Log.d("SearchNetworkManager", "get favor list body: " + bodyString);
                    }
                    FavorListResponse favorListResponse = new FavorListResponse(bodyString);
                    if (favorListResponse.success) {
                        long dataVersion = favorListResponse.dataVersion;
                        if (dataVersion <= lastVersion) {
                            if (((IGetFavorPointListNetworkListener) listener) != null) {
                                ((IGetFavorPointListNetworkListener) listener).onGetSuccess(null, null);
                                return;
                            }
                            return;
                        }
                        ArrayList favorIds = favorListResponse.favorIds;
                        ArrayList favorPoints = favorListResponse.favorPoints;
                        // Same saving rule as the other branches: the version is stored only when
                        // favor points or favor ids are non-empty. The listener then receives
                        // points first and ids second.
                        if ((favorPoints != null && favorPoints.size() > 0) || (favorIds != null && favorIds.size() > 0)) {
                            FavorPrefs.prefs.putLong(spKey, dataVersion);
                        }
                        if (((IGetFavorPointListNetworkListener) listener) != null) {
                            ((IGetFavorPointListNetworkListener) listener).onGetSuccess(favorPoints, favorIds);
                            return;
                        }
                        return;
                    } else if (((IGetFavorPointListNetworkListener) listener) != null) {
                        ((IGetFavorPointListNetworkListener) listener).onGetFailed(favorListResponse.message);
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    // This branch prints the stack trace whatever the debug flags say.
                    e.printStackTrace();
                    IGetFavorPointListNetworkListener favorListener = (IGetFavorPointListNetworkListener) listener;
                    if (favorListener != null) {
                        favorListener.onGetFailed(e.getMessage());
                    }
                    return;
                }
        }
    }
}
