/*
 * Touch listener that passes every event to a GestureDetector and turns a fling into one of four
 * swipe callbacks. The axis with the larger movement decides the direction, and a fling too short
 * or too slow on that axis is ignored. The onSwipe methods do nothing here and are meant to be
 * overridden.
 */
package com.dorlazo.mngsmartapp.onSwipeTouch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Kaydırma hareketlerini yakalayan dokunma dinleyicisi; alt sınıflar onSwipe* metodlarını doldurur.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    /**
     * The minimum movement in pixels along the chosen axis.
     */
    private static final int KAYDIRMA_ESIGI = 100;
    /**
     * The minimum fling speed along the chosen axis, in the pixels per second that onFling
     * reports.
     */
    private static final int HIZ_ESIGI = 100;
    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The result tells the view whether the event was consumed, which is true for ACTION_DOWN
        // because onDown always returns true.
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on ACTION_DOWN keeps the rest of the gesture flowing to the detector;
            // without it, no fling would be seen.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float farkX = e2.getX() - e1.getX();
            float farkY = e2.getY() - e1.getY();
            // For example, a movement of dx=150, dy=-40 counts as horizontal, and with a speed of
            // at least 100 it calls onSwipeRight; equal movement on both axes counts as vertical.
            if (Math.abs(farkX) > Math.abs(farkY)) {
                if (Math.abs(farkX) < KAYDIRMA_ESIGI || Math.abs(velocityX) < HIZ_ESIGI)
                    return false;
                if (farkX > 0) onSwipeRight(); else onSwipeLeft();
            } else {
                if (Math.abs(farkY) < KAYDIRMA_ESIGI || Math.abs(velocityY) < HIZ_ESIGI)
                    return false;
                if (farkY > 0) onSwipeBottom(); else onSwipeTop();
            }
            return true;
        }
    }
}
