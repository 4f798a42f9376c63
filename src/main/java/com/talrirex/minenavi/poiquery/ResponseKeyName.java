/*
 * Maps each JSON key read from search service responses to its literal string, so parsers look
 * fields up through getName() instead of raw string literals.
 */
package com.talrirex.minenavi.poiquery;

enum ResponseKeyName {
  STATUS("status"),
  COUNT("count"),
  POIS("pois"),
  NAME("name"),
  SNAME("sname"),
  ADDRESS("address"),
  NID("nid"),
  ID("id"),
  TEL("tel"),
  TYPECODE("typecode"),
  TYPE("type"),
  REGION("region"),
  ADCODE("adcode"),
  NATION("nation"),
  PROVINCE("province"),
  CITY("city"),
  COUNTY("county"),
  TOWN("town"),
  VILLAGE("village"),
  BRAND("brand"),
  BRANDCODE("brandcode"),
  TAG("tag"),
  ALIAS("alias"),
  HIT("hit"),
  DISTANCE("distance"),
  LOCATION("location"),
  BUSI_AREA("busi_area"),
  NAVILOCATION("naviLocation"),
  PHOTOS("photos"),
  TITLE("title"),
  URL("url"),
  AOI("aoi"),
  ROAD("road"),
  ROADS("roads"),
  ROADINTERS("roadinters"),
  SUBPOIS("subpois"),
  SUGGESTION("suggestion"),
  CITIES("cities"),
  NUM("num"),
  KEYWORDS("keywords"),
  DISTRICTS("districts"),
  DISTRICT("district"), // 子行政区
  LEVEL("level"),
  POLYGON("polygon"),
  REGEOCODES("regeocodes"),
  FORMATTED_ADDRESS("formatted_address"),
  ADDRESS_COMPONENT("address_component"),//地址组成成分
  STREET_NUMBER("street_number"), //门牌信息
  STREET("street"),
  NUMBER("number"),
  DIRECTION("direction"),
  KIND("kind"),
  ROADINTER_ID("roadinter_id"),
  LIGHT_FLAG("light_flag"),
  AOIS("aois");
  private String name;
  private ResponseKeyName(String name) {
    this.name = name;
  }
  /**
   * Returns the wire key, e.g. BUSI_AREA gives "busi_area" and NAVILOCATION gives "naviLocation";
   * name() and toString() yield the upper-case constant instead, which would not match the
   * response.
   */
  public String getName() {
    return name;
  }
}
