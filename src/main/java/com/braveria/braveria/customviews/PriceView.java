/*
 * Shows a price as two TextViews, a rupee part and a paisa part, for both a base price and a
 * discounted price, all inflated from view_price. setPriceParts splits a price string at the dot
 * and fills one pair of views. setDiscountedPrice also strikes through the base price and mutes
 * its colour, and setBasePrice clears the strike-through, so calling setBasePrice after
 * setDiscountedPrice drops the strike while keeping the muted colour. Colour, size and style
 * setters act on fixed pairs of views.
 */
package com.braveria.braveria.customviews;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braveria.braveria.R;

import app.device.NumberFormatter;

public class PriceView extends FrameLayout {

    private TextView discountedRupeeTextView;
    private TextView discountedPaisasTextView;
    private TextView baseRupeeTextView;
    private TextView basePaisasTextView;

    public PriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        View rootView = inflater.inflate(R.layout.view_price, this);

        discountedRupeeTextView = rootView.findViewById(R.id.discountedRupeeTextView);
        discountedPaisasTextView = rootView.findViewById(R.id.discountedPaisasTextView);
        baseRupeeTextView = rootView.findViewById(R.id.baseRupeeTextView);
        basePaisasTextView = rootView.findViewById(R.id.basePaisasTextView);
    }

    /**
     * Example: "149.50" shows "149." and "50"; "149" has no dot, so rupees stays null, the rupee
     * view shows "149" and the paisa view is cleared. An empty price returns early and leaves both
     * views unchanged.
     */
    private void setPriceParts(String price, TextView rupeeTextView, TextView paisaTextView) {
        if (NumberFormatter.isEmpty(price)) {
            return;
        }
        String rupees = null;
        String paisas = null;
        if (price.contains(".")) {
            // split takes a regex, so the dot has to be escaped. The limit -1 keeps an empty part
            // after a trailing dot, so "120." gives "120." and "".
            String[] parts = price.split("\\.", -1);
            rupees = parts[0] + ".";
            // Only the first two pieces are used, so "1.2.3" shows "1." and "2".
            paisas = parts[1];
        }
        rupeeTextView.setText(NumberFormatter.isEmpty(rupees) ? price : rupees);
        // A trailing dot such as "120." leaves paisas empty, so the paisa view is cleared rather
        // than keeping an old value.
        paisaTextView.setText(NumberFormatter.isEmpty(paisas) ? "" : paisas);
    }

    /**
     * A base price on its own is not discounted, so an earlier strike-through is cleared; a
     * following setDiscountedPrice strikes it through again.
     */
    public void setBasePrice(String basePrice) {
        baseRupeeTextView.setPaintFlags(baseRupeeTextView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        basePaisasTextView.setPaintFlags(basePaisasTextView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        setPriceParts(basePrice, baseRupeeTextView, basePaisasTextView);
    }

    public void setBasePriceTextColor(int color) {
        baseRupeeTextView.setTextColor(color);
        basePaisasTextView.setTextColor(color);
    }

    public void setDiscountedPrice(String discountedPrice) {
        baseRupeeTextView.setPaintFlags(baseRupeeTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The muted colour replaces any colour from setBasePriceTextColor, so that setter has to
        // be called after this one to take effect.
        baseRupeeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.darkForegroundMuted));
        basePaisasTextView.setPaintFlags(basePaisasTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        basePaisasTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.darkForegroundMuted));
        setPriceParts(discountedPrice, discountedRupeeTextView, discountedPaisasTextView);
    }

    public void setDiscountedPriceTextColor(int color) {
        discountedRupeeTextView.setTextColor(color);
        discountedPaisasTextView.setTextColor(color);
    }

    public void setTextSize(float size) {
        discountedRupeeTextView.setTextSize(size);
        baseRupeeTextView.setTextSize(size);
        // The paisa views are always 4 units smaller, e.g. 20 gives 20 for rupees and 16 for
        // paisas.
        discountedPaisasTextView.setTextSize(size - 4);
        basePaisasTextView.setTextSize(size - 4);
    }

    public void setTextStyle(int textStyle) {
        // Only the base views get the style; the discounted views keep their typeface, and a null
        // typeface means the default family in that style.
        baseRupeeTextView.setTypeface(null, textStyle);
        basePaisasTextView.setTypeface(null, textStyle);
    }

}
