package com.telnodor.offroadearth.biz.account.inter.data;

/**
 * Request body for UserAPI.loginByPwd. All fields are set only in the constructor and have no
 * setters.
 */
public class LoginPwdData {

    private String userName;

    private String password;

    public LoginPwdData(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
