/*
 * Holds a lane's maximum and minimum speed limits as two public ints, set by the constructor in
 * (max, min) order and printed by toString.
 */
package com.talrirex.minenavi.map;

class HadNaviProgress {
    public int laneMaxSpeedLimit;  //车道限速
    public int laneMinSpeedLimit;  //车道最低限速
    public HadNaviProgress(int max, int min) {
        laneMaxSpeedLimit = max;
        laneMinSpeedLimit = min;
    }

    @Override
    public String toString() {
        return "HadNaviProgress{" +
                "laneMaxSpeedLimit=" + laneMaxSpeedLimit +
                ", laneMinSpeedLimit=" + laneMinSpeedLimit +
                '}';
    }
}
