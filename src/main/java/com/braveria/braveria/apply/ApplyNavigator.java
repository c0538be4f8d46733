/*
 * Forwards step changes, the waitlist request and the apply-intent check from the flow's
 * presenters to the hosting activity through ApplyViewContract. Its constructor registers it as
 * the activity's presenter, so the activity's lifecycle calls reach it.
 */
package com.braveria.braveria.apply;

import applyflow.ApplyPresenter;
import applyflow.ApplyViewContract;

import app.data.FirestoreSource;

/**
 * Works as navigator between activity and fragments.
 */
public class ApplyNavigator implements ApplyPresenter {

    private final ApplyViewContract activity;
    private final FirestoreSource component;

    ApplyNavigator(final ApplyViewContract activity, final FirestoreSource component) {
        this.activity = activity;
        this.component = component;
        // Registration happens inside the constructor, so the activity's presenter is set as soon
        // as this object exists.
        activity.setPresenter(this);
    }

    @Override
    public boolean isApplyIntent() {
        return this.activity.isApplyIntent();
    }

    @Override
    public void openWaitlist() {
        this.activity.openWaitlist();
    }

    @Override
    public void stopLocation() {

    }

    @Override
    public void onPausedFlow() {

    }

    @Override
    public void showStepThree() {
        activity.showStepThree();
    }

    @Override
    public void showStepTwo() {
        activity.showStepTwo();
    }
}
