/*
 * Holds typed references to the views of one cart row, so callers can set names, prices, quantity
 * and stock state without repeated lookups. The only way in is the static bind, which takes a view
 * that is already inflated. It finds each child by resource id in a fixed order and passes them
 * all to the private constructor. The caller does its own inflation and attachment, since no
 * inflate method is offered here. If any id is absent, bind stops at that id and throws with its
 * resource name; otherwise every field is filled.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braveria.braveria.R;
import com.braveria.braveria.customviews.CustomTextView;
import com.braveria.braveria.customviews.ShimmerImageView;

/**
 * Implements ViewBinding so generic code can reach the row's root through getRoot without knowing
 * the concrete class.
 */
public final class CartItemBinding implements ViewBinding {
    /**
     * Every public view field is final and non-null once bind returns, because the constructor
     * runs only after every lookup has succeeded.
     */
    public final ConstraintLayout cardContent;
    public final ImageView decreaseQuantityImageView;
    public final ImageView increaseQuantityImageView;
    public final CardView minusButton;
    public final FrameLayout minusButtonContainer;
    public final CustomTextView nameTextView;
    public final CardView plusButton;
    public final FrameLayout plusButtonContainer;
    public final TextView priceBeforeDiscountTextView;
    public final LinearLayout priceContainer;
    public final TextView priceTextView;
    public final CardView quantityContainer;
    public final TextView quantityTextView;
    public final ConstraintLayout quickAddContainer;
    public final Button removeButton;
    public final ShimmerImageView skuImageView;
    public final View skusSeparator;
    public final View statusColorBand;
    public final TextView stockMsgTextView;
    /**
     * Kept private and exposed through getRoot, which narrows the return type to LinearLayout; it
     * is the very view that was passed to bind.
     */
    private final LinearLayout root;

    /**
     * Private, so instances come only from bind, which never passes a null child; arguments are
     * stored as given.
     */
    private CartItemBinding(
            LinearLayout root, ConstraintLayout cardContent, ImageView decreaseQuantityImageView,
            ImageView increaseQuantityImageView, CardView minusButton, FrameLayout minusButtonContainer,
            CustomTextView nameTextView, CardView plusButton,
            FrameLayout plusButtonContainer,
            TextView priceBeforeDiscountTextView,
            LinearLayout priceContainer,
            TextView priceTextView,
            CardView quantityContainer,
            TextView quantityTextView,
            ConstraintLayout quickAddContainer,
            Button removeButton,
            ShimmerImageView skuImageView,
            View skusSeparator,
            View statusColorBand,
            TextView stockMsgTextView
    ) {
        this.root = root;
        this.cardContent = cardContent;
        this.decreaseQuantityImageView = decreaseQuantityImageView;
        this.increaseQuantityImageView = increaseQuantityImageView;
        this.minusButton = minusButton;
        this.minusButtonContainer = minusButtonContainer;
        this.nameTextView = nameTextView;
        this.plusButton = plusButton;
        this.plusButtonContainer = plusButtonContainer;
        this.priceBeforeDiscountTextView = priceBeforeDiscountTextView;
        this.priceContainer = priceContainer;
        this.priceTextView = priceTextView;
        this.quantityContainer = quantityContainer;
        this.quantityTextView = quantityTextView;
        this.quickAddContainer = quickAddContainer;
        this.removeButton = removeButton;
        this.skuImageView = skuImageView;
        this.skusSeparator = skusSeparator;
        this.statusColorBand = statusColorBand;
        this.stockMsgTextView = stockMsgTextView;
    }

    /**
     * Returns the view bind was called with, already cast, so callers can add or recycle it
     * without casting again.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Expects rootView to be a LinearLayout whose descendants carry every required id;
     * findChildViewById looks among the children of rootView, not at rootView itself.
     */
    public static CartItemBinding bind(View rootView) {
        // Holds the id currently being looked up, so after a break it still names the view that
        // was not found. It needs no initial value because every break comes right after an
        // assignment to it.
        int id;
        // Labeled block: a failed lookup breaks out to the throw below and skips construction. A
        // full pass returns from inside the block, so the throw is reached only on failure.
        missingId:
        {
            id = R.id.cardContent;
            ConstraintLayout cardContent = ViewBindings.findChildViewById(rootView, id);
            // Null means no descendant of rootView has this id; the same check follows every
            // lookup below.
            if (cardContent == null) {
                break missingId;
            }

            id = R.id.decreaseQuantityImageView;
            ImageView decreaseQuantityImageView = ViewBindings.findChildViewById(rootView, id);
            if (decreaseQuantityImageView == null) {
                break missingId;
            }

            id = R.id.increaseQuantityImageView;
            ImageView increaseQuantityImageView = ViewBindings.findChildViewById(rootView, id);
            if (increaseQuantityImageView == null) {
                break missingId;
            }

            id = R.id.minusButton;
            CardView minusButton = ViewBindings.findChildViewById(rootView, id);
            if (minusButton == null) {
                break missingId;
            }

            id = R.id.minusButtonContainer;
            FrameLayout minusButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (minusButtonContainer == null) {
                break missingId;
            }

            id = R.id.nameTextView;
            CustomTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
            if (nameTextView == null) {
                break missingId;
            }

            id = R.id.plusButton;
            CardView plusButton = ViewBindings.findChildViewById(rootView, id);
            if (plusButton == null) {
                break missingId;
            }

            id = R.id.plusButtonContainer;
            FrameLayout plusButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (plusButtonContainer == null) {
                break missingId;
            }

            id = R.id.priceBeforeDiscountTextView;
            TextView priceBeforeDiscountTextView = ViewBindings.findChildViewById(rootView, id);
            if (priceBeforeDiscountTextView == null) {
                break missingId;
            }

            id = R.id.priceContainer;
            LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
            if (priceContainer == null) {
                break missingId;
            }

            id = R.id.priceTextView;
            TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
            if (priceTextView == null) {
                break missingId;
            }

            id = R.id.quantityContainer;
            CardView quantityContainer = ViewBindings.findChildViewById(rootView, id);
            if (quantityContainer == null) {
                break missingId;
            }

            id = R.id.quantityTextView;
            TextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
            if (quantityTextView == null) {
                break missingId;
            }

            id = R.id.quickAddContainer;
            ConstraintLayout quickAddContainer = ViewBindings.findChildViewById(rootView, id);
            if (quickAddContainer == null) {
                break missingId;
            }

            // Example: if every view exists except removeButton, the lookups succeed through
            // quickAddContainer, this check breaks, and id still equals R.id.removeButton for the
            // message.
            id = R.id.removeButton;
            Button removeButton = ViewBindings.findChildViewById(rootView, id);
            if (removeButton == null) {
                break missingId;
            }

            id = R.id.skuImageView;
            ShimmerImageView skuImageView = ViewBindings.findChildViewById(rootView, id);
            if (skuImageView == null) {
                break missingId;
            }

            id = R.id.skusSeparator;
            View skusSeparator = ViewBindings.findChildViewById(rootView, id);
            if (skusSeparator == null) {
                break missingId;
            }

            id = R.id.statusColorBand;
            View statusColorBand = ViewBindings.findChildViewById(rootView, id);
            if (statusColorBand == null) {
                break missingId;
            }

            id = R.id.stockMsgTextView;
            TextView stockMsgTextView = ViewBindings.findChildViewById(rootView, id);
            if (stockMsgTextView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout. Because it
            // runs only after every child was found, a missing id is reported before a wrong root
            // type.
            return new CartItemBinding((LinearLayout) rootView, cardContent,
                    decreaseQuantityImageView, increaseQuantityImageView, minusButton, minusButtonContainer,
                    nameTextView,
                    plusButton, plusButtonContainer, priceBeforeDiscountTextView,
                    priceContainer, priceTextView, quantityContainer, quantityTextView,
                    quickAddContainer, removeButton, skuImageView,
                    skusSeparator, statusColorBand, stockMsgTextView);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // names the missing view rather than printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound row.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
