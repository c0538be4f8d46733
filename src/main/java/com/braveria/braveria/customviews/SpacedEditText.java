package com.braveria.braveria.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import com.braveria.braveria.R;

/**
 * Edit text with evenly spaced characters provided by letter spacing ratio.
 *
 * The unspaced text can be got by using {@link #getUnspacedText()}
 */
public final class SpacedEditText extends TextInputEditText {

    /**
     * The unspaced text entered. The super constructor sets it through setText, so it has no
     * initialiser that would wipe the text set from XML.
     */
    private SpannableStringBuilder unspacedText;
    /**
     * the ratio of letter spacing to put between each neighbour latter
     */
    private float letterSpacingScale;

    public SpacedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyledAttributes(context, attrs);
        // The text from XML was spaced before the ratio was read, so it is spaced again with it.
        setText(unspacedText);
    }

    /**
     * Build spaced text by adding letter spacing between each neighbour letter
     *
     * @param charSequence text without spacing
     * @return new and spaced text
     */
    private SpannableStringBuilder buildSpacedText(CharSequence charSequence) {
        // Puts a space after every character except the last and scales each space by
        // letterSpacingScale. For example, "123" becomes "1 2 3" with spans on indices 1 and 3. n
        // characters give 2n - 1, and empty input gives empty output.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int charSequenceLength = charSequence.length();
        // Starts at -1 so that, after adding 2, it points at the space just appended.
        int spannableStringBuilderLength = -1;
        for (int i = 0; i < charSequenceLength - 1; i++) {
            spannableStringBuilder.append(charSequence.charAt(i));
            spannableStringBuilder.append(" ");
            spannableStringBuilderLength += 2;
            spannableStringBuilder.setSpan(
                    new ScaleXSpan(letterSpacingScale),
                    spannableStringBuilderLength,
                    spannableStringBuilderLength + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        if (charSequenceLength != 0) {
            spannableStringBuilder.append(charSequence.charAt(charSequenceLength - 1));
        }
        return spannableStringBuilder;
    }

    /**
     * @return unspaced text, use it as a replacement for {@link #getText()} while input handling
     */
    public Editable getUnspacedText(){
        return unspacedText;
    }

    /**
     * Read custom styled attributes from view declaration in layouts
     *
     * @param context the context to obtain attributes from
     * @param attrs   style attributes
     */
    void readStyledAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpacedEditText);
        // With the default of 0, each space is scaled to zero width.
        letterSpacingScale = typedArray.getFloat(R.styleable.SpacedEditText_letterSpacingScale, 0.0f);
        // Obtained TypedArrays are shared, so this one must be recycled once read.
        typedArray.recycle();
    }

    /**
     * @param index index of character in unspaced text to put cursor before
     */
    @Override
    public void setSelection(int index) {
        // Maps unspaced index i to spaced index 2i - 1, clamped to [0, 2n - 1]. With "123", index
        // 3 gives 5 (the end) and index 0 gives 0. Empty text also gives 0.
        int newIndex = Math.max(Math.min(Math.max(index * 2 - 1, 0), unspacedText.length() * 2 - 1), 0);
        try {
            super.setSelection(newIndex);
        } catch (IndexOutOfBoundsException e) {
            // Rethrown with the requested index, the mapped index and the unspaced text.
            throw new IndexOutOfBoundsException(e.getMessage() +
                    ", requestedIndex=" + index +
                    ", newIndex= " + newIndex +
                    ", originalText=" + unspacedText
            );
        }
    }

    /**
     *
     * @param text    input text to display
     * @param type    buffer type, check {@link android.widget.TextView.BufferType}
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        // Keeps the unspaced text for getUnspacedText. getText returns the spaced version.
        unspacedText = new SpannableStringBuilder(text);
        // SPANNABLE is forced whatever type is passed, so the ScaleXSpan spans are kept.
        super.setText(buildSpacedText(text), BufferType.SPANNABLE);
    }
}
