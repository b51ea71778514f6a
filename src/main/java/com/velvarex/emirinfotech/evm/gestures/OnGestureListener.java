package com.velvarex.emirinfotech.evm.gestures;

/**
 * Callback used to notify attached listeners of gesture detection events
 *
 * @see GestureDetector
 */
public interface OnGestureListener {

    /**
     * Called with the distance moved on each axis during a drag.
     */
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
