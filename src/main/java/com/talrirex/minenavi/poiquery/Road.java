/*
 * Holds a road's ordered coordinate list, either empty by default or the caller's list kept by
 * reference.
 */
package com.talrirex.minenavi.poiquery;

import java.util.ArrayList;
import java.util.List;

public class Road {
  //道路坐标点集合
  protected List<LatLonPoint> points = new ArrayList<LatLonPoint>();

  /**
   * 获取道路坐标点集合
   * @return 道路坐标点集合
   */
  public List<LatLonPoint> getPoints() {
    // Returns the live list, so changes made by the caller alter this Road.
    return points;
  }
  public Road(List<LatLonPoint> points) {
    this.points = points;
  }

  public Road() {

  }
}
