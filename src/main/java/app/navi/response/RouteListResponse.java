/*
 * Turns a route-sync reply into a data version, the routes still live on the server and the ids of
 * routes deleted there. The base class unwraps the reply, then its data string is parsed as an
 * object holding dataVersion and a result array whose entries are sorted by status.
 */
package app.navi.response;

import android.text.TextUtils;

import com.telnodor.offroadearth.biz.account.inter.AccountManager;

import java.util.ArrayList;

import org.json.JSONException;

import app.AppConfig;
import org.json.JSONArray;
import org.json.JSONObject;
import app.registry.InstanceCache;
import route2.PathInfo;

public final class RouteListResponse extends BaseNaviResponse {

    public static final boolean DEBUG = AppConfig.DEBUG;

    public ArrayList<PathInfo> routes;// 路线列表
    public ArrayList<String> deletedIds;// 删除的轨迹id列表
    public long dataVersion;// 数据版本

    public RouteListResponse(String response) {
        super(response);
        final String data = getData();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            final JSONObject object = new JSONObject(data);
            if (object.length() == 0) {
                return;
            }

            this.dataVersion = object.getLong("dataVersion");
            final JSONArray routeList = object.getJSONArray("result");
            // An empty result returns before the lists are created, so routes and deletedIds stay
            // null and callers must handle null as well as empty lists.
            if (routeList == null || routeList.length() == 0) {
                return;
            }

            final int routeSize = routeList.length();
            routes = new ArrayList<>();
            deletedIds = new ArrayList<>();

            if (routeSize == 0) {
                return;
            }
            final AccountManager am = InstanceCache.get(AccountManager.class);
            if (am != null) {
                am.getCurrentUserName();
            }
            for (int i = 0; i < routeSize; i++) {
                final JSONObject route = routeList.optJSONObject(i);
                if (route == null) {
                    continue;
                }
                // An entry without a readable integer status defaults to 2 and is parsed as a live
                // route.
                int status = 2;
                try {
                    status = route.getInt("status");
                } catch (Exception ignore) {
                }
                // A missing id throws for any status and ends the loop through the outer catch,
                // keeping only entries added so far. Example: [{id:a,status:4},{id:b}] gives
                // deletedIds [a] and one route for b; status 3 is dropped.
                final String id = route.getString("id");
                // 服务端传过来，已删除
                if (status == 4) {
                    deletedIds.add(id);
                    continue;
                }
                //   服务端传过来，未删除
                if (status == 2) {
                    final PathInfo pathInfo = new PathInfo();
                    pathInfo.parseJson(route);
                    routes.add(pathInfo);
                }
            }
        } catch (JSONException ex) {
            if (DEBUG) {
                ex.printStackTrace();
            }
        }
    }
}
