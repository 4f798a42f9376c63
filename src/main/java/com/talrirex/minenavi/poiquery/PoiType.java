package com.talrirex.minenavi.poiquery;

/**
 * @ClassName PoiType
 */
class PoiType {

    /**
     * 0xFFFF, that is 65535, the largest unsigned 16-bit value; it marks an invalid type id rather
     * than a real one.
     */
    protected static final int INVALID_TYPE_ID = 0xFFFF;

    /**
     * POIType 的ID。
     */
    protected int id;
    /**
     * POIType 的等级
     */
    protected int level;
    /**
     * POIType 的 name
     */
    protected String name;
    /**
     * POIType 是否是 final 类型
     */
    protected boolean isFinal;
    /**
     * POIType 的导航信息 ID
     */
    protected int naviInfoId;
    /**
     * 分数
     */
    protected short score;

    /**
     * PoiType 实例由 native 层创建
     */
    private PoiType(int id, int level, String name, boolean isFinal, int naviInfoId, short score) {
        super();
        this.id = id;
        this.level = level;
        this.name = name;
        this.isFinal = isFinal;
        this.naviInfoId = naviInfoId;
        this.score = score;
    }

    @Override
    public String toString() {
        return "PoiType [id=" + id + ", level=" + level + ", name=" + name + ", isFinal="
                + isFinal + ", naviInfoId=" + naviInfoId + ", score=" + score + "]";
    }
}
