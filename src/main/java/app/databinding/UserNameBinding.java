/*
 * Binds the views of a user-name form: app bar and toolbar with a back button, an edit text inside
 * its own layout, instruction and error text views, and a submit button in a card. inflate creates
 * R.layout.fragment_user_name and hands the root to bind. bind finds each id in order and throws
 * naming the first missing one. contentLayout is not looked up; it is the root LinearLayout
 * itself, the same object getRoot returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.braveria.braveria.R;
import com.braveria.braveria.customviews.CustomTextView;

public final class UserNameBinding implements ViewBinding {
    public final ImageView backButton;
    public final Button submitButton;
    public final CardView submitButtonContainer;
    public final AppBarLayout appbar;
    public final CustomTextView instructionTextView;
    private final LinearLayout root;
    public final EditText editText;
    /**
     * Refers to the same view as root; bind sets it from rootView, not from an id.
     */
    public final LinearLayout contentLayout;
    public final LinearLayout editTextLayout;
    public final Toolbar toolbar;
    public final CustomTextView errorTextView;

    /**
     * Parameters match the order of the lookups in bind, with contentLayout placed between
     * instructionTextView and submitButton.
     */
    private UserNameBinding(
            LinearLayout root, AppBarLayout appbar, ImageView backButton, EditText editText,
            LinearLayout editTextLayout, CustomTextView errorTextView, CustomTextView instructionTextView,
            LinearLayout contentLayout,
            Button submitButton,
            CardView submitButtonContainer,
            Toolbar toolbar
    ) {
        this.root = root;
        this.appbar = appbar;
        this.backButton = backButton;
        this.editText = editText;
        this.editTextLayout = editTextLayout;
        this.errorTextView = errorTextView;
        this.instructionTextView = instructionTextView;
        this.contentLayout = contentLayout;
        this.submitButton = submitButton;
        this.submitButtonContainer = submitButtonContainer;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached and then adds the view if asked, so bind receives the LinearLayout and not
     * the parent. attachToParent true needs a non-null parent.
     */
    public static UserNameBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.fragment_user_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout containing every id below, because it is cast both as
     * contentLayout and as root.
     */
    public static UserNameBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.editTextLayout;
            LinearLayout editTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (editTextLayout == null) {
                break missingId;
            }

            id = R.id.errorTextView;
            CustomTextView errorTextView = ViewBindings.findChildViewById(rootView, id);
            if (errorTextView == null) {
                break missingId;
            }

            id = R.id.instructionTextView;
            CustomTextView instructionTextView = ViewBindings.findChildViewById(rootView, id);
            if (instructionTextView == null) {
                break missingId;
            }

            // No id lookup: contentLayout is rootView cast to LinearLayout, so a root of another
            // type throws ClassCastException here, before submitButton, submitButtonContainer and
            // toolbar are checked. id keeps its previous value until the next assignment.
            LinearLayout contentLayout = (LinearLayout) rootView;
            id = R.id.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.submitButtonContainer;
            CardView submitButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (submitButtonContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView is passed twice in effect, once cast here as root and once already stored
            // as contentLayout.
            return new UserNameBinding((LinearLayout) rootView, appbar, backButton, editText,
                    editTextLayout,
                    errorTextView, instructionTextView, contentLayout, submitButton, submitButtonContainer,
                    toolbar);
        }
        // Example: with toolbar missing, every earlier lookup succeeds, id is R.id.toolbar at the
        // break, and the message ends with its id/toolbar resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
