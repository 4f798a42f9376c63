/*
 * Parses a marker list reply into a version number and two lists kept in record order. Marks to
 * keep are built by MarkPointDetailResp.parseMark, and ids of cancelled marks are collected
 * separately. A missing data, result or records node ends parsing early, leaving both lists empty.
 */
package markpoint;

import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.markpoint.response.MarkPointBaseResp;
import app.markpoint.response.MarkPointDetailResp;

/**
 * Reply of data/markers/listMarkers: data is {dataVersion, result: {records: [mark...]}}. Kept
 * marks (status 1) go to points, cancelled ones (status 0) to ids.
 */
public class MarkPointListResponse extends MarkPointBaseResp {
    public long dataVersion;
    public final ArrayList<MarkPointData> points = new ArrayList<>();
    public final ArrayList<String> ids = new ArrayList<>();

    public MarkPointListResponse(String body) throws Exception {
        super(body);
        JSONObject list = json.optJSONObject("data");
        // Without a data object nothing is parsed, so dataVersion keeps its default of 0.
        if (list == null) {
            return;
        }
        dataVersion = list.optLong("dataVersion");
        JSONObject result = list.optJSONObject("result");
        JSONArray records = result == null ? null : result.optJSONArray("records");
        if (records == null) {
            return;
        }
        for (int i = 0; i < records.length(); i++) {
            JSONObject mark = records.optJSONObject(i);
            // An entry that is not a JSON object is skipped; the rest of the list is still read.
            if (mark == null) {
                continue;
            }
            // A record with no status counts as kept, because the default is 1. Only an explicit 0
            // sends its markersId to ids, and a missing markersId is added as an empty string.
            if (mark.optInt("status", 1) == 0) {
                ids.add(mark.optString("markersId"));
            } else {
                points.add(MarkPointDetailResp.parseMark(mark));
            }
        }
    }
}
