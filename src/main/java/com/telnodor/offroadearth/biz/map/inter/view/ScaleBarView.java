/*
 * Draws a horizontal map scale bar in the bottom-right corner of the view, using the resolution
 * the caller writes into metersPerPixel. Assigning that field does not trigger a redraw by itself.
 * init converts dp sizes to pixels once, and both onMeasure and onDraw use them. onDraw rounds the
 * distance spanned by maxBarWidth down to 1, 2 or 5 times a power of ten. It then draws the bar,
 * two end ticks and a metre or kilometre label.
 */
package com.telnodor.offroadearth.biz.map.inter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 比例尺自定义视图
 * 横向显示，通过 metersPerPixel 传入当前地图分辨率
 */
public class ScaleBarView extends View {

    public int tickLength;
    public int padding;
    public int textSize;
    public int maxBarWidth;
    /**
     * Zero or negative means no resolution is known yet, so nothing is drawn.
     */
    public double metersPerPixel = 0;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScaleBarView(Context context) {
        super(context);
        init();
    }

    public ScaleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScaleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        final float density = getResources().getDisplayMetrics().density;
        // At density 3 this gives 24 px for both the tick length and the padding.
        tickLength = padding = (int) (8 * density);
        textSize = (int) (12 * density);
        maxBarWidth = (int) (60 * density);

        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This guard also keeps log10 away from zero and negative values, where it would give
        // -Infinity or NaN.
        if (metersPerPixel <= 0) return;

        // 计算比例尺代表的实际地理距离，并取一个合适的整数长度
        double totalMeters = maxBarWidth * metersPerPixel;

        // 使用 log10 粗略估算单位
        double log = Math.floor(Math.log10(totalMeters));
        // For example, with maxBarWidth 180 px and 2.333 m/px, totalMeters is 420, log is 2 and
        // base is 4.2.
        double base = totalMeters / Math.pow(10, log);

        double niceBase;
        if (base < 2.0)       niceBase = 1.0;
        else if (base < 5.0)  niceBase = 2.0;
        else if (base < 10.0) niceBase = 5.0;
        else                  niceBase = 10.0;
        // Continuing the example, base 4.2 rounds down to 2, giving 200 m.
        double scaleMeters = niceBase * Math.pow(10, log);

        // 转换回屏幕长度
        float barWidth = (float) (scaleMeters / metersPerPixel);
        // Since niceBase rounds down, this width is at most about maxBarWidth, and the clamp keeps
        // the bar within the measured width.
        barWidth = Math.min(barWidth, maxBarWidth);

        // 靠右下角定位
        float startX = (getWidth() - barWidth) - padding;
        // The bar sits one tick length plus padding above the bottom edge.
        float startY = getHeight() - tickLength - padding;
        float stopX = (getWidth()) - padding;
        // Integer division makes the bar tickLength/4 thick, which is 6 px at density 3.
        float stopY = startY + tickLength / 4;

        paint.setColor(Color.parseColor("#FFFFFF"));

        // 绘制横向比例尺
        canvas.drawRect(new RectF(startX - 2f, startY, stopX + 2f, stopY), paint);

        // 刻度
        for (int i = 0; i <= maxBarWidth; i += (maxBarWidth )) {
            // i is only 0 and maxBarWidth, so the ticks land at startX and startX + barWidth,
            // which equals stopX.
            float x = startX + i * barWidth / maxBarWidth;
            // Each tick is 4 px wide and rises tickLength/2 above the bar.
            canvas.drawRect(x - 2, startY - tickLength / 2, x + 2, startY, paint);
        }

        // 文字标注
        String scaleText;
        // Lengths of 1000 m or more are labelled in kilometres.
        if (scaleMeters >= 1000) {
            double km = scaleMeters / 1000.0;
            if (km == (long) km) {
                // 整数时不显示小数点
                scaleText = String.format("%d km", (long) km);
            } else {
                // 一位小数 & 四舍五入
                scaleText = String.format("%.1f km", km);
            }
        } else {
            // Fractional metre values only occur below 1 m, when log is negative.
            if (scaleMeters == (long) scaleMeters) {
                // 整数时不显示小数点
                scaleText = String.format("%d m", (long) scaleMeters);
            } else {
                // 四舍五入不显示小数点
                scaleText = String.format("%.0f m", scaleMeters);
            }
        }
        // With Align.CENTER this centres the label over the bar.
        float textX = (startX + stopX) / 2f;
        // This is the text baseline, one padding above the bar, which clears the ticks by half a
        // tick length.
        float textY = startY - padding;

        canvas.drawText(scaleText, textX, textY, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 3 this requests 24 + 180 + 24 = 228 px wide and 24 + 36 + 24 + 24 = 108 px
        // high. resolveSize then fits these to the parent's constraints.
        int width = padding  + maxBarWidth  + padding;
        int height = padding + textSize + tickLength + padding ;

        setMeasuredDimension(
                resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec)
        );
    }

}
