package app.api.response;

import org.json.JSONObject;

import org.json.JSONException;

public final class DataResponse extends BaseResponse {

    /**
     * Field initializers run after super(json), so this picks up the parsed data object, or null.
     */
    public Object data3 = data;

    public DataResponse(String json, int subPosition) {
        super(json);
        // Kind 2 carries "data" as a plain string instead of an object.
        if (subPosition == 2 && json != null) {
            try {
                JSONObject responseJson = new JSONObject(json);
                if (responseJson.length() == 0) {
                    return;
                }
                data3 = responseJson.optString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
