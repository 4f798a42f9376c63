/*
 * Holds a vehicle profile as public mutable fields: dimensions, payload, axles, plate, energy and
 * emission codes, and the car or truck category. One public constructor fills the passenger-style
 * fields (purpose, plate, energy, passport, temporary plate, seats). The other adds height, width,
 * payload, axles, emission and truck codes. Each leaves the other's fields at their defaults,
 * while the private constructor sets every field. The nested classes list the accepted codes: most
 * are single-bit flags, and TruckFunction uses plain ordinals.
 */
package com.talrirex.minenavi.navi;

public class VehicleInfo {
    public float length = 0.0f;
    public float height = 0.0f;
    public float width = 0.0f;
    public int payload = 0;
    public int axelWeight = 0;
    public int axelCount = 0;
    public int purpose = 0;
    /**
     * Defaults to true, so the no-argument constructor yields a profile with a passport. The
     * constructors that take hasPassport overwrite it.
     */
    public boolean hasPassport = true;
    /**
     * This field and the int fields after it default to 0, and plateNumber to null, until a
     * constructor or caller sets them.
     */
    public int seatNum;
    public int truckLoadType;
    public int truckType;
    public int truckFunction;
    public int energyType;
    public int emissionStandard;
    public String plateNumber;
    public int plateColor;
    public boolean isTemporaryPlate;

    /**
     * @param purpose        //客车 0,货车 1
     * @param plateNumber    //车牌号
     * @param plateColor     //车牌颜色 无 0 蓝 1 << 0  黄 1 << 1 黑 1 << 2，白 1 << 3 绿 1 << 4
     * @param energyType     //能源 无 0    燃油 1 << 0 燃油+电能 1 << 1  电 1 << 2
     */
    public VehicleInfo(int purpose, String plateNumber, int plateColor, int energyType,
                       boolean hasPassport, boolean isTemporaryPlate, int seatNum) {
        // Leaves length, height, width, payload, axle fields, emission standard and the truck
        // codes at 0.
        this.purpose = purpose;
        this.plateNumber = plateNumber;
        this.plateColor = plateColor;
        this.energyType = energyType;
        this.hasPassport = hasPassport;
        this.isTemporaryPlate = isTemporaryPlate;
        this.seatNum = seatNum;
    }

    public VehicleInfo(int purpose,String plateNumber,int plateColor,int energyType,
                       boolean hasPassport,boolean isTemporaryPlate,float height,float width,int payload,
                       int axelCount, int axelWeight,
                       int emissionStandard,int truckType,int truckLoadType,int truckFunction){
        // There is no length or seat parameter here, so length stays 0.0 and seatNum stays 0.
        this.purpose=purpose;
        this.plateNumber=plateNumber;
        this.plateColor=plateColor;
        this.energyType=energyType;
        this.hasPassport=hasPassport;
        this.isTemporaryPlate=isTemporaryPlate;
        this.height=height;
        this.width=width;
        this.payload=payload;
        this.axelCount=axelCount;
        this.axelWeight=axelWeight;
        this.emissionStandard=emissionStandard;
        this.truckType=truckType;
        this.truckLoadType=truckLoadType;
        this.truckFunction=truckFunction;
    }
    private VehicleInfo(float mLength, float mHeight, float mWidth, int mPayLoad, int mAxelWeight,
                       int mAxelCount, int mPurpose, boolean mHasPassport, int mSeatNum,
                       int mTruckLoadType, int mTruckType, int mTruckFunction, int mEnergyType,
                       int mEmissionStandard, String mPlateNumber, int mPlateColor, boolean mIsTemporaryPlate){
        // Copies each argument into the field of the same meaning, one to one.
        this.length = mLength;
        this.height = mHeight;
        this.width = mWidth;
        this.payload = mPayLoad;
        this.axelWeight = mAxelWeight;
        this.axelCount = mAxelCount;
        this.purpose = mPurpose;
        this.hasPassport = mHasPassport;
        this.seatNum = mSeatNum;
        this.truckLoadType = mTruckLoadType;
        this.truckType = mTruckType;
        this.truckFunction = mTruckFunction;
        this.energyType = mEnergyType;
        this.emissionStandard = mEmissionStandard;
        this.plateNumber = mPlateNumber;
        this.plateColor = mPlateColor;
        this.isTemporaryPlate = mIsTemporaryPlate;

    }
    /**
     * Values for purpose, as in the constructor documentation: 0 for car, 1 for truck.
     */
    public class PurposeType{
        public  static final int car = 0;
        public static final int truck = 1;
    }
    /**
     * Single-bit values 1, 2, 4 and 8. A bit test such as (truckLoadType & heavy) != 0 picks one
     * out.
     */
    public class TruckLoadType{
        public static final int none = 0;
        public static final int mini = 1 << 0;
        public static final int light = 1 << 1;
        public static final int medium = 1 << 2;
        public static final int heavy = 1 << 3;
    }
    /**
     * Bits run from 16 to 512, above TruckLoadType's 1 to 8, so the two can share one int without
     * collision: heavy | trailer = 8 | 128 = 136.
     */
    public class TruckType{
        public static final int none = 0;
        public static final int trailerTowing = 1 << 4;
        public static final int semiTrailerTowing = 1 << 5;
        public static final int semiTrailer = 1 << 6;
        public static final int trailer = 1 << 7;
        public static final int specialTruck = 1 << 8;
        public static final int other = 1 << 9;

    }
    /**
     * Plain ordinals 0 to 9, not bits: OR-ing two of them gives another member, e.g. delivery |
     * transport = 1 | 2 = 3, which is facility.
     */
    public class TruckFunction{
        public static final int none = 0;
        public static final int delivery = 1;
        public static final int transport = 2;
        public static final int facility = 3;
        public static final int farm = 4;
        public static final int withAnExplosiveLoad = 5;
        public static final int withAWaterPollutingLoad = 6;
        public static final int withOtherDangerousLoads = 7;
        public static final int mail = 8;
        public static final int tanker = 9;

    }
    public class EnergyType{
        public static final int none = 0;
        public static final int fuel = 1 << 0;
        public static final int fuelAndElectric = 1 << 1;
        public static final int electric = 1 << 2;

    }
    /**
     * One bit per level, from national_1 = 1 up to national_5 = 1 << 4 = 16.
     */
    public class EmissionStandard{
        public static final int none = 0;
        public static final int national_1 = 1 << 0;
        public static final int national_2 = 1 << 1;
        public static final int national_3 = 1 << 2;
        public static final int national_4 = 1 << 3;
        public static final int national_5 = 1 << 4;

    }
    /**
     * black is bit 2 and white is bit 3, as in the constructor documentation, though they are
     * declared in the other order.
     */
    public class PlateColor{
        public static final int none = 0;
        public static final int blue = 1 << 0;
        public static final int yellow = 1 << 1;
        public static final int white = 1 << 3;
        public static final int black = 1 << 2;
        public static final int green = 1 << 4;

    }

    /**
     * Yields purpose 0 with no plate and zero dimensions, keeping hasPassport at its default of
     * true.
     */
    public VehicleInfo() {

    }

    @Override
    public String toString() {
        // plateNumber is wrapped in single quotes, so a null plate prints as 'null'.
        return "VehicleInfo{" +
                "length=" + length +
                ", height=" + height +
                ", width=" + width +
                ", payload=" + payload +
                ", axelWeight=" + axelWeight +
                ", axelCount=" + axelCount +
                ", purpose=" + purpose +
                ", hasPassport=" + hasPassport +
                ", seatNum=" + seatNum +
                ", truckLoadType=" + truckLoadType +
                ", truckType=" + truckType +
                ", truckFunction=" + truckFunction +
                ", energyType=" + energyType +
                ", emissionStandard=" + emissionStandard +
                ", plateNumber='" + plateNumber + '\'' +
                ", plateColor=" + plateColor +
                ", isTemporaryPlate=" + isTemporaryPlate +
                '}';
    }
}
