/*
 * Binds the views of a start-auth screen: apply and login buttons in card containers, a bottom
 * section, an auto-scrolling pager with a circle indicator, and three screens, each held as a
 * nested binding of a different class. inflate creates R.layout.fragment_start_auth, attaches it
 * if asked, and delegates to bind. bind looks up ids in a fixed order and throws on the first
 * missing one. The root here is a ConstraintLayout, unlike the LinearLayout roots of the search
 * and cart-row bindings.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braveria.braveria.R;

import me.relex.circleindicator.CircleIndicator;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

public final class StartAuthBinding implements ViewBinding {
    /**
     * Each button is paired with a CardView container field declared below; both must exist in the
     * layout.
     */
    public final Button applyButton, loginButton;
    public final CircleIndicator indicator;
    public final AutoScrollViewPager viewPager;
    public final CardView applyButtonContainer, loginButtonContainer;

    private final ConstraintLayout root;
    public final LinearLayout bottomSection;
    /**
     * The three screen fields are nested bindings, each built from the view found under the
     * matching screen id.
     */
    public final LogoHeaderContainerBinding screen1;
    public final EmptyFrameBinding screen2;
    public final PlaceholderFrameBinding screen3;

    /**
     * Parameters follow the order in which bind looks the views up, which differs from the field
     * declaration order.
     */
    private StartAuthBinding(
            ConstraintLayout root,
            Button applyButton,
            CardView applyButtonContainer,
            LinearLayout bottomSection,
            CircleIndicator indicator,
            Button loginButton,
            CardView loginButtonContainer,
            LogoHeaderContainerBinding screen1,
            EmptyFrameBinding screen2,
            PlaceholderFrameBinding screen3,
            AutoScrollViewPager viewPager
    ) {
        this.root = root;
        this.applyButton = applyButton;
        this.applyButtonContainer = applyButtonContainer;
        this.bottomSection = bottomSection;
        this.indicator = indicator;
        this.loginButton = loginButton;
        this.loginButtonContainer = loginButtonContainer;
        this.screen1 = screen1;
        this.screen2 = screen2;
        this.screen3 = screen3;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached and adds the view by hand, so bind receives the new ConstraintLayout
     * rather than the parent. attachToParent true with a null parent fails at addView.
     */
    public static StartAuthBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.fragment_start_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout containing all ids; the cast happens only once every
     * lookup has succeeded.
     */
    public static StartAuthBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.applyButton;
            Button applyButton = ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }

            id = R.id.applyButtonContainer;
            CardView applyButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (applyButtonContainer == null) {
                break missingId;
            }

            id = R.id.bottomSection;
            LinearLayout bottomSection = ViewBindings.findChildViewById(rootView, id);
            if (bottomSection == null) {
                break missingId;
            }

            id = R.id.indicator;
            CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.loginButton;
            Button loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.loginButtonContainer;
            CardView loginButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (loginButtonContainer == null) {
                break missingId;
            }

            id = R.id.screen1;
            // Each screen is found as a plain View and then bound with its own binding class, so
            // that nested bind runs between this lookup and the next.
            View screen1View = ViewBindings.findChildViewById(rootView, id);
            if (screen1View == null) {
                break missingId;
            }
            LogoHeaderContainerBinding screen1 = LogoHeaderContainerBinding.bind(screen1View);

            id = R.id.screen2;
            View screen2View = ViewBindings.findChildViewById(rootView, id);
            if (screen2View == null) {
                break missingId;
            }
            EmptyFrameBinding screen2 = EmptyFrameBinding.bind(screen2View);

            id = R.id.screen3;
            View screen3View = ViewBindings.findChildViewById(rootView, id);
            if (screen3View == null) {
                break missingId;
            }
            PlaceholderFrameBinding screen3 = PlaceholderFrameBinding.bind(screen3View);

            // Checked last, so if only the pager is missing, all three nested binds have already
            // run before the throw.
            id = R.id.viewPager;
            AutoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new StartAuthBinding((ConstraintLayout) rootView, applyButton, applyButtonContainer, bottomSection,
                    indicator, loginButton, loginButtonContainer, screen1, screen2, screen3, viewPager);
        }
        // Resolves the failed id to its resource name so the message says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
