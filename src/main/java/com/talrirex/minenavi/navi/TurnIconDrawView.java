/*
 * Draws a turn arrow on a square canvas from a TurnIconModel, either as a plain junction (type 1)
 * or as a roundabout (type 2). updateTurnIconModel works out the coordinates into fields from the
 * size saved by onMeasure, then calls invalidate. onDraw reads those fields, except that the
 * junction paths recompute the second line and arrow points through calculateEverPoint on each
 * pass. Directions are steps of 22.5 degrees: on the canvas 0 points down, 4 left, 8 up and 12
 * right. Left junction turns are computed as mirrored right turns and then flipped about the
 * vertical centre line.
 */
package com.talrirex.minenavi.navi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 路口转向图标绘制的View。
 */
class TurnIconDrawView extends View {
    private static final String TAG = "[TurnIconDrawView]";

    private Context mContext;
    private TurnIconModel mTurnIconModel;
    private Paint mLinePaint;
    private Paint mArcPaint;
    private Paint mTrianglePaint;
    private Paint mOtherRoadPaint;

    /**
     * Length of the first line, 4/9 of the side. The junction uses half of it for the second line,
     * and the rotary uses half for its entry line and a third for its second line.
     */
    private float mFirstLineHeight;

    //第二条线起始点坐标
    private float mSecondLineStartX;
    private float mSecondLineStartY;
    //第二条线终点坐标
    private float mSecondLineEndX;
    private float mSecondLineEndY;

    //三角形三个顶点的坐标
    private float mTriangleTopX;
    private float mTriangleTopY;
    private float mTriangleLeftX;
    private float mTriangleLeftY;
    private float mTriangleRightX;
    private float mTriangleRightY;

    //View的宽度
    private float mRootWidth;
    //View的高度
    private float mRootHeight;

    /**
     * Anchor where the first line meets the turn: for a junction, one end of the arc; for a
     * rotary, the bottom point of the circle (centre Y plus radius).
     */
    private float mBaseX;
    private float mBaseY;

    /**
     * Junction arc sweep, |180 − direction × 22.5|: 90 for directions 4 and 12, 180 for 0, and 0
     * for 8.
     */
    private float mSweepAngle;

    //Normal：普通路口转向icon；Rotary：环岛icon
    //Normal Arc:普通路口转向icon半圆的半径
    private float mNormalCircleArcRadius;
    //Normal Arc:普通路口转向icon半圆的中心点x坐标
    private float mNormalCircleArcCenterX;
    //Normal Arc:普通路口转向icon半圆的中心点y坐标
    private float mNormalCircleArcCenterY;

    //Rotary:环岛进入线的长度
    private float mRotaryLinesHeight;
    /**
     * Length of each gray rotary exit line, 3/4 of the entry line length.
     */
    private float mRotaryAllExitLineHeight;

    //Rotary:环岛的半径
    private float mRotaryRadius;
    //Rotary:环岛图标的道路宽度
    private float mRotaryMainRoadIconWidth;
    //Normal:普通路口图标的道路宽度
    private float mMainRoadIconWidth;

    //RotaryArc:弧的起始角度
    private float mRotaryStartAngle;
    //RotaryArc:弧的掠过角度
    private float mRotarySweepAngle;

    //RotaryArc:弧的中心x坐标
    private float mRotaryCenterX;
    //RotaryArc:弧的中心y坐标
    private float mRotaryCenterY;

    /**
     * True for directions 8 and above, so straight ahead (8) takes the right-turn drawing path.
     */
    private boolean mIsTurnRight;
    /**
     * Set for directions 1–3 and 13–15. These icons raise the base to a third of the height and
     * lengthen the first line by a sixth of the height.
     */
    private boolean mIsBigAngleTurn;

    public TurnIconDrawView(Context context) {
        this(context, null);
    }

    public TurnIconDrawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TurnIconDrawView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // Runs after mContext is stored because dp2Px reads the display density from it.
        initDrawPaint();
    }

    public void initDrawPaint() {
        mLinePaint = new Paint();
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setAntiAlias(true);

        // Copies the white fill paint as it stands here, so later color changes must be applied to
        // it separately, as setTurnIconViewPaintColor does. The corner effect rounds the arrow
        // vertices by 3 dp.
        mTrianglePaint = new Paint(mLinePaint);
        //三角形三个顶点做圆角处理
        mTrianglePaint.setPathEffect(new CornerPathEffect(dp2Px(3)));

        mArcPaint = new Paint();
        mArcPaint.setColor(Color.WHITE);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setAntiAlias(true);

        // Paint for the gray branch roads. setTurnIconViewPaintColor leaves it gray, and
        // setPaintWidth gives it two thirds of the road width.
        mOtherRoadPaint = new Paint();
        mOtherRoadPaint.setColor(Color.GRAY);
        mOtherRoadPaint.setStyle(Paint.Style.STROKE);
        mOtherRoadPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTurnIconModel == null) {
            return;
        }
        //绘制不同类型的路口icon
        if (mTurnIconModel.type == 1) {
            if (mIsTurnRight) {
                drawTurnRightIcon(canvas);

            } else {
                drawTurnLeftIcon(canvas);
            }
        } else if (mTurnIconModel.type == 2) {
            drawRotaryIcon(canvas);
        }
    }

    /**
     * 设定自绘图标的颜色
     */
    public void setTurnIconViewPaintColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // string fails on the first call before any paint changes.
        mLinePaint.setColor(Color.parseColor(color));
        mTrianglePaint.setColor(Color.parseColor(color));
        mArcPaint.setColor(Color.parseColor(color));
        invalidate();
    }

    /**
     * 更新路口图标的model，type为2时是环岛，为1时是一般路口
     */
    public void updateTurnIconModel(TurnIconModel turnIconModel) {
        mTurnIconModel = turnIconModel;
        // A null model throws here after it has been stored. Types other than 1 and 2 keep the
        // model but recompute nothing and do not invalidate. Both update paths read the size from
        // the last onMeasure, so call this after the view is measured; a later measure alone does
        // not redo the layout.
        int type = turnIconModel.type;
        if (type == 2) {
            updateRotaryModel();
        } else if (type == 1) {
            updateJunctionModel();
        }
    }

    /**
     * 环岛图标的model更新设置
     */
    private void updateRotaryModel() {
        mFirstLineHeight = mRootWidth * 4 / 9.0f;
        mRotaryMainRoadIconWidth = mRootWidth / 10.0f;
        setPaintWidth(mRotaryMainRoadIconWidth);

        int toDirection = mTurnIconModel.toDirection;

        // Direction index to degrees. Subtracting 270 gives a canvas angle (0° at 3 o'clock,
        // clockwise): direction 8 gives −90 (top), 4 gives −180 (left), 12 gives 0 (right) and 0
        // gives −270 (bottom).
        float mRoations = toDirection * 22.5f;
        //绘制弧线的起始角度
        float mRotaryStartAngle = mRoations - 270;
        //弧线的半径
        mRotaryRadius = mRootWidth / 5.0f;
        //环岛圆心的Y坐标
        float circleHeightWith4And12 = mRootHeight * 2.0f / 3 - mRotaryRadius;
        float circleHeightWithOthers = mRootHeight * 3 / 4.0f - mRotaryRadius;
        // Directions 0–3 and 13–15 place the centre at 2/3 height minus the radius. Directions 4
        // and 12 use that height but shift the centre a twelfth of the width right or left.
        // Directions 5–11 drop it to 3/4 height minus the radius.
        if (toDirection < 4 || toDirection > 12) {
            mRotaryCenterX = mRootWidth / 2.0f;
            mRotaryCenterY = circleHeightWith4And12;
        } else {
            if (toDirection == 4) {
                mRotaryCenterX = mRootWidth / 2.0f + mRootWidth / 12.0f;
                mRotaryCenterY = circleHeightWith4And12;

            } else if (toDirection >= 5 && toDirection <= 11) {
                mRotaryCenterX = mRootWidth / 2.0f;
                mRotaryCenterY = circleHeightWithOthers;
            } else if (toDirection == 12) {
                mRotaryCenterX = mRootWidth / 2.0f - mRootWidth / 12.0f;
                mRotaryCenterY = circleHeightWith4And12;
            }
        }

        mBaseX = mRotaryCenterX;
        //环岛底部的Y坐标
        mBaseY = mRotaryCenterY + mRotaryRadius;

        //用于绘制环岛进入线和各出口线的长度
        mRotaryLinesHeight = mFirstLineHeight * 1 / 2.0f;
        mRotaryAllExitLineHeight = mRotaryLinesHeight * 3 / 4.0f;

        // The exit line starts on the circle at the exit's canvas angle and runs outward along
        // that same angle for a third of the first line length.
        mSecondLineStartX = (float) (mBaseX + mRotaryRadius * Math.cos(Math.toRadians(mRotaryStartAngle)));
        mSecondLineStartY = (float) (mRotaryCenterY + mRotaryRadius * Math.sin(Math.toRadians(mRotaryStartAngle)));

        mSecondLineEndX = (float) (mSecondLineStartX + mFirstLineHeight / 3 * Math.cos(Math.toRadians(mRotaryStartAngle)));
        mSecondLineEndY = (float) (mSecondLineStartY + mFirstLineHeight / 3 * Math.sin(Math.toRadians(mRotaryStartAngle)));

        // The arrow is placed on the end point before calculateOffsetPoint moves it. Its corners
        // therefore stay at the unshifted position, while drawTriangle's middle vertex, read from
        // mSecondLineEnd, uses the shifted one.
        float mTriangleWidth = 3 * mRotaryMainRoadIconWidth;
        float mTriangleBottomHeight = 2 * mRotaryMainRoadIconWidth;
        calculateTrianglePoint(mRotaryStartAngle, mTriangleWidth, mTriangleBottomHeight);

        //根据通行方向确定弧线的起始角度和掠过角度
        if (mTurnIconModel.trafficDirection == 0) {
            this.mRotaryStartAngle = mRotaryStartAngle;
            this.mRotarySweepAngle = 90 - mRotaryStartAngle;
        } else {
            this.mRotaryStartAngle = 90f;
            this.mRotarySweepAngle = mRoations;
        }
        //绘制时，第二条线起止点偏移
        calculateOffsetPoint(mRoations);

        //重新绘制
        invalidate();
    }

    /**
     * 环岛第二条线起止点沿出口方向偏移
     */
    private void calculateOffsetPoint(float degree) {
        // The start moves half a road width back toward the centre and the end a quarter width
        // further out. This makes the line overlap the arc's stroke and reach into the arrow.
        degree = degree - 270;  //计算时弧顶点在12点钟方向
        mSecondLineStartX = (float) (mSecondLineStartX - mRotaryMainRoadIconWidth / 2 * Math.cos(Math.toRadians(degree)));
        mSecondLineStartY = (float) (mSecondLineStartY - mRotaryMainRoadIconWidth / 2 * Math.sin(Math.toRadians(degree)));

        mSecondLineEndX = (float) (mSecondLineEndX + mRotaryMainRoadIconWidth / 4 * Math.cos(Math.toRadians(degree)));
        mSecondLineEndY = (float) (mSecondLineEndY + mRotaryMainRoadIconWidth / 4 * Math.sin(Math.toRadians(degree)));
    }

    /**
     * 绘制环岛icon
     */
    private void drawRotaryIcon(Canvas canvas) {
        // Gray exits and ring go first so the white parts cover them. The white entry line begins
        // half a road width above the circle's bottom point and runs down. The white arc is
        // widened by 0.5° before and 1.5° after its sweep so its ends meet the two lines.
        drawAllRotaryExits(canvas);
        //绘制第一条线，显示道路宽度
        canvas.drawLine(mBaseX, mBaseY - mRotaryMainRoadIconWidth / 2, mBaseX, mBaseY + mRotaryLinesHeight, mLinePaint);
        //绘制圆弧
        canvas.drawArc(new RectF(mBaseX - mRotaryRadius, mBaseY - 2 * mRotaryRadius,
                        mBaseX + mRotaryRadius, mBaseY),
                mRotaryStartAngle - 0.5f, mRotarySweepAngle + 2f, false, mArcPaint);

        //绘制第二条线
        drawSecondLine(canvas);
        //绘制箭头
        drawTriangle(canvas);
    }

    /**
     * 更新一般路口的model
     */
    private void updateJunctionModel() {
        mFirstLineHeight = mRootWidth * 4 / 9.0f;
        mMainRoadIconWidth = mRootWidth / 8.0f;
        setPaintWidth(mMainRoadIconWidth);

        float quarterMainRoadIconWidth;

        int toDirection = mTurnIconModel.toDirection;
        //图标圆心的根据转向的角度确定
        float rotateAngle = toDirection * 22.5f;

        quarterMainRoadIconWidth = mMainRoadIconWidth / 4;

        //方向>=8为右转，否则为左转
        mIsTurnRight = toDirection >= 8 ? true : false;
        mIsBigAngleTurn = toDirection == 1 || toDirection == 2 || toDirection == 3 || toDirection == 13 || toDirection == 14 || toDirection == 15;


        // Directions 7–9 put the base at the centre. Right turns put it at a third of the width
        // and left turns at two thirds, and big-angle turns raise it to a third of the height.
        if (toDirection == 7 || toDirection == 8 || toDirection == 9) {
            mBaseX = mRootWidth / 2.0f;
            mBaseY = mRootHeight / 2.0f;

        } else {
            if (mIsTurnRight) {
                mBaseX = mRootWidth / 3.0f;
                mBaseY = mIsBigAngleTurn ? mRootHeight / 3.0f : mRootHeight / 2.0f;
            } else {
                mBaseX = mRootWidth * 2 / 3.0f;
                mBaseY = mIsBigAngleTurn ? mRootHeight / 3.0f : mRootHeight / 2.0f;
            }
        }
        //根据角度方向判断,转转后的弧线的旋转角度
        mSweepAngle = Math.abs(180 - rotateAngle);

        // Arc radius: 0 for straight (8), so the arc collapses to the base point. It is 1.5 road
        // widths for direction 0, one road width for 4–7 and 9–12, and a quarter width for 1–3 and
        // 13–15.
        if (toDirection >= 4 && toDirection <= 12 || toDirection == 0) {
            if (toDirection == 8) {
                mNormalCircleArcRadius = 0;
            } else if (toDirection == 0) {
                mNormalCircleArcRadius = mMainRoadIconWidth + mMainRoadIconWidth / 2;
            } else {
                mNormalCircleArcRadius = mMainRoadIconWidth;
            }
        } else {
            //圆弧的半径为道路宽度的1/4
            mNormalCircleArcRadius = quarterMainRoadIconWidth;
        }

        //根据转弯的方向更改原始的参照中心点
        if (toDirection == 7 || toDirection == 8 || toDirection == 9) {
            // The arc circle's centre sits one radius right of the base in the right-turn frame.
            // For turns outside 7–9 it is taken from the right-turn base at a third of the width,
            // even for left turns, because calculateEverPoint mirrors the points it derives from
            // it.
            mNormalCircleArcCenterX = mBaseX + mNormalCircleArcRadius;
        } else {
            mNormalCircleArcCenterX = mRootWidth / 3.0f + mNormalCircleArcRadius;
        }
        mNormalCircleArcCenterY = mBaseY;

        invalidate();
    }

    /**
     * 设置画笔的宽度
     */
    private void setPaintWidth(float paintWidth) {
        // Route line and arc strokes are one road width thick, and branch roads two thirds of
        // that. The triangle paint is filled, so its stroke width is not set here.
        mLinePaint.setStrokeWidth(paintWidth);
        //绘制弧形线的画笔宽度
        mArcPaint.setStrokeWidth(paintWidth);
        mOtherRoadPaint.setStrokeWidth(paintWidth * 2 / 3);
    }

    /**
     * 绘制右转时的路口转向图标
     */
    private void drawTurnRightIcon(Canvas canvas) {
        //计算除圆弧半径和圆弧经过的点、第一条线的起始点坐标、第二条线起始点坐标以外的点坐标
        calculateEverPoint();
        //绘制其他分支路线
        drawAllRouteExits(canvas);
        //计算第一条线的高度，第二条没有转过圆弧的线的高度
        float mFirstLineHeightEnd;
        // Big-angle turns draw the first line longer by a sixth of the height, starting from the
        // raised base.
        if (mIsBigAngleTurn) {  //夹角比较大
            mFirstLineHeightEnd = mBaseY + mFirstLineHeight + mRootHeight / 6;
        } else {
            mFirstLineHeightEnd = mBaseY + mFirstLineHeight;
        }
        //绘制第一条线
        canvas.drawLine(mBaseX, mBaseY - 2, mBaseX,
                mFirstLineHeightEnd, mLinePaint);
        //绘制圆弧
        drawArc(canvas, 180f, mSweepAngle + 5, mBaseX, mBaseY - mNormalCircleArcRadius,
                mBaseX + 2 * mNormalCircleArcRadius, mBaseY - mNormalCircleArcRadius + 2 * mNormalCircleArcRadius);
        //绘制第二条线
        drawSecondLine(canvas);
        //绘制箭头:三角形
        drawTriangle(canvas);
    }

    /**
     * 绘制箭头
     */
    private void drawTriangle(Canvas canvas) {
        // The path visits the tip, one base corner, the second line's end, then the other corner.
        // calculateTrianglePoint pulls the corners back behind that end, so the end point sits
        // ahead of them and forms a notch in the base. The corner effect then rounds every vertex.
        Path mCornerPath = new Path();
        mCornerPath.moveTo(mTriangleTopX, mTriangleTopY);
        mCornerPath.lineTo(mTriangleLeftX, mTriangleLeftY);
        mCornerPath.lineTo(mSecondLineEndX, mSecondLineEndY);
        mCornerPath.lineTo(mTriangleRightX, mTriangleRightY);
        mCornerPath.lineTo(mTriangleTopX, mTriangleTopY); //闭合点
        mCornerPath.close();
        canvas.drawPath(mCornerPath, mTrianglePaint);
    }


    /**
     * 绘制第二条线
     */
    private void drawSecondLine(Canvas canvas) {
        // The line is extended one pixel past its end along this angle so it runs under the arrow.
        // For a mirrored left turn this unmirrored angle still matches the drawn line: direction 4
        // gives −180, the same leftward direction as the mirrored 12.
        float rotateAngleMinus90 = mTurnIconModel.toDirection * 22.5f - 270;//第二条线的方向角度
        canvas.drawLine(mSecondLineStartX,
                mSecondLineStartY,
                (float) (mSecondLineEndX + 1 * Math.cos(Math.toRadians(rotateAngleMinus90))),
                (float) (mSecondLineEndY + 1 * Math.sin(Math.toRadians(rotateAngleMinus90))),
                mLinePaint);
    }

    /**
     * 绘制左转时的路口转向图标
     */
    private void drawTurnLeftIcon(Canvas canvas) {
        //计算除圆弧半径和圆弧经过的点、第一条线的起始点坐标、第二条线起始点坐标以外的点坐标
        calculateEverPoint();
        //绘制其他分支路线
        drawAllRouteExits(canvas);
        //计算第一条线的高度，第二条没有转过圆弧的线的高度
        float mFirstLineHeightEnd;
        if (mIsBigAngleTurn) { //夹角比较大
            mFirstLineHeightEnd = mBaseY + mFirstLineHeight + mRootHeight / 6;
        } else {
            mFirstLineHeightEnd = mBaseY + mFirstLineHeight;
        }

        // Starts 2 px above the base so the line overlaps the arc end, as in the right-turn path.
        canvas.drawLine(mBaseX, mBaseY - 2, mBaseX,
                mFirstLineHeightEnd, mLinePaint);


        //绘制圆弧,起始角度为-sweepAngle：右转起始角度为0°(3点钟方向)
        float startAngle = mTurnIconModel.toDirection == 0 ? -mSweepAngle : -mSweepAngle - 5;
        // Left arcs use a circle centred one radius left of the base, so angle 0 is the base. Most
        // left turns run from −(sweep + 5) to 0, overlapping 5° at the far end. Direction 0
        // instead runs from −180 over the top to 5, overlapping past the base.
        drawArc(canvas, startAngle, mSweepAngle + 5, mBaseX - 2 * mNormalCircleArcRadius,
                mBaseY - mNormalCircleArcRadius,
                mBaseX, mBaseY + mNormalCircleArcRadius);
        //绘制第二条线
        drawSecondLine(canvas);
        //绘制箭头:三角形
        drawTriangle(canvas);
    }

    /**
     * 绘制圆弧
     *
     * @param startAngle     圆弧起始角度，右转起始角度为0°(3点钟方向)，左转起始角度加负号
     * @param sweepAngle     圆弧经过的角度
     * @param arcLeftTopX    画弧矩形的左上角x坐标
     * @param arcLeftTopY    画弧矩形的左上角y坐标
     * @param arcRightDownX  画弧矩形的右下角x坐标
     * @param arcRightDownY  画弧矩形的右下角y坐标
     */
    private void drawArc(Canvas canvas, float startAngle, float sweepAngle,
                         float arcLeftTopX, float arcLeftTopY, float arcRightDownX, float arcRightDownY) {
        canvas.drawArc(new RectF(arcLeftTopX,
                        arcLeftTopY,
                        arcRightDownX,
                        arcRightDownY),
                startAngle, sweepAngle, false, mArcPaint);
    }

    /**
     * 绘制所有支路线条
     */
    private void drawAllRouteExits(Canvas canvas) {
        // Horizontal distance between the base and the second line start, used below as one leg of
        // a right triangle.
        float mHorCirAssister = Math.abs(mSecondLineStartX - mBaseX);//获取辅助的水平弦
        //其他支路的线的高度是第一条线的3/4
        float mFirstLineSectionHeight = mFirstLineHeight * 3 / 4;
        //其它支路线的起始x坐标与第一条线起始x坐标保持一致
        float mSectionStartX = mBaseX;
        //其他分支路线的起始Y
        float mSectionStartY = mBaseY;
        // For these directions the branches start at a height derived from the arc: that distance
        // times tan(sweep − 90). Direction 12 gives tan 0, so the branches start level with the
        // second line start, one radius above the base. Direction 0, whose sweep of 180 would make
        // the tangent infinite, takes no offset and starts level with the second line start too.
        if (mTurnIconModel.toDirection <= 12 && (mTurnIconModel.toDirection >= 4 || mTurnIconModel.toDirection == 0)) {
            //根据转折的角度和水平弦计算竖直的弦
            double mAuxiliaryVerAngle = mSweepAngle - 90;
            // With direction 10 the sweep is 45 and tan(−45°) is −1, so the branches start that
            // horizontal distance below the second line start.
            double mAuxiliaryVerChord = mTurnIconModel.toDirection == 0 ? 0 : mHorCirAssister * Math.tan(Math.toRadians(mAuxiliaryVerAngle));
            mSectionStartY = (float) (mSecondLineStartY - mAuxiliaryVerChord);
        }

        // Only straight ahead (8) inspects the exits. Any exit at 1–4 or at 12 and above clears
        // both flags and stops the scan. An exit at 5, 6, 10 or 11 clears only singlePass, and
        // exits 0, 7 and 9 change nothing. Every other direction keeps singlePass.
        boolean singlePass = true;
        boolean reversingPass = true;
        if (mTurnIconModel.toDirection == 8) {
            for (byte exits : mTurnIconModel.allExits) {
                if ((exits > 0 && exits <= 4) || exits >= 12) {
                    singlePass = false;
                    reversingPass = false;
                    break;
                }
                if ((exits > 4 && exits < 7) || (exits > 9 && exits < 12)) {
                    singlePass = false;
                }
            }
        }
        if (singlePass) {
            // The branch start drops by 2/3 of the road width when singlePass holds, by half a
            // width when only reversingPass holds, and not at all when both were cleared.
            mSectionStartY += 2 * mMainRoadIconWidth / 3;
        } else if (reversingPass) {
            mSectionStartY += mMainRoadIconWidth / 2;
        }
        for (byte exits : mTurnIconModel.allExits) {
            //按逆时针方向绘制分支,排除0°线
            if (exits == mTurnIconModel.toDirection || exits == 0) {
                continue;
            }
            // Each branch points along (−sin a, cos a) on the canvas, with a = exit × 22.5. Exit 4
            // points left, 8 up and 12 right, and each branch is 3/4 of the first line long.
            float mStraightLineRadian = exits * 22.5f;
            canvas.drawLine(mSectionStartX,
                    mSectionStartY,
                    (float) (mSectionStartX + mFirstLineSectionHeight * Math.cos(Math.toRadians(-mStraightLineRadian + 270))),
                    (float) (mSectionStartY + mFirstLineSectionHeight * Math.sin(Math.toRadians(mStraightLineRadian - 270))),
                    mOtherRoadPaint);
        }
    }

    /**
     * 计算第二条线起始点，第二条线终点，三角形三个点的坐标
     */
    private void calculateEverPoint() {
        //箭头线位置到圆弧的偏移量，直行没有第一条线的情况则归零
        float mMainRoadIconOffset = mTurnIconModel.toDirection == 0 ? 0 : mFirstLineHeight / 2;
        //第二条线的旋转角度:左转方向先镜像为右转方向计算
        int mirroredDirection = mTurnIconModel.toDirection < 8 ? 16 - mTurnIconModel.toDirection : mTurnIconModel.toDirection;
        // Left directions map to the right side as 16 − d, so 4 becomes 12 and 0 becomes 16. The
        // result is the second line's canvas angle in the right-turn frame: 0 (rightward) for 12
        // and 90 (downward) for 16.
        float mSecondLineRadian = mirroredDirection * 22.5f - 270;

        // The start is the point on the arc circle where the tangent has that angle. For direction
        // 12 (angle 0) it is the top of the circle, (centre X, centre Y − radius), where the
        // right-turn arc reaching 270° passes.
        mSecondLineStartX = (float) (mNormalCircleArcCenterX + mNormalCircleArcRadius *
                Math.sin(Math.toRadians(mSecondLineRadian)));
        mSecondLineStartY = (float) (mNormalCircleArcCenterY - mNormalCircleArcRadius *
                Math.cos(Math.toRadians(mSecondLineRadian)));
        // The end lies along the line's angle at half the first line length from the start.
        // Direction 0 uses length 0, so start and end coincide and only the arrow is placed there.
        mSecondLineEndX = (float) (mSecondLineStartX + mMainRoadIconOffset *
                Math.cos(Math.toRadians(mSecondLineRadian)));
        mSecondLineEndY = (float) (mSecondLineStartY + mMainRoadIconOffset *
                Math.sin(Math.toRadians(mSecondLineRadian)));

        //三角形三个形点x，y坐标计算
        float mTriangleWidth = 3 * (mMainRoadIconWidth);
        float mTriangleBottomHeight = 2 * (mMainRoadIconWidth);
        // The arrow is three road widths across and two from base to tip. After this, left turns
        // mirror every x coordinate about the vertical centre line while y stays, flipping the
        // right-turn result to the left side.
        calculateTrianglePoint(mSecondLineRadian, mTriangleWidth, mTriangleBottomHeight);

        //左转时按右转计算后，再对x坐标做轴对称
        if (!mIsTurnRight) {
            //mSecondLineStartX & mSecondLineEndX坐标去轴对称
            mSecondLineStartX = calculateSymmetryPoint(mSecondLineStartX);
            mSecondLineEndX = calculateSymmetryPoint(mSecondLineEndX);

            //左转三角形三个点对称处理
            mTriangleLeftX = calculateSymmetryPoint(mTriangleLeftX);
            mTriangleRightX = calculateSymmetryPoint(mTriangleRightX);
            mTriangleTopX = calculateSymmetryPoint(mTriangleTopX);
        }
        // For straight ahead, the line is stretched 2 px each way after the arrow is fixed, so
        // only the line and the arrow's middle vertex move.
        if (mTurnIconModel.toDirection == 8) {
            mSecondLineStartY += 2;
            mSecondLineEndY -= 2;
        }
    }

    /**
     * 根据第二条线终点计算三角形箭头三个点的坐标
     */
    private void calculateTrianglePoint(float radian, float triangleWidth, float tringleBottomHeight) {
        //箭头宽度(指箭头底部宽度)
        float mTriangleWidth = triangleWidth;
        //箭头高度(指箭头底部高度到顶点的高度)
        float mTriangleBottomHeight = tringleBottomHeight;
        //三角形三个点坐标
        mTriangleLeftX = (float) (mSecondLineEndX + mTriangleWidth / 2 * Math.sin(Math.toRadians(radian)));
        // The base corners lie half the arrow width to each side, perpendicular to the angle; with
        // angle 0 they sit straight above and below the end point.
        mTriangleLeftY = (float) (mSecondLineEndY - mTriangleWidth / 2 * Math.cos(Math.toRadians(radian)));
        mTriangleRightX = (float) (mSecondLineEndX - mTriangleWidth / 2 * Math.sin(Math.toRadians(radian)));
        mTriangleRightY = (float) (mSecondLineEndY + mTriangleWidth / 2 * Math.cos(Math.toRadians(radian)));

        mTriangleTopX = (float) (mSecondLineEndX + mTriangleBottomHeight * Math.cos(Math.toRadians(radian)));
        mTriangleTopY = (float) (mSecondLineEndY + mTriangleBottomHeight * Math.sin(Math.toRadians(radian)));

        // The base corners then move back along the angle by 8 px for a junction or 4 px for a
        // rotary. With angle 0 and road width 20, the corners land at (endX − 8, endY ∓ 30) and
        // the tip at (endX + 40, endY).
        float mTriangleOffsetLength = mTurnIconModel.type == 1 ? 8 : 4;

        //三角形底边两点沿方向回退
        mTriangleLeftX = (float) (mTriangleLeftX - mTriangleOffsetLength * Math.cos(Math.toRadians(radian)));
        mTriangleLeftY = (float) (mTriangleLeftY - mTriangleOffsetLength * Math.sin(Math.toRadians(radian)));

        mTriangleRightX = (float) (mTriangleRightX - mTriangleOffsetLength * Math.cos(Math.toRadians(radian)));
        mTriangleRightY = (float) (mTriangleRightY - mTriangleOffsetLength * Math.sin(Math.toRadians(radian)));
    }

    /**
     * Reflects about x = W/2, where W is the square side saved by onMeasure.
     */
    private float calculateSymmetryPoint(float x) {
        //关于View的竖直中线对称
        return mRootWidth - x;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The icon lays out in a square of the smaller measured side, with coordinates starting at
        // the top-left; both size fields hold the same value.
        mRootWidth = mRootHeight = Math.min(getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * 将dp转化为px
     */
    private int dp2Px(int dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 +
        // 0.5 = 5.0, giving 5.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 绘制环岛所有分支的线
     */
    private void drawAllRotaryExits(Canvas canvas) {
        //从环岛边缘向外绘制各出口线
        for (byte exits : mTurnIconModel.allExits) {
            //按逆时针方向绘制分支,排除当前支路线
            if (exits == mTurnIconModel.toDirection) {
                continue;
            }

            //每个方向间隔22.5°
            float clockwiseRadian = exits * 22.5f;
            //clockwiseRadius为顺时针角度
            float clockwiseRadius = clockwiseRadian - 270;
            // Each exit starts on the circle at (−sin a, cos a) × radius from the centre, with a =
            // exit × 22.5, so the mapping matches the route (0 bottom, 4 left, 8 up, 12 right). It
            // then runs outward for the exit line length. The gray ring drawn after the loop uses
            // the same circle, because mBaseX is the centre X and mBaseY the bottom point.
            float mExitBaseX = (float) (mRotaryCenterX + mRotaryRadius * Math.cos(Math.toRadians(-clockwiseRadian + 270)));
            float mExitBaseY = (float) (mRotaryCenterY + mRotaryRadius * Math.sin(Math.toRadians(clockwiseRadius)));
            float mExitLinesEndX = (float) (mExitBaseX + mRotaryAllExitLineHeight * Math.cos(Math.toRadians(-clockwiseRadian + 270)));
            float mExitLinesEndY = (float) (mExitBaseY + mRotaryAllExitLineHeight * Math.sin(Math.toRadians(clockwiseRadius)));
            canvas.drawLine(mExitBaseX,
                    mExitBaseY,
                    mExitLinesEndX,
                    mExitLinesEndY,
                    mOtherRoadPaint);
        }
        //开始画弧线
        canvas.drawArc(new RectF(mBaseX - mRotaryRadius, mBaseY - 2 * mRotaryRadius,
                        mBaseX + mRotaryRadius, mBaseY),
                0, 360, false, mOtherRoadPaint);
    }
}
