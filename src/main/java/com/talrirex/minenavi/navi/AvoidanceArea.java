/*
 * Pairs a rectangle with a name to describe one avoidance area; AvoidanceManager reads the public
 * fields directly to pass the four rectangle edges to native code.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Rect;

public class AvoidanceArea {

	public Rect area;
	public String name;
	
	public AvoidanceArea(Rect area, String name) {
		super();
		this.area = area;
		this.name = name;
	}
	
	@Override
	public String toString() {
		return "AvoidanceArea [area=" + area + ", name=" + name + "]";
	}

	private AvoidanceArea(int left, int top, int right, int bottom, String name, int temp) {
		this.area = new Rect(left, top, right, bottom);
		this.name = name;
	}

}
