package com.talrirex.minenavi.navi;

/**
 * 分段间过渡处的ADAS数据, 由本地引擎创建。
 */
public class TransitionAdas {
}
