// Stand-in for MaterialDesign's small floating button: a round image button in the colour of its
// android:background (a default blue without one).
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class ButtonFloatSmall extends ImageButton {

    public ButtonFloatSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(getBackground() instanceof ColorDrawable
                ? ((ColorDrawable) getBackground()).getColor() : Color.rgb(0x1E, 0x88, 0xE5));
        setBackground(circle);
    }
}
