package com.talrirex.minenavi.navi;

/**
 * 沿途的一条限行规定, 由本地引擎创建 (EnrouteRestrictionBrowser)。
 * itemType 9 为城市级规定, 其 adminCode 即城市的行政区划代码。
 */
public class RestrictionItem {
    public int itemType;
    public int adminCode;
}
