/*
 * Carries metadata for a navigation data file: whether it exists, its GUID bytes, its data
 * versions, its compile time and two registration strings. It only stores these values and formats
 * them for printing.
 */
package com.talrirex.minenavi.mapdal;

import java.util.Arrays;

public class NaviDataMetadata {

    public boolean fileExist;

    public byte[] guid;

    public NaviDataVersion[] dataVersions;

    public NaviDataVersion minenaviVersion;

    public DateTime compileTime;

    public String ISBN;

    public String censorshipNo;

    /**
     * The constructor is private, so no Java code outside this class can create an instance. It
     * combines the six compile-time shorts into a single DateTime.
     */
    @Internal
    private NaviDataMetadata(boolean fileExist, byte[] guid, NaviDataVersion[] dataVersions, NaviDataVersion minenaviVersion, short compileTimeYear, short compileTimeMonth, short compileTimeDay, short compileTimeHour, short compileTimeMinute, short compileTimeSecond,  String ISBN, String censorshipNo) {
        this.fileExist = fileExist;
        this.guid = guid;
        this.dataVersions = dataVersions;
        this.minenaviVersion = minenaviVersion;
        this.compileTime = new DateTime(compileTimeYear, compileTimeMonth, compileTimeDay, compileTimeHour, compileTimeMinute, compileTimeSecond);
        this.ISBN = ISBN;
        this.censorshipNo = censorshipNo;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the guid bytes and each version element, and prints null for a
        // null array.
        return "NaviDataMetadata [fileExist=" + fileExist + ", guid=" + Arrays.toString(guid) + ", dataVersions=" + Arrays.toString(dataVersions) + ", minenaviVersion=" + minenaviVersion
                + ", compileTime=" + compileTime + ", ISBN=" + ISBN + ", censorshipNo=" + censorshipNo + "]";
    }
}
