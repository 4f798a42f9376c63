package app.response;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 更新APK结果
 *
 */
public final class UpdateInfo extends BaseResponse {
    public boolean forceUpdate;
    public boolean adviceUpdate;

    public String downloadUrl;
    public ArrayList<String> updateDescriptions; // update description
    public boolean market;
    public long apkSize;

    public String latestVersionName;

    /**
     * When the base parse left data null or empty, every field keeps its default of false, 0 or
     * null.
     */
    public UpdateInfo(String result) {
        super(result);
        JSONObject oj2=data;
        if (oj2==null||oj2.length()==0)
            return;
        // Each boolean and apkSize has its own catch, so one missing or malformed field leaves the
        // others unaffected.
        try {
            adviceUpdate = oj2.getBoolean("adviceUpdate");
        }
        catch (Exception e) {
        }
        this.latestVersionName = oj2.optString("latestVersionName");
        try {
            this.forceUpdate = oj2.getBoolean("forceUpdate");
        }
        catch (Exception e) {

        }
        oj2.optString("updateTitle");
        this.downloadUrl = oj2.optString("downloadUrl");
        try {
            this.market = oj2.getBoolean("market");
        }
        catch (Exception e) {
        }
        try {
            this.apkSize = oj2.getLong("apkSize");
        }
        catch (Exception e) {}
        // updateDescriptions stays null, not empty, when this array is missing or has no entries.
        JSONArray districtResult= oj2.optJSONArray("updateDescription");
        if (districtResult==null||districtResult.length()<=0)
            return;
        updateDescriptions = new ArrayList<>();
        for (int i = 0; i < districtResult.length(); ++i) {
            String s = districtResult.optString(i);
            // Empty entries are dropped, so the list can end up empty yet non-null.
            if (TextUtils.isEmpty(s))
                continue;
            updateDescriptions.add(s);
        }
    }
}
