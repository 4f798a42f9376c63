/*
 * Single-field holder wrapping one refresh token string, set only through the constructor.
 */
package com.telnodor.offroadearth.biz.account.inter.data;

public class RefreshTokenData {

    private String refreshToken;

    public RefreshTokenData(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
