/*
 * Drawing constants: int codes for dotted-line styles and an enum for polyline corner joins.
 */
package com.talrirex.minenavi.map;

/**
 * 地图绘制参数常量
 */
public class MineMapParam {
    /** 虚线样式: 默认 */
    public static final int DOTTEDLINE_TYPE_DEFAULT = 0;
    /** 虚线样式: 方块 */
    public static final int DOTTEDLINE_TYPE_SQUARE = 1;

    /**
     * 折线转角类型
     */
    public enum LineJoinType {
        LineJoinRound,
        LineJoinMiter,
        LineJoinBevel
    }
}
