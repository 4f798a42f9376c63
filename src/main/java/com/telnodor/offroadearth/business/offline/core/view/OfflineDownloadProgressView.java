/*
 * Draws a flat horizontal bar: the whole view in progressBg, then a left-aligned strip in
 * progressColor whose width is progress as a fraction of max. The four public fields start from
 * the DownloadProgress XML attributes and can be changed directly; onDraw reads them on every
 * draw.
 */
package com.telnodor.offroadearth.business.offline.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.telnodor.offroadearth.business.offline.core.R;

/**
 * 离线地图下载进度条：底色上按 progress / max 画出已下载部分（属性 DownloadProgress）。
 */
public class OfflineDownloadProgressView extends View {

    public int max;
    public int progress;
    public int progressBg;
    public int progressColor;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OfflineDownloadProgressView(Context context) {
        this(context, null);
    }

    public OfflineDownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DownloadProgress);
        // Defaults when the attributes are absent: max 100, progress 0, a light gray background
        // and the fill color given below.
        max = a.getInt(R.styleable.DownloadProgress_max, 100);
        progress = a.getInt(R.styleable.DownloadProgress_progress, 0);
        progressBg = a.getColor(R.styleable.DownloadProgress_progressBg, Color.LTGRAY);
        progressColor = a.getColor(R.styleable.DownloadProgress_progressColor, Color.parseColor("#56BA6D"));
        // Returns the TypedArray for reuse; it must not be read after this call.
        a.recycle();
    }

    /**
     * Only stores the value; the bar shows it the next time onDraw runs.
     */
    public void setMax(int max) {
        this.max = max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(progressBg);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // The max check avoids dividing by zero, and Math.min caps the fill at the full width:
        // progress 30 of max 100 fills 0.3 of the width, while progress 150 of max 100 fills all
        // of it.
        if (max > 0 && progress > 0) {
            paint.setColor(progressColor);
            canvas.drawRect(0, 0, getWidth() * Math.min(1f, progress / (float) max), getHeight(), paint);
        }
    }
}
