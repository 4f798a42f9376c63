/*
 * Holds one administrative district as parsed from a search response: name, adcode, level, center
 * point, boundary strings and an optional list of child districts. The fields are protected and
 * written directly by the parsing task in the same package. Outside readers get them through the
 * getters.
 */
package com.talrirex.minenavi.poiquery;

import java.util.Arrays;
import java.util.List;

/**
 * 行政区。
 *
 */
public class DistrictItem {

	protected String mAdcode;
	protected LatLonPoint mCenter;
	/**
	 * Null when the response had no nested districts array for this item.
	 */
	protected List<DistrictItem> mSubDistrict;
	/**
	 * One string per '|'-separated boundary segment from the response; null when no boundary was
	 * returned.
	 */
	protected String[] mDistrictBoundary;
	protected String mLevel;
	protected String mName;

	public String[] districtBoundary() {
		return mDistrictBoundary;
	}
	/**
	 * DistrictItem的equals方法<br>
	 * 判断对象的名称，等级，城市编码，中心点，商圈范围，下级行政区是否相等。<br>
	 * 
	 * @param o 判断对象
	 * @return 返回true表示相等，返回false表示不相等
	 */
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if(o != null){
			DistrictItem districtName = (DistrictItem) o;
			// The sub-district list and boundary array are compared by content. Two
			// separately parsed items with the same boundary text are therefore equal.
			if((districtName.mName.equals(mName))&&(districtName.mLevel.equals(mLevel))
					&&(districtName.mAdcode.equals(mAdcode))&&(districtName.mCenter.equals(mCenter))
					&&(mSubDistrict == null ? districtName.mSubDistrict == null : mSubDistrict.equals(districtName.mSubDistrict))
					&&Arrays.equals(districtName.mDistrictBoundary, mDistrictBoundary)){
				result = true;
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Combines name, level, adcode and the sub-district list with the boundary contents. The
		// center is left out, which still keeps equal items hashing alike, because they agree on
		// every hashed field.
		return Arrays.hashCode(new Object[]{mName, mLevel, mAdcode, mSubDistrict}) * 31 + Arrays.hashCode(mDistrictBoundary);
	}
	/*******************************Get*************************************/

	/**
	 * 对象的adcode。
	 */
	public String getAdcode() {
		return mAdcode;
	}

	/**
	 * 对象的中心点。
	 */
	public LatLonPoint getCenter() {
		return mCenter;
	}

	/**
	 * 对象的级别。
	 */
	public String getLevel() {
		return mLevel;
	}

	/**
	 * 对象的名称。
	 */
	public String getName() {
		return mName;
	}

	/**
	 * 下级行政区列表。
	 */
	public List<DistrictItem> getSubDistrict() {
		return mSubDistrict;
	}

	@Override
	public String toString() {
		return "DistrictItem{"
				+ "mName='"
				+ mName
				+ '\''
				+ ", mLevel='"
				+ mLevel
				+ '\''
				+ ", mCenter="
				+ mCenter
				+ ", mAdcode='"
				+ mAdcode
				+ '\''
				+ ", mSubDistrict="
				+ mSubDistrict
				+ ", mDistrictBoundary="
				+ Arrays.toString(mDistrictBoundary)
				+ '}';
	}
}
