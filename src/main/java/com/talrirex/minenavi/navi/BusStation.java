/*
 * A serializable read-only holder. name and location have no setters and are filled only by
 * same-package code or subclasses.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.poiquery.LatLonPoint;

import java.io.Serializable;

/**
 * 公交站点
 */
public class BusStation implements Serializable {
    protected String name;
    protected LatLonPoint location;

    public String getName() {
        return this.name;
    }

    public LatLonPoint getLocation() {
        return this.location;
    }
}
