/*
 * Image view that clips its drawing to the largest circle centred in the view, reusing one Path
 * object across draws.
 */
package com.dorlazo.mngsmartapp.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Resmi daire içine kırparak çizen ImageView (profil resmi).
 */
public class RoundedImageView extends ImageView {

    Path daire = new Path();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        daire.reset();
        // The radius is half the shorter side; for example, a 200x120 view gets a circle of radius
        // 60 centred at (100, 60).
        daire.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(daire);
        super.onDraw(canvas);
    }
}
