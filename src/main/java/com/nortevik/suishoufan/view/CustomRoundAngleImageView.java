/*
 * Image view whose content is clipped to a rectangle with four independently rounded corners. init
 * reads the radii from the Custom_Round_Image_View attributes, onLayout caches the size, and
 * onDraw builds the clip path from both before letting AppCompatImageView draw the image. When the
 * view is too small for the radii, no clip is applied and the image draws with square corners.
 */
package com.nortevik.suishoufan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.nortevik.suishoufan.R;

public class CustomRoundAngleImageView extends AppCompatImageView {
    /**
     * Sentinel for an unset corner: any corner read as this value takes the uniform radius.
     */
    private int defaultRadius = 0;// 默认值
    /**
     * Cached in onLayout for onDraw; zero until the first layout.
     */
    float width, height;

    private int radius;// 圆角的弧度
    private int leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius;// 四个角的弧度

    public CustomRoundAngleImageView(Context context) {
        // Chains through the three-argument constructor, which already runs init, so init runs
        // again here. Each run reads the same attributes and gives the same radii.
        this(context, null);
        init(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip needs room for the larger corner on each side: radii of 20 on all corners give
        // minWidth 40 and minHeight 40.
        int minWidth = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        int minHeight = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);

        // Width may equal minWidth, but height must exceed minHeight, so a 40 by 40 view with
        // radii of 20 is not clipped.
        if (width >= minWidth && height > minHeight) {
            Path path = new Path();
            // Each quadTo uses the corner point as its control point, so the corners are quadratic
            // curves, not circular arcs.
            path.moveTo(leftTopRadius, 0);
            path.lineTo(width - rightTopRadius, 0);
            path.quadTo(width, 0, width, rightTopRadius);
            path.lineTo(width, height - rightBottomRadius);
            path.quadTo(width, height, width - rightBottomRadius, height);
            path.lineTo(leftBottomRadius, height);
            path.quadTo(0, height, 0, height - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            // Clipping before super.onDraw limits the image drawing to the path.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }


    private void init(Context context, AttributeSet attrs) {
        // Hardware acceleration does not support Canvas.clipPath below API 18, so on those
        // versions this view draws in software.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Custom_Round_Image_View);
        // getDimensionPixelOffset truncates to whole pixels.
        radius = ta.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_radius, defaultRadius);// 统一圆角
        leftTopRadius = ta.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_left_top_radius, defaultRadius);// 左上角
        rightTopRadius = ta.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_right_top_radius, defaultRadius);// 右上角
        rightBottomRadius = ta.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_right_bottom_radius, defaultRadius);// 右下角
        leftBottomRadius = ta.getDimensionPixelOffset(R.styleable.Custom_Round_Image_View_left_bottom_radius, defaultRadius);// 左下角

        /*未单独设置的角使用radius*/
        if (defaultRadius == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (defaultRadius == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = radius;
        }
        ta.recycle();
    }
}
