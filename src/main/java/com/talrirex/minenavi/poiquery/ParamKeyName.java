/*
 * Maps each query parameter constant to its lowercase key string, which getName returns.
 */
package com.talrirex.minenavi.poiquery;

/*
 * poi查询请求参数的键名
 */
enum ParamKeyName {
    KEYWORDS("keywords"),
    TYPE("type"),
    TYPELIMIT("typelimit"),
    CHILDREN("children"),
    EXTENSIONS("extensions"),
    LOCATION("location"),
    RADIUS("radius"),
    ORDERBY("orderby"),
    PAGE_IDX("page_idx"),
    PAGE_SIZE("page_size"),
    NEED_CITY_ANALYZE("need_city_analyze"),
    ADDRESS_TYPE("address_type"),
    CENTER("center"),
    POLYGON("polygon"),
    RANGE("range"),

    CITY("city"),

    CITYLIMIT("citylimit"),

    SUBDISTRICT("subdistrict"),

    COORDTYPE("coordtype"),

    LINE("line")
    ;

    private String name;

    ParamKeyName(String name) {
        this.name = name;
    }

    public String getName() {
        // Differs from Enum.name(): PAGE_IDX.name() is "PAGE_IDX", while PAGE_IDX.getName() is
        // "page_idx".
        return this.name;
    }
}
