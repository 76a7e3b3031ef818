/*
 * Custom View that draws a grey full circle and a coloured arc for progress out of max; each
 * setter redraws.
 */
package com.nortevik.suishoufan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 阅读进度环：灰色底环上画出 progress/max 的弧
 */
public class SimpleRoundProgress extends View {
    /**
     * Stays 100 until setMax is called.
     */
    private int max = 100;
    private int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public SimpleRoundProgress(Context context) {
        this(context, null);
    }

    public SimpleRoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the width and the oval is inset by half of it, so the ring
        // stays inside the view: a view 100 px wide gets a 10 px ring on an oval from 5 to 95.
        float stroke = getWidth() / 10f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#F6C24F"));
        // The arc starts at 12 o'clock (-90 degrees) and sweeps clockwise. The float product
        // avoids integer truncation, so 1500 of 3000 sweeps 180 degrees. A max of 0 or less draws
        // no arc, and progress above max sweeps past 360, which shows as a full ring.
        canvas.drawArc(oval, -90, max <= 0 ? 0 : 360f * progress / max, false, paint);
    }
}
