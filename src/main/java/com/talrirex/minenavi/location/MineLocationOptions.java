/*
 * Carries the settings MineLocationManager.start reads: coordinate type, time and distance
 * thresholds for the GPS and network providers, the station URL, headers and interval, and the
 * simTool host. Defaults are WGS84, GPS every 1000 ms, network every 8000 ms and station every
 * 5000 ms, with zero distance thresholds.
 */
package com.talrirex.minenavi.location;

import com.talrirex.minenavi.mapdal.CoordType;

import java.util.HashMap;
import java.util.Map;

public class MineLocationOptions {


    /**
     * The protected fields are read directly by the manager in the same package; start copies
     * coordType into its own state.
     */
    protected CoordType coordType = CoordType.WGS84;

    // GPS上报间隔（毫秒）
    private long gpsInterval = 1000;
    // GPS回调最小的变化距离（米）
    private float gpsDistance = 0.0f;
    // 网络上报间隔（毫秒）
    private long netWorkInterval = 8000;
    // 网络回调最小的变化距离（米）
    private float netWorkDistance = 0.0f;

    // 定位器上报间隔（毫秒）
    protected long stationInterval = 5000;
    /**
     * Base address for station requests; start appends a fixed query string to it.
     */
    protected String stationUrl = "http://203.0.113.10:8021/position/";
    /**
     * start iterates this map in station mode, so it must not be null there; setStationHeaders
     * stores the caller's map itself, so later changes to it show up at the next start.
     */
    protected Map<String, String> stationHeaders = new HashMap<>();

    /**
     * Host for the simTool socket, which connects on port 4999; it stays null unless setSimToolIp
     * is called.
     */
    protected String ip;

    public long getGpsInterval() {
        return gpsInterval;
    }

    /**
     * SDK传递给GPS地址变化监听器的距离间距
     *
     * @param distance 距离间距(米)
     */
    public void setGpsDistance(float distance) {
        // A distance of 0 lets updates arrive on the time interval alone.
        this.gpsDistance = distance;
    }

    public float getGpsDistance() {
        return gpsDistance;
    }

    /**
     * SDK传递给GPS地址变化监听器的时间间距
     *
     * @param interval 时间间距(毫秒)
     */
    public void setGpsInterval(long interval) {
        this.gpsInterval = interval;
    }


    public long getNetWorkInterval() {
        return netWorkInterval;
    }

    /**
     * SDK传递给NetWork地址变化监听器的时间间距
     *
     * @param interval 时间间距(毫秒)
     */
    public void setNetWorkInterval(long interval) {
        this.netWorkInterval = interval;
    }

    public float getNetWorkDistance() {
        return netWorkDistance;
    }

    /**
     * SDK传递给Network地址变化监听器的距离间距
     *
     * @param distance 距离间距(米)
     */
    public void setNetWorkDistance(float distance) {
        this.netWorkDistance = distance;
    }


    public long getStationInterval() {
        return stationInterval;
    }

    /**
     * 定位器上报的时间间距
     *
     * @param interval 时间间距(毫秒)
     */
    public void setStationInterval(long interval) {
        // Values below 5000 ms are raised to 5000 ms when start applies them.
        this.stationInterval = interval;
    }

    public String getStationUrl() {
        return stationUrl;
    }

    /**
     * 定位器服务地址
     *
     * @param url 服务地址
     */
    public void setStationUrl(String url) {
        this.stationUrl = url;
    }

    public Map<String, String> getStationHeaders() {
        return stationHeaders;
    }

    /**
     * 定位器请求头
     *
     * @param headers 请求头
     */
    public void setStationHeaders(Map<String, String> headers) {
        this.stationHeaders = headers;
    }

    /**
     * 设置定位坐标系
     *
     * @param coordType 坐标类型
     */
    public void setCoordType(CoordType coordType) {
        this.coordType = coordType;
    }

    /**
     * 获取定位坐标系
     *
     * @return 坐标类型
     */
    public CoordType getCoordType() {

        return coordType;
    }

    public String getSimToolIp() {
        return ip;
    }

    public void setSimToolIp(String ip) {
        this.ip = ip;
    }

}
