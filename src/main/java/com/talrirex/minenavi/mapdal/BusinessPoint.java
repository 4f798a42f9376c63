package com.talrirex.minenavi.mapdal;

import android.graphics.Point;

/**
 * 路线沿途的业务点 (NaviSession 从业务点服务查询得到)
 */
public class BusinessPoint {
    /** 所在道路的link id */
    public long linkId;
    /** 业务点id */
    public long cid;
    /** 业务点类型 */
    public String type;
    /** 位置 (1e-5度整数坐标) */
    public Point point;
    /** 距路线起点的距离 (米) */
    public int distance;
    /** 距当前位置的距离 (米) */
    public int curDistance;
}
