/*
 * Collects the settings for a 3D model: the obj file path, map position, heading, scale factor,
 * keep-scale size, layer and visibility. Each setter stores one value and returns the same
 * instance so calls can be chained, and the getters read the values back. The no-argument
 * constructor sets layer 0 and visible true, and the numeric fields it leaves alone start at 0. It
 * is Parcelable, writing objFile, position, heading, scaleFactor, keepScaleSize, layer and then
 * the visibility byte. The Parcel constructor reads in that order, so both lists must change
 * together.
 */
package com.talrirex.minenavi.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrirex.minenavi.mapdal.LatLng;

/**
 * Description: 3D模型的构建类
 */

public class ModelOptions implements Parcelable {

    /**
     * The defaults assigned first are overwritten by the reads that follow, and the reads must
     * keep the order used in writeToParcel.
     */
    public ModelOptions(Parcel in) {
        layer = 0;
        isVisible = true;
        objFile = in.readString();
        // A null position written by writeParcelable is read back as null.
        position = in.readParcelable(LatLng.class.getClassLoader());
        heading = in.readFloat();
        scaleFactor = in.readFloat();
        keepScaleSize = in.readFloat();
        layer = in.readInt();
        // Any non-zero byte becomes true; writeToParcel writes 1 or 0.
        isVisible = in.readByte() != 0;
    }

    /**
     * 模型角度
     */
    protected float heading;

    /**
     * 是否可见
     */
    protected boolean isVisible;

    protected LatLng position;

    /**
     * 缩放比例
     */
    protected float scaleFactor;

    /**
     * 保持size
     */
    protected float keepScaleSize;

    /**
     * 模型图层
     */
    protected int layer;

    /**
     * heading, scaleFactor and keepScaleSize are left at 0; objFile and position stay null until
     * set.
     */
    public ModelOptions() {
        layer = 0;
        isVisible = true;
    }

    public float getHeading() {
        return heading;
    }

    /**
     * 获取保持大小
     */
    public float getKeepScaleSize() {
        return keepScaleSize;
    }

    public int getLayer() {
        return layer;
    }

    /**
     * 获取obj文件
     */
    public String getObjFile() {
        return objFile;
    }

    /**
     * 获取Position
     */
    public LatLng getPosition() {
        return position;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    /**
     * 设置heading
     *
     * @param heading 模型的方向参数
     * @return {@link ModelOptions}
     */
    public ModelOptions heading(float heading) {
        this.heading = heading;
        return this;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public ModelOptions keepScaleSize(float keepScaleSize) {
        this.keepScaleSize = keepScaleSize;
        return this;
    }

    public ModelOptions layer(int layer) {
        this.layer = layer;
        return this;
    }

    /**
     * 设置obj文件
     */
    public ModelOptions objFile(String objFile) {
        this.objFile = objFile;
        return this;
    }

    /**
     * 对应着地图的位置
     */
    public ModelOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public ModelOptions scaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
        return this;
    }

    public ModelOptions visible(boolean visible) {
        isVisible = visible;
        return this;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no special contents such as file descriptors are flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(objFile);
        parcel.writeParcelable(position, flags);
        parcel.writeFloat(heading);
        parcel.writeFloat(scaleFactor);
        parcel.writeFloat(keepScaleSize);
        parcel.writeInt(layer);
        // The boolean goes out as one byte, 1 for visible and 0 otherwise.
        parcel.writeByte((byte) (isVisible ? 1 : 0));
    }

    /**
     * Android uses this CREATOR to rebuild a ModelOptions from a Parcel and to size arrays of it.
     */
    public static final Creator<ModelOptions> CREATOR = new Creator<ModelOptions>() {
        @Override
        public ModelOptions createFromParcel(Parcel in) {
            return new ModelOptions(in);
        }

        @Override
        public ModelOptions[] newArray(int size) {
            return new ModelOptions[size];
        }
    };

    /**
     * Declared last but still written first to the parcel; its place in the source does not affect
     * parcel order.
     */
    private String objFile;
}
