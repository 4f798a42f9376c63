/*
 * Represents a data version as vendor, year, month and build, and passes both string formats and
 * the parsing of the encrypted form to native code.
 */
package com.talrirex.minenavi.mapdal;

public class NaviDataVersion {

    /**
     * 制造商名称
     * <p>
     * eg:"制造商"
     */
    public String vendorName;

    /**
     * 年
     */
    public int year;

    /**
     * 月
     */
    public int month;
    public int build;

    public NaviDataVersion(String vendorName, int year, int month, int build) {
        this.vendorName = vendorName;
        this.year = year;
        this.month = month;
        this.build = build;
    }

    /**
     * The current field values are passed to native code on each call, so changes to the public
     * fields show up in the next string produced.
     */
    public String toEncryptedString() {
        return nativeDataVersionToEncryptedString(vendorName, year, month, build);
    }

    @Override
    public String toString() {
        return nativeDataVersionToString(vendorName, year, month, build);
    }

    /**
     * The fields start at null and 0 until the native call fills this object from the encrypted
     * string.
     */
    public NaviDataVersion(String encryptedVersionString) {
        nativeDataVersionFromString(this, encryptedVersionString);
    }

    private static native String nativeDataVersionToString(String vendor, int year, int month, int build);

    private static native String nativeDataVersionToEncryptedString(String vendor, int year, int month, int build);

    private static native void nativeDataVersionFromString(NaviDataVersion obj, String encryptedVersionString);
}
