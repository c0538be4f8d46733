/*
 * Gives typed access to the views of a search screen, including the query field, the recent and
 * popular search slots, and a nested binding for a progress frame. inflate builds
 * R.layout.fragment_search, adds it to the parent if asked, and passes the new root to bind. bind
 * finds each view by id in a fixed order, then either builds the binding or throws naming the
 * first missing id. The progress frame is found as a plain View and handed to
 * ProgressFrameBinding.bind, so that nested bind runs in the middle of this one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.braveria.braveria.R;
import com.braveria.braveria.customviews.CustomTextView;

public final class SearchBinding implements ViewBinding {
    public final AppBarLayout appbar;
    public final ImageView closeButton;
    private final LinearLayout root;
    public final LinearLayout llPopularSearches;
    public final LinearLayout mainContainer;
    /**
     * A nested binding rather than a view; reach the progress frame's own root and children
     * through it.
     */
    public final ProgressFrameBinding progressBar;
    public final AppCompatEditText queryEditText;
    public final LinearLayout recentSearchesContainer;
    public final Toolbar toolbar;
    /**
     * Three fixed slots each for popular and recent searches; the layout must contain all six ids
     * or bind throws.
     */
    public final CustomTextView tvPopular1, tvPopular2, tvPopular3;
    public final CustomTextView tvRecent1, tvRecent2, tvRecent3;

    private SearchBinding(
            LinearLayout root, AppBarLayout appbar, ImageView closeButton, LinearLayout llPopularSearches, LinearLayout mainContainer, ProgressFrameBinding progressBar, AppCompatEditText queryEditText,
            LinearLayout recentSearchesContainer, Toolbar toolbar,
            CustomTextView tvPopular1, CustomTextView tvPopular2, CustomTextView tvPopular3,
            CustomTextView tvRecent1, CustomTextView tvRecent2, CustomTextView tvRecent3
    ) {
        this.root = root;
        this.appbar = appbar;
        this.closeButton = closeButton;
        this.llPopularSearches = llPopularSearches;
        this.mainContainer = mainContainer;
        this.progressBar = progressBar;
        this.queryEditText = queryEditText;
        this.recentSearchesContainer = recentSearchesContainer;
        this.toolbar = toolbar;
        this.tvPopular1 = tvPopular1;
        this.tvPopular2 = tvPopular2;
        this.tvPopular3 = tvPopular3;
        this.tvRecent1 = tvRecent1;
        this.tvRecent2 = tvRecent2;
        this.tvRecent3 = tvRecent3;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Always inflates with attachToParent false and adds the view afterwards. Inflating with
     * attach set would return the parent instead of the new layout, and bind needs the layout's
     * own root. parent still supplies layout params during inflation, and it must be non-null when
     * attachToParent is true because addView is called on it.
     */
    public static SearchBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // The lookup uses the layout's underscore id names such as ll_popularSearches and
            // tv_popular1, while the fields use camel case.
            id = R.id.ll_popularSearches;
            LinearLayout llPopularSearches = ViewBindings.findChildViewById(rootView, id);
            if (llPopularSearches == null) {
                break missingId;
            }

            id = R.id.mainContainer;
            LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            // Looked up as a plain View because only the nested binding built from it is kept.
            id = R.id.progressBar;
            View progressBarView = ViewBindings.findChildViewById(rootView, id);
            if (progressBarView == null) {
                break missingId;
            }
            // The nested bind runs on the found view before the remaining lookups here continue;
            // the plain view itself is not stored.
            ProgressFrameBinding progressBar = ProgressFrameBinding.bind(progressBarView);

            id = R.id.queryEditText;
            AppCompatEditText queryEditText = ViewBindings.findChildViewById(rootView, id);
            if (queryEditText == null) {
                break missingId;
            }

            id = R.id.recentSearchesContainer;
            LinearLayout recentSearchesContainer = ViewBindings.findChildViewById(rootView, id);
            if (recentSearchesContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_popular1;
            CustomTextView tvPopular1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPopular1 == null) {
                break missingId;
            }

            id = R.id.tv_popular2;
            CustomTextView tvPopular2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPopular2 == null) {
                break missingId;
            }

            id = R.id.tv_popular3;
            CustomTextView tvPopular3 = ViewBindings.findChildViewById(rootView, id);
            if (tvPopular3 == null) {
                break missingId;
            }

            id = R.id.tv_recent1;
            CustomTextView tvRecent1 = ViewBindings.findChildViewById(rootView, id);
            if (tvRecent1 == null) {
                break missingId;
            }

            id = R.id.tv_recent2;
            CustomTextView tvRecent2 = ViewBindings.findChildViewById(rootView, id);
            if (tvRecent2 == null) {
                break missingId;
            }

            id = R.id.tv_recent3;
            CustomTextView tvRecent3 = ViewBindings.findChildViewById(rootView, id);
            if (tvRecent3 == null) {
                break missingId;
            }

            // The cast requires rootView to be a LinearLayout; when called from inflate it is the
            // view just inflated.
            return new SearchBinding((LinearLayout) rootView, appbar, closeButton, llPopularSearches, mainContainer, progressBar,
                    queryEditText, recentSearchesContainer, toolbar, tvPopular1, tvPopular2, tvPopular3,
                    tvRecent1, tvRecent2, tvRecent3);
        }
        // id holds the last id tried. Example: with tv_recent2 absent, every earlier lookup
        // succeeds and the message names tv_recent2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
