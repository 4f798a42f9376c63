/*
 * Draws a map scale bar with a text label, and optionally an imperial bar and label beneath it.
 * updateScale turns a zoom level into a table index and picks the label(s) from tables chosen by
 * WorldManager's data generation. It also sets the bar width in pixels from the scale value, the
 * map's traditional scale and the screen density. onDraw then places the bar at the corner chosen
 * by setDrawPos and draws the labels and a frame, either a nine-patch or clipped rectangles.
 * setMapView must come before updateScale, whose state onDraw reads, and the context must be an
 * Activity.
 */
package com.talrirex.minenavi.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.talrirex.minenavi.mapdal.ResourceManager;
import com.talrirex.minenavi.mapdal.WorldManager;

public class ScaleView extends View {
    /**
     * Text alignment values compared against mTextAlign in onDraw; only center and left are
     * tested, and every other value, right included, draws right-aligned text.
     */
    public static class Align {

        static final int center = 0;
        static final int right = 1;
        static final int left = 2;
    }

    /**
     * Corner values for mDrawPos; onDraw derives the bar rectangle from them, and any other value
     * collapses the rectangle to zero size at the origin.
     */
    public static class Pos {

        public static final int leftTop = 0;
        public static final int leftBottom = 1;
        public static final int rightTop = 2;
        public static final int rightBottom = 3;

    }

    /**
     * Centimetres per inch, used in updateScale to turn densityDpi (pixels per inch) into pixels
     * per centimetre.
     */
    private static final float In2Cm = 2.54f;                                                      // 1英寸=2.54厘米

    /**
     * Factor applied to the metric bar width for mile labels, at indexes below 7 and at index 8
     * when the data generation is not 3; index 7 also gets an extra 0.8.
     */
    private static final float Miles2TwoKm = 0.805f;                                        // 1英里=1.6093446666667千米

    /**
     * Factor applied to the metric bar width for foot labels, from index 9 up when the data
     * generation is not 3.
     */
    private static final float TwoFt2Meter = 0.6096f;                                       // 英尺=2英尺0.6096米

    /**
     * Used for data generations other than 3; index-aligned with SCALE_VALUE and SCALE_DESCS_INCH,
     * 18 entries each, so updateScale caps the index at 17 for those generations.
     */
    private static final String[] SCALE_DESCS = new String[]{"500km", "250km", "100km", "50km", "25km", "10km", "5km",
            "2.5km", "1km", "500m", "250m", "100m", "50m", "25m", "10m", "5m", "1m", "0.5m"};

    private static final String[] SCALE_DESCS_INCH = new String[]{"250mi", "125mi", "50mi", "25mi", "12.5mi", "5mi",
            "2.5mi", "1mi", "0.5mi", "1000ft", "500ft", "200ft", "100ft", "50ft", "20ft", "10ft", "2ft", "1ft"};

    private static final int SCALE_VALUE[] = new int[]{1000000, 500000, 200000, 100000, 50000, 20000, 10000, 5000, 2000,
            1000, 500, 200, 100, 50, 20, 10, 5, 2};

    /**
     * Labels and values used when the data generation is 3; their 20 entries also set the range
     * zoomLevel is clamped to in updateScale.
     */
    private static final String[] SCALE_DESCS_N = new String[]{"1000km", "500km", "200km", "100km", "50km", "25km",
            "20km", "10km", "5km", "2km", "1km", "500m", "200m", "100m", "50m", "20m", "10m", "5m", "2m", "1m"};

    private static final int SCALE_VALUE_N[] = new int[]{1000000, 500000, 200000, 100000, 50000, 25000, 20000, 10000,
            5000, 2000, 1000, 500, 200, 100, 50, 20, 10, 5, 2, 1};

    private MapView mMapView = null;

    private Paint mPaint = null;                   // 画笔
    private NinePatch mNinePatch = null;    // 9.png
    private Context mContext = null;                // 上下文对象
    private int mDrawPos = 0;                       // 比例尺位置
    private int mScaleWidth = 2;              // 比例尺宽
    private int mScaleHeight = 12;            // 比例尺高
    // 英制比例尺宽
    private int mScaleWidthInch = 2;
    private int mTextColor = Color.BLACK;           // 字体颜色，默认黑色
    private String mText = null;                    // 文本
    // 英制比例尺文本
    private String mTextInch = null;
    private int mTextSize = 22;                       // 文字大小
    private int mScaleSpace = 3;              // 比例尺和文字描述间的距离
    private int mScaleLineWidth = 5;          // 比例尺线的宽度
    private int mScaleBorderColor = Color.BLACK;                 // 比例尺边框颜色，默认黑色
    private int mScaleColor = Color.BLACK;                       // 黑色
    private int mTextAlign = 0;

    private boolean mIsInchEnable = false;// 是否启用英制比例尺
    private MineMap mMineMap = null;
    /**
     * Fetched from the map by the getScale* lookups the first time one of them runs.
     */
    private Vector2DF mZoomLevelRange = null;

    /**
     * Refilled from the canvas clip bounds on every onDraw.
     */
    private Rect mClipRect = new Rect();                // 剪切整个画布
    private Rect mScaleRect = new Rect();               // 比例尺框
    /**
     * Starts at the bottom of mScaleRect and reaches down by the bar height minus 5, with its
     * right end moved by the imperial and metric width difference.
     */
    private Rect mScaleLineRect = new Rect();          // 英制比例尺线框
    // 英制比例尺折线的端点
    private PointF mPoint1 = new PointF();
    private PointF mPoint2 = new PointF();
    private PointF mPoint3 = new PointF();
    private PointF mPoint4 = new PointF();


    public ScaleView(Context context) {
        super(context);
        // Clearing the flag makes sure onDraw is called for this view.
        setWillNotDraw(false);
        init(context);
        mContext = context;
    }

    public ScaleView(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
        setWillNotDraw(false);
        init(context);
        mContext = context;
    }

    /**
     * Excluding the inner rectangle from the clip makes drawRect fill only a U-shaped frame of
     * left, right and bottom strips; e.g. rect (2,30,202,42) with lineWidth 5 leaves the inner
     * (7,30,197,37) clear.
     */
    private void drawScale(Canvas canvas, Rect rect, float lineWidth) {

        // 中间框
        Rect inner_rect = new Rect((int) (rect.left + lineWidth), rect.top,
                (int) (rect.right - lineWidth), (int) (rect.bottom - lineWidth));
        //裁剪画布，就是设置画布的可显示区域
        canvas.clipRect(inner_rect, Region.Op.DIFFERENCE);

        /* 绘制内外边框 */
        canvas.drawRect(rect, mPaint);
        // Widening the excluded area by 1 px on left, right and bottom and shrinking the outer
        // rectangle by 1 px leaves a 1 px ring of border colour around the mScaleColor fill; the
        // first exclusion stays in force on the canvas.
        inner_rect = new Rect(inner_rect.left - 1, inner_rect.top,
                inner_rect.right + 1, inner_rect.bottom + 1);
        rect = new Rect(rect.left + 1, rect.top + 1, rect.right - 1, rect.bottom - 1);
        canvas.clipRect(inner_rect, Region.Op.DIFFERENCE);
        mPaint.setColor(mScaleColor);
        canvas.drawRect(rect, mPaint);
    }
    /**
     * Draws two vertical ticks of rectHeight plus half the stroke width, one at the left edge and
     * one half a stroke in from the right edge, with the stroke width truncated to int.
     */
    private void drawScaleDef(Canvas canvas, Rect rect, int rectHeight, float lineWidth) {

        mPoint1.set(rect.left, rect.top);
        mPoint2.set(rect.left, rect.top + rectHeight);
        mPoint3.set(rect.right - lineWidth / 2, rect.top + rectHeight);
        mPoint4.set(rect.right - lineWidth / 2, rect.top);
        mPaint.setStrokeWidth((int) lineWidth);
        //左侧画线
        canvas.drawLine(mPoint1.x, mPoint1.y, mPoint2.x, mPoint2.y + (lineWidth / 2), mPaint);
        //右侧画线
        canvas.drawLine(mPoint3.x, mPoint3.y + (lineWidth / 2), mPoint4.x, mPoint4.y, mPaint);
    }

    /**
     * 获取比例尺尺度值
     */
    private int getScale(int nIndex) {
        // mMineMap must already be set, which updateScale does before calling this.
        if (mZoomLevelRange == null) {
            mZoomLevelRange = mMineMap.getZoomLevelRange();
        }
        int naviDataGeneration = WorldManager.getInstance().getNaviDataGeneration();
        // Generation 3 reads the 20-entry table; every other generation reads the 18-entry table,
        // so the caller must keep nIndex below 18 for them.
        if (naviDataGeneration != 3) {
            return SCALE_VALUE[nIndex];
        } else {
            return SCALE_VALUE_N[nIndex];
        }
    }

    private String getScaleDesc(int nIndex) {
        if (mZoomLevelRange == null) {
            mZoomLevelRange = mMineMap.getZoomLevelRange();
        }
        int naviDataGeneration = WorldManager.getInstance().getNaviDataGeneration();
        if (naviDataGeneration != 3) {
            return SCALE_DESCS[nIndex];
        } else {
            return SCALE_DESCS_N[nIndex];
        }

    }

    private String getScaleDescInch(int nIndex) {
        if (mZoomLevelRange == null) {
            mZoomLevelRange = mMineMap.getZoomLevelRange();
        }
        int naviDataGeneration = WorldManager.getInstance().getNaviDataGeneration();
        if (naviDataGeneration != 3) {
            return SCALE_DESCS_INCH[nIndex];
        } else {
            // Generation 3 has no imperial table, so the imperial label repeats the metric one;
            // updateScale gives it the same width to match.
            return SCALE_DESCS_N[nIndex];
        }
    }

    private void init(Context context) {
        mPaint = new Paint();
    }

    /**
     * 使用英制比例尺
     *
     * @param inched true：使用英制比例尺<br>
     *               false：使用国标比例尺<br>
     */
    public void enableInchScale(boolean inched) {
        // Takes effect on the next draw, as nothing is invalidated here.
        mIsInchEnable = inched;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until updateScale has produced a label.
        if (mText == null) {
            return;
        }
        mPaint.setAntiAlias(true);
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mTextSize);
        // 画布边界
        canvas.getClipBounds(mClipRect);
        int bottom = canvas.getHeight();
        // The default rectangle hugs the right edge with a 2 px margin; the cases below override
        // parts of it.
        int right = canvas.getWidth() - 2;
        int left = right - mScaleWidth;
        int top = 0;

        switch (mDrawPos) {
            case Pos.leftTop: // 左上角，顺时针

                // The top edge leaves room for one text line plus the gap so the label drawn above
                // the bar stays on the canvas.
                top = mTextSize + 2 + mScaleSpace;
                bottom = top + mScaleHeight;
                right = 2 + mScaleWidth;
                left = 2;
                break;
            case Pos.leftBottom:
                // Bottom keeps the full canvas height here while rightBottom moves it up 2 px, so
                // with the default height of 12 the left bar is 14 px tall and the right one 12
                // px.
                top = bottom - (mScaleHeight + 2);
                right = 2 + mScaleWidth;
                left = 2;
                break;
            case Pos.rightTop:
                top = mTextSize + 2 + mScaleSpace;
                bottom = top + mScaleHeight;
                break;
            case Pos.rightBottom:
                top = bottom - (mScaleHeight + 2);
                bottom = bottom - 2;
                break;
            default:
                top = 0;
                bottom = 0;
                right = 0;
                left = 0;
                break;
        }

        mScaleRect.set(left, top, right, bottom);

        /*
         * 取比例尺文本的中心点位置
         */
        int mScaleCenterX = (mScaleRect.left + mScaleRect.right) / 2;
        // Baseline for the centred label, one gap above the bar top.
        int mStartY = top - mScaleSpace;

        /* 比例尺文本的绘制只能放在裁剪区域设置代码之前，否则文本区会被剪切 */
        if (mTextAlign == Align.center) {
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mText, mScaleCenterX, mStartY, mPaint);
            // distance moves the imperial label's centre by half of it, so the label sits over the
            // imperial bar, whose right end moves by distance.
            int distance = mScaleWidthInch - mScaleWidth;
            // The imperial baseline bottom*2 - top + 18 equals the bar bottom plus one bar height
            // plus 18; e.g. top 37 and bottom 49 give 79.
            if (mIsInchEnable == true) {
                // 英制比例尺文字绘制在下方
                canvas.drawText(mTextInch, (mScaleRect.left + mScaleRect.right + distance) / 2, mScaleRect.bottom * 2 - mScaleRect.top + 18,
                        mPaint);
            }
        } else if (mTextAlign == Align.left) {
            mPaint.setTextAlign(Paint.Align.LEFT);
            // Left and right alignment put the baseline at mTextSize + 8 from the canvas top
            // whatever mDrawPos is, unlike the centred case.
            canvas.drawText(mText, mScaleRect.left + 20, mTextSize + 8, mPaint);
            if (mIsInchEnable == true) {
                // 英制比例尺文字绘制在下方
                canvas.drawText(mTextInch, mScaleRect.left + 20, mScaleRect.bottom * 2 - mScaleRect.top +18,
                        mPaint);
            }
        } else {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mText, mScaleRect.right - 20, mTextSize + 8,
                    mPaint);
            if (mIsInchEnable == true) {
                int distance = mScaleWidthInch - mScaleWidth;
                // 英制比例尺文字绘制在下方
                canvas.drawText(mTextInch, mScaleRect.right - 20 + distance, mScaleRect.bottom * 2 - mScaleRect.top + 18,
                        mPaint);
            }
        }

        // With a nine-patch frame only the metric bar is drawn; the imperial ticks appear only in
        // the default frame path.
        if (mNinePatch != null) {
            // 比例尺边框采用9Patch
            mNinePatch.draw(canvas, mScaleRect);
        } else {
            // 比例尺彩边框默认功能
            mPaint.setShadowLayer(0, 0, 0, Color.WHITE);
            mPaint.setColor(mScaleBorderColor);
            drawScale(canvas, mScaleRect, mScaleLineWidth);
            if (mIsInchEnable == true) {
                // 英制比例尺线框位于下方
                int distance = mScaleWidthInch - mScaleWidth;
                // The rectangle starts at the bar bottom and ends one bar height minus 5 px below
                // it; its width follows the imperial width, since distance may be negative.
                mScaleLineRect.set(mScaleRect.left, mScaleRect.bottom, mScaleRect.right + distance,
                        mScaleRect.bottom * 2 - mScaleRect.top - 5);
                // 8 is the tick length passed as rectHeight.
                drawScaleDef(canvas, mScaleLineRect, 8, mScaleLineWidth);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setBackgroundResource(int resid) {
        // Routes a background resource into the frame nine-patch instead of the View background.
        setScaleResource(resid);
    }

    public void setDrawPos(int pos) {
        mDrawPos = pos;
    }

    /**
     * 设置主地图视图
     */
    public void setMapView(MapView view) {
        mMapView = view;
    }

    /**
     * 设置比例尺边框颜色
     *
     * @param color 比例尺边框颜色
     */
    public void setScaleBorderColor(int color) {
        mScaleBorderColor = color;
    }

    /**
     * 设置比例尺颜色
     *
     * @param color 比例尺颜色
     */
    public void setScaleColor(int color) {
        mScaleColor = color;
    }

    public void setScaleLineWidth(int width) {
        mScaleLineWidth = width;
    }

    public void setScaleResource(int resid) {
        // Decodes through ResourceManager's Resources rather than the context's, then redraws at
        // once.
        Bitmap bitmap = BitmapFactory.decodeResource(ResourceManager.getResources(), resid);
        mNinePatch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
        this.invalidate();
    }

    /**
     * 设置比例尺字体大小
     *
     * @param size 字体大小
     */
    public void setScaleTextSize(int size) {
        mTextSize = size;
    }

    public void setTextAlign(int textAlign) {
        mTextAlign = textAlign;
    }

    public void updateScale(float zoomLevel) {
        // Without a map view no scale can be computed, and mText stays as before.
        if (mMapView == null) return;

        if (zoomLevel < 0.0f) {
            zoomLevel = 0.0f;
        }
        // Clamps to the last index of the 20-entry table; e.g. 25.0 becomes 19.
        if (zoomLevel >= SCALE_DESCS_N.length) {
            zoomLevel = SCALE_DESCS_N.length - 1;
        }
        if (mMineMap == null) {
            mMineMap = mMapView.getMap();
        }
        // Rounds up, so 7.2 maps to index 8 while an exact 7.0 stays 7.
        int nIndex = (int) Math.ceil(zoomLevel);
        int naviDataGeneration = WorldManager.getInstance().getNaviDataGeneration();
        // Other generations have only 18 entries, so index 18 or 19 falls back to 17.
        if (naviDataGeneration != 3 && nIndex >= SCALE_DESCS.length) {
            nIndex = SCALE_DESCS.length - 1;
        }


        mText = getScaleDesc(nIndex);
        mTextInch = getScaleDescInch(nIndex);
        // 获取缩放等级对应的真实距离
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        // 比例尺宽度（厘米）
        float perImageCM = ((getScale(nIndex) / mMineMap.getTraditionalMapScale()) * 100);
        float inchVal = perImageCM * (metrics.densityDpi / In2Cm);
        int MAX_SCALE_WIDTH = 400;
        // Widths of 400 px or more are not applied, so the previous width stays.
        if (inchVal < MAX_SCALE_WIDTH) {
            mScaleWidth = (int) inchVal; // 转成像素绘制
        }


        // 英制比例尺有一个转换
        int level = nIndex;
        // Example for a 200px metric bar: at index 7 it becomes 128px, at other indexes below 9
        // 161px, and from 9 up 121px.
        if (naviDataGeneration == 3) {
            mScaleWidthInch = mScaleWidth;
        } else if (level < 7 || level == 8) {
            mScaleWidthInch = (int) (mScaleWidth * Miles2TwoKm);
        } else if (level == 7) {
            mScaleWidthInch = (int) (mScaleWidth * Miles2TwoKm * 0.8);
        } else {
            mScaleWidthInch = (int) (mScaleWidth * TwoFt2Meter);
        }

        // postInvalidate lets this run off the UI thread.
        postInvalidate();
    }

    /**
     * 设置比例尺文字颜色
     *
     * @param color 比例尺文字颜色
     */
    public void updateScaleTextColor(int color) {
        mTextColor = color;
        // Only this setter redraws at once; the other setters wait for the next invalidation.
        invalidate();
    }
}
