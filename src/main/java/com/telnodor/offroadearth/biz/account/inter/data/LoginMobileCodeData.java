/*
 * Request body for SMS-code login. It holds the phone number, credential and token, all fixed at
 * construction. After that they can only be read, since there are no setters.
 */
package com.telnodor.offroadearth.biz.account.inter.data;

public class LoginMobileCodeData {

    private String phoneNumber;

    private String credential;

    private String token;

    public LoginMobileCodeData(String phoneNumber, String credential, String token) {
        this.phoneNumber = phoneNumber;
        this.credential = credential;
        this.token = token;
    }
    public String getCredential() {
        return credential;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getToken() {
        return token;
    }
}
