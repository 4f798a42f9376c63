package com.talrirex.minenavi.mapdal;

/**
 * SDK全局配置。DEBUG 由 SDKInitializer 在初始化时按 setDebug 的值设置。
 */
public class MineNaviConfig {
    /**
     * 是否输出调试日志
     */
    public static boolean DEBUG = false;
}
