package com.talrirex.minenavi.poiquery;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.BaseItem;

/**
 * 省市列表item
 * 
 *
 */
class CitySuggestionItem extends BaseItem {
	/**
	 * 区域名称
	 */
	protected String name = null;
	/**
	 * 简称
	 */
	protected String simpleName = null;
	/**
	 * 区域编号
	 */
	protected String adminCode = null;
	/**
	 * 中心点坐标
	 */
	protected Point center = null;
	

	/**
	 * 构造函数
	 *
	 * @param type
	 * @param name
	 * @param simpleName
	 * @param adminCode
	 * @param x
	 * @param y
	 */
	public CitySuggestionItem(int type, String name, String simpleName, String adminCode, int x, int y) {
		// type is inherited from BaseItem. The full name and the short name are stored side by
		// side.
		this.type = type;
		this.name = name;
		this.simpleName = simpleName;
		// The center uses integer coordinates. A new Point is made on every construction.
		center = new Point(x, y);
		this.adminCode = adminCode;
	}

	@Override
	public String toString() {
		return "CitySuggestion [" + 
				"name=" + name +
				", simpleName=" + simpleName + 
				", center=" + center + 
				", adminCode=" + adminCode + 
				"]";
	}

}
