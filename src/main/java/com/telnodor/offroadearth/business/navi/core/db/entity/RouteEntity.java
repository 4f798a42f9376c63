package com.telnodor.offroadearth.business.navi.core.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * <pre>
 *     desc   : 路线的数据结构，表 route（Navi.db）
 * </pre>
 */
@Entity(tableName = "route", indices = {@Index(value = {"dataId"}, unique = true)})
public class RouteEntity {
    /**
     * 主键id
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    /**
     * 路线唯一标识
     */
    public String dataId;

    /**
     * 名称
     */
    public String name;

    /**
     * 用户名称
     */
    public String userName;

    /**
     * 类型
     */
    public String type;

    /**
     * 描述
     */
    @ColumnInfo(name = "desc")
    public String description;

    /**
     * 创建时间
     */
    public String createTime;

    /**
     * 轨迹坐标 "点;点;..."
     */
    public String pointList;

    /**
     * 起点
     */
    public String startPoint;

    /**
     * 终点
     */
    public String endPoint;

    /**
     * 途经点 "点|名称;点|名称;..."
     */
    public String keyPoint;

    /**
     * 距离
     */
    public double distance;

    /**
     * 删除标记
     */
    public int deleted;
}
