/*
 * Binds the views of a coin-use dialog: cancel, close and next controls, text views for discount,
 * points and total, and two cards with check images for choosing whether to use coins. inflate
 * creates R.layout.fragment_use_coins, attaches it if asked, and delegates to bind. bind resolves
 * each id in order and fails with the name of the first one missing. The root is a ScrollView that
 * also fills scrollContainer, so both fields refer to one view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braveria.braveria.R;

public final class UseCoinsBinding implements ViewBinding {
    public final Button cancelButton;
    public final ImageView closeButton;
    /**
     * Field and id keep the spelling detailSeperatorView, matching the layout's id name.
     */
    public final View detailSeperatorView;
    public final TextView discountTextView;
    public final ImageView dontUseLoyaltyImageView;
    /**
     * root and scrollContainer hold the same ScrollView; scrollContainer is the public handle to
     * it.
     */
    private final ScrollView root;
    public final Button nextButton;
    public final CardView nextButtonContainer;
    public final TextView pointsLeftTextView;
    public final TextView pointsTextView;
    public final ScrollView scrollContainer;
    public final TextView totalTextView;
    public final ImageView useLoyaltyImageView;
    /**
     * These two cards are the yes and no choices; the constructor takes the not-use card before
     * the others, so argument order differs from field order.
     */
    public final CardView useBraveriaCoinsButton;
    public final CardView notUseBraveriaCoinsButton;

    private UseCoinsBinding(
            ScrollView root, Button cancelButton, ImageView closeButton,
            View detailSeperatorView, TextView discountTextView, ImageView dontUseLoyaltyImageView,
            Button nextButton,
            CardView nextButtonContainer,
            CardView notUseBraveriaCoinsButton,
            TextView pointsLeftTextView,
            TextView pointsTextView,
            ScrollView scrollContainer,
            TextView totalTextView,
            ImageView useLoyaltyImageView,
            CardView useBraveriaCoinsButton
    ) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
        this.detailSeperatorView = detailSeperatorView;
        this.discountTextView = discountTextView;
        this.dontUseLoyaltyImageView = dontUseLoyaltyImageView;
        this.nextButton = nextButton;
        this.nextButtonContainer = nextButtonContainer;
        this.notUseBraveriaCoinsButton = notUseBraveriaCoinsButton;
        this.pointsLeftTextView = pointsLeftTextView;
        this.pointsTextView = pointsTextView;
        this.scrollContainer = scrollContainer;
        this.totalTextView = totalTextView;
        this.useLoyaltyImageView = useLoyaltyImageView;
        this.useBraveriaCoinsButton = useBraveriaCoinsButton;
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }

    /**
     * Inflates detached and adds afterwards so bind gets the ScrollView itself. parent must be
     * non-null when attachToParent is true.
     */
    public static UseCoinsBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.fragment_use_coins, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ScrollView, since it is cast twice below and also serves as
     * scrollContainer.
     */
    public static UseCoinsBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.detailSeperatorView;
            View detailSeperatorView = ViewBindings.findChildViewById(rootView, id);
            if (detailSeperatorView == null) {
                break missingId;
            }

            id = R.id.discountTextView;
            TextView discountTextView = ViewBindings.findChildViewById(rootView, id);
            if (discountTextView == null) {
                break missingId;
            }

            id = R.id.dontUseLoyaltyImageView;
            ImageView dontUseLoyaltyImageView = ViewBindings.findChildViewById(rootView, id);
            if (dontUseLoyaltyImageView == null) {
                break missingId;
            }

            id = R.id.nextButton;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            id = R.id.nextButtonContainer;
            CardView nextButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (nextButtonContainer == null) {
                break missingId;
            }
            id = R.id.notUseBraveriaCoinsButton;
            CardView notUseBraveriaCoinsButton = ViewBindings.findChildViewById(rootView, id);
            if (notUseBraveriaCoinsButton == null) {
                break missingId;
            }

            id = R.id.pointsLeftTextView;
            TextView pointsLeftTextView = ViewBindings.findChildViewById(rootView, id);
            if (pointsLeftTextView == null) {
                break missingId;
            }

            id = R.id.pointsTextView;
            TextView pointsTextView = ViewBindings.findChildViewById(rootView, id);
            if (pointsTextView == null) {
                break missingId;
            }

            // No lookup happens here: scrollContainer is rootView itself, so id is unchanged and
            // this step cannot break. The cast throws ClassCastException for any other root type,
            // and unlike the final cast it runs before totalTextView and the later ids are
            // checked.
            ScrollView scrollContainer = (ScrollView) rootView;

            id = R.id.totalTextView;
            TextView totalTextView = ViewBindings.findChildViewById(rootView, id);
            if (totalTextView == null) {
                break missingId;
            }

            id = R.id.useLoyaltyImageView;
            ImageView useLoyaltyImageView = ViewBindings.findChildViewById(rootView, id);
            if (useLoyaltyImageView == null) {
                break missingId;
            }

            id = R.id.useBraveriaCoinsButton;
            CardView useBraveriaCoinsButton = ViewBindings.findChildViewById(rootView, id);
            if (useBraveriaCoinsButton == null) {
                break missingId;
            }

            // Casts the same object again for root, so root and scrollContainer are identical.
            return new UseCoinsBinding((ScrollView) rootView, cancelButton, closeButton,
                    detailSeperatorView,
                    discountTextView, dontUseLoyaltyImageView, nextButton,
                    nextButtonContainer, notUseBraveriaCoinsButton, pointsLeftTextView, pointsTextView,
                    scrollContainer,
                    totalTextView, useLoyaltyImageView, useBraveriaCoinsButton);
        }
        // Example: if useLoyaltyImageView is missing, id equals R.id.useLoyaltyImageView when the
        // break runs, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
