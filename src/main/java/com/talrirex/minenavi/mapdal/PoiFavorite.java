/*
 * Holds a saved point of interest: a type, two integer Points for entry and display, an id, a
 * child count and five text fields, and it can travel through an Android Parcel. Each non-Parcel
 * constructor hands off to one of two private initializers. setDefault zeroes the numbers, stores
 * the given points, turns a null name into "" and empties the other text. set builds fresh Points
 * from raw coordinates and maps each null or single-space string to "". writeToParcel and the
 * Parcel constructor share one field order, and CREATOR depends on it.
 */
package com.talrirex.minenavi.mapdal;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * POI收藏点
 */
public class PoiFavorite implements Parcelable {

	/** POI 类型，默认为0 */
    public int type;
	/** POI 进入点 **/
	public Point entryPoint;
	/** POI显示位置 **/
	public Point displayPos;
	/** POI ID **/
	public long poiId;
	/** POI 子节点数目 **/
	public int childPoiNum;
	/** POI 名称 **/
	public String name;
	/** POI 地址 **/
	public String address;
	/** POI 电话 **/
	public String phoneNumber;
	/** POI 行政区划名 **/
	public String regionName;
	/** POI 类型名 **/
	public String typeName;
	
	/**
	 * @ name,address,phoneNumber,regionName,typeName统一设置为''
	 */
    public PoiFavorite() {
    	// Both points stay null here, so code reading entryPoint or displayPos must allow for
    	// null.
    	setDefault(null, null, null);
    }
    
    /**
	 * @ name为null时设置为'',address,phoneNumber,regionName,typeName统一设置为''
	 * @ 该点对应的type为0
	 */
	public PoiFavorite(Point entryPoint, Point displayPos, String name) {
		// The caller's Point objects are stored by reference, so moving them afterwards moves this
		// favorite too.
		setDefault(entryPoint, displayPos, name);		
	}
	
	/**
	 * @ entryPoint和displayPos均使用pos,name设置为''
	 * @ 该点对应的type为0
	 */
	public PoiFavorite(Point pos) {
		// One Point object fills both fields, so offsetting entryPoint also shifts displayPos.
		setDefault(pos, pos, null);		
	}
	
	/**
	 * @ entryPoint和displayPos均使用pos,name为null时设置为''
	 * @ 该点对应的type为0
	 */
	public PoiFavorite(Point pos, String name) {
		setDefault(pos, pos, name);
	}
	
	/**
	 *	@ 设置所有值
	 *  @ 参数中的str类型的如果为null或者" " ,则设置为''
	 */
	public PoiFavorite(int type, int x1, int y1, int x2, int y2 , long poiId, int childNum, 
			String name, String address, String phoneNumber, String regionName, String typeName) {
		set(type, x1, y1, x2, y2, poiId, childNum, name, address, phoneNumber, regionName, typeName);
	}
	
	/**
	 *	@ 设置默认值
	 *  @ address,phoneNumber,regionName,typeName统一设置为''
	 */
	private void setDefault(Point entryPoint, Point displayPos, String name) {
		type = 0;
		this.entryPoint = entryPoint;
		this.displayPos = displayPos;
		poiId = 0;
		childPoiNum = 0;
		// Only null is replaced here; a name of " " is kept, unlike in set().
		if (null == name){
			this.name = "";
		} else {
			this.name = name;
		}
		this.address = "";
		this.phoneNumber = "";
		this.regionName = "";
		this.typeName = "";		
	}	
    
    /**
	 *	@ 设置所有值
	 *  @ 参数中的str类型的如果为null或者" " ,则设置为''
	 */
	private void set(int type, int x1, int y1, int x2, int y2 , long poiId, int childNum, 
			String name, String address, String phoneNumber, String regionName, String typeName) {
		this.type = type;
		// New Points are made on each call, so the two fields never share an object.
		entryPoint = new Point(x1, y1);
		displayPos = new Point(x2, y2);
		this.poiId = poiId;
		this.childPoiNum = childNum;
		// Only exactly one space counts as blank: " " becomes "", but "  " or " a" are stored
		// unchanged.
		if (null == name || name.equals(" ")){
			this.name="";
		}
		else {
			this.name = name;
		}		
		if (null == address || address.equals(" ")){
			this.address="";
		}
		else {
			this.address = address;
		}
		if (null == phoneNumber || phoneNumber.equals(" ")){
			this.phoneNumber="";
		}
		else {
			this.phoneNumber = phoneNumber;
		}
		if (null == regionName || regionName.equals(" ")){
			this.regionName="";
		}
		else {
			this.regionName = regionName;
		}
		if (null == typeName || typeName.equals(" ")){
			this.typeName="";
		}
		else {
			this.typeName = typeName;
		}		
	}

	
    
	@Override
    public String toString() {
		// The "pos" label prints entryPoint.
		return "PoiFavorite [type=" + type + ", pos=" + entryPoint
				+ ", displayPos=" + displayPos + ", poiId=" + poiId
				+ ", childPoiNum=" + childPoiNum + ", name=" + name
				+ ", address=" + address + ", phoneNumber=" + phoneNumber
				+ ", regionName=" + regionName + ", typeName=" + typeName + "]";
	}
    
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A Parcel carries no field names, so this write order must match the read order in the
		// Parcel constructor exactly.
		dest.writeInt(type);
		dest.writeParcelable(entryPoint, 0);
		dest.writeParcelable(displayPos, 1);
		dest.writeLong(poiId);
		dest.writeInt(childPoiNum);
		dest.writeString(name);
		dest.writeString(address);
		dest.writeString(phoneNumber);
		dest.writeString(regionName);
		dest.writeString(typeName);
	}
	
	public PoiFavorite(Parcel source) {
		type = source.readInt();
		// Point's class loader is used to locate Point's CREATOR. A point written as null comes
		// back as null.
		entryPoint = source.readParcelable(Point.class.getClassLoader());
		displayPos = source.readParcelable(Point.class.getClassLoader());
		poiId = source.readLong();
		childPoiNum = source.readInt();
		// Strings are taken as read, with no blank-to-empty mapping.
		name = source.readString();
		address = source.readString();
		phoneNumber = source.readString();
		regionName = source.readString();
		typeName = source.readString();
	}
	
	/**
	 * Android uses this to rebuild instances, and each one is built by the Parcel constructor.
	 */
	public static final Creator<PoiFavorite> CREATOR = new Creator<PoiFavorite>() {
		@Override
		public PoiFavorite createFromParcel(Parcel source) {
			return new PoiFavorite(source);
		}

		@Override
		public PoiFavorite[] newArray(int size) {
			return new PoiFavorite[size];
		}
	};
}
