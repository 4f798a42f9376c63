package app.offline.db;

/**
 * <pre>
 *     desc   : 离线地图的数据结构
 * </pre>
 */
public final class OfflineMapEntity {
    /**
     * 主键id
     */
    public int id;

    /**
     * 任务唯一标识
     */
    public String taskId;
    /**
     * 名称
     */
    public String offlineMapName;

    /**
     * 描述
     */
    public String description;

    /**
     * 空间大小
     */
    public double spaceSize;

    /**
     * 用户名称
     */
    public String userName;

    /**
     * 创建时间
     */
    public String createTime;

    /**
     * 下载状态
     */
    public int status;

    /**
     * 下载地址
     */
    public String downloadUrl;

    /**
     * 开始层级
     */
    public int startLevel;

    /**
     * 结束层级
     */
    public int endLevel;

    /**
     * 区域中心纬度
     */
    public double centerLat;

    /**
     * 区域中心经度
     */
    public double centerLon;


}
