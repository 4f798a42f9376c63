/*
 * Wraps one node of a native administrative-region tree, identified only by an integer id, and
 * exposes its public attributes plus tree navigation. Constructing with a valid id hands this
 * instance to native code to fill the public fields. Every query method first checks the id
 * against INVALID_ID. If the id is valid, it forwards to a static native method. If not, it
 * returns null, INVALID_ID, 0 or -1 without touching native code. Debug logging everywhere is
 * gated on MineNaviConfig.DEBUG.
 */
package com.talrirex.minenavi.mapdal;

import android.graphics.Point;
import android.graphics.Rect;


import java.util.Arrays;

public class WmrObject {
	private static final String TAG = "[WmrObject]";

	/**
	 * Sentinel with two roles: it marks a wrapper that has no node, and it is the "no such node"
	 * result of the id-returning getters.
	 */
	public static final int INVALID_ID = -1;

	/**
	 * Stays INVALID_ID when the constructor receives -1, and that makes every query method
	 * short-circuit.
	 */
	private int mWmrObjId = INVALID_ID;

	public short level;
	public boolean specialAdmin;
	public Rect area;
	public Point pos;
	public String chsName;
	public String pinyin;
	public String adminCode;
	public boolean isVirtualObj;
	public boolean hasPed;

	public WmrObject(int id) {
		// With INVALID_ID, nativeCreate is skipped, so the public fields keep their Java defaults
		// (null, false, 0). Otherwise the id is stored before the call, and the boolean that
		// nativeCreate returns is not checked.
		if (id != INVALID_ID) {
			mWmrObjId = id;
			nativeCreate(id, this);
		}
	}

	/**
	 * 行政区边界信息
	 */
	public static class AdminBorder {
		public int id;
		public int edgeNum;
		/**
		 * Per-edge point counts. Presumably these split the flat points array into edgeNum
		 * consecutive runs.
		 */
		public int[] edgePointNum;
		public Point[] points;

		/**
		 * pts is an interleaved x,y array, so its length must be even. For example, pts =
		 * {1,2,3,4,5,6} gives three points: (1,2), (3,4) and (5,6). An odd length makes the final
		 * iteration read pts[i + 1] past the end and throw ArrayIndexOutOfBoundsException.
		 */
		@Internal
		private AdminBorder(int id, int num, int[] eNum, int[] pts) {
			this.id = id;
			this.edgeNum = num;
			this.edgePointNum = eNum;
			this.points = new Point[pts.length / 2];
			for (int i = 0; i < pts.length; i+=2) {
				this.points[i / 2] = new Point(pts[i], pts[i + 1]);
			}
		}

		@Override
		public String toString() {
			// The points array is left out, so log output stays short regardless of border size.
			return "AdminBorder [id=" + id
					+ ", edgeNum=" + edgeNum
					+ ", edgePointNum=" + Arrays.toString(edgePointNum)
					+ "]";
		}
	}

	/**
	 * Takes every attribute as a primitive or a String and routes them all through set, which
	 * builds the Rect and Point objects.
	 */
	private WmrObject(int id, short level, boolean specialAdmin,
			int areaLeft, int areaTop, int areaRight, int areaBottom, int posX,
			int posY, String chsName, String adminCode, boolean isVirtualObj,
			String pinyin, boolean hasPed) {
		super();
		set(id, level, specialAdmin, areaLeft, areaTop, areaRight, areaBottom,
				posX, posY, chsName, adminCode, isVirtualObj, pinyin, hasPed);
	}

	/**
	 * area is built as Rect(left, top, right, bottom). For example, (10, 20, 110, 220) yields
	 * width 100 and height 200. Fresh Rect and Point objects are allocated on each call.
	 */
	private void set(int mWmrObjId, short level, boolean specialAdmin,
			int areaLeft, int areaTop, int areaRight, int areaBottom, int posX,
			int posY, String chsName, String adminCode, boolean isVirtualObj,
			String pinyin, boolean hasPed) {
		this.mWmrObjId = mWmrObjId;
		this.level = level;
		this.specialAdmin = specialAdmin;
		this.area = new Rect(areaLeft, areaTop, areaRight, areaBottom);
		this.pos = new Point(posX, posY);
		this.chsName = chsName;
		this.adminCode = adminCode;
		this.isVirtualObj = isVirtualObj;
		this.pinyin = pinyin;
		this.hasPed = hasPed;
	}

	public int getId() {
		return mWmrObjId;
	}

	@Override
	public String toString() {
		// pinyin and hasPed are not included in this string.
		return "WmrObject [mWmrObjId=" + mWmrObjId
				+ ", level=" + level
				+ ", specialAdmin=" + specialAdmin
				+ ", area=" + area
				+ ", pos=" + pos
				+ ", chsName=" + chsName
				+ ", adminCode=" + adminCode
				+ ", isVirtualObj=" + isVirtualObj
				+ "]";
	}

	/**
	 * 返回所有子结点
	 * @param excludePoi true:需要过滤POI结点，
	 * 					false：不过滤POI结点
	 * @return 包含字结点信息的一位数组
	 */
	public WmrObject[] getChildrenWithVirtualNode(boolean excludePoi) {
		// The returned array comes straight from native code. Callers get null only on the
		// invalid-id path.
		if (mWmrObjId != INVALID_ID) {
			WmrObject[] children = nativeGetChildrenWithVirtualNode(mWmrObjId, excludePoi);
			if (MineNaviConfig.DEBUG) {
				Logger.i(1, TAG, "[getChildrenNodes] -> children num" + " is "+children.length);
			}
			return children;
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[getChildrenWithVirtualNode] -> Id is INAVLID!");
			}
			return null;
		}
	}

	/**
	 * 返回所有子结点
	 * @return 包含字结点信息的一位数组
	 */
	public WmrObject[] getChildren() {
		if (mWmrObjId != INVALID_ID) {
			// Delegates with excludePoi = true, so POI children are always filtered here. The id
			// check is repeated so the error is logged under this method's own tag.
			return getChildrenWithVirtualNode(true);
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[getChildren] -> Id is INAVLID!");
			}
			return null;
		}
	}

	/**
	 * 获取第一个子结点ID，若子结点需要过滤POI
	 * @param excludePoi true:需要过滤POI结点，
	 * 					false：不过滤POI结点
	 * @return 第一个子结点ID
	 */
	public int getFirstChildIdWithVirtualNode(boolean excludePoi) {
		// Together with getNextSiblingId, this gives child iteration. Take the first child id,
		// wrap it in new WmrObject(id), and keep calling getNextSiblingId until it returns
		// INVALID_ID.
		if (mWmrObjId != INVALID_ID) {
			int id = nativeGetFirstChildWithVirtualNode(mWmrObjId, excludePoi);
			if (MineNaviConfig.DEBUG) {
				Logger.i(1, TAG, "[getFirstChildIdWithVirtualNode] -> VirtualNode = "
							+ excludePoi + ", id = " + id);
			}
			return id;
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[getFirstChildIdWithVirtualNode] -> Id is INAVLID");
			}
			return INVALID_ID;
		}
	}

	/**
	 * 获取第一个子结点ID
	 * @return 第一个子结点ID
	 */
	public int getFirstChildId() {
		if (mWmrObjId != INVALID_ID) {
			// Unlike the WithVirtualNode variant, this passes no POI filter flag to native code.
			int id = nativeGetFirstChild(mWmrObjId);
			if (MineNaviConfig.DEBUG) {
				Logger.i(1, TAG, "[getFirstChildId] -> id = " + id);
			}
			return id;
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[getFirstChildId] -> Id is INAVLID");
			}
			return INVALID_ID;
		}
	}

	/**
	 * 获取下一个兄弟结点ID
	 * @return 下一个兄弟结点ID，没有下一个，返回 {@link WmrObject#INVALID_ID}
	 */
	public int getNextSiblingId() {
		if (mWmrObjId != INVALID_ID) {
			// The sibling comes from the same parent as this node. INVALID_ID marks the end of the
			// sibling chain.
			int id = nativeGetNextSibling(mWmrObjId);
			if (MineNaviConfig.DEBUG) {
				Logger.i(1, TAG, "[getNextSiblingId] -> id = " + id);
			}
			return id;
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[getNextSiblingId] -> Id is INAVLID");
			}
			return INVALID_ID;
		}
	}

	/**
	 * 获取子结点数量
	 * @return 子结点数量
	 */
	public int getChildrenNumber() {
		if (mWmrObjId != INVALID_ID) {
			int num = nativeGetChildrenNumber(mWmrObjId);
			if (MineNaviConfig.DEBUG) {
				Logger.i(1, TAG, "[getChildrenNumber] -> childrenNum = " + num);
			}
			return num;
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[getChildrenNumber] -> Id is INAVLID");
			}
			// An invalid id reports zero children here, whereas the id getters report INVALID_ID.
			return 0;
		}
	}

	/**
	 * 获取子结点数量，若子结点需要过滤POI
	 * @param excludePoi true:需要过滤POI结点，
	 * 					false：不过滤POI结点
	 * @return 子结点数量
	 */
	public int getChildrenNumberWithVirtualNode(boolean excludePoi) {
		if (mWmrObjId != INVALID_ID) {
			// The excludePoi flag should match the one used with getChildrenWithVirtualNode, so
			// that the count agrees with the array length.
			int num = nativeGetChildrenNumberWithVirtualNode(mWmrObjId, excludePoi);
			if (MineNaviConfig.DEBUG) {
				Logger.i(1, TAG, "[getChildrenNumberWithVirtualNode] -> VirtualNode = "
							+ excludePoi + ", childrenNum = " + num);
			}
			return num;
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[getChildrenNumberWithVirtualNode] -> Id is INAVLID");
			}
			return 0;
		}
	}

	/**
	 * @return -1:failed
	 */
	public int getAdminCode() {
		if (mWmrObjId != INVALID_ID) {
			// Asks native code for a numeric code by id. This is independent of the String
			// adminCode field, which nativeCreate fills.
			int code = nativeGetAdminCodeByWmrId(mWmrObjId);
			if (MineNaviConfig.DEBUG) {
				Logger.i(1, TAG, "[getAdminCode] -> code = " + code);
			}
			return code;
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[getAdminCode] -> Id is INAVLID");
			}
			return -1;
		}
	}

	
	/**
	 * 获取区域名
	 * @param level First access {@link WmrObject#level} to get current level
	 * and then decide appropriate level to get its name, which is either
	 * its level or father's.
	 * 
	 * @return Region name in UTF8. Return null if no region name is fetched.
	 */
	public String getRegionName(int level) {
		if (mWmrObjId != INVALID_ID) {
			// level is passed to native code unchanged. The caller must choose it, as the Javadoc
			// describes, by reading the level field first.
			String result = nativeGetRegionNameById(mWmrObjId, level);
			if (MineNaviConfig.DEBUG) {
				Logger.i(1, TAG, "[getRegionName] -> level = " + level + ", regionName is " + result);
			}
			return result;
		}else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[getAdminBorder] -> Id is INAVLID!");
			}
			return null;
		}
	}

	/**
	 * 
	 * 获取边界点
	 * @return AdminBorder
	 */
	public AdminBorder getAdminBorder() {
		if (mWmrObjId != INVALID_ID) {
			if (MineNaviConfig.DEBUG) {
				Logger.i(1, TAG, "[getAdminBorder]");
			}
			// The AdminBorder is constructed entirely on the native side. Only the call itself is
			// logged, not the returned border.
			return nativeGetBorderById(mWmrObjId);
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[getAdminBorder] -> Id is INAVLID!");
			}
			return null;
		}
	}

	
	/**
	 * 获取行政区对应的根结点ID
	 * @param name 行政区名称
	 * @return 行政区对应的根结点ID，找不到则返回 {@link #INVALID_ID}
	 */
	public int getChildIdByName(String name) {
		if (mWmrObjId != INVALID_ID) {
			// Looks up the name only under this node. A miss returns INVALID_ID, per the Javadoc.
			int id = nativeFindChild(mWmrObjId, name);
			if (MineNaviConfig.DEBUG) {
				Logger.i(1, TAG, "[getChildIdByName] -> name = " + name + ", id = " + id);
			}
			return id;
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[getChildIdByName] -> Id is INAVLID");
			}
			return INVALID_ID;
		}
	}
	
	
	/**
	 * 获取父结点ID
	 * @return 父结点ID，若无父结点，返回 {@link #INVALID_ID}
	 */
	public int getParentId() {
		if (mWmrObjId != INVALID_ID) {
			// The root node has no parent, so this chain can be walked upward until INVALID_ID.
			int parentId = nativeGetParent(mWmrObjId);
			if (MineNaviConfig.DEBUG) {
				Logger.i(1, TAG, "[getParentId] -> parentId = " + parentId);
			}
			return parentId;
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.e(TAG, "[getParentId] -> Id is INAVLID");
			}
			return INVALID_ID;
		}
	}

	/**
	 * Every native method is static and takes the id explicitly, so each query depends only on
	 * mWmrObjId. Only nativeCreate receives the instance, so that it can populate the fields.
	 */
	private static native boolean nativeCreate(int id, WmrObject obj);

	private static native WmrObject[] nativeGetChildrenWithVirtualNode(int id, boolean excludePoi);

	private static native int nativeGetFirstChildWithVirtualNode(int id, boolean excludePoi);
	
	private static native int nativeGetFirstChild(int id);

	private static native int nativeGetNextSibling(int id);
	
	private static native int nativeGetChildrenNumber(int id);
	
	private static native int nativeGetChildrenNumberWithVirtualNode(int id, boolean excludePoi);
	
	private static native int nativeGetAdminCodeByWmrId(int id);

	private static native String nativeGetRegionNameById(int id, int level);
	
	private static native int nativeFindChild(int id, String name);
	
	private static native int nativeGetParent(int id);
	
	private static native AdminBorder nativeGetBorderById(int id);
}
