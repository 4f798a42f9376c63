/*
 * A read-only view of one transit plan. The fields are protected and have no setters, so only
 * subclasses or same-package code fill them. getSteps returns the stored list itself, which may be
 * null.
 */
package com.talrirex.minenavi.navi;

import java.io.Serializable;
import java.util.List;

/**
 * 一条公交换乘方案
 */
public class BusRoute implements Serializable {
    protected int distance;
    protected int duration;
    protected List<BusRouteSteps> steps;

    public int getDistance() {
        return this.distance;
    }

    public int getDuration() {
        return this.duration;
    }

    public List<BusRouteSteps> getSteps() {
        return this.steps;
    }
}
