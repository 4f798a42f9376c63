/*
 * Holds one snapshot of guidance state: car position and heading, speeds, road names, route
 * progress, turn details and the maneuver list. set overwrites every field except
 * businessPointList in one call, and the private constructor builds an instance through the same
 * method. toString prints the fields for logging.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.BusinessPoint;

import java.util.ArrayList;
import java.util.Arrays;

public final class NaviSessionData {

    public float speed;
    public int displaySpeed;
    public int speedLimit;
    /**
     * set replaces this with a new Point on every call, so a Point obtained earlier keeps the old
     * position.
     */
    public Point carPos;
    public short carOri;
    public String nextRoadName;
    public String roadName;
    public String tunnelName;
    public String bridgeName;
    public String turnDistanceStr;
    public boolean drifting;
    public boolean gpsPredicting;
    // length of route from source to destination
    public int routeLength;
    // distance from source to current position on route
    public int travelledDistance;

    public int suggestedMapScale;

    /**
     * Stored by reference from set; the array is not copied.
     */
    public Maneuver[] maneuvers;
    /**
     * Never touched by set or printed by toString, so its contents persist across snapshot
     * updates.
     */
    public ArrayList<BusinessPoint> businessPointList = new ArrayList<>();

    public boolean hasTurn;
    public int turnIcon;
    public int turnIconProgress;
    public int turnIconDistance;

    /**
     * current maneuver total length.
     */
    public int curManeuverLength;
    //next segment length to nearest turn;
    public int distanceToTurn;
    /**
     * One of the {@link SignInfo} values.
     */
    public int signInfo;
    public int currentSegmentIndex;

    /**
     * Leaves every field at its Java default (null, zero or false) until set is called, except
     * businessPointList, which starts empty.
     */
    public NaviSessionData() {}

    @Override
    public String toString() {
        // Lists every field except businessPointList. Arrays.toString prints each maneuver through
        // its own toString and gives "null" when the array is null.
        return "NaviSessionData{" +
                "carPos=" + carPos +
                ", carOri=" + carOri +
                ", speed=" + speed +
                ", displaySpeed=" + displaySpeed +
                ", speedLimit=" + speedLimit +
                ", roadName='" + roadName + '\'' +
                ", tunnelName='" + tunnelName + '\'' +
                ", bridgeName='" + bridgeName + '\'' +
                ", drifting=" + drifting +
                ", gpsPredicting=" + gpsPredicting +
                ", routeLength=" + routeLength +
                ", travelledDistance=" + travelledDistance +
                ", turnIcon=" + turnIcon +
                ", turnIconProgress=" + turnIconProgress +
                ", turnIconDistance=" + turnIconDistance +
                ", suggestedMapScale=" + suggestedMapScale +
                ", hasTurn=" + hasTurn +
                ", curManeuverLength=" + curManeuverLength +
                ", distanceToTurn=" + distanceToTurn +
                ", nextRoadName='" + nextRoadName + '\'' +
                ", turnDistanceStr='" + turnDistanceStr + '\'' +
                ", signInfo=" + signInfo +
                ", currentSegmentIndex=" + currentSegmentIndex +
                ", maneuvers=" + Arrays.toString(maneuvers) +
                '}';
    }

    /**
     * Copies each argument into its field. carx and cary become carPos, and the speedLimt
     * parameter fills speedLimit. Strings and the maneuvers array are stored as given, including
     * null.
     */
    public void set(int carx, int cary, short carOri, float speed, int
            displaySpeed, int speedLimt, String roadName, String
                            tunnelName, String bridgeName, boolean drifting, boolean
                            gpsPredicting, int routeLength, int travelledDistance, int turnIconProgress, int
                            turnIconDistance, int suggestedMapScale, boolean hasTurn, int curManeuverLength, int
                            distanceToTurn, String nextRoadName, String turnDistanceStr, int signInfo, int
                            currentSegmentIndex, Maneuver[] maneuvers, int turnIcon){
        this.carPos = new Point(carx, cary);
        this.carOri = carOri;
        this.speed = speed;
        this.displaySpeed = displaySpeed;
        this.speedLimit = speedLimt;
        this.roadName = roadName;
        this.tunnelName = tunnelName;
        this.bridgeName = bridgeName;
        this.drifting = drifting;
        this.gpsPredicting = gpsPredicting;
        // Remaining route length is routeLength minus travelledDistance; for example, 12000 and
        // 4500 leave 7500.
        this.routeLength = routeLength;
        this.travelledDistance = travelledDistance;
        this.turnIconProgress = turnIconProgress;
        this.turnIconDistance = turnIconDistance;
        this.suggestedMapScale = suggestedMapScale;
        this.hasTurn = hasTurn;
        this.curManeuverLength = curManeuverLength;
        this.distanceToTurn = distanceToTurn;
        this.nextRoadName = nextRoadName;
        this.turnDistanceStr = turnDistanceStr;
        this.signInfo = signInfo;
        this.currentSegmentIndex = currentSegmentIndex;
        this.maneuvers = maneuvers;
        this.turnIcon = turnIcon;
    }

    /**
     * Java code outside this class cannot call this constructor. It passes every argument to set,
     * so both paths fill the fields identically.
     */
    private NaviSessionData(int carx, int cary, short carOri, float speed, int
            displaySpeed, int speedLimt, String roadName, String
                                    tunnelName, String bridgeName, boolean drifting, boolean
                                    gpsPredicting, int routeLength, int travelledDistance, int turnIconProgress, int
                                    turnIconDistance, int suggestedMapScale, boolean hasTurn, int curManeuverLength, int
                                    distanceToTurn, String nextRoadName, String turnDistanceStr, int signInfo, int
                                    currentSegmentIndex, Maneuver[] maneuvers, int turnIcon){
        set(carx, cary, carOri, speed, displaySpeed, speedLimt, roadName, tunnelName, bridgeName,
                drifting,
                gpsPredicting, routeLength, travelledDistance, turnIconProgress, turnIconDistance,
                suggestedMapScale,
                hasTurn, curManeuverLength, distanceToTurn, nextRoadName, turnDistanceStr, signInfo,
                currentSegmentIndex, maneuvers, turnIcon);
    }

    /**
     * Values for the signInfo field. As compile-time constants they can be read without an outer
     * instance, even though the class itself is non-static.
     */
    public class SignInfo {
        public static final int None = 0;
        public static final int IC = 1;
        public static final int Direction = 2;

    }
}
