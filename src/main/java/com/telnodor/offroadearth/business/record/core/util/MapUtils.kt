/*
 * Map helpers: the current time as a formatted string, and the distance in metres between two
 * Mapbox points.
 */
package com.telnodor.offroadearth.business.record.core.util

import com.mapbox.geojson.Point
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object MapUtils {
    private fun convertPointList(pointList: MutableList<Point>): MutableList<MutableList<Double>> = pointList.map {
        mutableListOf(it.longitude(), it.latitude())
    }.toMutableList()

    /**
     * 获取当前时间并格式化
     */
    val currentDate: String
        get() {
            // A new formatter is made on each read, using the default locale and time zone.
            val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val timeStamp = Date()
            return df.format(timeStamp)
        }

    /**
     * 球面距离计算（半正矢公式）
     * @param geoPoint1
     * @param geoPoint2
     * @return 返回两点之间的距离（米）
     */
    fun getDistanceByPoints(geoPoint1: Point, geoPoint2: Point): Double {
        val R = 6378000 // 地球半径（米）
        val lat1 = geoPoint1.latitude()
        val lng1 = geoPoint1.longitude()
        val lat2 = geoPoint2.latitude()
        val lng2 = geoPoint2.longitude()
        // Degrees become radians via PI / 180. For example, one degree of latitude on the same
        // meridian gives a ≈ 7.615e-5 and b = 0, an angle of about 0.017453 rad, and so about
        // 111,317 m.
        val a = sin((lat2 - lat1) * PI / 180 / 2) * sin((lat2 - lat1) * PI / 180 / 2)
        val b =
            cos(lat1 * PI / 180) * cos(lat2 * PI / 180) * sin((lng2 - lng1) * PI / 180 / 2) * sin((lng2 - lng1) * PI / 180 / 2)
        return R * (2 * atan2(sqrt(a + b), sqrt(1 - a - b)))
    }
}
