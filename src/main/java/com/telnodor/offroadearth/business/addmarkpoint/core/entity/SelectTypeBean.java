/*
 * Parcelable holder for a selectable mark type: an id, a list position and a display name.
 */
package com.telnodor.offroadearth.business.addmarkpoint.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import parcelcreator.SelectTypeBeanCreator;

public class SelectTypeBean implements Parcelable {

	/**
	 * Fields are read in the order writeToParcel writes them: int, int, then string; changing one
	 * side without the other corrupts the values.
	 */
	public SelectTypeBean(Parcel in) {

		this.typeId = in.readInt();
		this.position = in.readInt();
		this.typeName = in.readString();
	}
	/**
	 * Android finds this static CREATOR field to rebuild instances from a Parcel.
	 */
	public static final Creator<SelectTypeBean> CREATOR = new SelectTypeBeanCreator(0);

	public final int typeId;
	public int position;
	public String typeName;

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(typeId);
		dest.writeInt(position);
		dest.writeString(typeName);
	}

	@Override
	public final int describeContents() {
		return 0;
	}
}
