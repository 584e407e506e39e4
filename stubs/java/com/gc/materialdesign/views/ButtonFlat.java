// Stand-in for the MaterialDesign library's ButtonFlat (flat text button): that UI library is not on any registry here.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

public class ButtonFlat extends Button {

    public ButtonFlat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
