package com.talrirex.minenavi.navi;

/**
 * 转向图标的绘制模型, 由本地引擎的诱导文字生成器给出。
 * type: 1 普通路口, 2 环岛, 3 使用图标id (iconId)。
 */
public class TurnIconModel {
    /** 模型是否有效 */
    public boolean valid;
    public int type;
    public int iconId;
    /** 驶出方向 (0-15, 以 22.5° 为单位) */
    public int toDirection;
    /** 通行方向: 0 右侧通行, 1 左侧通行 */
    public int trafficDirection;
    /** 所有出口方向 */
    public byte[] allExits = new byte[0];
}
