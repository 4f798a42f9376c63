/*
 * Carries one district search outcome: the query it answers, the parsed districts, and a
 * MineNaviException whose code tells success or the failure kind. The async task fills these
 * fields directly. equals compares all three with null-safe checks.
 */
package com.talrirex.minenavi.poiquery;

import java.util.ArrayList;

public class DistrictResult {

	protected ArrayList<DistrictItem> mDistricts;

	public ArrayList<DistrictItem> getDistrict() {
		return mDistricts;
	}
	/**
	 * DistrictResult的equals方法<br>
	 * 判断查询条件，搜索结果，返回状态码是否完全相等。<br>
	 * 
	 * @param o 待判断对象
	 * @return 返回true表示相等，返回false表示不相等
	 */
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if(o != null){
			DistrictResult districtResult = (DistrictResult) o;
			if((same(districtResult.mQuery, mQuery))
					&&(same(districtResult.mDistricts, mDistricts))
					&&(same(districtResult.mMineNaviException, mMineNaviException))){
				result = true;
			}
		}
		return result;
	}

	/**
	 * Two nulls match; a null and a non-null never do.
	 */
	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	public MineNaviException getMineNaviException() {
		return mMineNaviException;
	}

	public DistrictSearchQuery getQuery() {
		return mQuery;
	}

	protected MineNaviException mMineNaviException;
	protected DistrictSearchQuery mQuery;


	public DistrictResult() {
		super();
	}

	/**
	 *
	 * @param query 查询条件
	 * @param districtItemList 返回的数据
	 */
	public DistrictResult(DistrictSearchQuery query, ArrayList<DistrictItem> districtItemList) {
		super();
		// The exception field is not set here and stays null.
		mQuery = query;
		mDistricts = districtItemList;
	}

	@Override
	public String toString() {
		return "DistrictResult{" + "mQuery=" + mQuery + ", mDistricts=" + mDistricts
				+ ", mMineNaviException=" + mMineNaviException + '}';
	}
}
