package com.velvarex.emirinfotech.evm.gestures;

import android.view.MotionEvent;

/**
 * Detects various gestures and events.
 * Notifies attached listeners of such events ({@link OnGestureListener}).
 */
public interface GestureDetector {

    /**
     * Reports whether a drag is under way, going by the events passed to onTouchEvent.
     */
    boolean isDragging();

    boolean isScaling();

    boolean onTouchEvent(MotionEvent ev);

    // 提供的调用者的接口
    void setOnGestureListener(OnGestureListener listener);

}
