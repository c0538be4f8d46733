/*
 * Shows the order success dialog and, when the place-order result read from the activity-scoped
 * CartViewModel has a loyalty offer with pending points, animates those points counting up and
 * shows the offer's HTML conditions. onViewCreated links the parent screen, then bindViews finds
 * the views before calling loadLoyaltyOffer, which needs them already assigned. The continue
 * button asks the activity's MainViewModel to show the browse tab and then dismisses. Any
 * exception while reading the result also dismisses the dialog.
 */
package app.order.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseScreen;
import app.cart.model.PlaceOrderResponse;
import app.device.NumberFormatter;
import app.device.ViewUtils;
import app.home.MainViewModel;
import app.order.host.FakeProgressDialog;

import com.braveria.braveria.App;
import com.braveria.braveria.R;
import com.braveria.braveria.main.cart.CartViewModel;

public class PlaceOrderSuccessDialog extends BaseScreen {

    private TextView pointsText, noticeText;
    private View offerContainer, noticeContainer;

    private void bindViews(View view) {
        Button positiveButton = view.findViewById(R.id.btn_positive);
        noticeText = view.findViewById(R.id.noticeTextView);
        // The button is null-checked here, but pointsText is used below without a check.
        if (positiveButton != null)
            positiveButton.setOnClickListener(v -> onContinueClicked(v));

        pointsText = view.findViewById(R.id.pointsTextView);
        offerContainer = view.findViewById(R.id.offerContainer);
        noticeContainer = view.findViewById(R.id.noticeContainer);

        // Tapping the points text logs an event; the clicked view is ignored.
        pointsText.setOnClickListener(v -> logDialogShown(v));

        loadLoyaltyOffer();
    }

    private void onContinueClicked(View v) {
        new ViewModelProvider(requireActivity()).get(MainViewModel.class).showBrowseTab();
        dismiss();
    }

    private static void logDialogShown(View v) {
        App.getApp().getEventLogger().logEvent("PlcOrdrSccssDlg", null);
    }

    private void updatePointsText(ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        // Runs on every animation frame, so the text follows the animated value.
        pointsText.setText(NumberFormatter.format((animatedValue), 22));
    }

    public static PlaceOrderSuccessDialog newInstance() {
        PlaceOrderSuccessDialog dialog = new PlaceOrderSuccessDialog();
        // Back press and outside taps cannot close it, so it closes through the button or a failed
        // load.
        dialog.setCancelable(false);
        return dialog;
    }

    void loadLoyaltyOffer() {
        try {
            PlaceOrderResponse placeOrderResponse = new ViewModelProvider(requireActivity()).get(CartViewModel.class).getPlaceOrderResult();

            // With no offer, or zero pending points, both containers are hidden and no animation
            // starts.
            if (placeOrderResponse.getLoyaltyResponse().getApplicableOffer() == null
                    || placeOrderResponse.getLoyaltyResponse().getApplicableOffer().getPendingPoints() == 0) {
                ViewUtils.hide(offerContainer);
                ViewUtils.hide(noticeContainer);
                return;
            }

            noticeText.setText(Html.fromHtml(placeOrderResponse.getLoyaltyResponse().getApplicableOffer().getConditionsToConfirmLabel()));

            // Counts the pending points up from zero
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, (float) placeOrderResponse.getLoyaltyResponse().getApplicableOffer().getPendingPoints() / 100f);
            // Example: 1250 pending points animate from 0 to 12.5 over 300 ms.
            valueAnimator.setDuration(300);
            valueAnimator.addUpdateListener(animation -> updatePointsText(animation));
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The end value is recomputed in double arithmetic (1250 / 100.0 = 12.5), so
                    // the final text is the exact target rather than the last float frame.
                    pointsText.setText(NumberFormatter.format((placeOrderResponse.getLoyaltyResponse().getApplicableOffer().getPendingPoints() / 100.0), 22));
                }
            });
            valueAnimator.start();

        } catch (Exception e) {
            // A null result or loyalty response lands here and closes the dialog.
            e.printStackTrace();
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_place_order_success, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the window full width with height wrapping the content; both nulls are checked
        // first.
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getParentFragment() != null)
            setParentScreen((FakeProgressDialog) getParentFragment());
        bindViews(view);
    }

    @Override
    public String getScreenName() {
        return "PlaceOrderSuccessDialog";
    }
}
