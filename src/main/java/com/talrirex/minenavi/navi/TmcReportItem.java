/*
 * Plain holder for one report entry: an int type, a road name and two int distances, with
 * CongestionState naming the codes 0 to 4; toString prints all four fields.
 */
package com.talrirex.minenavi.navi;

class TmcReportItem {
    public int aheadDistance;
    public int congestionDistance;
    public String roadName;
    public int type;

    /**
     * The constructor is private, so no other Java class can create an instance through it. The
     * fields stay public and writable after construction.
     */
    private TmcReportItem(int type, String roadName, int aheadDistance, int congestionDistance) {
        this.type = type;
        this.roadName = roadName;
        this.aheadDistance = aheadDistance;
        this.congestionDistance = congestionDistance;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TmcReportItem [type=");
        sb.append(this.type);
        sb.append(", roadName=");
        sb.append(this.roadName);
        sb.append(", aheadDistance=");
        sb.append(this.aheadDistance);
        sb.append(", congestionDistance=");
        sb.append(this.congestionDistance);
        sb.append("]");
        return sb.toString();
    }

    public class CongestionState {
        public static final int blocked = 4;
        public static final int heavy = 3;
        public static final int partialHeavy = 2;
        public static final int slowlyMoving = 1;
        public static final int unknown = 0;

        public CongestionState() {
        }
    }
}
