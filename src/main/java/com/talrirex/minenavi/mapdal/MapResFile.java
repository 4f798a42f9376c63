package com.talrirex.minenavi.mapdal;

/**
 * assets中一个资源文件在安装包内的位置, 供本地引擎直接读取。
 */
public class MapResFile {
    /** assets中的路径 */
    public String fileName;
    /** 在安装包文件内的起始偏移 */
    public long offset;
    /** 长度 */
    public long length;
}
