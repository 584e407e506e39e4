// Stand-in for the MaterialDesign library's ButtonIcon (icon button): that UI library is not on any registry here.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

public class ButtonIcon extends Button {

    public ButtonIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
