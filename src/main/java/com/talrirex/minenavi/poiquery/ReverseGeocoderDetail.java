/*
 * Holds one reverse-geocoding result: the POI position and its navigation point as integer Points,
 * the straight and road distances, administrative names, POI description and the nearest road. The
 * constructor takes flat x/y values and builds the Points. toPoiFavorite flattens them back out
 * and hands every field, in the same order, to a native method that builds the PoiFavorite. No
 * field is validated or converted along the way.
 */
package com.talrirex.minenavi.poiquery;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.PoiFavorite;

class ReverseGeocoderDetail {
  protected Point pos; // poi坐标
  protected int distance; //距离
  protected int roadDistance; //道路距离
  protected Point naviPos; //导航点
  protected int type;
  protected String province;
  protected String city;
  protected String area;
  protected String typeName;
  protected String poiDirection;
  protected String poiArea;
  protected String poiCity;
  protected String poiName;
  protected String poiAddress;
  protected String roadName;
  protected String roadDirection;
  protected String roadLevel;

  public ReverseGeocoderDetail(int posX, int posY, int distance, int roadDistance,
                               int naviX, int naviY, int type, String province, String city,
                               String area, String typeName, String poiDirection, String poiArea,
                               String poiCity, String poiName, String poiAddress, String roadName,
                               String roadDirection, String roadLevel) {
    // Coordinates are stored as given, with no unit conversion, and the same ints come back out in
    // toPoiFavorite.
    this.pos = new Point(posX,posY);
    this.distance = distance;
    this.roadDistance = roadDistance;
    this.naviPos = new Point(naviX,naviY);
    this.type = type;
    this.province = province;
    this.city = city;
    this.area = area;
    this.typeName = typeName;
    this.poiDirection = poiDirection;
    this.poiArea = poiArea;
    this.poiCity = poiCity;
    this.poiName = poiName;
    this.poiAddress = poiAddress;
    this.roadName = roadName;
    this.roadDirection = roadDirection;
    this.roadLevel = roadLevel;
  }

  /**
   * Unpacks pos and naviPos into x/y pairs because the native side takes only primitives and
   * strings; the argument order must match the native declaration below.
   */
  public PoiFavorite toPoiFavorite() {
    return nativeToPoiFavorite(pos.x,pos.y,distance,roadDistance,naviPos.x,naviPos.y,type,province,
            city,area,typeName,poiDirection,poiArea,poiCity,poiName,poiAddress,roadName,roadDirection,roadLevel);
  }
  /**
   * Implemented through JNI, so calling it before the native library is loaded throws
   * UnsatisfiedLinkError; adding or reordering a parameter means changing the native
   * implementation too.
   */
  private static native PoiFavorite nativeToPoiFavorite(int posX, int posY, int distance, int roadDistance,
                                                        int naviX, int naviY, int type, String province, String city,
                                                        String area, String typeName, String poiDirection, String poiArea,
                                                        String poiCity, String poiName, String poiAddress, String roadName,
                                                        String roadDirection, String roadLevel);

  @Override
  public String toString() {
    // Lists every field in declaration order; Points print through Point.toString and null strings
    // print as null.
    return "ReverseGeocoderDetail [pos=" + pos + ", distance=" + distance + ", roadDistance=" + roadDistance
            + ", naviPos=" + naviPos + ", type=" + type + ", province=" + province + ", city=" + city + ", area="
            + area + ", typeName=" + typeName + ", poiDirection=" + poiDirection + ", poiArea=" + poiArea
            + ", poiCity=" + poiCity + ", poiName=" + poiName + ", poiAddress=" + poiAddress + ", roadName=" + roadName
            + ", roadDirection=" + roadDirection + ", roadLevel=" + roadLevel + "]";
  }
}
