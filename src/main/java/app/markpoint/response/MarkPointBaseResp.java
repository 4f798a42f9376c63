package app.markpoint.response;

import org.json.JSONObject;

/**
 * Envelope of the mark point server's replies: {errcode, errmsg, success, data}. success is the
 * server's flag when sent, else errcode 0; message is errmsg; data is the data field as text
 * (the mark id on save, edit and cancel).
 */
public class MarkPointBaseResp {
    public boolean success;
    public int code;
    public String message;
    public String data;
    /** The parsed reply, for subclasses that read more of it. */
    public final JSONObject json;

    public MarkPointBaseResp(String body) throws Exception {
        json = new JSONObject(body);
        code = json.optInt("errcode", -1);
        success = json.has("success") ? json.optBoolean("success") : code == 0;
        message = json.optString("errmsg", null);
        Object value = json.opt("data");
        data = value == null || value == JSONObject.NULL ? null : String.valueOf(value);
    }
}
