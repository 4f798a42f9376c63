package com.talrirex.minenavi.addons;

/**
 * Holds a duration as whole hours and the minutes left over.
 */
public class TimeBean {
    public int hour;
    public int minute;

    public TimeBean(int hour, int min) {
        this.hour = hour;
        this.minute = min;
    }

    @Override
    public String toString() {
        return "TimeBean{" +
                "hour=" + hour +
                ", minute=" + minute +
                '}';
    }
}
