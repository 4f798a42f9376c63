package app.api.response;

import android.text.TextUtils;

import org.json.JSONObject;

public final class UserInfoResponse extends BaseResponse {
    /**
     * Assigned after super(json) returns, so it holds the parsed data object or null.
     */
    public final JSONObject data2 = data;
    public String id;
    public String username;
    public String name;
    public String email;
    public String phoneNumber;
    public int gender;
    public String birthday;
    public String description;
    public String avatar;

    public UserInfoResponse(String json) {
        super(json);
        // Every field keeps its default, null or 0 for gender, when data2 is missing or empty.
        if (data2 != null && data2.length() > 0) {
            id = data2.optString("id");
            username = data2.optString("username");
            name = data2.optString("name");

            email = data2.optString("email");
            phoneNumber = data2.optString("phoneNumber");
            try {
                // A missing or non-numeric gender is stored as -1.
                gender = data2.getInt("gender");
            } catch (Exception e) {
                gender = -1;
            }

            birthday = data2.optString("birthday");
            // optString returns the text "null" for a JSON null, so that text is mapped to "" for
            // birthday, description and avatar only.
            if (TextUtils.equals(birthday, "null")) {
                birthday = "";
            }
            description = data2.optString("description");
            if (TextUtils.equals(description, "null")) {
                description = "";
            }
            avatar = data2.optString("avatar");
            if (TextUtils.equals(avatar, "null")) {
                avatar = "";
            }
        }
    }
}
