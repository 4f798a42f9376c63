/*
 * Pairs a city name with an integer admin code in public mutable fields; toString prints the name
 * before the code.
 */
package com.talrirex.minenavi.navi;

public class RegulationCityItem {
	public int mAdminCode; // 区域行政区域代码
	public String mCityName; // 区域名称

	public RegulationCityItem(String cityName, int adminCode) {
		mCityName = cityName;
		mAdminCode = adminCode;
	}

	@Override
	public String toString() {
		return "RegulationCityItem [mCityName=" + mCityName + ", mAdminCode=" + mAdminCode + "]";
	}

}
