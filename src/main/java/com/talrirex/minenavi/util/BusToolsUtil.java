/*
 * Builds display text for a BusRoute by walking its steps. Steps of type 0 give line names, stop
 * counts and the boarding stop, while steps of type 1 are summed as walking distance.
 * getFriendlyTime and getFriendlyLength turn raw seconds and meters into short Chinese unit
 * strings, and the route summaries reuse them. A null route or null step list gives "", except
 * where noted.
 */
package com.talrirex.minenavi.util;

import com.talrirex.minenavi.navi.BusRoute;
import com.talrirex.minenavi.navi.BusRouteSteps;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

public class BusToolsUtil {
    /**
     * Appends the simplified name of each type 0 step followed by " > ", then drops the last
     * separator; for example, lines "1路(A-B)" and "2路" give "1路 > 2路".
     */
    public static String getBusPathTitle(BusRoute busRoute) {
        if (busRoute == null)
            return "";
        if (busRoute.getSteps() == null)
            return "";
        List<BusRouteSteps> steps = busRoute.getSteps();
        StringBuffer buffer = new StringBuffer();
        Iterator<BusRouteSteps> iterator = steps.iterator();
        while (iterator.hasNext()) {
            BusRouteSteps nextSteps = iterator.next();
            BusRouteSteps busRouteSteps;
            busRouteSteps = nextSteps;
            if (busRouteSteps.getType() == 0) {
                buffer.append(getSimpleBusLineName(busRouteSteps.getName()));
                buffer.append(" > ");
            }
        }
        // no bus line in the route, so there is no trailing " > " to cut off
        if (buffer.length() < 3)
            return buffer.toString();
        return buffer.substring(0, buffer.length() - 3);
    }

    /**
     * Joins duration, total distance and walking distance with " | ". The walking text is
     * re-rendered after each type 1 step, so it ends as the formatted running total; with no type
     * 1 steps only the 步行 label remains.
     */
    public static String getBusPathDes(BusRoute busRoute) {
        if (busRoute == null)
            return "";
        String friendlyTime = getFriendlyTime(busRoute.getDuration());
        String friendlyLength = getFriendlyLength(busRoute.getDistance());
        String strWalking = "";
        double walkingDistance = 0;
        if (busRoute.getSteps() != null) {
            List<BusRouteSteps> steps = busRoute.getSteps();
            for (BusRouteSteps busRouteSteps : steps) {
                if (busRouteSteps.getType() != 1) continue;
                walkingDistance += busRouteSteps.getDistance();
                // The cast truncates the accumulated double before formatting.
                strWalking = getFriendlyLength((int) walkingDistance);
            }
        }
        return friendlyTime + " | " + friendlyLength + " | " + "步行" + strWalking;
    }

    /**
     * Over 3600 seconds gives hours plus leftover minutes, dropping seconds (3725 gives 1小时2分钟).
     * Exactly 3600 falls to the minute branch as 60分钟, and under 60 stays in seconds.
     */
    public static String getFriendlyTime(int seconds) {
        StringBuilder builder;
        if (seconds > 3600) {
            int i = seconds / 3600;
            int j = (seconds % 3600 / 60);
            builder = new StringBuilder();
            builder.append(i);
            builder.append("小时");
            builder.append(j);
            builder.append("分钟");
            return builder.toString();
        }
        if (seconds >= 60) {
            int i = (seconds / 60);
            builder = new StringBuilder();
            builder.append(i);
            builder.append("分钟");
            return builder.toString();
        }
        builder = new StringBuilder();
        builder.append(seconds);
        builder.append("秒");
        return builder.toString();
    }

    /**
     * Over 10000 m gives whole kilometers, truncated (12345 gives 12公里). Over 1000 m gives one
     * decimal (2345 gives 2.3公里). Over 100 m rounds down to a multiple of 50 (237 gives 200米).
     * Anything else rounds down to a multiple of 10, with 0 raised to 10 (7 gives 10米).
     */
    public static String getFriendlyLength(int meters) {
        StringBuilder builder;
        if (meters > 10000) {
            int i = (meters / 1000);
            builder = new StringBuilder();
            builder.append(i);
            builder.append("公里");
            return builder.toString();
        }
        if (meters > 1000) {
            float kilometers = meters / 1000.0F;
            builder = new StringBuilder();
            builder.append(new DecimalFormat("##0.0").format(kilometers));
            builder.append("公里");
            return builder.toString();
        }
        if (meters > 100) {
            int k = (meters / 50);
            int i = k * 50;
            builder = new StringBuilder();
            builder.append(i);
            builder.append("米");
            return builder.toString();
        }
        int j = (meters / 10);
        int k = j * 10;
        int i = k;
        if (k == 0) {
            i = 10;
        }
        builder = new StringBuilder();
        builder.append(i);
        builder.append("米");
        return builder.toString();
    }

    /**
     * Each type 0 step adds its stop list size plus one, so a line with 3 listed stops counts 4.
     * getStopInfo must not be null for such steps.
     */
    public static String getBusStationCount(BusRoute busRoute) {
        if (busRoute == null)
            return "";
        if (busRoute.getSteps() == null)
            return "";
        List<BusRouteSteps> steps = busRoute.getSteps();
        StringBuffer buffer = new StringBuffer();
        Iterator<BusRouteSteps> iterator = steps.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            BusRouteSteps nextSteps = iterator.next();
            BusRouteSteps busRouteSteps;
            busRouteSteps = nextSteps;
            if (busRouteSteps.getType() == 0)
                i += busRouteSteps.getStopInfo().size() + 2 - 1;
        }
        buffer.append(i + "站");
        return buffer.toString();
    }

    /**
     * Takes the start stop of the first type 0 step only. With no such step, the result is just
     * the 进站 suffix.
     */
    public static String getStartBusStationName(BusRoute busRoute) {
        if (busRoute == null)
            return "";
        if (busRoute.getSteps() == null)
            return "";
        List<BusRouteSteps> steps = busRoute.getSteps();
        StringBuffer buffer = new StringBuffer();
        Iterator<BusRouteSteps> iterator = steps.iterator();
        while (iterator.hasNext()) {
            BusRouteSteps nextSteps = iterator.next();
            BusRouteSteps busRouteSteps;
            busRouteSteps = nextSteps;
            if (busRouteSteps.getType() == 0) {
                buffer.append(busRouteSteps.getStartInfo().getName());
                break;
            }
        }
        buffer.append("进站");
        return buffer.toString();
    }

    /**
     * The non-greedy pattern removes each parenthesised part separately, so "A(x)B(y)" becomes
     * "AB" and the text between the groups is kept. Only ASCII parentheses match.
     */
    public static String getSimpleBusLineName(final String busLineName) {
        if (busLineName == null)
            return "";
        return busLineName.replaceAll("\\(.*?\\)", "");
    }
}
