/*
 * Plain mutable holder for one city record (level, bounding Rect, position, name, directory,
 * pinyin and admin code fields, and a flag), with a toString for logging.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;
import android.graphics.Rect;

class EnrouteCityResponse {
    public int level;
    public Rect rect;
    public Point pos;
    public String chsName;
    public String directory;
    public String pinyin;
    public int adminCode;
    public boolean isSpecialAdmin;


    /**
     * Position arrives as two ints and is stored as a new Point, while the Rect argument is kept
     * as the same reference, so later changes the caller makes to that Rect show through here.
     */
    public EnrouteCityResponse(int level, Rect rect,   int posX, int posY,
                          String chsName, String directory,
                               String pinyin,  int adminCode, boolean isSpecialAdmin) {
        this.level = level;
        this.rect = rect;
        this.pos = new Point(posX, posY);
        this.chsName = chsName;
        this.directory = directory;
        this.pinyin = pinyin;
        this.adminCode = adminCode;
        this.isSpecialAdmin = isSpecialAdmin;
    }

    @Override
    public String toString() {
        return "EnrouteCityResponse{" +
                "level=" + level +
                ", rect=" + rect +
                ", pos=" + pos +
                ", chsName='" + chsName + '\'' +
                ", directory='" + directory + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", adminCode=" + adminCode +
                ", isSpecialAdmin=" + isSpecialAdmin +
                '}';
    }
}
