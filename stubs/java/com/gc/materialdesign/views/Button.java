// Stand-in for the MaterialDesign library's Button: that UI library is not on any registry here; a plain Android button.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

public abstract class Button extends android.widget.Button {

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The ripple is not drawn.
    public void setRippleSpeed(float rippleSpeed) {
    }
}
