/*
 * Draws text with an Android Paint into a square ARGB bitmap and hands font metrics, glyph boxes
 * and text widths to native code under a caller-given font ID. init sets a context and font path
 * that all instances share. putSize must run first, because it builds the bitmap, canvas and paint
 * that the other methods use.
 */
package com.talrirex.minenavi.mapdal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

@Internal
final class GLFontImp {
    private static Context mContext = null;
    private static String mFontFilePath = null;
    private static native void nativeSetFontMetrics(long fontID, int ascent, int lineHeight, int bitDepth, int ellipsisWidth);
    private static native void nativeSetFontRect(long fontID, int xMin, int yMin, int xMax, int yMax);
    private static native void nativeSetGlyphData(long fontID, int width, int height, int advance, int channel, int xMin, int yMax);

    private int mSize = 0;
    private Bitmap mBitmap = null;
    private Canvas mCanvas = null;
    private Paint mPaint = null;
    private int mAscent = 0;
    private int mBitDepth = 0;
    private int mLineHeight = 0;
    private int mEllipsisWidth = 0;

    public static void init(Context context, String fontFilePath) {
        mContext = context;
        mFontFilePath = fontFilePath;
    }

    /**
     * A leading "/" means a file path, and any other name is an asset read through the context
     * from init. Any exception, such as a missing context, yields Typeface.DEFAULT.
     */
    private static Typeface createFont(String fontName) {
        try {
            if (fontName.startsWith("/")) {
                return Typeface.createFromFile(fontName);
            } else {
                return Typeface.createFromAsset(mContext.getAssets(), fontName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Typeface.DEFAULT;
    }

    public GLFontImp() {
    }

    private Bitmap getBitmap() {
        return mBitmap;
    }

    private void getFontMetrics(long fontID) {
        nativeSetFontMetrics(fontID, mAscent, mLineHeight, mBitDepth, mEllipsisWidth);
    }

    /**
     * Bounds come from the first character only, while the advance covers the whole string. A
     * zero-height box, as for a space, is given height mSize. Drawing at (-left, -top) moves the
     * box to the bitmap origin: bounds (1, -12, 9, 3) draw at (-1, 12) and report width 8, height
     * 15, yMax 12.
     */
    private void getGlyphData(long fontID, String text) {
        int rect_width = (int) mPaint.measureText(text);
        mBitmap.eraseColor(0x00ffffff);

        Rect rect = new Rect();
        mPaint.getTextBounds(text, 0, 1, rect);

        if (rect.height() == 0) {
            rect.bottom = rect.top + mSize;
        }

        mCanvas.drawText(text, -rect.left, -rect.top, mPaint);
        nativeSetGlyphData(fontID, rect.width(), rect.height(), rect_width, 0, rect.left, -rect.top);
    }

    private void getRect(long fontID, String text) {
        int xMin = 0;
        int yMin = 0;
        int xMax = (int) mPaint.measureText(text);
        int yMax = mLineHeight;
        nativeSetFontRect(fontID, xMin, yMin, xMax, yMax);
    }

    private void putSize(int size, String type) {
        mSize = size;
        // round the bitmap side up to a multiple of 4
        size = ((size + 3) >> 2) << 2;
        mBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas();
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        mCanvas.setBitmap(mBitmap);
        mPaint.setTextSize(mSize);

        // A global font path overrides type. With no path, type must be non-null, and "clearview"
        // loads the bundled asset.
        if (mFontFilePath != null) {
            mPaint.setTypeface(createFont(mFontFilePath));
        } else {
            if (type.equalsIgnoreCase("clearview")) {
                mPaint.setTypeface(createFont("navicore/res/data/MapbarMiniFont.ttf.png"));
            } else {
                mPaint.setTypeface(Typeface.DEFAULT);
            }
        }

        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // Android reports ascent as negative, so it is negated. Ascent -18.6 and descent 4.9 give
        // mAscent 18 and mLineHeight 23.
        mAscent = -(int) fontMetrics.ascent;
        mBitDepth = 8;
        mLineHeight = (int) (-fontMetrics.ascent + fontMetrics.descent);
        mEllipsisWidth = (int) mPaint.measureText(new String("."));
    }
}
