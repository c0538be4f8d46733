package com.braveria.braveria.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.device.NumberFormatter;

/**
 * This custom {@link AppCompatTextView} displays its text after passing it through number formatting,
 * while {@link #getText()} returns the text as it was set.
 */
public class CustomTextView extends AppCompatTextView {

    /**
     * Holds the text exactly as last passed to setText, before formatting. getText returns this
     * value, not the displayed text. It has no initialiser: one would run after the super
     * constructor and wipe the text set from XML during inflation.
     */
    private CharSequence text;

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     *
     * @return text without number formatting
     */
    @Override
    public CharSequence getText() {
        return text;
    }

    /**
     *
     * @param text input text, number formatting is applied before display
     * @param type buffer type, check {@link TextView.BufferType}
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        this.text = text;
        // Null is passed through unchanged, because formatting needs a string.
        if (text == null) {
            super.setText(text, type);
        } else {
            super.setText(NumberFormatter.format(text.toString()),type);
        }
    }
}
