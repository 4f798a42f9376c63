/*
 * Mutable float vector with static helpers that return new vectors and instance methods that
 * change this vector and return it for chaining. Distance is the length of the difference between
 * two vectors, normalising divides by the length, and the signed angle compares the two directions
 * with atan2.
 */
package com.talrirex.minenavi.map;

import java.util.Locale;

/**
 * 二维矢量类
 */
public final class Vector2DF {

    /**
     * 矢量在 x 方向的分量
     */
    public float x = 0f;

    /**
     * 矢量在 y 方向的分量
     */
    public float y = 0f;

    public Vector2DF() {
    }

    public Vector2DF(Vector2DF copy) {
        this.x = copy.getX();
        this.y = copy.getY();
    }

    public Vector2DF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * 两点之间的距离
     *
     * @param first 第一个点
     * @param second 第二个点
     * @return 两点之间的距离
     */
    public static float getDistance(Vector2DF first, Vector2DF second) {
        Vector2DF difference = subtract(first, second);
        return difference.getLength();
    }

    /**
     * 单位向量
     *
     * @param vector 源矢量
     * @return 单位矢量
     */
    public static Vector2DF getNormalized(Vector2DF vector) {
        float length = vector.getLength();
        // A zero vector has no direction, so (0, 0) is returned instead of dividing by zero.
        if (length == 0)
            return new Vector2DF();
        else
            return new Vector2DF(vector.x / length, vector.y / length);
    }

    /**
     * Returns the direction of b minus the direction of a, in radians; each atan2 lies between -π
     * and π and the difference is not wrapped. Example: a = (1, 0), b = (0, 1) gives π/2 - 0 =
     * π/2, but a = (0, -1), b = (-1, 0) gives π - (-π/2) = 3π/2. Normalising does not change these
     * angles.
     */
    public static float getSignedAngleBetween(Vector2DF a, Vector2DF b) {
        a = getNormalized(a);
        b = getNormalized(b);
        double theta = Math.atan2(b.y, b.x) - Math.atan2(a.y, a.x);
        return (float) theta;
    }

    /**
     * Returns A minus B; getDistance only takes the length of this difference, so the order does
     * not matter there.
     */
    public static Vector2DF subtract(Vector2DF A, Vector2DF B) {
        return new Vector2DF(A.x - B.x, A.y - B.y);
    }

    /**
     * 矢量相加，并且自己改变
     */
    public Vector2DF add(Vector2DF vector) {
        x += vector.getX();
        y += vector.getY();
        return this;
    }

    /**
     * 获取矢量大小
     *
     * @return 矢量大小
     */
    public float getLength() {
        // Example: (3, 4) gives sqrt(9 + 16) = 5.
        return (float) (Math.sqrt(x * x + y * y));
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * 赋值
     */
    public Vector2DF set(Vector2DF vector) {
        x = vector.getX();
        y = vector.getY();
        return this;
    }

    @Override
    public String toString() {
        // Uses the default locale, so the decimal separator can be a comma on some devices.
        return String.format(Locale.getDefault(), "Vector2DF (%.4f, %.4f)", x, y);
    }

    /**
     * 赋值
     *
     * @param x x 分量
     * @param y y 分量
     */
    public Vector2DF set(float x, float y) {
        this.x = x;
        this.y = y;

        return this;
    }
}
