/*
 * Draws a square ring progress indicator: a full base ring in firstColor, then a gradient arc
 * starting at twelve o'clock whose sweep is currentValue out of maxValue, times 360 degrees. Ring
 * width and colours come from the circleProgressBar attributes or the setters, and each setter
 * invalidates the view. setProgress clamps its input to 0..100, then either redraws at once or
 * animates currentValue up from 0 with an overshoot. One Paint is reused for both strokes, so
 * drawCircle resets its shader before each pass.
 */
package com.nortevik.suishoufan.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.nortevik.suishoufan.R;

/**
 * 环形百分比背景
 */

public class CircleBarView extends View {
    /**
     * Progress is measured against this value; at 100, the scaling in both setProgress methods
     * leaves the input unchanged.
     */
    private int maxValue = 100;
    private int circleWidth;
    private int currentValue = 0;
    private int firstColor;
    private int secondColor;
    private Paint circlePaint;
    /**
     * Gradient stops for the progress arc; LinearGradient needs at least two colours.
     */
    private int colorArray[] = new int[]{Color.parseColor("#27B197"), Color.parseColor("#00A6D5")};
    private float alphaAngle;

    public CircleBarView(Context context) {
        this(context, null);
    }

    public CircleBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.circleProgressBar,
                defStyle, 0);
        // Only attributes that are actually set are visited, so a missing circleWidth or colour
        // leaves the field at 0, not at the defaults written below.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.circleProgressBar_circleWidth: // 圆环宽度
                    circleWidth = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue
                            .COMPLEX_UNIT_DIP, 6f, getResources().getDisplayMetrics()));//默认为6dp
                    break;
                case R.styleable.circleProgressBar_firstColor: // 底色
                    firstColor = a.getColor(attr, Color.LTGRAY);
                    break;
                case R.styleable.circleProgressBar_secondColor: // 进度颜色
                    secondColor = a.getColor(attr, Color.BLUE);
                    break;
            }
        }
        a.recycle();
        //初始化画笔
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setStrokeWidth(circleWidth);
    }

    public CircleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Ignores the spec modes and takes the smaller size, so the view is always square; an
        // unspecified size of 0 yields 0 by 0.
        setMeasuredDimension(Math.min(width, height), Math.min(width, height));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int center = getWidth() / 2; //圆心的x坐标,y坐标这里相等
        // Insetting by half the stroke keeps the ring inside the bounds. Width 200 and circleWidth
        // 20 give center 100 and radius 90, so the stroke spans 80 to 100 from the centre.
        int radius = center - circleWidth / 2;//半径
        drawCircle(canvas, center, radius);
    }

    private void drawCircle(Canvas canvas, int center, int radius) {
        // 先画一个底色圆环
        circlePaint.setShader(null);
        circlePaint.setColor(firstColor);
        circlePaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(center, center, radius, circlePaint);
        //画出进度,要用到RectF来定义
        RectF oval = new RectF(center - radius, center - radius, center
                + radius, center + radius);  //用于定义的圆弧的形状和大小的界限
        // Diagonal gradient from top-left to bottom-right, inset by the stroke width. Once set,
        // the shader supplies the arc's colour, and the paint colour contributes only its alpha.
        Shader shader = new LinearGradient(circleWidth, circleWidth, getMeasuredWidth() - circleWidth,
                getMeasuredHeight() - circleWidth, colorArray, null, Shader.TileMode.MIRROR);
        circlePaint.setShader(shader);
        circlePaint.setShadowLayer(10, 10, 10, Color.RED);
        circlePaint.setColor(secondColor);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);//圆角弧度
        // 根据进度画圆弧
        alphaAngle = currentValue * 360.0f / maxValue * 1.0f;
        canvas.drawArc(oval, -90, alphaAngle, false, circlePaint);//根据进度画圆弧
    }

    public void setCircleWidth(int width) {
        // Takes dp, so 6 becomes 18 px on a density-3.0 screen.
        circleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().
                getDisplayMetrics());//传入的是dp值，与layout文件的circleWidth属性的单位保持一致
        circlePaint.setStrokeWidth(circleWidth);
        invalidate();
    }

    public void setFirstColor(int firstColor) {
        this.firstColor = firstColor;
        circlePaint.setColor(this.firstColor);
        invalidate();
    }

    public void setSecondColor(int secondColor) {
        this.secondColor = secondColor;
        circlePaint.setColor(this.secondColor);
        invalidate();
    }

    public void setColorArray(int[] colorArray) {
        this.colorArray = colorArray;
        invalidate();
    }

    public void setProgress(int progress) {
        // Multiplies before dividing, in int arithmetic, then clamps to 0..100, so 150 stores 100
        // and -5 stores 0.
        progress = progress * maxValue / 100;
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        currentValue = progress;
        invalidate();
    }

    public void setProgress(int progress, boolean needAnima) {
        progress = maxValue * progress / 100;
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        if (needAnima) {//是否需要动画
            // Animates from 0 each time, not from the current value. The overshoot interpolator
            // briefly pushes currentValue past the target, above 100 when the target is 100,
            // before it settles.
            ValueAnimator va = ValueAnimator.ofInt(0, progress);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    currentValue = (int) animation.getAnimatedValue();
                    invalidate();
                }
            });
            va.setInterpolator(new OvershootInterpolator());//超过终点再弹回来
            va.setDuration(6000);
            va.start();
        } else {
            // Passes the already scaled value, which setProgress(int) scales again; the value is
            // unchanged while maxValue is 100.
            setProgress(progress);
        }
    }
}
