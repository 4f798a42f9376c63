/*
 * Formats navigation figures for display. Distances go through MineNaviUtil.distance2String; road
 * lengths become kilometres; durations become Chinese hour, minute and second text or an
 * hour-minute TimeBean. A converter from full-width to half-width characters is also included. The
 * static fields speedText, hour and minuter are scratch space that every call to getRoadLength or
 * getRoadTime overwrites, and they are shared by all threads.
 */
package com.talrirex.minenavi.util;

import android.content.Context;
import android.text.format.DateFormat;

import com.talrirex.minenavi.addons.DistanceBean;
import com.talrirex.minenavi.addons.TimeBean;
import com.talrirex.minenavi.mapdal.DistanceStringInfo;

import java.math.BigDecimal;

public class NaviUtil {

    private static String speedText;
    private static int hour;
    private static int minuter;

    public static DistanceBean formatDistance(int distance, boolean isMetric) {
        // When isMetric is true the English unit system is requested and the suffix is a Latin
        // abbreviation; otherwise normal units are used with Chinese suffixes. The number is the
        // text before the first occurrence of the suffix, so "1.5km" gives "1.5"; with no match
        // the whole string is kept.
        DistanceStringInfo distanceInfo = MineNaviUtil.distance2String(distance, isMetric ? MineNaviUtil.DistanceUnit.english : MineNaviUtil.DistanceUnit.normal, false);
        String unit = "";
        switch (distanceInfo.unit) {
            case MineNaviUtil.GisUnit.none:
                break;
            case MineNaviUtil.GisUnit.m:
                unit = isMetric ? "m" : "米";
                break;
            case MineNaviUtil.GisUnit.km:
                unit = isMetric ? "km" : "公里";
                break;
            case MineNaviUtil.GisUnit.mi:
                unit = isMetric ? "mile" : "英里";
                break;
            case MineNaviUtil.GisUnit.ft:
                unit = isMetric ? "ft" : "英尺";
                break;
        }
        String num = unit.isEmpty() ? distanceInfo.distanceString : distanceInfo.distanceString.split(unit)[0];
        return new DistanceBean(num, unit);
    }

    //传入米,输出公里
    public static String getRoadLength(float roadLength) {
        // 1234 metres gives 1.234, rounded half-up to one decimal as 1.2. Float's text form has a
        // dot for every finite value, even "1.0E10", so only NaN or Infinity reach the else
        // branch.
        float kilometers = roadLength / 1000;
        speedText = String.valueOf(kilometers);
        if (speedText.contains(".")) {
            BigDecimal decimal = new BigDecimal(speedText);
            float rounded = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            return String.valueOf(rounded);
        } else {
            return speedText;
        }
    }

    //传入秒,输出秒、分钟或小时
    public static String getRoadTime(int count) {
        String time = "";
        // 45 seconds gives "45秒" and 3660 gives "1小时1分钟". 3605 gives "1小时", because leftover
        // seconds are dropped once an hour or a minute is present.
        hour = count / 3600;
        minuter = (count % 3600) / 60;
        if (hour == 0 && minuter == 0) {
            time = count + "秒";
        } else if (hour == 0 && minuter != 0) {
            time = minuter + "分钟";
        } else if (hour != 0 && minuter == 0) {
            time = hour + "小时";
        } else {
            time = hour + "小时" + minuter + "分钟";
        }
        return time;
    }

    public static TimeBean calcTimeBean(int seconds) {
        // Rounds up to whole minutes before splitting: 61 seconds becomes 2 minutes, and 3599
        // becomes 60 minutes, which is 1 hour 0 minutes.
        int min = (seconds + 59) / 60;
        int hour = min / 60;
        min = min %60;
        return new TimeBean(hour, min);
    }

    /**
     * 判断当前系统时间是否为24小时制
     * @param context
     * @return boolean
     */
    public static boolean is24Hour(Context context){
        return DateFormat.is24HourFormat(context);
    }

    /**
     * 全角转换为半角
     */
    public static String toDBC(String input) {
        // Full-width forms from U+FF01 to U+FF5E sit 65248 (0xFEE0) above their ASCII
        // counterparts, so subtracting that maps '！' to '!'. The ideographic space U+3000 is
        // handled separately. The bounds are exclusive, so U+FF00 and U+FF5F stay unchanged.
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 65248);

            }
        }
        String returnString = new String(c);

        return returnString;
    }
}
