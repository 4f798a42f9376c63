package com.talrirex.minenavi.poiquery;

/**
 * 地理编码查询回调类。
 */
public class GeocodeAddress {

	/**
	 * Fields are filled directly by GeocodeAsyncTask in this package; only country has a public
	 * setter.
	 */
	protected String country;
	protected String province;
	protected String city;
	protected String district;
	/**
	 * Built from province, city, district and address, with province left out when it equals city.
	 */
	protected String formatAddress;
	protected LatLonPoint location;
	protected String building;
	protected String adcode;
	

	/**
	 * 获取地理编码查询回调的行政区划。
	 *
	 * @return 行政区划。
	 */
	public String getAdcode() {
		return adcode;
	}

	/**
	 * 获取地理编码查询回调的兴趣点。
	 *
	 * @return 兴趣点的文本描述.
	 */
	public String getBuilding() {
		return building;
	}

	/**
	 * 获取地理编码查询回调的城市。
	 *
	 * @return 城市。
	 */
	public String getCity() {
		return city;
	}

	/**
	 * 获取地理编码查询回调的国家。
	 *
	 * @return 国家。
	 */
	public String getCountry() {
		return country;
	}

	/**
	 * 获取地理编码查询回调的区。
	 *
	 * @return 区。
	 */
	public String getDistrict() {
		return district;
	}

	/**
	 * 获取地理编码查询回调的街道门牌信息。
	 *
	 * @return 格式化地址。
	 */
	public String getFormatAddress() {
		return formatAddress;
	}

	/**
	 * 获取地理编码查询回调的经纬度信息。
	 *
	 * @return 经纬度信息。
	 */
	public LatLonPoint getLatLonPoint() {
		return location;
	}

	/**
	 * 获取地理编码查询回调的省。
	 *
	 * @return 省。
	 */
	public String getProvince() {
		return province;
	}

	/**
	 * 设置国家
	 */
	public void setCountry(String country) {
		this.country = country;
	}
}
