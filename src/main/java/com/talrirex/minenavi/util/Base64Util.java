/*
 * Converts strings to and from Base64 of their UTF-8 bytes without line breaks; encoding returns
 * "" for any string Tools.isStringValid rejects.
 */
package com.talrirex.minenavi.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Util {

    public static String decodeWord(String str) throws UnsupportedEncodingException {
        return new String(Base64.decode(str, Base64.NO_WRAP), "utf-8");
    }

    public static String encodeWord(String str) throws UnsupportedEncodingException {
        return Tools.isStringValid(str) ? Base64.encodeToString(str.getBytes("utf-8"), Base64.NO_WRAP) : "";
    }
}
