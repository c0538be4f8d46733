/*
 * Runs a three-page sign-up flow in a ViewPager: name entry, store name, then a review page that
 * needs the device location. initHelpers builds the pager, fetches the three fragments, gives each
 * a presenter that shares the FirestoreSource, and links all three to one ApplyNavigator. The
 * navigator registers itself as this activity's presenter, so the pause and resume hooks depend on
 * initHelpers having run in onCreate. Step changes come back as showStepTwo/showStepThree calls. A
 * location result arriving through onActivityResult is stored, then acted on at the next onResume.
 */
package com.braveria.braveria.apply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.braveria.braveria.App;
import com.braveria.braveria.R;
import com.braveria.braveria.customviews.FixedViewPager;
import com.braveria.braveria.waitlist.WaitlistActivity;

import applyflow.ApplyPresenter;
import applyflow.ApplyViewContract;
import auth.SessionUtils;
import app.base.BaseActivity;
import app.data.FirestoreSource;
import nameentry.NameEntryFragment;
import nameentry.NameEntryPresenter;
import nameentry.NameEntryPresenterImpl;
import apply.storelocation.ReviewContract;
import apply.storelocation.StoreLocationEntryPresenter;
import apply.storelocation.ThirdStepFragment;
import app.store.name.StoreNameFragment;
import app.store.name.StoreNameListener;
import app.store.name.StoreNamePresenter;
import app.device.ApplyConstants;
import app.device.BackgroundExecutor;
import app.device.DimenUtils;

public class ApplyActivity extends BaseActivity implements ApplyViewContract {

    /**
     * Read once when the activity object is constructed, before onCreate, and handed to every
     * presenter and to the navigator.
     */
    private final FirestoreSource component;
    private NameEntryFragment nameEntryFragment;
    private StoreNameFragment storeNameFragment;
    private FixedViewPager viewPager;
    /**
     * Stays null until the first result for request code 1 arrives. It is set back to IDLE once
     * consumed, so a later resume does not repeat the outcome.
     */
    private ResultState applyResult;
    private ThirdStepFragment reviewFragment;
    private ApplyPresenter presenter;
    private ApplyPagerAdapter pagerAdapter;

    public ApplyActivity() {
        component = App.getApp().getFirestoreSource();
    }

    /**
     * The ACTION_APPLY action is what isApplyIntent checks: the flow opens directly on the review
     * page, and back closes the activity.
     */
    public static void launchApply(Activity activity) {
        Intent intent = new Intent(activity, ApplyActivity.class);
        intent.setAction(ApplyConstants.ACTION_APPLY);
        activity.startActivity(intent);
    }

    /**
     * No action is set, so the flow starts on page 0. The flags clear the task, leaving this
     * activity as its root.
     */
    public static void restartApply(Activity activity) {
        Intent intent = new Intent(activity, ApplyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void showStepThree() {
        viewPager.setCurrentItem(2);
    }

    @Override
    public void setPresenter(ApplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isApplyIntent() {
        return ApplyConstants.ACTION_APPLY.equals(getIntent().getAction());
    }

    @Override
    public void openWaitlist() {
        WaitlistActivity.start(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. The outcome is stored rather than shown because this
        // callback runs before onResume, and applyPendingResult there acts on it.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                applyResult = ResultState.SUCCESS;
            } else {
                applyResult = ResultState.FAILURE;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When launched for apply, back closes the screen. Otherwise it steps back one page, and
        // on the first page it ends the session.
        if (isApplyIntent()) {
            finish();
            return;
        }
        if (viewPager.getCurrentItem() <= 0) {
            SessionUtils.logout("Back pressed during apply flow");
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHelpers();
    }

    @Override
    public void onPause() {
        super.onPause();
        // presenter is non-null only because the ApplyNavigator built in initHelpers calls
        // setPresenter.
        presenter.onPausedFlow();
        DimenUtils.hideKeyboard(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyPendingResult();
        // stopLocation runs through BackgroundExecutor, not on the calling thread.
        BackgroundExecutor.execute(this::stopLocation);
        updateFlowPage();
    }

    @Override
    public void showStepTwo() {
        viewPager.setCurrentItem(1);
    }

    /**
     * IDLE matches no case and does nothing. SUCCESS and FAILURE each act once and then reset to
     * IDLE.
     */
    private void applyPendingResult() {
        if (applyResult == null) {
            return;
        }
        switch (applyResult) {
            case SUCCESS:
                // reviewFragment is assigned in initHelpers, which onCreate runs before any
                // resume.
                reviewFragment.onLocationResolved();
                applyResult = ResultState.IDLE;
                break;
            case FAILURE:
                showOkDialog(getString(R.string.failed_to_get_your_location));
                applyResult = ResultState.IDLE;
                break;
        }
    }

    private void stopLocation() {
        presenter.stopLocation();
    }

    private void showKeyboard() {
        DimenUtils.showKeyboard(this);
    }

    private void updateFlowPage() {
        // Page 2 hides the keyboard; other pages show it after a 500 ms delay. This runs on every
        // resume and whenever the listener's onPageSelected callback fires.
        if (viewPager.getCurrentItem() == 2) {
            DimenUtils.hideKeyboard(this);
        } else
            new Handler().postDelayed(this::showKeyboard, 500);
    }

    protected void initHelpers() {
        setContentView(R.layout.activity_apply);
        FragmentManager fragmentManager = getSupportFragmentManager();
        viewPager = findViewById(R.id.viewPager);
        pagerAdapter = new ApplyPagerAdapter(fragmentManager);
        viewPager.setAdapter(pagerAdapter);
        // Only onPageSelected does anything: it re-applies the keyboard rule through updateFlowPage.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }

            @Override
            public void onPageSelected(final int position) {
                updateFlowPage();
            }
        });
        // Index 2 is the review page; an apply launch skips the name steps.
        viewPager.setCurrentItem(isApplyIntent() ? 2 : 0);
        nameEntryFragment = NameEntryFragment.getInstance(fragmentManager);
        // Each presenter receives its fragment plus the shared FirestoreSource.
        final NameEntryPresenter nameEntryPresenter = new NameEntryPresenterImpl(nameEntryFragment, component);
        storeNameFragment = StoreNameFragment.findOrCreate(fragmentManager);
        final StoreNameListener storeNamePresenter = new StoreNamePresenter(storeNameFragment, component);
        reviewFragment = ThirdStepFragment.findOrCreate(fragmentManager);
        final ReviewContract reviewPresenter = new StoreLocationEntryPresenter(reviewFragment, component);
        // The constructor calls setPresenter(this) on this activity, so presenter is filled from
        // here on.
        final ApplyNavigator navigator = new ApplyNavigator(this, component);
        // All three presenters get the same navigator, through differently named setters.
        nameEntryPresenter.setNavigator(navigator);
        storeNamePresenter.setProgressDialog(navigator);
        reviewPresenter.setApplyPresenter(navigator);
    }

    private enum ResultState {
        IDLE, SUCCESS, FAILURE,
    }

    /**
     * Three pages in fixed order. Indices 0, 1 and 2 match getItem, showStepTwo (1), showStepThree
     * (2) and the checks for page 2.
     */
    private class ApplyPagerAdapter extends FragmentPagerAdapter {

        ApplyPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Writes each page fragment's tag into that fragment class's static tag field,
            // overwriting any earlier value.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    // Stores the tag the pager gave this fragment.
                    NameEntryFragment.TAG = fragment.getTag();
                    break;
                case 1:
                    StoreNameFragment.FRAGMENT_TAG = fragment.getTag();
                    break;
                case 2:
                    ThirdStepFragment.TAG = fragment.getTag();
                    break;
            }
            return fragment;
        }

        @Override
        public Fragment getItem(final int position) {
            switch (position) {
                case 0: return nameEntryFragment;
                case 1: return storeNameFragment;
                case 2: return reviewFragment;
                // Not reached while getCount returns 3.
                default: return null;
            }
        }
    }
}
