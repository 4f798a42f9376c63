/*
 * Reads update details from the data object that BaseResponse has already parsed. Each missing or
 * mistyped field keeps its default: false, 0, or the empty string that optString returns.
 * Non-empty description lines are gathered into a list.
 */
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

    public UpdateInfo(String result) {
        super(result);
        JSONObject dataJson=data;
        // With no data, every field keeps its default and updateDescriptions stays null.
        if (dataJson==null||dataJson.length()==0)
            return;
        try {
            adviceUpdate = dataJson.getBoolean("adviceUpdate");
        }
        catch (Exception e) {
        }
        this.latestVersionName = dataJson.optString("latestVersionName");
        try {
            this.forceUpdate = dataJson.getBoolean("forceUpdate");
        }
        catch (Exception e) {

        }
        dataJson.optString("updateTitle");
        this.downloadUrl = dataJson.optString("downloadUrl");
        try {
            this.market = dataJson.getBoolean("market");
        }
        catch (Exception e) {
        }
        try {
            this.apkSize = dataJson.getLong("apkSize");
        }
        catch (Exception e) {}
        JSONArray districtResult= dataJson.optJSONArray("updateDescription");
        // A missing or empty array leaves updateDescriptions null rather than an empty list, so
        // readers must check for null.
        if (districtResult==null||districtResult.length()<=0)
            return;
        updateDescriptions = new ArrayList<>();
        // Example: ["Fix crash", "", "Faster maps"] yields two entries, because empty strings are
        // skipped.
        for (int i = 0; i < districtResult.length(); ++i) {
            String s = districtResult.optString(i);
            if (TextUtils.isEmpty(s))
                continue;
            updateDescriptions.add(s);
        }
    }
}
