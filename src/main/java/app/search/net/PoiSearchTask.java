/*
 * A Runnable that builds a JSON body for a keyword POI search page and sends it asynchronously
 * through the owner's TdSearchAPI. A NetworkCallback passes the outcome to the listener. The page
 * size is fixed at 20 results. Level, map bound and query type are constants. If building the JSON
 * fails, the listener gets a fixed failure message and no request is sent.
 */
package app.search.net;

import app.account.NetworkCallback;
import org.json.JSONObject;

import com.telnodor.offroadearth.business.search.core.network.listener.IGetTdPoiListListener;

import java.util.HashMap;

import org.json.JSONException;

public final class PoiSearchTask implements Runnable {
    public final String keyWord;
    public final int start;
    public final int count;
    public final IGetTdPoiListListener listener;
    public final SearchNetwork owner;
    public PoiSearchTask(SearchNetwork owner,String keyWord, int start, IGetTdPoiListListener listener) {
        this.owner = owner;
        this.keyWord = keyWord;
        this.start = start;
        // The page size is fixed, so start advances in steps of 20 for successive pages: 0, 20,
        // 40.
        this.count = 20;
        this.listener = listener;
    }

    @Override
    public void run() {
        String keyWord = this.keyWord;
        int start = this.start;
        int count = this.count;
        IGetTdPoiListListener listener = this.listener;
        SearchNetwork owner = this.owner;
        JSONObject requestBodyJson = new JSONObject();
        try {
            int level = 12;
            requestBodyJson.put("keyWord", keyWord);
            requestBodyJson.put("level", level);
            requestBodyJson.put("mapBound", "74,3,135.2,54");
            requestBodyJson.put("queryType", 2);
            requestBodyJson.put("start", start);
            requestBodyJson.put("count", count);

        } catch (JSONException e) {
            // The stack trace prints only in debug builds; the listener is told in every build.
            if (SearchNetwork.debug) {
                e.printStackTrace();
            }

            // A null listener is allowed, and the failure is then silently dropped.
            if (listener != null) {
                listener.onGetFailed("未找到相关数据");
            }

            return;
        }

        HashMap<String, String> paramMap = new HashMap<>();
        // The whole request travels as one form parameter, postStr, holding the serialized JSON.
        paramMap.put("postStr", requestBodyJson.toString());
           owner.tdSearchApi.queryPoi(paramMap).enqueue(new NetworkCallback(20, owner, listener));
    }
}
