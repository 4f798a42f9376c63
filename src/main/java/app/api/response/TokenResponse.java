package app.api.response;

public final class TokenResponse extends BaseResponse {

    public String token;
    public String tokenHead;
    public String refreshToken;

    public TokenResponse(String json, int subPosition) {
        super(json);
        // All three tokens stay null when the reply has no data object or an empty one, and a
        // missing key inside it gives "".
        if (data != null && data.length() > 0) {
            token = data.optString("token");
            tokenHead = data.optString("tokenHead");
            refreshToken = data.optString("refreshToken");
        }
    }
}
