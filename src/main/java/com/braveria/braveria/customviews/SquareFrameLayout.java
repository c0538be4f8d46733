package com.braveria.braveria.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Both dimensions follow the width spec, so the height matches the width whatever height is
 * offered.
 */
public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height is measured with the width spec to keep the layout square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
