package applyflow;

/**
 * The apply flow's navigator as its pages and ApplyActivity see it: it moves the pager on and
 * ends the flow on the waitlist. ApplyNavigator is the one implementation.
 */
public interface ApplyPresenter {
    boolean isApplyIntent();

    void openWaitlist();

    void stopLocation();

    void onPausedFlow();

    void showStepThree();

    void showStepTwo();
}
