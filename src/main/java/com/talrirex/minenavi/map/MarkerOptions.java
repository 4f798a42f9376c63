/*
 * Holds the display settings for one map marker: its position, icon source (a Bitmap, a file name
 * or a resource id), anchor, z-level, visibility, info-window text with its sizes and colors, left
 * and right icon ids and an integer tag. Each setter stores one value and returns the same
 * instance, so calls can be chained, and the getters read the values back. It is Parcelable:
 * writeToParcel writes the fields in a fixed order and the Parcel constructor reads them back in
 * exactly that order, so the two lists must change together or later fields will be read from the
 * wrong slots.
 */
package com.talrirex.minenavi.map;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.talrirex.minenavi.mapdal.LatLng;

public class MarkerOptions implements Parcelable {


    /**
     * The anchor pair starts at 0.5 each in both constructors and is set only as a pair through
     * anchor(u, v).
     */
    protected float anchorU;
    protected float anchorV;
    protected boolean visible;
    protected boolean enableAutoScale;
    protected boolean clickable;
    /**
     * 图标的Bitmap
     */
    protected Bitmap bitmap;
    /**
     * icon文件路径
     */
    protected String fileName;
    /**
     * icon图片的资源id
     */
    protected int iconId;

    /**
     * Stays null until position() is called; writeParcelable and readParcelable carry a null value
     * through the parcel as null.
     */
    protected LatLng position;
    /**
     * 允许标注的排列层级
     */
    protected int zLevel;
    /**
     * Set only together through setInfoWindowOffset and read through getInfoWindowOffsetX and
     * getInfoWindowOffsetY.
     */
    protected float offsetX;
    protected float offsetY;
    protected boolean infoWindowEnable;
    protected String title;
    protected int titleSize;
    protected int snippetSize;
    protected String snippet;
    protected int titleColor;
    protected int snippetColor;
    /**
     * Unlike titleColor and snippetColor, the two highlighted colors get no default, so they stay
     * 0 until set.
     */
    protected int titleColorHighlighted;
    protected int subtitleColorHighlighted;
    protected int leftIcon;
    protected int rightIcon;

    /**
     * Plain integer passed along with the marker; it defaults to 0 and is not interpreted anywhere
     * in this class.
     */
    protected int tag;

    /**
     * iconId starts at -1 rather than 0. Both text colors start as Color.argb(0xff, 0, 0, 0),
     * which is opaque black. Fields not named here keep Java defaults: infoWindowEnable false,
     * zLevel 0, offsets 0 and the strings null.
     */
    public MarkerOptions() {
        iconId = -1;
        anchorU = 0.5F;
        anchorV = 0.5F;
        visible = true;
        enableAutoScale = true;
        clickable = true;
        titleSize = 16;
        snippetSize = 14;
        titleColor = Color.argb(0xff, 0, 0, 0);
        snippetColor = Color.argb(0xff, 0, 0, 0);
        tag = 0;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions bitmap(Bitmap bmp) {
        this.bitmap = bmp;
        return this;
    }

    public MarkerOptions clickable(boolean isClickable) {
        this.clickable = isClickable;
        return this;
    }

    public MarkerOptions enableAutoScale(boolean isEnable) {
        this.enableAutoScale = isEnable;
        return this;
    }

    public MarkerOptions fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getFileName() {
        return fileName;
    }

    public int getIconId() {
        return iconId;
    }

    public float getInfoWindowOffsetX() {
        return offsetX;
    }

    public float getInfoWindowOffsetY() {
        return offsetY;
    }

    public int getLeftIcon() {
        return leftIcon;
    }

    public LatLng getPosition() {
        return position;
    }

    public int getRightIcon() {
        return rightIcon;
    }

    public String getSnippet() {
        return snippet;
    }

    public int getSnippetColor() {
        return snippetColor;
    }

    public int getSnippetSize() {
        return snippetSize;
    }

    public int getSubtitleColorHighlighted() {
        return subtitleColorHighlighted;
    }

    public int getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    /**
     * zLevel is stored as an int but returned widened to float, so a zLevel of 3 comes back as
     * 3.0.
     */
    public float getzLevel() {
        return zLevel;
    }

    public MarkerOptions iconId(int id) {
        this.iconId = id;
        return this;
    }

    public MarkerOptions infoWindowEnable(boolean infoWindowEnable) {
        this.infoWindowEnable = infoWindowEnable;
        return this;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isEnableAutoScale() {
        return enableAutoScale;
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    public boolean isVisible() {
        return visible;
    }

    public MarkerOptions leftIcon(int leftIcon) {
        this.leftIcon = leftIcon;
        return this;
    }

    public MarkerOptions position(LatLng latLng) {
        this.position = latLng;
        return this;
    }

    public MarkerOptions rightIcon(int rightIcon) {
        this.rightIcon = rightIcon;
        return this;
    }

    public MarkerOptions setInfoWindowOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions snippetColor(int snippetColor) {
        this.snippetColor = snippetColor;
        return this;
    }

    public MarkerOptions snippetSize(int snippetSize) {
        this.snippetSize = snippetSize;
        return this;
    }

    public MarkerOptions subtitleColorHighlighted(int subtitleColorHighlighted) {
        this.subtitleColorHighlighted = subtitleColorHighlighted;
        return this;
    }

    public MarkerOptions tag(int tag) {
        this.tag = tag;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions titleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public MarkerOptions titleColorHighlighted(int titleColorHighlighted) {
        this.titleColorHighlighted = titleColorHighlighted;
        return this;
    }

    public MarkerOptions titleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public MarkerOptions visible(boolean isVisible) {
        this.visible = isVisible;
        return this;
    }

    public MarkerOptions zLevel(int zLevel) {
        this.zLevel = zLevel;
        return this;
    }

    /**
     * Getter with no "get" prefix; it overloads the one-argument setter of the same name, and the
     * parameter list decides which is called.
     */
    public int titleColorHighlighted() {
        return titleColorHighlighted;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no special contents such as file descriptors are flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order is position, iconId, fileName, bitmap, offsets, anchor, zLevel, the four
        // flags, texts, sizes, colors, icons, tag; the Parcel constructor must read in this same
        // order.
        parcel.writeParcelable(position, flags);
        parcel.writeInt(iconId);
        parcel.writeString(fileName);
        parcel.writeParcelable(bitmap, flags);
        parcel.writeFloat(offsetX);
        parcel.writeFloat(offsetY);
        parcel.writeFloat(anchorU);
        parcel.writeFloat(anchorV);
        parcel.writeInt(zLevel);
        // Each boolean is written as one byte, 1 or 0; the reader treats any non-zero byte as
        // true.
        parcel.writeByte((byte) (visible ? 1 : 0));
        parcel.writeByte((byte) (enableAutoScale ? 1 : 0));
        parcel.writeByte((byte) (clickable ? 1 : 0));
        parcel.writeByte((byte) (infoWindowEnable ? 1 : 0));
        parcel.writeString(title);
        parcel.writeString(snippet);
        parcel.writeInt(titleSize);
        parcel.writeInt(snippetSize);
        parcel.writeInt(titleColor);
        parcel.writeInt(snippetColor);
        parcel.writeInt(titleColorHighlighted);
        parcel.writeInt(subtitleColorHighlighted);
        parcel.writeInt(leftIcon);
        parcel.writeInt(rightIcon);
        parcel.writeInt(tag);
    }

    public MarkerOptions(Parcel parcel) {
        // These are the same defaults as the no-argument constructor, but every one of them is
        // overwritten by the reads below.
        iconId = -1;
        anchorU = 0.5F;
        anchorV = 0.5F;
        visible = true;
        enableAutoScale = true;
        clickable = true;
        titleSize = 16;
        snippetSize = 14;
        titleColor = Color.argb(0xff, 0, 0, 0);
        snippetColor = Color.argb(0xff, 0, 0, 0);
        tag = 0;
        // Each class loader lets readParcelable find that class's CREATOR when it rebuilds the
        // object.
        position = (LatLng) parcel.readParcelable(LatLng.class.getClassLoader());
        iconId = parcel.readInt();
        fileName = parcel.readString();
        bitmap = (Bitmap) parcel.readParcelable(Bitmap.class.getClassLoader());
        offsetX = parcel.readFloat();
        offsetY = parcel.readFloat();
        anchorU = parcel.readFloat();
        anchorV = parcel.readFloat();
        zLevel = parcel.readInt();
        visible = parcel.readByte() != 0;
        enableAutoScale = parcel.readByte() != 0;
        clickable = parcel.readByte() != 0;
        infoWindowEnable = parcel.readByte() != 0;
        title = parcel.readString();
        snippet = parcel.readString();
        titleSize = parcel.readInt();
        snippetSize = parcel.readInt();
        titleColor = parcel.readInt();
        snippetColor = parcel.readInt();
        titleColorHighlighted = parcel.readInt();
        subtitleColorHighlighted = parcel.readInt();
        leftIcon = parcel.readInt();
        rightIcon = parcel.readInt();
        tag = parcel.readInt();
    }

    /**
     * Android uses this CREATOR to rebuild a MarkerOptions from a Parcel; newArray sizes arrays of
     * it.
     */
    public static final Parcelable.Creator<MarkerOptions> CREATOR = new Parcelable.Creator<MarkerOptions>() {

        @Override
        public MarkerOptions createFromParcel(Parcel parcel) {
            return new MarkerOptions(parcel);
        }

        @Override
        public MarkerOptions[] newArray(int i) {
            return new MarkerOptions[i];
        }
    };
}
