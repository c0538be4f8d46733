/*
 * Forwards each value change of the slider it is set on, with the value and whether the user made
 * it, to FeedbackGroupActivity's static onSliderChanged for the activity it was built with.
 */
package com.braveria.braveria.feedbackgroup;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

/**
 * Hands the voice note slider's moves to its activity.
 */
public class SliderChangeListener implements Slider.OnChangeListener {
    private final FeedbackGroupActivity activity;

    public SliderChangeListener(FeedbackGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
        FeedbackGroupActivity.onSliderChanged(activity, slider, value, fromUser);
    }
}
