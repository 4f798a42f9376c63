/*
 * Plain holder for a suggested city: its name, its administrative region code and its suggestion
 * count, each set and read through simple accessors with no checks.
 */
package com.talrirex.minenavi.poiquery;

public class SuggestionCity {
    protected String mCityName;
    protected String mAdCode;
    protected int mSuggestionNum;

    /**
     * 获取行政区代码
     */
    public String getAdCode() {
        return mAdCode;
    }

    /**
     * 获取城市名称
     */
    public String getCityName() {
        return mCityName;
    }

    /**
     * 获取城市所对应的关键字个数
     */
    public int getSuggestionNum() {
        return mSuggestionNum;
    }

    /**
     * 设置城市行政区代码
     *
     */
    public void setAdCode(String adcode) {
        mAdCode = adcode;
    }

    public void setCityName(String cityname) {
        mCityName = cityname;
    }

    public void setSuggestionNum(int number) {
        mSuggestionNum = number;
    }
}
