/*
 * Wraps a route plan held in native code behind a long handle, and treats it as an ordered list of
 * points: index 0 is the start, the last entry is the end, and any entries between them are way
 * points. The public start, end and way point methods turn these roles into index-based native
 * insert, set and remove calls. Each one first reads the current count through getDestinationNum,
 * so its effect depends on how many entries exist at call time. Almost every method checks that
 * the handle is nonzero; if it is zero, the method returns 0, false or null, or does nothing, and
 * logs a warning in debug builds. Preferences, restrictions, vehicle data and serialization go
 * straight to native code, and only the transportation type is also kept on the Java side.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.DateTime;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.PoiFavorite;

public class RoutePlan {
    /**
     * Values passed unchecked to setFamiliarRouteType and returned as a plain int by
     * getFamiliarRouteType.
     */
    public class FamiliarRouteType {
        public static final int none = 0;
        public static final int strict = 1;
    }

    public class BusRoutePreference {
        public static final int none = 0;
        public static final int preferShortChange = 1;
        public static final int preferShortTime = 2;
        public static final int preferShortSubway = 3;
    }
    /**
     * Each flag is a distinct power of two, so several can be ORed into the single int that
     * setRoutePreference takes; for example, avoidToll | avoidTunnel gives 0x00000500. The two
     * preferences sit in the lowest byte, the road-type avoidances in the second byte, and the
     * traffic-related flags from bit 24 upward.
     */
    public class RoutePreference {
        public static final int none = 0x00000000;
        //说明：偏好最短路径。
        public static final int preferShortRoute = 0x00000001;
        //说明：偏好高速。
        public static final int preferHighway = 0x00000002;
        //说明：避免收费道路。
        public static final int avoidToll = 0x00000100;
        //说明：避免轮渡。
        public static final int avoidSailingRoute = 0x00000200;
        //说明：避免隧道。
        public static final int avoidTunnel = 0x00000400;
        //说明：避免高速。
        public static final int avoidHighway = 0x00000800;
        //说明：避免城市快速路。
        public static final int avoidUrbanExpy = 0x00001000;
        //说明：避免高架。
        public static final int avoidElevatedRoad = 0x00002000;
        //说明：避免未铺装道路。
        public static final int avoidUnpaved = 0x00004000;
        //说明：避开拥堵。
        public static final int avoidCongestion = 0x01000000;
        //说明：避开实时事件。
        public static final int avoidEvents = 0x02000000;
        //说明：不计红绿灯代价。
        public static final int noTrafficLightCost = 0x04000000;

    };

    /**
     * truck is stored on the Java side but sent to native code as car; see setTransportationType.
     */
    public class TransportationType {
        public static final int car = 0;
        public static final int walk = 1;
        public static final int truck = 2;
    };

    /**
     * Native handle, where 0 means there is no native object; every native call below is guarded
     * by a nonzero check, and equals and hashCode are defined on this value alone.
     */
    private long mRoutePlan = 0;
    /**
     * True when a public constructor allocated the handle, so finalize must free it; the private
     * wrapping constructor leaves it false so that handle is never freed here.
     */
    private boolean mCreated = false;
    private static final String TAG = "[RoutePlan]";
    /**
     * The type exactly as the caller requested it, including truck, which native code only ever
     * receives as car; getTransportationType returns this field rather than reading it from native
     * code.
     */
    private int mTransportationType = 0;

    /**
     * Allocates an empty native plan with zero entries, which this instance owns.
     */
    public RoutePlan() {
        mRoutePlan = nativeCreate();
        mCreated = true;
    }

    /**
     * isFile decides whether info is a file name to read or JSON text to parse. If native code
     * returns 0, mCreated is still set, but every later call then behaves as if there is no
     * object, and finalize skips the cleanup.
     */
    public RoutePlan(boolean isFile, String info) {
        if (isFile) {
            mRoutePlan = nativeCreateWithFile(info);
        } else {
            mRoutePlan = nativeAllocWithJson(info);
        }
        mCreated = true;
    }

    /**
     * Same as the two-argument constructor with isFile false.
     */
    public RoutePlan(String json) {
        mRoutePlan = nativeAllocWithJson(json);
        mCreated = true;
    }

    /**
     * Owns whatever handle nativeCopy returns for the other plan's handle. Because equality
     * compares handles, the new instance equals the source only if native code returned the same
     * handle. A null argument throws NullPointerException.
     */
    public RoutePlan(RoutePlan routePlan) {
        mRoutePlan = nativeCopy(routePlan.getRoutePlan());
        mCreated = true;
    }

    /**
     * Wraps a handle without taking ownership, so finalize clears the field but never calls
     * nativeCleanup on it.
     */
    private RoutePlan(long nativeObj) {
        mRoutePlan = nativeObj;
        mCreated = false;
    }

    /**
     * Raw handle; the copy constructor reads it from the source plan.
     */
    public long getRoutePlan() {
        return mRoutePlan;
    }

    /**
     * Requires at least a start entry and returns false otherwise without any native call. The
     * position of the guide point is chosen by native code, since no index is passed. A null poi,
     * entryPoint or displayPos throws NullPointerException.
     */
    public boolean addGuidePoint(PoiFavorite poi) {
        if (getDestinationNum() >= 1) {
            if (mRoutePlan != 0) {
                nativeAddGuidePoint(mRoutePlan, poi.type, poi.entryPoint.x,
                        poi.entryPoint.y, poi.displayPos.x, poi.displayPos.y, poi.poiId, poi.childPoiNum,
                        poi.name, poi.address, poi.phoneNumber, poi.regionName, poi.typeName);
                if (MineNaviConfig.DEBUG) {
                    Logger.d(4, TAG, "[addGuidePoint] -> true");
                }
                return true;
            } else {
                if (MineNaviConfig.DEBUG) {
                    Logger.w(TAG, "[addGuidePoint] -> RoutePlan Native Object is NULL!");
                }
                return false;
            }
        }

        return false;
    }

    /**
     * Inserts just before the last entry so the end point stays last. With start and end at 0 and
     * 1, the new point goes to index 1 and the end moves to 2. Without both a start and an end it
     * returns false and changes nothing; otherwise it returns true.
     */
    public boolean addWayPoint(PoiFavorite poi) {
        // With one entry the index is 0, and with none it is -1; both fail the check below.
        int index = getDestinationNum() - 1;
        if (index < 1) {
            return false;
        }
        insertDestination(index, poi);
        if (MineNaviConfig.DEBUG) {
            Logger.d(4, TAG, "[addWayPoint] -> true");
        }
        return true;
    }

    /**
     * Unlike most setters, a zero handle is ignored without a warning.
     */
    public void enableRegulationRestriction(boolean enabled) {
        if (mRoutePlan != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "enableRegulationCondition");
            }
            nativeEnableRegulationRestriction(mRoutePlan, enabled);
        }
    }

    /**
     * A zero handle is ignored without a warning.
     */
    public void enableTimeCondition(boolean enabled) {
        if (mRoutePlan != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "enableTimeCondition");
            }
            nativeEnableTimeCondition(mRoutePlan, enabled);
        }
    }

    /**
     * The index is passed to native code unchecked, so what happens outside 0..count-1 depends on
     * native code; returns null only when there is no handle.
     */
    public PoiFavorite getDestination(int index) {
        if (mRoutePlan != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getDestination] -> index = " + index);
            }
            return nativeGetDestination(mRoutePlan, index);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getDestination] -> RoutePlan Native Object is NULL!");
            }
            return null;
        }
    }

    /**
     * The count includes start, way points and end, and every role method derives its indexes from
     * it. Returning 0 for a missing handle makes those methods treat a missing object as an empty
     * plan.
     */
    public int getDestinationNum() {
        if (mRoutePlan != 0) {
            int number = nativeGetDestinationNum(mRoutePlan);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getDestinationNum] -> number = " + number);
            }
            return number;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getDestinationNum] -> RoutePlan Native Object is NULL!");
            }
            return 0;
        }
    }

    public int getFamiliarRouteType() {
        if (mRoutePlan != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[getFamiliarRouteType]");
            }
            return nativeGetFamiliarRouteType(mRoutePlan);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getFamiliarRouteType] -> RoutePlan Native Object is NULL!");
            }
            return 0;
        }
    }

    /**
     * The native value is a short widened to int; it returns 0 when there is no handle.
     */
    public int getOrigionOrientation() {
        if (mRoutePlan != 0) {
            int orientation = nativeGetOrigionOrientation(mRoutePlan);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getOrigionOrientation] -> orientation = " + orientation);
            }
            return orientation;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getOrigionOrientation] -> RoutePlan Native Object is NULL!");
            }
            return 0;
        }
    }

    public int getRoutePreference() {
        if (mRoutePlan != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getRoutePreference]");
            }
            return nativeGetRoutePreference(mRoutePlan);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getRoutePreference] -> RoutePlan Native Object is NULL!");
            }
            return 0;
        }
    }

    /**
     * Reports the Java-side value, so truck comes back here even though native code was given car;
     * it returns 0, which equals car, when there is no handle.
     */
    public int getTransportationType() {
        if (mRoutePlan != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getTransportationType]");
            }
           return mTransportationType;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getTransportationType] -> RoutePlan Native Object is NULL!");
            }
            return 0;
        }
    }

    /**
     * Reads vehicle data back from native code; it returns null when there is no handle.
     */
    public VehicleInfo getVehicleInfo() {
        if (mRoutePlan != 0) {
            VehicleInfo vehicleInfo = nativeGetVehicleInfo(mRoutePlan);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getVehicleInfo] -> vehicleInfo = " + vehicleInfo);
            }
            return vehicleInfo;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getVehicleInfo] -> RoutePlan Native Object is NULL!");
            }
            return null;
        }
    }

    /**
     * Way points are all entries except the start and the end; for example, 5 entries give 3, and
     * 2 or fewer give 0.
     */
    public int getWayPointNumber() {
        int destNum = getDestinationNum();
        if (destNum <= 2) {
            destNum = 0;
        } else {
            destNum = destNum - 2;
        }
        if (MineNaviConfig.DEBUG) {
            Logger.d(4, TAG, "[getWayPointNumber] -> number = " + destNum);
        }
        return destNum;
    }

    /**
     * An end point exists only once there are at least two entries, the start plus the end.
     */
    public boolean hasDestinationPoint() {
        boolean ret = getDestinationNum() >= 2;
        if (MineNaviConfig.DEBUG) {
            Logger.d(4, TAG, "[hasDestinationPoint] -> " + ret);
        }
        return ret;
    }

    /**
     * Any entry at all means index 0, the start, is set.
     */
    public boolean hasStartPoint() {
        boolean ret = getDestinationNum() >= 1;
        if (MineNaviConfig.DEBUG) {
            Logger.d(4, TAG, "[hasStartPoint] -> " + ret);
        }
        return ret;
    }

    public boolean isRegulationConditionEnabled() {
        if (mRoutePlan != 0) {
            boolean ret = nativeIsRegulationConditionEnabled(mRoutePlan);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "is isRegulationConditionEnabled enabled? " + ret);
            }
            return ret;
        } else {
            // Unlike the other missing-handle paths, this log is not gated by the debug flag.
            Logger.d(4, TAG, "isRegulationConditionEnabled mRoutePlan is 0L");
        }
        return false;
    }

    public boolean isTimeConditionEnabled() {
        if (mRoutePlan != 0) {
            boolean ret = nativeIsTimeConditionEnabled(mRoutePlan);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "isTimeConditionEnabled enabled? " + ret);
            }
            return ret;
        } else {
            Logger.d(4, TAG, "isTimeConditionEnabled mRoutePlan is 0L");
        }
        return false;
    }

    /**
     * Replaces the handle with the one native load returns for the old handle. A 0 result makes
     * this instance act as if it has no object and returns false. mCreated is left as it was, so
     * finalize later frees whichever nonzero handle is held.
     */
    public boolean load(String itemFile) {
        if (mRoutePlan != 0) {
            mRoutePlan = nativeLoadWithFile(mRoutePlan, itemFile);
            return mRoutePlan != 0;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[load] -> RoutePlan Native Object is NULL!");
            }
            return false;
        }
    }

    /**
     * The count is read once, before the loop. Each removal at index 1 shifts later entries down,
     * so index 1 always holds the next way point until only start and end remain. For example, 5
     * entries set the bound to 4, the loop runs for i = 1, 2 and 3, and three removals leave 2
     * entries.
     */
    public void removeAllWayPoint() {
        if (MineNaviConfig.DEBUG) {
            Logger.d(4, TAG, "[removeAllWayPoint]");
        }
        int wayPointsCount = getDestinationNum();
        if (wayPointsCount > 2) {
            wayPointsCount--;
            for (int i = 1; i < wayPointsCount; i++) {
                removeDestination(1);
            }
        }
    }

    /**
     * index counts way points from 0, and the entry removed is index + 1. It is accepted only when
     * 0 <= index <= 2 and index is below the way point count. For example, with 4 entries there
     * are 2 way points, so index 0 or 1 removes entry 1 or 2, while index 2 is rejected. With 6
     * entries, index 3 is rejected by the upper bound of 2.
     */
    public boolean removeWayPoint(int index) {
        boolean ret = false;
        int wayPointsCount = getDestinationNum();
        if (index >= 0 && wayPointsCount > 2 && index <= 2 && index < wayPointsCount - 2) {
            int removeIndex = index + 1;
            removeDestination(removeIndex);
            ret = true;
        }
        if (MineNaviConfig.DEBUG) {
            Logger.d(4, TAG, "[removeWayPoint] -> index = " + index + ", " + ret);
        }
        return ret;
    }

    /**
     * Returns the native result, or false without writing when there is no handle.
     */
    public boolean save(String itemFile) {
        if (mRoutePlan != 0) {
            boolean ret = nativeSave(mRoutePlan, itemFile);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[save] -> fileName = " + itemFile + ", save " + ret);
            }
            return ret;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[save] -> RoutePlan Native Object is NULL!");
            }
            return false;
        }
    }

    /**
     * An empty plan, including a missing handle, returns false with no change. A plan holding only
     * the start gets the end appended as entry 1. Otherwise the last entry is overwritten, so way
     * points are kept.
     */
    public boolean setEndPoint(PoiFavorite poi) {
        boolean ret = true;
        int destinationNum = getDestinationNum();
        if (destinationNum < 1) {
            ret = false;
        } else if (destinationNum == 1) {
            addDestination(poi);
        } else {
            int desIndex = destinationNum - 1;
            setDestination(desIndex, poi);
        }

        if (MineNaviConfig.DEBUG) {
            Logger.d(4, TAG, "[setEndPoint] -> " + ret);
        }

        return ret;
    }

    public void setFamiliarRouteType (int familiarRouteType) {
        if (mRoutePlan != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setFamiliarRouteType] familiarRouteType = " + familiarRouteType);
            }
            nativeSetFamiliarRouteType(mRoutePlan, familiarRouteType);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[setFamiliarRouteType] -> RoutePlan Native Object is NULL!");
            }
        }
    }

    /**
     * The value is passed to native code as a short without any range check.
     */
    public void setOrigionOrientation (short orientation) {
        if (mRoutePlan != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[setOrigionOrientation] -> orientation = " + orientation);
            }
            nativeSetOrigionOrientation(mRoutePlan, orientation);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[setOrigionOrientation] -> RoutePlan Native Object is NULL!");
            }
        }
    }

    public void setRoutePreference(int routePreference) {
        if (mRoutePlan != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[setRoutePreference] routePreference = " + routePreference);
            }
            nativeSetRoutePreference(mRoutePlan, routePreference);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[setRoutePreference] -> RoutePlan Native Object is NULL!");
            }
        }
    }

    public void setStartFromCar(boolean startFromCar) {
        if (mRoutePlan != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setStartFromCar] startFromCar = " + startFromCar);
            }
            nativeSetStartFromCar(mRoutePlan, startFromCar);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[setStartFromCar] -> RoutePlan Native Object is NULL!");
            }
        }
    }

    /**
     * An empty plan gets the poi appended as entry 0; otherwise the existing start is overwritten
     * and the count stays the same. With no handle the count reads 0, and addDestination then only
     * logs.
     */
    public void setStartPoint(PoiFavorite poi) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(4, TAG, "[setStartPoint]");
        }

        int destinateNum = getDestinationNum();
        if (destinateNum == 0) {
            addDestination(poi);
        } else {
            setDestination(0, poi);
        }
    }

    /**
     * The field is updated only when a handle exists. truck reaches native code as car, while any
     * other value, including numbers outside TransportationType, is passed through unchanged.
     */
    public void setTransportationType(int transportationType) {
        if (mRoutePlan != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[setTransportationType] transportationType = " + transportationType);
            }
            mTransportationType = transportationType;
            if (transportationType == TransportationType.truck) {
                nativeSetTransportationType(mRoutePlan, TransportationType.car);
            } else {
                nativeSetTransportationType(mRoutePlan, transportationType);

            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[setTransportationType] -> RoutePlan Native Object is NULL!");
            }
        }
    }

    /**
     * Flattens every VehicleInfo field into one positional native call. A null vehicleInfo throws
     * NullPointerException only when a handle exists.
     */
    public void setVehicleInfo(VehicleInfo vehicleInfo) {
        if (mRoutePlan != 0) {
            nativeSetVehicleInfo(mRoutePlan, vehicleInfo.length, vehicleInfo.height, vehicleInfo.width, vehicleInfo.payload,
                    vehicleInfo.axelWeight, vehicleInfo.axelCount, vehicleInfo.purpose, vehicleInfo.hasPassport,
                    vehicleInfo.seatNum, vehicleInfo.truckLoadType, vehicleInfo.truckType, vehicleInfo.truckFunction,
                    vehicleInfo.energyType, vehicleInfo.emissionStandard, vehicleInfo.plateNumber, vehicleInfo.plateColor,
                    vehicleInfo.isTemporaryPlate);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[setVehicleInfo] -> vehicleInfo = " + vehicleInfo);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[setVehicleInfo] -> RoutePlan Native Object is NULL!");
            }
        }
    }

    /**
     * Like setVehicleInfo, but the five geometry values come first, followed by the same fields in
     * the same order.
     */
    public void setVehicleInfoAddition(VehicleInfoAddition vehicleInfoAddition) {
        if (mRoutePlan != 0) {
            nativeSetVehicleInfoAddition(mRoutePlan, vehicleInfoAddition.wheelBaseLength, vehicleInfoAddition.frontOverLangLength,
                                vehicleInfoAddition.rearOverLangLength, vehicleInfoAddition.steeringLockAngle,
                                vehicleInfoAddition.wheelTreadWidth, vehicleInfoAddition.length, vehicleInfoAddition.height,
                                vehicleInfoAddition.width,vehicleInfoAddition.payload, vehicleInfoAddition.axelWeight,
                                vehicleInfoAddition.axelCount, vehicleInfoAddition.purpose, vehicleInfoAddition.hasPassport,
                                vehicleInfoAddition.seatNum, vehicleInfoAddition.truckLoadType, vehicleInfoAddition.truckType,
                                vehicleInfoAddition.truckFunction, vehicleInfoAddition.energyType, vehicleInfoAddition.emissionStandard,
                                vehicleInfoAddition.plateNumber, vehicleInfoAddition.plateColor, vehicleInfoAddition.isTemporaryPlate);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[setVehicleInfoAddition] -> vehicleInfoAddition = " + vehicleInfoAddition);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[setVehicleInfoAddition] -> RoutePlan Native Object is NULL!");
            }
        }
    }

    /**
     * Uses the same index rules as removeWayPoint and overwrites entry index + 1; for example,
     * with 5 entries index 2 overwrites entry 3. The count does not change.
     */
    public boolean setWayPoint(int index, PoiFavorite poi) {
        boolean ret = false;
        int destinationNum = getDestinationNum();
        if (index >= 0 && destinationNum > 2 && index <= 2 && index < destinationNum - 2) {
            ret = true;
            int destIndex = index + 1;
            setDestination(destIndex, poi);
        }

        if (MineNaviConfig.DEBUG) {
            Logger.d(4, TAG, "[setWayPoint] -> " + ret);
        }
        return ret;
    }

    /**
     * Returns the native JSON text, or null when there is no handle.
     */
    public String toJson() {
        if (mRoutePlan != 0) {
            return nativeToJson(mRoutePlan);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[toJson] -> RoutePlan Native Object is NULL!");
            }
            return null;
        }
    }

    /**
     * Equality means the same handle, not the same content: two plans with identical points but
     * separate handles are unequal. Because the check uses getClass, a subclass instance is never
     * equal to a RoutePlan.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        RoutePlan other = (RoutePlan) obj;
        return mRoutePlan == other.mRoutePlan;
    }

    /**
     * Frees native memory only when a handle is both present and owned. Zeroing the flag and the
     * handle makes a second call do nothing, and the finally block runs super.finalize even if
     * nativeCleanup throws.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            if (mRoutePlan != 0) {
                if (mCreated) {
                    if (MineNaviConfig.DEBUG) {
                        Logger.d(4, TAG, "[finalize]");
                    }
                    nativeCleanup(mRoutePlan);
                    mCreated = false;
                }
                mRoutePlan = 0;
            }
        } finally {
            super.finalize();
        }
    }

    /**
     * Folds the 64-bit handle the way Long.hashCode does and adds 31, so equal handles give equal
     * hashes. For example, handle 0x100000002 gives 1 XOR 2 = 3, and the result is 34.
     */
    @Override
    public int hashCode() {
        return 31 + (int) (mRoutePlan ^ (mRoutePlan >>> 32));
    }

    /**
     * Inserting at index equal to the count appends after the current last entry.
     */
    private void addDestination(PoiFavorite poi) {
        if (mRoutePlan != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[addDestination]");
            }
            int num = getDestinationNum();
            insertDestination(num, poi);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[addDestination] -> RoutePlan Native Object is NULL!");
            }
        }
    }

    /**
     * Returns the native result, or 0 when there is no handle.
     */
    private int addRoutePreference(int routePreference) {
        if (mRoutePlan != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[addRoutePreference] routePreference = " + routePreference);
            }
            return nativeAddRoutePreference(mRoutePlan, routePreference);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[addRoutePreference] -> RoutePlan Native Object is NULL!");
            }
            return 0;
        }
    }

    /**
     * Removes every entry in one native call; start and end go too.
     */
    private void clearDestinations() {
        if (mRoutePlan != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[clearDestinations]");
            }
            nativeClearDestination(mRoutePlan);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[clearDestinations] -> RoutePlan Native Object is NULL!");
            }
        }
    }

    /**
     * A zero handle is ignored without a warning.
     */
    private void enablePhysicalRestriction(boolean enabled) {
        if (mRoutePlan != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "enableConditionRestriction");
            }
            nativeEnablePhysicalRestriction(mRoutePlan, enabled);
        }
    }

    /**
     * Flattens the poi into type, entry and display coordinates, id, child count and five strings,
     * in the order the native signature lists them. Entries at index and above shift up by one.
     */
    private void insertDestination(int index, PoiFavorite poi) {
        if (mRoutePlan != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[insertDestination] -> index = " + index);
            }

            nativeInsertDestination(mRoutePlan, index, poi.type, poi.entryPoint.x,
                    poi.entryPoint.y, poi.displayPos.x, poi.displayPos.y, poi.poiId, poi.childPoiNum, poi.name,
                    poi.address, poi.phoneNumber, poi.regionName, poi.typeName);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[insertDestination] -> RoutePlan Native Object is NULL!");
            }
        }
    }

    private boolean isPhysicalRestrictionEnabled() {
        if (mRoutePlan != 0) {
            boolean ret = nativeIsPhysicalRestrictionEnabled(mRoutePlan);

            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "is conditionRestriction enabled? " + ret);
            }
            return ret;
        } else {
            // This log is not gated by the debug flag.
            Logger.d(4, TAG, "isConditionRestrictionEnabled mRoutePlan is 0L");
        }
        return false;
    }

    /**
     * Returns the native string, or null when there is no handle.
     */
    private String makePushUrl() {
        if (mRoutePlan != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[makePushUrl]");
            }
            return nativeMakePushUrl(mRoutePlan);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[makePushUrl] -> RoutePlan Native Object is NULL!");
            }
            return null;
        }
    }

    /**
     * The prefix is passed to native code as given; it returns null when there is no handle.
     */
    private String makePushUrlByPrefix(String prefixUrl) {
        if (mRoutePlan != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[makePushUrlByPrefix] prefix = " + prefixUrl);
            }
            return nativeMakePushUrlByPrefix(mRoutePlan, prefixUrl);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[makePushUrlByPrefix] -> RoutePlan Native Object is NULL!");
            }
            return null;
        }
    }

    /**
     * Entries after index shift down by one, which is what the repeated index-1 removal in
     * removeAllWayPoint relies on.
     */
    private void removeDestination(int index) {
        if (mRoutePlan != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[removeDestination] -> index = " + index);
            }
            nativeRemoveDestination(mRoutePlan, index);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[removeDestination] -> RoutePlan Native Object is NULL!");
            }
        }
    }

    /**
     * Returns the native result, or false when there is no handle.
     */
    private boolean resetByPushUrl(String url) {
        if (mRoutePlan != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[resetByPushUrl] url = " + url);
            }
            return nativeResetByPushUrl(mRoutePlan, url);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[resetByPushUrl] -> RoutePlan Native Object is NULL!");
            }
            return false;
        }
    }

    private void setDepartInFuture(boolean isDepartInFuture) {
        if (mRoutePlan != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setDepartInFuture] inFuture = " + isDepartInFuture);
            }
            nativeSetDepartInFuture(mRoutePlan, isDepartInFuture);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[setDepartInFuture] -> RoutePlan Native Object is NULL!");
            }
        }
    }

    /**
     * Passes the time fields first and the date fields second, matching the native signature's
     * order. A null dateTime throws NullPointerException only when a handle exists.
     */
    private void setDepartureTime(DateTime dateTime) {
        if (mRoutePlan != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setDepartureTime] dateTime = " + dateTime);
            }
            nativeSetDepartureTime(mRoutePlan, dateTime.hours,
                    dateTime.minutes, dateTime.seconds, dateTime.year, dateTime.month, dateTime.day);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[setDepartureTime] -> RoutePlan Native Object is NULL!");
            }
        }
    }

    /**
     * Overwrites one entry in place, so the count and the roles of other entries do not change.
     */
    private void setDestination(int index, PoiFavorite poi) {
        if (mRoutePlan != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[setDestination] -> index = " + index);
            }
            nativeSetDestination(mRoutePlan, index, poi.type, poi.entryPoint.x,
                    poi.entryPoint.y, poi.displayPos.x, poi.displayPos.y, poi.poiId, poi.childPoiNum, poi.name,
                    poi.address, poi.phoneNumber, poi.regionName, poi.typeName);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[setDestination] -> RoutePlan Native Object is NULL!");
            }
        }
    }


    /**
     * Both indexes are passed unchecked, and their range handling is left to native code.
     */
    private void swapDestinations(int index1, int index2) {
        if (mRoutePlan != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[swapDestinations] -> index1 = " + index1 + ", index2 = " + index2);
            }
            nativeSwapDestinations(mRoutePlan, index1, index2);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[swapDestinations] -> RoutePlan Native Object is NULL!");
            }
        }
    }

    /**
     * Takes no position argument; the new start comes from native code.
     */
    private void updateStartPointByGps() {
        if (mRoutePlan != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[updateStartPointByGps]");
            }
            nativeUpdateStartPointByGps(mRoutePlan);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[updateStartPointByGps] -> RoutePlan Native Object is NULL!");
            }
        }
    }

    /**
     * Every native call takes the handle first; the destination calls take a PoiFavorite flattened
     * into the same field order used throughout.
     */
    private native static void nativeAddGuidePoint(long nativeObj, int poiType, int entryX, int entryY,
                                            int displayX, int displayY, long poiId, int childPoiNum,
                                            String name, String address, String phoneNumber, String regionName,
                                            String typeName);

    private native static int nativeAddRoutePreference(long nativeObj, int routePreference);

    private native static long nativeAllocWithJson(String json);

    private native static void nativeCleanup(long nativeObj);

    private native static void nativeClearDestination(long nativeObj);

    private native static long nativeCopy(long nativeObj);

    private native static long nativeCreate();

    private native static long nativeCreateWithFile(String fileName);

    private native static void nativeEnablePhysicalRestriction(long nativeObj, boolean enabled);

    private native static void nativeEnableRegulationRestriction(long nativeObj, boolean enabled);

    private native static void nativeEnableTimeCondition(long nativeObj, boolean enabled);

    private static native PoiFavorite nativeGetDestination(long nativeObj, int index);

    private static native int nativeGetDestinationNum(long nativeObj);

    private native static int nativeGetFamiliarRouteType(long nativeObj);

    private native static short nativeGetOrigionOrientation(long nativeObj);

    private native static int nativeGetRoutePreference(long nativeObj);

    private native static int nativeGetRule(long nativeObj);

    private native static int nativeGetTransportationType(long nativeObj);

    private native static VehicleInfo nativeGetVehicleInfo(long nativeObj);

    private native static void nativeInsertDestination(long nativeObj, int index, int poiType, int entryX, int entryY,
                                                int displayX, int displayY, long poiId, int childPoiNum,
                                                String name, String address, String phoneNumber, String regionName,
                                                String typeName);

    private native static boolean nativeIsFull(long nativeObj);

    private static native boolean nativeIsPhysicalRestrictionEnabled(long nativeObj);

    private static native boolean nativeIsRegulationConditionEnabled(long nativeObj);

    private static native boolean nativeIsTimeConditionEnabled(long nativeObj);

    private native static long nativeLoadWithFile(long nativeObj, String fileName);

    private native static String nativeMakePushUrl(long nativeObj);

    private native static String nativeMakePushUrlByPrefix(long nativeObj, String prefix);

    private native static void nativeRemoveDestination(long nativeObj, int index);

    private native static boolean nativeResetByPushUrl(long nativeObj, String url);

    private native static boolean nativeSave(long nativeObj, String fileName);

    private static native void nativeSetDepartInFuture(long nativeObj, boolean isDepartInFuture);

    /**
     * Time comes before date here, the reverse of the year-first order of DateTime's own fields.
     */
    private native static void nativeSetDepartureTime(long nativeObj, short hours, short minutes, short seconds,
                                                      short year, short month, short day);

    private native static void nativeSetDestination(long nativeObj, int index, int poiType, int entryX,
                                                    int entryY, int displayX, int displayY, long poiId, int childPoiNum,
                                                    String name, String address, String phoneNumber, String regionName,
                                                    String typeName);

    private native static void nativeSetFamiliarRouteType(long nativeObj, int familiarRouteType);

    private native static void nativeSetOrigionOrientation(long nativeObj, short orientation);

    private native static void nativeSetRoutePreference(long nativeObj, int routePreference);

    private native static void nativeSetStartFromCar(long nativeObj, boolean startFromCar);

    private native static void nativeSetTransportationType(long nativeObj, int transportationType);

    /**
     * The arguments are positional, so this order must match the call in setVehicleInfo exactly.
     */
    private native static void nativeSetVehicleInfo(long nativeObj, float length, float height, float width,
                                                    int payload, int axelWeight, int axelCount, int purpose,
                                                    boolean hasPassport, int seatNum, int truckLoadType,
                                                    int truckType, int truckFunction, int energyType,
                                                    int emissionStandard, String plateNumber, int plateColor,
                                                    boolean isTemporaryPlate);

    /**
     * The first five parameters are the extra geometry values, and the rest follow
     * nativeSetVehicleInfo's order.
     */
    private native static void nativeSetVehicleInfoAddition(long nativeObj, float wheelBaseLength, float frontOverLangLength,
                                                    float rearOverLangLength, int steeringLockAngle, float wheelTreadWidth,
                                                    float length, float height, float width,
                                                    int payload, int axelWeight, int axelCount, int purpose,
                                                    boolean hasPassport, int seatNum, int truckLoadType,
                                                    int truckType, int truckFunction, int energyType,
                                                    int emissionStandard, String plateNumber, int plateColor,
                                                    boolean isTemporaryPlate);

    private native static void nativeSwapDestinations(long nativeObj, int index1, int index2);

    private static native String nativeToJson(long nativeObj);

    private native static void nativeUpdateStartPointByGps(long nativeObj);
}
