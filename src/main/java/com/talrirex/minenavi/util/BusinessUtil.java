package com.talrirex.minenavi.util;

import com.talrirex.minenavi.mapdal.LatLng;

/**
 * 业务公共类
 */
public class BusinessUtil {

    /**
     * Tells where the foot point of a node falls relative to an edge.
     *
     * @param nodeStartX is x coordinate of the node.
     * @param nodeStartY is y coordinate of the node.
     * @param edgeStartX is start x coordinate of the edge.
     * @param edgeStartY is start y coordinate of the edge.
     * @param edgeEndX   is end x coordinate of the edge.
     * @param edgeEndY   is end y coordinate of the edge.
     * @return -1, before the start vertex; 0, on the edge between start and end vertex; 1, beyond the end vertex.
     */
    public static int Com_CalcProDistPnt2Seg(final double nodeStartX, final double nodeStartY,
                                             final double edgeStartX, final double edgeStartY, final double edgeEndX,
                                             final double edgeEndY) {
        // This equals (end - start)·(node - start). A negative value means the projection falls
        // before the start vertex.
        final double tempDval = DotMultiply(edgeEndX, edgeEndY, edgeStartX, edgeStartY, nodeStartX,
                nodeStartY, edgeStartX, edgeStartY);
        if (tempDval < 0) {
            return -1;
        }
        // This equals (start - end)·(node - end). A negative value means the projection falls past
        // the end vertex. A zero in either test counts as on the edge.
        final double tempDval1 = DotMultiply(edgeStartX, edgeStartY, edgeEndX, edgeEndY, nodeStartX,
                nodeStartY, edgeEndX, edgeEndY);
        if (tempDval1 < 0) {
            return 1;
        }
        return 0;
    }

    /**
     * Returns the point of the edge closest to the node; an end vertex when the foot point lies outside the edge.
     */
    public static LatLng closestPoint(final double nodeStartX, final double nodeStartY,
                                      final double edgeStartX, final double edgeStartY, final double edgeEndX, final double edgeEndY) {
        final double tempDval = DotMultiply(edgeEndX, edgeEndY, edgeStartX, edgeStartY, nodeStartX,
                nodeStartY, edgeStartX, edgeStartY);
        if (tempDval < 0) {
            // X is longitude and Y latitude, and LatLng takes latitude first.
            return new LatLng(edgeStartY, edgeStartX);
        }
        final double tempDval1 = DotMultiply(edgeStartX, edgeStartY, edgeEndX, edgeEndY, nodeStartX,
                nodeStartY, edgeEndX, edgeEndY);
        if (tempDval1 < 0) {
            return new LatLng(edgeEndY, edgeEndX);
        }
        // This is the squared length of the edge.
        final double tempDval2 = (edgeEndX - edgeStartX) * (edgeEndX - edgeStartX)
                + (edgeEndY - edgeStartY) * (edgeEndY - edgeStartY);
        final double tempDval3 = (nodeStartY * (edgeEndY - edgeStartY) + nodeStartX * (edgeEndX - edgeStartX));
        final double tempDval4 = edgeEndY * edgeStartX - edgeStartY * edgeEndX;
        final double nodeX = ((edgeEndY - edgeStartY) * tempDval3 - (edgeEndX - edgeStartX) * tempDval4)
                / tempDval2;
        final double nodeY = ((edgeEndY - edgeStartY) * tempDval4 + (edgeEndX - edgeStartX) * tempDval3)
                / tempDval2;
        LatLng foot = new LatLng(nodeX, nodeY);
        return foot;
    }

    /**
     * @param p1   匹配点,采样点
     * @param line 交汇到的路段形状点
     * @return distance along the line from its first point to the foot point of p1
     */
    public static int computeFootPointDistance(final LatLng p1, final LatLng[] line) {
        // The line needs at least two points, otherwise no segment is tried and the AssertionError
        // below is thrown.
        int dist = 0;
        LatLng foot = null;
        double minDist = Double.MAX_VALUE;
        int footIndex = 0;
        for (int i = 0; i < line.length - 1; i++) {
            LatLng start = line[i];
            LatLng end = line[i + 1];
            LatLng footTemp = getClosestPoint(p1, start, end);
            double distTemp = MineNaviUtil.distance(Tools.latLngToPoint(p1), Tools.latLngToPoint(footTemp));
            // Strict comparison, so on equal distances the earliest segment wins.
            if (distTemp < minDist) {
                minDist = distTemp;
                foot = footTemp;
                footIndex = i;
            }
        }
        if (foot == null) {
            throw new AssertionError();
        }
        // Points are compared with LatLng.equals. A foot on the first point yields 0, and a foot
        // on the last point yields the whole line length.
        if (!p1.equals(line[0]) && foot.equals(line[0])) {
            // 匹配到路段起点(在路段起点附近)
        } else if (!p1.equals(line[line.length - 1]) && foot.equals(line[line.length - 1])) {
            // 匹配到路段终点(在路段终点附近)
            for (int i = 0; i < line.length - 1; i++) {
                dist += MineNaviUtil.distance(Tools.latLngToPoint(line[i]), Tools.latLngToPoint(line[i + 1]));
            }
        } else {
            // 匹配到路段中(在路段中)
            for (int i = 0; i < footIndex; i++) {
                // The int += truncates after each addition, e.g. segments 10.6 and 10.6 sum to 20,
                // not 21.
                dist += MineNaviUtil.distance(Tools.latLngToPoint(line[i]), Tools.latLngToPoint(line[i + 1]));
            }
            dist += MineNaviUtil.distance(Tools.latLngToPoint(line[footIndex]), Tools.latLngToPoint(foot));
        }
        return dist;
    }

    public static LatLng getClosestPoint(LatLng startPoint, LatLng begin, LatLng end) {
        return BusinessUtil.closestPoint(startPoint.longitude, startPoint.latitude, begin.longitude,
                begin.latitude, end.longitude, end.latitude);
    }

    /**
     * Dot product of the vectors (x0,y0)->(x1,y1) and (x2,y2)->(x3,y3).
     */
    public static double DotMultiply(final double x0, final double y0, final double x1, final double y1,
                                     final double x2, final double y2, final double x3, final double y3) {
        // The vectors are (x0,y0)->(x1,y1) and (x2,y2)->(x3,y3), and the result is their dot
        // product.
        final double tempDVal1 = x1 - x0;
        final double tempDVal2 = y1 - y0;
        final double tempDVal3 = x3 - x2;
        final double tempDVal4 = y3 - y2;
        return tempDVal3 * tempDVal1 + tempDVal4 * tempDVal2;
    }
}
