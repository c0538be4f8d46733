/*
 * Shows a shimmering placeholder from shimmer_text_view until setText gives the inner
 * CustomTextView its text. setText stops the shimmer and hides the placeholder, and nothing in
 * this class restarts it.
 */
package com.braveria.braveria.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.braveria.braveria.R;

import app.device.NumberFormatter;

public class ShimmerTextView extends FrameLayout {

    private CustomTextView textView;
    private ShimmerFrameLayout placeholderContainer;

    public ShimmerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        View rootView = inflater.inflate(R.layout.shimmer_text_view, this);
        textView = rootView.findViewById(R.id.shimmerTextView);
        placeholderContainer = rootView.findViewById(R.id.placeholderContainer);
    }

    public void setText(String text) {
        placeholderContainer.stopShimmer();
        // Empty text keeps the placeholder's space as INVISIBLE, while real text removes it with
        // GONE so the text takes its place.
        placeholderContainer.setVisibility(NumberFormatter.isEmpty(text) ? INVISIBLE : GONE);
        textView.setText(text);
    }
}
