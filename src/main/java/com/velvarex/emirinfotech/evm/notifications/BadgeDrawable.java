/*
 * setCount stores the count text and a draw flag, then asks for a redraw. draw() returns early
 * unless the flag is set. Otherwise it sizes a circle from the current bounds and centres the text
 * in it. setAlpha and setColorFilter ignore their arguments, so the paints keep their own colours.
 */
package com.velvarex.emirinfotech.evm.notifications;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/** Red circle with a white count in the top right corner of its bounds; draws nothing for 0. */
public class BadgeDrawable extends Drawable {

    private final Paint mBadgePaint;
    private final Paint mTextPaint;
    /**
     * Reused by each draw to measure the text, so no Rect is allocated per frame.
     */
    private final Rect mTxtRect = new Rect();

    private String mCount = "";
    /**
     * Starts hidden until setCount gets a positive number.
     */
    private boolean mWillDraw = false;

    public BadgeDrawable(Context context) {
        // 12 scaled pixels turned into pixels. For example, a scaledDensity of 2.0 gives 24 px.
        float textSize = 12 * context.getResources().getDisplayMetrics().scaledDensity;

        mBadgePaint = new Paint();
        mBadgePaint.setColor(Color.RED);
        mBadgePaint.setAntiAlias(true);
        mBadgePaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mWillDraw) {
            return;
        }
        Rect bounds = getBounds();
        // Circle of a quarter of the smaller side as radius, in the top right corner.
        float radius = Math.min(bounds.width(), bounds.height()) / 4f;
        // For bounds (0, 0, 48, 40), the radius is 40 / 4 = 10 and the centre is at (38, 10).
        float centerX = bounds.right - radius;
        float centerY = bounds.top + radius;
        canvas.drawCircle(centerX, centerY, radius, mBadgePaint);

        mTextPaint.getTextBounds(mCount, 0, mCount.length(), mTxtRect);
        float textHeight = mTxtRect.bottom - mTxtRect.top;
        // getTextBounds measures from the baseline, so top is negative. For example, top -9 and
        // bottom 0 give a height of 9 and a baseline at centerY + 4.5, which centres the glyphs
        // vertically. Align.CENTER centres them horizontally.
        float textY = centerY + (textHeight / 2f);
        canvas.drawText(mCount, centerX, textY, mTextPaint);
    }

    /** Sets the number to show; 0 or less hides the badge. */
    public void setCount(int count) {
        mCount = Integer.toString(count);
        // For example, a count of -2 stores "-2" but keeps the badge hidden.
        mWillDraw = count > 0;
        // Asks the drawable's callback to redraw, so the new count shows.
        invalidateSelf();
    }

    /**
     * Alpha is ignored, so the badge always draws fully opaque.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        // Reports opacity as unknown.
        return PixelFormat.UNKNOWN;
    }
}
