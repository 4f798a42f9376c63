/*
 * Draws a route traffic bar from the cumulative section percentages and color states held in a
 * TmcSections object. setTmcSections turns those percentages into colored segment rectangles and
 * requests a redraw, and onDraw then paints them. When the view is wider than tall, segments run
 * left to right as plain rectangles. Otherwise they stack upward inside a rounded capsule that is
 * cached in a bitmap until the sections change, and each frame overlays the traveled part and a
 * car icon placed by the ratio from updateRatio. reMeasure must run after the car icon size is
 * known, because the clip path and segment offsets depend on half the icon height.
 */
package com.talrirex.minenavi.addons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.talrirex.minenavi.R;
import com.talrirex.minenavi.navi.TmcSections;

import java.util.ArrayList;

public class TmcBar extends RelativeLayout {

    /**
     * Colored rectangles in view coordinates, rebuilt by each setTmcSections call and read by
     * onDraw and drawTmcMap2Bitmap; an empty list makes onDraw paint nothing.
     */
    ArrayList<TmcBarSegment> mTmcBarSegments = new ArrayList<>();
    TmcSections mTmcSections;
    private float mTopBottomArcAngle;
    private boolean mIsCarIconWidthInit;
    private Bitmap mCarIcon = null;
    private Paint mPublicPaint;
    /**
     * Overwritten in init by the left padding; it insets the segments on both sides and sets the
     * width of the capsule border.
     */
    private int mDrawPadding = 3;
    private float mBigCircleRadius = 0.0F;
    private float mSmallCircleRadius = 0.0F;
    private Path mClipPath = null;
    private Paint mDrawContentPaint;
    /**
     * Progress along the bar, 0 at the bottom end and 1 at the top, set through updateRatio.
     */
    private float mRatio = 0.0F;
    private Bitmap mSavedTmcMap = null;
    /**
     * True when the cached capsule bitmap must be redrawn; it starts true so the first vertical
     * draw builds the cache.
     */
    private boolean mIsTmcUpdated = true;
    /**
     * Holds -1 until reMeasure runs, so the first comparison against getWidth and getHeight always
     * differs.
     */
    private int mWidth = -1;
    private int mHeight = -1;
    private int mCarIconHeight = 0;
    private int mCarIconWidth = 0;
    private float mHalfCarIconHeight = 0.0F;

    public TmcBar(Context context) {
        this(context, (AttributeSet)null);
    }

    public TmcBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TmcBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    /**
     * Shades the part already traveled, from the icon center line at ratio 0 (height minus half
     * the icon height) up to the car's current center. With height 500, icon height 40 and ratio
     * 0.25, validLength is 460 and the rectangle spans y 365 to 480. Clipping out mClipPath keeps
     * the shading inside the rounded ends, and save and restore undo that clip before the car icon
     * is drawn.
     */
    private void drawGray(Canvas canvas) {
        canvas.save();
        this.mPublicPaint.reset();
        this.mPublicPaint.setColor(-7829368);
        float validLength = (float)(this.mHeight - this.mCarIconHeight);
        float carCenterBottom = (float)this.mHeight - this.mHalfCarIconHeight;
        float carCenterBottomGrayLength = carCenterBottom - validLength * this.mRatio;
        float carCenterBottomGreenLength = carCenterBottom - validLength * 0.0F;
        RectF rectF = new RectF((float)this.mDrawPadding, carCenterBottomGrayLength, (float)(this.mWidth - this.mDrawPadding), carCenterBottomGreenLength);
        canvas.clipPath(this.mClipPath, Region.Op.DIFFERENCE);
        canvas.drawRect(rectF, this.mPublicPaint);
        canvas.restore();
    }

    /**
     * Renders the capsule into the cache bitmap: a backdrop of two rounded rectangles with the
     * full half-width radius plus a joining rectangle, then the segments clipped to the inner
     * capsule whose radius is half the width minus mDrawPadding, so a border of mDrawPadding
     * pixels stays around them.
     */
    private void drawTmcMap2Bitmap(Canvas canvas) {
        this.mPublicPaint.reset();
        this.mPublicPaint.setColor(-1);
        float arcRadius = (float)this.mWidth * 0.5F;
        float topCenter = (float)this.mWidth * 0.5F;
        float bottomCenter = (float)this.mHeight - (this.mHalfCarIconHeight + this.mSmallCircleRadius);
        // A nonzero mTopBottomArcAngle no larger than the width overrides the default corner
        // radius of half the width; reMeasure applies the same rule, so the backdrop and the clip
        // keep matching corners.
        if (this.mTopBottomArcAngle != 0.0F && this.mTopBottomArcAngle <= (float)this.mWidth) {
            arcRadius = this.mTopBottomArcAngle;
        }

        RectF arcTop = new RectF(topCenter - this.mBigCircleRadius, this.mHalfCarIconHeight + this.mSmallCircleRadius - this.mBigCircleRadius, topCenter + this.mBigCircleRadius, this.mHalfCarIconHeight + this.mSmallCircleRadius + this.mBigCircleRadius);
        canvas.drawRoundRect(arcTop, arcRadius, arcRadius, this.mPublicPaint);
        RectF arcBottom = new RectF(topCenter - this.mBigCircleRadius, bottomCenter - this.mSmallCircleRadius, topCenter + this.mBigCircleRadius, bottomCenter + this.mSmallCircleRadius + (float)this.mDrawPadding);
        canvas.drawRoundRect(arcBottom, arcRadius, arcRadius, this.mPublicPaint);
        RectF fill = new RectF(0.0F, this.mHalfCarIconHeight + this.mSmallCircleRadius, (float)this.mWidth, bottomCenter);
        canvas.drawRect(fill, this.mPublicPaint);
        canvas.save();
        canvas.clipPath(this.mClipPath, Region.Op.DIFFERENCE);

        for(int i = 0; i < this.mTmcBarSegments.size(); ++i) {
            TmcBarSegment segment = (TmcBarSegment)this.mTmcBarSegments.get(i);
            Paint paint = this.getPaint(segment.colorStates);
            canvas.drawRect(segment.rect, paint);
        }

        canvas.restore();
    }

    /**
     * Returns the car icon's destination, centered horizontally and with its vertical center at
     * the given y. For width 30, an 18 by 24 icon and y 100, it gives left 6, top 88, right 24 and
     * bottom 112.
     */
    private RectF getLocRect(float height) {
        float left = 0.0F + ((float)this.mWidth - (float)this.mCarIconWidth) / 2.0F;
        float top = height - (float)this.mCarIconHeight / 2.0F;
        float right = (float)this.mWidth - ((float)this.mWidth - (float)this.mCarIconWidth) / 2.0F;
        float bottom = (float)this.mCarIconHeight / 2.0F + height;
        return new RectF(left, top, right, bottom);
    }

    private void init() {
        this.mDrawPadding = this.getPaddingLeft();
        this.mCarIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.minenavi_small_car_icon);
        this.initPaint();
    }

    private void initPaint() {
        this.mPublicPaint = new Paint();
        this.mDrawContentPaint = new Paint();
    }

    /**
     * Caches the current size and derives the outer radius (half the width) and the inner radius
     * (that minus the padding). The clip path is each end band, running from an edge to the cap
     * center half an icon plus the inner radius away, with the inner rounded caps cut out. That
     * leaves only the corners outside the capsule, which callers exclude by clipping with
     * DIFFERENCE.
     */
    private void reMeasure() {
        this.mWidth = this.getWidth();
        this.mHeight = this.getHeight();
        this.mBigCircleRadius = (float)this.mWidth * 0.5F;
        this.mSmallCircleRadius = this.mBigCircleRadius - (float)this.mDrawPadding;
        float arcRadius = (float)this.mWidth * 0.5F;
        float topCenter = (float)this.mWidth * 0.5F;
        float bottomCenter = (float)this.mHeight - (this.mHalfCarIconHeight + this.mSmallCircleRadius);
        if (this.mTopBottomArcAngle != 0.0F && this.mTopBottomArcAngle <= (float)this.mWidth) {
            arcRadius = this.mTopBottomArcAngle;
        }

        // Clip area: top and bottom end bands minus the rounded caps
        this.mClipPath = new Path();
        Path mask = new Path();
        RectF rectTop = new RectF(0.0F, 0.0F, (float)this.mWidth, this.mHalfCarIconHeight + this.mSmallCircleRadius);
        RectF rectBottom = new RectF(0.0F, (float)this.mHeight - (this.mHalfCarIconHeight + this.mSmallCircleRadius), (float)this.mWidth, (float)this.mHeight);
        this.mClipPath.addRect(rectTop, Path.Direction.CW);
        this.mClipPath.addRect(rectBottom, Path.Direction.CW);
        RectF arcTop = new RectF(topCenter - this.mSmallCircleRadius, this.mHalfCarIconHeight + this.mSmallCircleRadius - this.mSmallCircleRadius, topCenter + this.mSmallCircleRadius, this.mHalfCarIconHeight + this.mSmallCircleRadius + this.mSmallCircleRadius);
        RectF arcBottom = new RectF(topCenter - this.mSmallCircleRadius, bottomCenter - this.mSmallCircleRadius, topCenter + this.mSmallCircleRadius, bottomCenter + this.mSmallCircleRadius);
        mask.addRoundRect(arcTop, arcRadius, arcRadius, Path.Direction.CW);
        mask.addRoundRect(arcBottom, arcRadius, arcRadius, Path.Direction.CW);
        this.mClipPath.op(mask, Path.Op.DIFFERENCE);
    }

    /**
     * Maps states 1 to 4 to fixed colors and any other value, including 0, to the default color.
     * The same Paint object is reset and returned on every call, so its color holds only until the
     * next call.
     */
    public Paint getPaint(int colorState) {
        this.mDrawContentPaint.reset();
        switch(colorState) {
            case 1:
                this.mDrawContentPaint.setColor(Color.parseColor("#5CE517"));
                break;
            case 2:
                this.mDrawContentPaint.setColor(Color.parseColor("#FFD400"));
                break;
            case 3:
                this.mDrawContentPaint.setColor(Color.parseColor("#FF4C4C"));
                break;
            case 4:
                this.mDrawContentPaint.setColor(Color.parseColor("#701200"));
                break;
            default:
                this.mDrawContentPaint.setColor(Color.parseColor("#006FFF"));
        }

        return this.mDrawContentPaint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setTmcSections has produced at least one segment.
        if (this.mTmcBarSegments.size() != 0) {
            int width = this.getWidth();
            int height = this.getHeight();
            int i;
            // Wider than tall: the segments already span the full view, so they are drawn directly
            // with no cache, icon or shading.
            if (height < width) {
                for(i = 0; i < this.mTmcBarSegments.size(); ++i) {
                    TmcBarSegment segment = (TmcBarSegment)this.mTmcBarSegments.get(i);
                    Paint paint = this.getPaint(segment.colorStates);
                    canvas.drawRect(segment.rect, paint);
                }
            } else {
                if (this.mTmcBarSegments.size() == 0) {
                    return;
                }

                // The icon is scaled once, on the first vertical draw, so that its width fits the
                // view width. The same factor is used for the height to keep the aspect ratio.
                // reMeasure runs only after the new icon height is stored, because the clip path
                // depends on it.
                if (!this.mIsCarIconWidthInit) {
                    int originalWidth = this.mCarIcon.getWidth();
                    i = this.mCarIcon.getHeight();
                    // width*10/originalWidth is integer division, so the scale is cut down to
                    // tenths before rounding. For example, width 30 and icon width 48 give 300/48
                    // = 6, so the scale is 0.6.
                    float scaleWidth = (float)Math.round(width * 10 / originalWidth) / 10.0F;
                    float scaleHeight = scaleWidth;
                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleWidth, scaleHeight);
                    this.mCarIcon = Bitmap.createBitmap(this.mCarIcon, 0, 0, OriginalatWidth, i, matrix, true);
                    this.mCarIconHeight = this.mCarIcon.getHeight();
                    this.mCarIconWidth = this.mCarIcon.getWidth();
                    this.mHalfCarIconHeight = (float)this.mCarIconHeight * 0.5F;
                    this.reMeasure();
                    this.mIsCarIconWidthInit = true;
                }

                // After a resize the clip path and segment rectangles would be stale, so both are
                // rebuilt from the last sections.
                if (this.getWidth() != this.mWidth || this.getHeight() != this.mHeight) {
                    this.reMeasure();
                    this.setTmcSections(this.mTmcSections);
                }

                // The capsule and segments change only when the sections do, so they are drawn
                // once into an offscreen bitmap and copied each frame; only the shading and the
                // icon follow the ratio.
                if (this.mIsTmcUpdated) {
                    this.mSavedTmcMap = Bitmap.createBitmap(this.mWidth, this.mHeight, Bitmap.Config.ARGB_8888);
                    Canvas localCanvas = new Canvas(this.mSavedTmcMap);
                    this.drawTmcMap2Bitmap(localCanvas);
                    this.mIsTmcUpdated = false;
                }

                this.mPublicPaint.reset();
                Rect rectSrcTmc = new Rect(0, 0, this.mWidth, this.mHeight);
                Rect rectDstTmc = rectSrcTmc;
                canvas.drawBitmap(this.mSavedTmcMap, rectSrcTmc, rectDstTmc, this.mPublicPaint);
                this.drawGray(canvas);
                float validLength = (float)(this.mHeight - this.mCarIconHeight);
                // The car center moves from height minus half the icon at ratio 0 to half the icon
                // at ratio 1, so across that range the icon stays inside the view.
                float carHeight = (float)this.mHeight - this.mHalfCarIconHeight - validLength * this.mRatio;
                Rect src = new Rect(0, 0, this.mCarIconWidth, this.mCarIconHeight);
                RectF dst = this.getLocRect(carHeight);
                canvas.drawBitmap(this.mCarIcon, src, dst, this.mPublicPaint);
            }
        }
    }

    /**
     * Each pixels entry is a cumulative percentage marking where a section ends, and the matching
     * states entry gives its color state. The rectangles are computed from the current view size,
     * and the view is invalidated at the end.
     */
    public void setTmcSections(TmcSections sections) {
        int width = this.getWidth();
        int height = this.getHeight();
        int i;
        if (height < width) {
            this.mTmcSections = sections;
            // With width 200 and pixels 30 and 100, the ends are 60 and 200, giving segments from
            // 0 to 60 and from 60 to 200 across the full height.
            int[] pixels = sections.pixels;
            int[] pixlenResult = new int[pixels.length];

            for(i = 0; i < pixels.length; ++i) {
                pixlenResult[i] = pixels[i] * width / 100;
            }

            int[] states = this.mTmcSections.states;
            this.mTmcBarSegments.clear();

            for(i = 0; i < this.mTmcSections.length; ++i) {
                TmcBarSegment segment = new TmcBarSegment();
                segment.colorStates = states[i];
                int leftpixel = 0;
                int rightpixel = pixlenResult[i];
                if (i > 0) {
                    leftpixel = pixlenResult[i - 1];
                }

                segment.rect = new RectF(leftpixel, 0, rightpixel, height);
                this.mTmcBarSegments.add(segment);
            }
        } else {
            // Marks the cached bitmap stale so that onDraw redraws it with the new segments.
            this.mIsTmcUpdated = true;
            if (this.getWidth() != this.mWidth || this.getHeight() != this.mHeight) {
                this.reMeasure();
            }

            // An empty section list is replaced by a single entry with state 0, so the bar still
            // shows one segment in the default color.
            if (sections.pixels.length == 0) {
                this.mTmcSections = new TmcSections(new int[]{this.mHeight}, new int[]{0});
            } else {
                this.mTmcSections = sections;
            }
            int[] pix = this.mTmcSections.pixels;
            int[] pixlenResult = new int[pix.length];

            for(i = 0; i < this.mTmcSections.length; ++i) {
                int pixlen = pix[i];
                pixlenResult[i] = this.getHeight() * pixlen / 100;
            }

            float[] radio = new float[pixlenResult.length];
            // Each end is divided by the last one, so the final section ends at the top of the
            // valid length.
            int maxHeight = pixlenResult[pixlenResult.length - 1];

            for(i = 0; i < pixlenResult.length; ++i) {
                radio[i] = 1.0F * (float)pixlenResult[i] / (float)maxHeight;
            }

            int[] states = this.mTmcSections.states;
            this.mTmcBarSegments.clear();
            float validLength = (float)(height - this.mCarIconHeight);

            // Segments are stacked from the bottom of the bar upwards
            for(i = 0; i < this.mTmcSections.length; ++i) {
                TmcBarSegment segment = new TmcBarSegment();
                segment.colorStates = states[i];
                float top = 0.0F;
                float bottom = 0.0F;
                if (i == 0) {
                    top += 0.0F * validLength;
                } else {
                    top += radio[i - 1] * validLength;
                }

                if (i == 0) {
                    bottom += radio[0] * validLength;
                } else {
                    bottom += (radio[i] - radio[i - 1]) * validLength;
                }

                // Converts the distance above the baseline into view coordinates, where the
                // baseline is the icon center at ratio 0. With height 500, icon height 40 and
                // pixels 50 and 100, validLength is 460; the first segment spans y 250 to 480 and
                // the second spans 20 to 250.
                top = (float)height - bottom - this.mHalfCarIconHeight - top;
                bottom += top;
                segment.rect = new RectF((float)this.mDrawPadding, top, (float)(width - this.mDrawPadding), bottom);
                this.mTmcBarSegments.add(segment);
            }
        }

        this.invalidate();
    }

    /**
     * Two calls with the same ratio at 1/1000 resolution skip the redraw; for example, 0.1234 and
     * then 0.1236 both give 123.
     */
    public void updateRatio(float ratio) {
        // Redraw only when the ratio changes at 1/1000 resolution, or when it is reset to 0
        int preRatioInt = (int)(this.mRatio * 1000.0F);
        int currRatioInt = (int)(ratio * 1000.0F);
        if (preRatioInt != currRatioInt || ratio == 0.0F) {
            this.mRatio = ratio;
            this.invalidate();
        }

    }
}
