/*
 * Builds a native clustering data source from an array of points, each with an x, y and weight.
 * The elements are split into three parallel int arrays, in which index i of each array belongs to
 * element i. These arrays are passed with the zoom range and radius from the options to native
 * code, and the returned handle is stored in the inherited `mHandle`.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.NcObject;

public class ClusterLayerDataSource extends NcObject {
    private static native long nativeCreatclusterLayerDataSource(long mapHandle, int[] x, int[] y, int[] weight,
                                                                int minZoom, int maxZoom, float radius,
                                                                 boolean isWindowCoord);

    public ClusterLayerDataSource(long mapHandle, ClusterElement[] clusterElements, SuperclusterOptions options) {
        // Defaults to `isWindowCoord` false, so the coordinates are not treated as window
        // coordinates.
        this(mapHandle, clusterElements, options, false);
    }

    public ClusterLayerDataSource(long mapHandle, ClusterElement[] clusterElements, SuperclusterOptions options, boolean isWindowCoord) {
        int i;
        int size = clusterElements.length;
        int[] xs = new int[size];
        int[] ys = new int[size];
        int[] weight = new int[size];
        // An empty array gives zero-length arrays, and a null element throws a
        // NullPointerException before any native call is made.
        for (i = 0; i < size; i++) {
            ClusterElement element = clusterElements[i];
            xs[i] = element.x;
            ys[i] = element.y;
            weight[i] = element.weight;
        }
        // Only `minZoom`, `maxZoom` and `radius` are taken from the options.
        mHandle = nativeCreatclusterLayerDataSource(mapHandle,xs, ys, weight, options.minZoom, options.maxZoom, options.radius,
                isWindowCoord);
    }
}
