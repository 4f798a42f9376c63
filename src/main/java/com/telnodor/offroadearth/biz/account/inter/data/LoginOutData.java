package com.telnodor.offroadearth.biz.account.inter.data;

/**
 * Request body for UserAPI.loginOut: the login's token and refresh token. All fields are set only in
 * the constructor and have no setters.
 */
public class LoginOutData {

    private String token;

    private String reToken;

    public LoginOutData(String token, String reToken) {
        this.token = token;
        this.reToken = reToken;
    }

    public String getToken() {
        return token;
    }

    public String getReToken() {
        return reToken;
    }
}
