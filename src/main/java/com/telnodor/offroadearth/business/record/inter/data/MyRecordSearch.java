/*
 * Mutable holder for one record search result: creation time, description, online id, room id,
 * title and user name. Each field has a plain getter and setter that do no checks.
 */
package com.telnodor.offroadearth.business.record.inter.data;

public class MyRecordSearch {
    private long mCreateTime;
    private String mDesc;
    private String mOnlineId;
    private int mRoomId;
    private String mTitle;
    private String mUserName;

    /**
     * Getters return values exactly as stored; a field never set reads as null for strings and 0
     * for numbers.
     */
    public long getCreateTime() {
        return mCreateTime;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getOnlineId() {
        return mOnlineId;
    }

    public int getRoomId() {
        return mRoomId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUserName() {
        return mUserName;
    }

    /**
     * Setters store values without validation, so null or empty strings are kept as given.
     */
    public void setCreateTime(long createTime) {
        this.mCreateTime = createTime;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    public void setOnlineId(String onlineId) {
        this.mOnlineId = onlineId;
    }

    public void setRoomId(int roomId) {
        this.mRoomId = roomId;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }
}
