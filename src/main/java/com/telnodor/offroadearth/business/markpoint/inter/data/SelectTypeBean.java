/*
 * Carries a mark type code and its name through a Parcel so they can be passed between Android
 * components. writeToParcel writes the int and then the string, and the Parcel constructor reads
 * them back in that same order, so any new field has to be added on both sides in the same
 * position.
 */
package com.telnodor.offroadearth.business.markpoint.inter.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the mark type picker: the type code and its display name.
 */
public class SelectTypeBean implements Parcelable {

    private int mType;          //类型编号
    private String mName;       //类型名称

    public SelectTypeBean() {
    }

    public SelectTypeBean(Parcel in) {
        // Read in the order writeToParcel writes.
        this.mType = in.readInt();
        this.mName = in.readString();
    }

    /**
     * CREATOR is the static field the Android framework looks up to rebuild instances from a
     * Parcel; newArray only allocates an empty array of the requested size.
     */
    public static final Creator<SelectTypeBean> CREATOR = new Creator<SelectTypeBean>() {
        @Override
        public SelectTypeBean createFromParcel(Parcel in) {
            return new SelectTypeBean(in);
        }

        @Override
        public SelectTypeBean[] newArray(int size) {
            return new SelectTypeBean[size];
        }
    };

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mType);
        dest.writeString(mName);
    }

    @Override
    public int describeContents() {
        // 0 means the written data holds no file descriptors.
        return 0;
    }
}
