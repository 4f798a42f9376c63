/*
 * Holds mutable values. The constructor stores its three arguments as given, with no range check.
 */
package com.talrirex.minenavi.map;

/**
 * 聚合图层中的一个点 (1e-5度整数坐标) 及其权重
 */
public class ClusterElement {
    public int x;
    public int y;
    public int weight;

    public ClusterElement(int x, int y, int weight) {
        this.x = x;
        this.y = y;
        this.weight = weight;
    }
}
