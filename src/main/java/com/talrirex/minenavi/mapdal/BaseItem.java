package com.talrirex.minenavi.mapdal;

/**
 * 检索结果条目的基类
 */
public class BaseItem {
    /**
     * 条目类型
     */
    public int type;
}
