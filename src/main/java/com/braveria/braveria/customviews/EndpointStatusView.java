/*
 * A FrameLayout that inflates view_endpoint_status into itself and shows a failed endpoint in one
 * of three forms: a text card, text with a back button, or an image. bindStatus reads the type and
 * data from a FailureException's failure info and hands the data to the matching show method. Each
 * show method hides the other two panels before showing its own, so one panel is visible at a
 * time, and empty data leaves the view as it was. Types that match none of the three are recorded
 * in Firebase Crashlytics and change nothing on screen.
 */
package com.braveria.braveria.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braveria.braveria.R;

import app.device.DensityUrlKt;
import app.device.NumberFormatter;

import app.network.routes.FailureException;

public class EndpointStatusView extends FrameLayout {

    private ShimmerImageView failureImageView;
    private TextView failureTextView;
    LinearLayout failureWithActionContainer;
    private CardView failureTextContainer;
    private TextView failureWithActionTextView;
    private CardView backButton;

    public EndpointStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EndpointStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            // Returning here leaves every child field null, because the lookups below never run.
            return;
        }
        // Inflating with this view as root attaches the layout's children to it and returns this
        // view, so the lookups search its own children.
        View rootView = inflater.inflate(R.layout.view_endpoint_status, this);
        failureTextView = rootView.findViewById(R.id.failureTextView);
        failureImageView = rootView.findViewById(R.id.failureImageView);
        failureTextContainer = rootView.findViewById(R.id.failureTextContainer);

        failureWithActionTextView = rootView.findViewById(R.id.failureWithActionTextView);
        failureWithActionContainer = rootView.findViewById(R.id.failureWithActionContainer);
        backButton = rootView.findViewById(R.id.backButton);
    }

    public void bindStatus(FailureException failureException,OnClickListener listener) {
        String type = failureException.getFailureInfo().getType();
        String data = failureException.getFailureInfo().getData();

        // The checks run in the order text, text with action, image, and the first match decides.
        if (FailureException.isPlaceHolderText(type)) {
            setStatusFailureText(data);
        }else if (FailureException.isPlaceHolderTextWithAction(type)){
            showFailureWithAction(data, listener);
        } else if (FailureException.isPlaceHolderImage(type)) {
            setStatusFailureImage(data);
        }else {
            FirebaseCrashlytics.getInstance().recordException(failureException);
        }
    }

    public void showFailureWithAction(String data,OnClickListener listener) {
        if (NumberFormatter.isEmpty(data)) {
            return;
        }
        failureImageView.setVisibility(GONE);
        failureTextContainer.setVisibility(GONE);
        failureWithActionTextView.setText(data);
        failureWithActionContainer.setVisibility(VISIBLE);

        // A null listener keeps whatever listener the back button already had.
        if (listener != null){
            backButton.setOnClickListener(listener);
        }
    }

    public void setStatus(FailureException failureException) {
       // No listener is passed, so a text-with-action failure shows a back button that keeps its
       // earlier listener, or none.
       bindStatus(failureException,null);
    }

    public void setStatusFailureImage(String imageUrl) {
        if (NumberFormatter.isEmpty(imageUrl)) {
            return;
        }
        failureTextContainer.setVisibility(GONE);
        failureWithActionContainer.setVisibility(GONE);

        // The raw URL is passed through resolveDensityUrl with this view's context, and the image
        // view loads the returned URL.
        String resolvdImage = DensityUrlKt.resolveDensityUrl(getContext(),imageUrl);
        failureImageView.loadImage(resolvdImage);

        failureImageView.setVisibility(VISIBLE);
    }

    public void setStatusFailureText(String text) {
        if (NumberFormatter.isEmpty(text)) {
            return;
        }
        failureImageView.setVisibility(GONE);
        failureWithActionContainer.setVisibility(GONE);

        failureTextView.setText(text);
        failureTextContainer.setVisibility(VISIBLE);
    }
}
