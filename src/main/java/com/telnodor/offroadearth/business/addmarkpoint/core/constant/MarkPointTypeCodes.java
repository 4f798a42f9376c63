/*
 * Maps each mark point category label to an integer code, filling thirteen entries numbered 0
 * through 12 in the constructor, so lookups by label work as soon as the map is created.
 */
package com.telnodor.offroadearth.business.addmarkpoint.core.constant;

import java.util.HashMap;

class MarkPointTypeCodes extends HashMap<String, Integer> {
	public MarkPointTypeCodes() {
		put("默认", 0);
		put("起点", 1);
		put("终点", 2);
		put("风景点", 3);
		put("露营点", 4);
		put("休息点", 5);
		put("危险点", 6);
		put("路标点", 7);
		put("钓鱼点", 8);
		put("停车点", 9);
		put("水源点", 10);
		put("网红打卡点", 11);
		put("恋爱点", 12);
	}
}
