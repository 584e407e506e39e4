// Stand-in for the MaterialDesign library's ButtonRectangle (filled rectangle button): that UI library is not on any registry here.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

public class ButtonRectangle extends Button {

    public ButtonRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
