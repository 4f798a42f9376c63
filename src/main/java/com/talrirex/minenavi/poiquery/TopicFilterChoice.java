package com.talrirex.minenavi.poiquery;

/**
 * 专题筛选项的一个取值, 由本地引擎创建。
 */
public class TopicFilterChoice {
}
