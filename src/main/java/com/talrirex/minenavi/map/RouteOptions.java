/*
 * Holds the settings for a route overlay as chained setters over fields with defaults: empty
 * title, style class DEFAULT, color type enrouteTi, visible. It is Parcelable, so writeToParcel
 * and the Parcel constructor must keep the same field order, because the parcel carries no field
 * names.
 */
package com.talrirex.minenavi.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrirex.minenavi.mapdal.Range;
import com.talrirex.minenavi.navi.RouteBase;

public class RouteOptions implements Parcelable {
    /**
     * Null means no ranges were set, and the parcel keeps null and empty apart.
     */
    protected Range[]   range;
    protected RouteBase routeBase;
    protected String  title      = "";
    protected String  styleClass = "DEFAULT";
    protected int     colorType  = Route.RouteColorType.enrouteTi;
    protected boolean isVisible  = true;

    public RouteOptions() {
    }

    public RouteOptions colorType(int colorType) {
        this.colorType = colorType;
        return this;
    }

    public int getColorType() {
        return colorType;
    }

    public Range[] getRange() {
        return range;
    }

    public RouteBase getRouteBase() {
        return routeBase;
    }

    public String getStyleClass() {
        return styleClass;
    }

    public String getTitle() {
        return title;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public RouteOptions range(Range[] range) {
        this.range = range;
        return this;
    }

    public RouteOptions routeBase(RouteBase routeBase) {
        this.routeBase = routeBase;
        return this;
    }

    public RouteOptions styleClass(String styleClass) {
        this.styleClass = styleClass;
        return this;
    }

    public RouteOptions title(String title) {
        this.title = title;
        return this;
    }

    public RouteOptions visible(boolean isVisible) {
        this.isVisible = isVisible;
        return this;
    }

    public static final Parcelable.Creator<RouteOptions> CREATOR = new Parcelable.Creator<RouteOptions>() {
        @Override
        public RouteOptions createFromParcel(Parcel in) {
            return new RouteOptions(in);
        }

        @Override
        public RouteOptions[] newArray(int size) {
            return new RouteOptions[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order is title, style class, color type, visibility as one byte, ranges, then the
        // route handle.
        dest.writeString(title);
        dest.writeString(styleClass);
        dest.writeInt(colorType);
        dest.writeByte((byte) (isVisible ? 1 : 0));
        // The ranges go as a count (-1 for none) and four ints each; the route as its native
        // handle (0 for none), which only means something inside this process.
        dest.writeInt(range == null ? -1 : range.length);
        // Two ranges write the count 2 followed by eight ints: lower, upper, location and length
        // for each range.
        for (int i = 0; range != null && i < range.length; i++) {
            dest.writeInt(range[i].lower);
            dest.writeInt(range[i].upper);
            dest.writeInt(range[i].location);
            dest.writeInt(range[i].length);
        }
        dest.writeLong(routeBase == null ? 0L : routeBase.getRouteBase());
    }

    public RouteOptions(Parcel in) {
        this.title = in.readString();
        this.styleClass = in.readString();
        this.colorType = in.readInt();
        this.isVisible = in.readByte() != 0;
        int rangeCount = in.readInt();
        // A count of -1 leaves range null, while 0 makes an empty array, matching what was
        // written.
        if (rangeCount >= 0) {
            this.range = new Range[rangeCount];
            for (int i = 0; i < rangeCount; i++) {
                // Java evaluates arguments left to right, so the first int read becomes lower and
                // the second upper, matching the write order.
                this.range[i] = new Range(in.readInt(), in.readInt());
                this.range[i].location = in.readInt();
                this.range[i].length = in.readInt();
            }
        }
        long handle = in.readLong();
        // A zero handle restores a null routeBase; otherwise a new RouteBase wraps the same native
        // handle.
        this.routeBase = handle == 0L ? null : new RouteBase(handle);
    }
}
