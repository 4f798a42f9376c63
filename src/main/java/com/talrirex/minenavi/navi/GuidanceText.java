package com.talrirex.minenavi.navi;

/**
 * 诱导文字: 下一个动作、道路名、出口编号与转向图标
 */
public class GuidanceText {
    /** 动作描述 */
    public String action;
    /** 道路名 */
    public String name;
    /** 出口编号 */
    public String exitNumber;
    /** 图标类型 (1 使用 turnIconModel 绘制) */
    public int icon;
    public TurnIconModel turnIconModel;
}
