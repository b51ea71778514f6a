// Stand-in for com.wang.avi.AVLoadingIndicatorView: a View that draws a spinning arc while it is shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int defaultSize;
    private float angle;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        defaultSize = (int) (40 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * density);
        // The arc is always gray here and no indicator style is read from attrs, unlike the
        // library, which takes indicatorName and indicatorColor attributes.
        paint.setColor(Color.GRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        float side = Math.min(getWidth(), getHeight());
        float left = (getWidth() - side) / 2f, top = (getHeight() - side) / 2f;
        oval.set(left + inset, top + inset, left + side - inset, top + side - inset);
        canvas.drawArc(oval, angle, 270, false, paint);
        angle = (angle + 10) % 360;
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
