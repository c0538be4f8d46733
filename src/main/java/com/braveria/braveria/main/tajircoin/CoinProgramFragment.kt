/*
 * Shows the coin program page: the view model loads it, and this fragment switches between a
 * loading view and the content. It then fills in the balance, notices, monthly summaries and
 * explainer, and offers a retry dialog when loading fails. Loading starts when the connection
 * monitor reports being online, which calls reload on the view model. The view model's state
 * LiveData drives the loading and content switch, while its page LiveData drives the binding. The
 * status bar turns black in setupViews and goes back to colorPrimaryDark in onDestroy. The balance
 * chip shows only once the app bar has collapsed past its scrim trigger.
 */
package com.braveria.braveria.main.tajircoin

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.pelravex.bindMonthlySummary
import app.pelravex.inflateExplainerRow
import app.pelravex.inflateNotice
import app.pelravex.setGradientBackground
import com.google.android.material.appbar.AppBarLayout
import com.braveria.braveria.App
import com.braveria.braveria.R
import app.cart.Balance
import app.cart.CoinProgram
import app.cart.Explainer
import app.cart.MonthlySummary
import app.cart.Notice
import com.braveria.braveria.model.viewmodel.LooselyCoupledFactory
import com.braveria.braveria.model.viewmodel.LooselyCoupledViewModel
import app.databinding.CoinProgramBinding
import app.device.DimenUtils
import app.device.NumberFormatter
import app.device.ViewAnimator
import app.device.fromHtml
import app.media.LoyaltyMediaPopup
import androidx.navigation.fragment.NavHostFragment

class CoinProgramFragment : BaseFragment<CoinProgramBinding>() {

    /**
     * Set in initViewModel; observeViewModel reads it, so reading it before initViewModel runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: CoinProgramViewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CoinProgramBinding {
        return CoinProgramBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        getBinding().closeButton.setOnClickListener(this::onBackClicked)

        getBinding().appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener(this::onAppBarOffsetChanged))
        // Black for this screen; onDestroy puts colorPrimaryDark back.
        setStatusBarColor(R.color.black)
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        navigateBack()
    }

    private fun onAppBarOffsetChanged(@Suppress("UNUSED_PARAMETER") appbar: AppBarLayout,
                                      verticalOffset: Int) {
        // verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
        // collapses. With a height of 600 and a trigger of 300, an offset of -200 gives 400 >=
        // 300, so the chip is hidden. An offset of -350 gives 250, so the chip is shown.
        if (verticalOffset + getBinding().collapsingToolbarLayout.height >=
                getBinding().collapsingToolbarLayout.scrimVisibleHeightTrigger) {
            ViewAnimator.hide(getBinding().balanceChipContainer)
        } else {
            ViewAnimator.show(getBinding().balanceChipContainer)
        }
    }

    override fun initViewModel() {
        val factory = App.instance.createViewModelFactory(this)
        // Scoped to this fragment's viewModelStore, so after a configuration change the same
        // instance comes back, with its last state and page.
        viewModel = ViewModelProvider(viewModelStore, factory).get(CoinProgramViewModel::class.java)
    }

    override fun observeViewModel() {
        // Every online report triggers a reload, repeats included; apart from the retry dialog,
        // this is the only path in this file that starts a load.
        connectionMonitor.observe(this, this::onInternetStateUpdate)
        viewModel.getState().observe(this, this::onStateUpdated)
        viewModel.getPage().observe(this, this::onCoinProgramPageUpdated)
    }

    /**
     * Reloads the page whenever the device reports being online.
     */
    private fun onInternetStateUpdate(connected: Boolean) {
        if (connected) {
            viewModel.reload()
        }
    }

    /**
     * Switches between the loading and the content views for the given [state]; a failure offers
     * a retry.
     */
    private fun onStateUpdated(state: CoinProgramViewModel.State) {
        when (state) {
            CoinProgramViewModel.State.LOADED -> showContent()
            CoinProgramViewModel.State.LOADING -> showLoading()
            // Retry calls reload, which sends the state back to LOADING and so shows the loading
            // view again.
            CoinProgramViewModel.State.FAILED -> showConfirmDialog(null, getString(R.string.check_internet_and_try_again),
                getString(R.string.retry), getString(R.string.go_back)) { viewModel.reload() }
        }
    }

    /**
     * Binds a freshly loaded page to the views.
     */
    private fun onCoinProgramPageUpdated(page: CoinProgram) {
        animatePoints(page.balance)
        bindNotices(page.notices)
        bindSummaries(page.summaries)
        bindExplainer(page.explainer)
    }

    private fun showContent() {
        ViewAnimator.fadeIn(getBinding().mainView, 250)
        ViewAnimator.fadeOut(getBinding().loadingView, 300)
    }

    private fun showLoading() {
        ViewAnimator.show(getBinding().loadingView)
        ViewAnimator.hide(getBinding().mainView)
        // A reload expands the app bar again and scrolls back to the top, so new content starts
        // where a first load would.
        getBinding().appBarLayout.setExpanded(true)
        getBinding().scrollView.scrollTo(0, 0)
    }

    private fun animatePoints(balance: Balance) {
        // pointsTextView counts up from 0 to points / 100 over 300 ms, while the chip gets the
        // final value at once; for example, 1234 points animate to 12.34.
        val animator = ValueAnimator.ofFloat(0f, (balance.points.toFloat() / 100))
        animator.duration = 300
        animator.addUpdateListener(this::updatePointsText)
        animator.start()
        getBinding().chipPointsTextView.text = NumberFormatter.format(balance.points / 100.0)
    }

    private fun updatePointsText(animation: ValueAnimator) {
        // animatedValue is a Float because the animator was built with ofFloat.
        getBinding().pointsTextView.text = NumberFormatter.format(animation.animatedValue as Float)
    }

    private fun bindExplainer(explainer: Explainer) {
        with(getBinding().coinProgramExplainer) {
            titleTextView.text = explainer.title
            subTitleTextView.text = fromHtml(explainer.subtitleHtml)
            footnoteTextView.text = fromHtml(explainer.footnoteHtml)

            // audioHelp is optional. When present, the container takes a gradient from its two hex
            // colors and opens the popup on click; when null, the container is hidden.
            explainer.audioHelp?.let { audioHelp ->
                audioHelpContainer.visibility = View.VISIBLE
                setGradientBackground(requireContext(), audioHelp.leftColorHex, audioHelp.rightColorHex, audioHelpContainer)
                audioHelpContainer.setOnClickListener {
                    showAudioHelpPopup(explainer, it)
                }

            } ?: run {
                audioHelpContainer.visibility = View.GONE
            }

            // Cleared first so that a second load replaces the rows rather than adding to them.
            explainerRowContainer.removeAllViews()
            if (explainer.rows.isNotEmpty()) {
                getBinding().explainerContainer.visibility = View.VISIBLE
                explainer.rows.forEach { explainerRow ->
                    explainerRowContainer.addView(inflateExplainerRow(requireContext(), explainerRow))
                }
            }
        }
    }

    private fun bindNotices(notices: List<Notice>) {
        // Same clear-then-fill pattern as the explainer rows; an empty list leaves the container
        // empty.
        getBinding().noticesContainer.removeAllViews()
        if (notices.isNotEmpty()) {
            getBinding().noticesContainer.visibility = View.VISIBLE
            notices.forEach { notice ->
                getBinding().noticesContainer.addView(inflateNotice(requireContext(), notice))
            }
        }
    }

    private fun bindSummaries(summaries: List<MonthlySummary>) {
        getBinding().summariesContainer.removeAllViews()
        if (summaries.isNotEmpty()) {
            getBinding().summariesContainer.visibility = View.VISIBLE
            summaries.forEach { summary ->
                val view: View = View.inflate(requireContext(), R.layout.item_monthly_summary, null)
                bindMonthlySummary(view, requireContext(), summary)
                getBinding().summariesContainer.addView(view)
            }
        }
    }

    private fun showAudioHelpPopup(explainer: Explainer, holder: View) {
        val viewModel = ViewModelProvider(this, LooselyCoupledFactory(explainer.audioHelp)).get(LooselyCoupledViewModel::class.java)
        val popup = LoyaltyMediaPopup.newInstance()
        // Shown through childFragmentManager under the tag LoyaltyMediaPopup, so the popup belongs
        // to this fragment rather than to the activity.
        popup.showInFragmentManager(childFragmentManager, "LoyaltyMediaPopup")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Puts back the status bar color that setupViews replaced with black for this screen.
        setStatusBarColor(R.color.colorPrimaryDark)
    }

    fun navigateBack() {
        DimenUtils.hideKeyboard(activity)
        NavHostFragment.findNavController(this).navigateUp()

    }

    override fun trackScreen() {
        analytics.logScreenView("BraveriaCoinPage")
    }

    companion object
}
