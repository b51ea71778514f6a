package com.velvarex.emirinfotech.evm.View;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Custom drawable implementation that hooks on the on level changed method to provide the
 * real time percentage of the download
 */
public class CustomProgressbarDrawable extends Drawable {

    private ImageDownloadListener mListener;

    public CustomProgressbarDrawable(ImageDownloadListener listener){
        mListener = listener;
    }

    /**
     * This drawable paints nothing; it exists only to receive level changes.
     */
    @Override
    public void draw(Canvas canvas) { }

    @Override
    public void setAlpha(int alpha) { }

    @Override
    public void setColorFilter(ColorFilter cf) { }

    @Override
    public int getOpacity() { return 0; }

    /**
     * Drawable levels run 0 to 10000, so level 2500 reports 25; integer truncation makes 9999
     * report 99.
     */
    @Override
    protected boolean onLevelChange(int level) {
        //Use the level of the drawable to identify the progress percentage
        int progress = (int) (( level / 10000.0 ) * 100 );
        if (mListener != null){
            mListener.onUpdate(progress);
        }
        // The base implementation returns false, meaning the level change alone requests no
        // redraw.
        return super.onLevelChange(level);
    }


}
