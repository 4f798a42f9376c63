package com.telnodor.offroadearth.biz.account.inter.data;

/**
 * Request body for UserAPI.logOffUser: the login's token and refresh token. All fields are set only in
 * the constructor and have no setters.
 */
public class LoginOffData {

    private String token;

    private String reToken;

    public LoginOffData(String token, String reToken) {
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
