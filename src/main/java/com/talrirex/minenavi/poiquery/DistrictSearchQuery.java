/*
 * Holds the parameters of one district search: keywords, how many sub-district levels to return,
 * and whether to return boundaries. DistrictAsyncTask turns them into request parameters, and
 * DistrictResult keeps the query to identify its answer.
 */
package com.talrirex.minenavi.poiquery;

/**
 * 行政区查询条件
 */

public class DistrictSearchQuery {

	protected String mKeywords;
	protected boolean mIsBoundary;
	/**
	 * Defaults to 0 and is always sent as the sub-district parameter, even when never set.
	 */
	protected int mSubDistrict;


	/**
	 * DistrictSearchQuery的equals方法<br>
	 * 比较关键字，下级行政区级数，是否返回边界。<br>
	 *
	 * @param o 待比较对象
	 * @return 返回true表示相等，返回false表示不相等
	 */
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if(o != null){
			DistrictSearchQuery districtSearchQuery = (DistrictSearchQuery) o;
			// Keywords are compared null-safely, so two queries with null keywords and equal other
			// fields are equal.
			if((districtSearchQuery.mKeywords == null ? mKeywords == null : districtSearchQuery.mKeywords.equals(mKeywords))
					&&(districtSearchQuery.mSubDistrict==mSubDistrict)
					&&(districtSearchQuery.mIsBoundary==mIsBoundary)){
				result = true;
			}
		}
		return result;
	}


	public String getKeywords() {
		return mKeywords;
	}


	public int getSubDistrict() {
		return mSubDistrict;
	}

	/**
	 * 行政区边界，true表示返回，false表示不返回。默认不返回。
	 *
	 * @return
	 */
	public boolean isShowBoundary() {
		return mIsBoundary;
	}

	/**
	 * 设置行政区名称。
	 *
	 * @param mKeywords 行政区名称，如“中国，北京市，大同市”等。
	 */
	public void setKeywords(String mKeywords) {
		this.mKeywords = mKeywords;
	}

	/**
	 * 设置返回的行政区边界。true表示返回，false表示不返回。
	 *
	 * @param isBoundary 是否返回边界。
	 */
	public void setShowBoundary(boolean isBoundary) {
		this.mIsBoundary = isBoundary;
	}

	/**
	 * 设置返回下级行政区级数
	 *
	 * @param mSubDistrict 下级行政区级数。
	 */
	public void setSubDistrict(int mSubDistrict) {
		this.mSubDistrict = mSubDistrict;
	}


}
