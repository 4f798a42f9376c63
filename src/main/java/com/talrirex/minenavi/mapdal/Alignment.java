/*
 * Nine anchor codes for a 3x3 grid, numbered row by row as row * 3 + column, so middleRight is 1 *
 * 3 + 2 = 5.
 */
package com.talrirex.minenavi.mapdal;

class Alignment
{
    public static final int topLeft = 0;
    public static final int topCenter = 1;
    public static final int topRight = 2;
    public static final int middleLeft = 3;
    public static final int middleCenter = 4;
    public static final int middleRight = 5;
    public static final int bottomLeft = 6;
    public static final int bottomCenter = 7;
    public static final int bottomRight = 8;
}
