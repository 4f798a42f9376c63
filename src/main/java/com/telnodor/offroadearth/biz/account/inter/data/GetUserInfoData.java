/*
 * A bean of nine profile fields with no logic: values go in and out unchanged. The strings are
 * null and gender is 0 until they are set.
 */
package com.telnodor.offroadearth.biz.account.inter.data;

/**
 * The current user's profile as the account server returns it (user/user/currentUser) and as the
 * account store keeps it. userName is the login name, name the display name; gender is a code.
 */
public class GetUserInfoData {

    /**
     * The user's id, kept as a string.
     */
    private String userId;

    private String userName;

    private String name;

    private String email;

    /**
     * Kept as a string, so leading zeros and a plus sign are preserved.
     */
    private String phoneNumber;

    /**
     * 0 when never set. The meaning of the codes is not defined here.
     */
    private int gender;

    private String desc;

    /**
     * Stored as the text it was given; nothing here parses or checks a date format.
     */
    private String birthday;

    /**
     * Avatar text as received, stored as is; nothing here parses or loads it.
     */
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
