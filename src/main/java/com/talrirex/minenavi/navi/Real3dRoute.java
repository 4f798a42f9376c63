/*
 * Describes a route in one of two forms: a pointer taken from a RouteBase, or explicit link data
 * with shape points. The second constructor sums the per-link shape point counts and flattens the
 * nested coordinate lists into parallel X and Y integer arrays via NdsPoint. Fields the chosen
 * constructor does not set keep null, zero or false. Getters return the stored arrays themselves,
 * not copies.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.mapdal.PointD;

import java.util.ArrayList;
import java.util.Arrays;

class Real3dRoute {
	private static final String TAG = "[Real3dRoute]";

	private long mRouteBasePtr = 0;
	private int  mTotalPointNum = 0;
	private long[] mLinkIds = null;
	private boolean[] mLinkDirs = null;
	private int[] mLinkLengths = null;
	private int[] mLinkShapePointNums = null;
	private int[] mPointSetX = null;
	private int[] mPointSetY = null;
	private String mVersionCode = null;
	private boolean mIsOnline = false;
	
	public Real3dRoute(RouteBase routeBase) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[Real3dRoute] routeBase is " + routeBase);
		}
		// Only the pointer is kept; link arrays stay null and mTotalPointNum stays 0.
		this.mRouteBasePtr = routeBase.getRouteBase();
	}
	
	public Real3dRoute(long[] linkIds, boolean[] linkDirs, int[] linkLengths, int[] linkShapePointNums,
			ArrayList<ArrayList<PointD>> listCoords, String versionCode, boolean isOnline) {
		if (MineNaviConfig.DEBUG) {
			Logger.i(TAG, "[Real3dRoute] " + "use ExampleVendor links");
		}
		this.mLinkIds = linkIds;
		this.mLinkDirs = linkDirs;
		this.mLinkLengths = linkLengths;
		this.mLinkShapePointNums = linkShapePointNums;
		this.mIsOnline = isOnline;
		this.mVersionCode = versionCode;

		// Now calc total point number
		int total = 0;
		// The array sizes come from this sum, not from listCoords. For example, counts {3, 2} give
		// a total of 5, so listCoords [[a,b,c],[d,e]] fills indices 0 to 4 with a through e in
		// order.
		for (int i = 0; i < linkShapePointNums.length; i++) {
			total += linkShapePointNums[i];
		}
		mTotalPointNum = total;

		// Then expand the 2D array to 1D
		this.mPointSetX = new int[total];
		this.mPointSetY = new int[total];
		int idx = 0;
		// Extra points in listCoords throw ArrayIndexOutOfBoundsException, and fewer points leave
		// the trailing entries at 0.
		for (int i = 0; i < listCoords.size(); ++i) {
			for(int j = 0; j < listCoords.get(i).size(); ++j) {
				PointD point = listCoords.get(i).get(j);
				// Each PointD goes through NdsPoint to get the integer x and y stored here.
				NdsPoint ndsPoint = new NdsPoint(point);
				mPointSetX[idx] = ndsPoint.x;
				mPointSetY[idx] = ndsPoint.y;
				++idx;
			}
		}
	}

	public boolean getIsOnline() {
		return mIsOnline;
	}

	public boolean[] getLinkDirs() {
		return mLinkDirs;
	}

	public long[] getLinkIds() {
		return mLinkIds;
	}

	public int[] getLinkLengths() {
		return mLinkLengths;
	}

	public int[] getLinkShapePointNums() {
		return mLinkShapePointNums;
	}

	public int[] getPointX() {
		return mPointSetX;
	}

	public int[] getPointY() {
		return mPointSetY;
	}

	public long getRouteBase() {
		return mRouteBasePtr;
	}

	public int getTotalPointNum() {
		return mTotalPointNum;
	}

	public String getVersionCode() {
		return mVersionCode;
	}

	@Override
	public String toString() {
		return "Real3dRoute [mRouteBasePtr=" + mRouteBasePtr + ", mTotalPointNum=" + mTotalPointNum + ", mLinkIds="
				+ Arrays.toString(mLinkIds) + ", mLinkDirs=" + Arrays.toString(mLinkDirs) + ", mLinkLengths="
				+ Arrays.toString(mLinkLengths) + ", mLinkShapePointNums=" + Arrays.toString(mLinkShapePointNums)
				+ ", mPointSetX=" + Arrays.toString(mPointSetX) + ", mPointSetY=" + Arrays.toString(mPointSetY)
				+ ", mVersionCode=" + mVersionCode + "]";
	}
}
