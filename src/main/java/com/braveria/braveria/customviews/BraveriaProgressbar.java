/*
 * A ProgressBar subclass that adds nothing beyond the two-argument layout constructor.
 */
package com.braveria.braveria.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class BraveriaProgressbar extends ProgressBar {
    public BraveriaProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
