/*
 * Top-level helpers that each wrap one library call: logging a prefix joined with a value, reading
 * Mapbox style layer properties, parsing JSON elements into numbers or colors, formatting record
 * fields into a StringBuilder, and writing values into a JsonObject or annotation defaults. They
 * share no state. Several append to a builder the caller passes in and keeps, so text builds up
 * across calls until the caller starts a new builder.
 */
@file:JvmName("l_2")

package com.blankj.molihuan.utilcode.util

import android.util.Log
import com.google.android.gms.common.api.a_2
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.mapbox.bindgen.RecordUtils
import com.mapbox.bindgen.Value
import com.mapbox.maps.MapboxStyleManager
import com.mapbox.maps.StyleManager
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.utils.ColorUtils
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.talrirex.minenavi.mapdal.Logger
import com.umeng.commonsdk.debug.UMLogUtils
import java.util.Locale

/**
 * The value is joined to the prefix by string concatenation, so ("enabled=", true) logs
 * "enabled=true".
 */
fun A(prefix: String, value: Boolean, tag: String) {
    Logger.i(tag, prefix + value)
}

fun B(prefix: String, value: Int, level: Int, tag: String) {
    Logger.d(level, tag, prefix + value)
}

fun C(prefix: String, value: String, level: Int, tag: String) {
    Logger.d(level, tag, prefix + value)
}

fun D(prefix: String, value: Boolean, level: Int, tag: String) {
    Logger.d(level, tag, prefix + value)
}

/**
 * Returns the Value inside the default-value result that StyleManager gives for this layer and
 * property.
 */
fun a(layerId: String, property: String, checkMessage: String): Value {
    val styleDefaultValue = StyleManager.getStyleLayerPropertyDefaultValue(layerId, property).value
    return styleDefaultValue
}

fun b(
    locale: Locale,
    localeCheckMessage: String,
    text: String,
    textLocale: Locale,
    upperCaseCheckMessage: String,
    oldChar: Char,
    newChar: Char,
    companion: Visibility.Companion
): Visibility {
    // The text is upper-cased with textLocale before the character swap, so "visible" becomes
    // "VISIBLE" before the lookup.
    val stringText = text.uppercase(textLocale)
    return companion.valueOf(stringText.replace(oldChar, newChar))
}

fun c(element: JsonElement, checkMessage: String): Double? {
    return element.asString.toDouble()
}

fun d(element: JsonElement, checkMessage: String, colorUtils: ColorUtils): Int? {
    // The element's string form is handed to ColorUtils.rgbaToColor to get a color int.
    return colorUtils.rgbaToColor(element.asString)
}

/**
 * Appends to the caller's builder and returns its whole content, including anything appended
 * before.
 */
fun e(text: String, stringBuilder: StringBuilder): String {
    stringBuilder.append(UMLogUtils.makeUrl(text))
    return stringBuilder.toString()
}

fun f(fieldToString: String, toString: StringBuilder, toStringSuffix: String): String {
    toString.append(RecordUtils.fieldToString(fieldToString))
    toString.append(toStringSuffix)
    return toString.toString()
}

/**
 * Logs the builder with the message appended, then returns a new builder that starts with
 * toStringPrefix. The old builder keeps its text.
 */
fun g(e: RuntimeException, sb: StringBuilder, tag: String, toStringPrefix: String): StringBuilder {
    sb.append(e.message)
    Log.e(tag, sb.toString())
    return StringBuilder(toStringPrefix)
}

/**
 * Any list already stored under key is replaced. The same list object is returned, so items added
 * later also show up in the map.
 */
fun h(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
    val arrayList: ArrayList<Any?> = arrayListOf()
    map.put(key, arrayList)
    return arrayList
}

fun i(key: String, value: String): HashMap<String, String> {
    val hashMap: HashMap<String, String> = hashMapOf()
    hashMap.put(key, value)
    return hashMap
}

/**
 * Both ends are included: (1, 3) yields 1, 2, 3, and a start above the end yields nothing.
 */
fun j(start: Int, endInclusive: Int): IntIterator {
    return IntRange(start, endInclusive).iterator()
}

fun k(value: Double, stringBuilder: StringBuilder, suffix: String) {
    stringBuilder.append(RecordUtils.fieldToString(value))
    stringBuilder.append(suffix)
}

fun l(value: Long, stringBuilder: StringBuilder, suffix: String) {
    stringBuilder.append(RecordUtils.fieldToString(value))
    stringBuilder.append(suffix)
}

/** Throws [ClassCastException] for any non-null argument. */
fun m(property: a_2?) {
    if (property != null) {
        throw ClassCastException()
    }
}

fun n(styleManager: MapboxStyleManager, layerId: String, property: String, toString: StringBuilder, tag: String) {
    // The property value read from the style is appended to the caller's builder before the whole
    // builder is logged at error level.
    toString.append(styleManager.getStyleLayerProperty(layerId, property))
    Log.e(tag, toString.toString())
}

// The default values object is internal to the annotation plugin.
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun o(drivenPropertyDefaultValues: PointAnnotationManager, key: String, value: Double?, isDataDriven: String) {
    // The default value is stored under key first, then the property named by isDataDriven is
    // enabled.
    drivenPropertyDefaultValues.dataDrivenPropertyDefaultValues.addProperty(key, value)
    drivenPropertyDefaultValues.enableDataDrivenProperty(isDataDriven)
}

fun p(value: Double?, properties: JsonObject, key: String) {
    // The !! throws NullPointerException for a null value, so null never reaches the JsonObject.
    properties.addProperty(key, value!!)
}

fun q(exception: Exception, builder: StringBuilder, tag: String) {
    builder.append(exception.message)
    com.tencent.mm.opensdk.utils.Log.e(tag, builder.toString())
}

fun r(color: Int?, colorUtils: ColorUtils, properties: JsonObject, key: String) {
    // A null color throws before conversion. Otherwise the color int is stored as an RGBA string.
    properties.addProperty(key, colorUtils.colorToRgbaString(color!!))
}

fun s(prefix: String, value: Float, need: Int, tag: String) {
    Logger.i(need, tag, prefix + value)
}

fun t(prefix: String, value: Int, need: Int, tag: String) {
    Logger.i(need, tag, prefix + value)
}

/**
 * The exception is concatenated through its toString, so the log shows its class name and message.
 */
fun u(prefix: String, exception: Exception, fileTag: String) {
    Log.e(fileTag, prefix + exception)
}

fun v(prefix: String, value: String, errType: Int, tag: String) {
    Logger.i(errType, tag, prefix + value)
}

fun w(prefix: String, value: String, tag: String) {
    Logger.d(tag, prefix + value)
}

fun x(value: String, stringBuilder: StringBuilder, suffix: String) {
    stringBuilder.append(RecordUtils.fieldToString(value))
    stringBuilder.append(suffix)
}

fun y(prefix: String, throwable: Throwable, fileTag: String) {
    Log.e(fileTag, prefix + throwable)
}

fun z(prefix: String, value: Boolean, need: Int, tag: String) {
    Logger.i(need, tag, prefix + value)
}
