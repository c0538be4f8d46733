package applyflow;

/**
 * What ApplyNavigator asks of the activity that hosts the apply pages.
 */
public interface ApplyViewContract {
    void setPresenter(ApplyPresenter presenter);

    boolean isApplyIntent();

    void openWaitlist();

    void showStepTwo();

    void showStepThree();
}
