/*
 * Converts in both directions between Mapbox points and nested lists of doubles in longitude,
 * latitude and optional altitude order. Both methods return null for null or empty input and skip
 * unusable entries, so the output can be shorter than the input.
 */
package com.telnodor.offroadearth.business.record.core.util;

import androidx.annotation.Nullable;

import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * 点转换工具类
 */
public class PointUtils {

	/**
	 * 将点列表转换成二位列表
	 */
	@Nullable
	public static ArrayList<ArrayList<Double>> convertPointListToList(@Nullable ArrayList<Point> points) {
		if(points == null || points.size() == 0) {
			return null;
		}
		ArrayList<ArrayList<Double>> coords = new ArrayList<>();
		for (Point point : points) {
			if(point == null) {
				continue;
			}
			ArrayList<Double> coord = new ArrayList<>();
			coord.add(point.longitude());
			coord.add(point.latitude());
			//出现0.0的时候直接不传递高程信息
			double altitude = point.altitude();
			// Altitude is kept only if it is nonzero and not NaN, so a point at (116.4, 39.9, 0.0)
			// becomes [116.4, 39.9], while (116.4, 39.9, 50.0) keeps all three values.
			if(altitude != 0.0 && !Double.isNaN(altitude)) {
				coord.add(altitude);
			}
			coords.add(coord);
		}
		return coords;
	}

	/**
	 * 将经纬度集合转换成点列表
	 */
	@Nullable
	public static ArrayList<Point> coordListToPointList(@Nullable ArrayList<ArrayList<Double>> coords) {
		if (coords == null || coords.size() == 0) {
			return null;
		}
		ArrayList<Point> pointList = new ArrayList<>();
		// Null entries and entries with fewer than two values, such as [1.0], are dropped; values
		// after the third are ignored.
		for (int i = 0; i < coords.size(); i++) {
			List<Double> coord = coords.get(i);
			// Two-entry coordinates give flat points; a third entry is read as altitude.
			if (coord != null && coord.size() == 2) {
				pointList.add(Point.fromLngLat(coord.get(0), coord.get(1)));
			} else if (coord != null && coord.size() > 2) {
				pointList.add(Point.fromLngLat(coord.get(0), coord.get(1), coord.get(2)));
			}
		}
		return pointList;
	}

}
