/*
 * Sign-up request body whose fields are all set once in the constructor. Only the password and
 * username can be read back through getters.
 */
package com.telnodor.offroadearth.biz.account.inter.data;

public class UserRegisterData {
    private String name;
    private String username;
    private String password;
    private String confirmPassword;
    private String phoneNumber;
    private String token;
    private String credential;

    public UserRegisterData(String name,String username,String password,String phoneNumber,String token,String credential){
        this.name = name;
        this.username = username;
        this.password = password;
        // confirmPassword is copied from password, so the two always match and a caller cannot
        // send differing values.
        this.confirmPassword = password;
        this.phoneNumber = phoneNumber;
        this.token = token;
        this.credential = credential;
    }

    public String getPassword(){
        return password;
    }

    public String getUserName(){return username;}
}
