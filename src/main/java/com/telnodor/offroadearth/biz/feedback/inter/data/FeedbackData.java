/*
 * Holds one feedback entry. The description and type are fixed when it is constructed, while phone
 * and email are set later through setters and stay null until then.
 */
package com.telnodor.offroadearth.biz.feedback.inter.data;

public class FeedbackData {

    private String mDes;
    private int mType;
    private String mPhone;
    private String mEmail;

    public FeedbackData(String mDes, int mType) {
        this.mDes = mDes;
        this.mType = mType;
    }

    public String getDes() {
        return mDes;
    }

    public int getType() {
        return mType;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String mEmail) {
        this.mEmail = mEmail;
    }
}
