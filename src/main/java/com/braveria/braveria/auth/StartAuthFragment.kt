/*
 * Start screen of the auth flow: the apply and login buttons each log an analytics event, then,
 * only when the device is online, record the chosen flow on the activity-scoped AuthViewModel and
 * navigate to the phone entry page. While the views are set up, an auto-scrolling pager is built
 * over three screens that already exist in the layout, and a logo animation runs. That animation
 * widens the logo text and its spacer and attaches sensor-driven parallax to the logo header.
 */
package com.braveria.braveria.auth

import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.PagerAdapter
import android.view.animation.DecelerateInterpolator
import auth.AuthFlow
import auth.AuthViewModel
import authflow.StartAuthFragmentDirections
import app.databinding.StartAuthBinding
import app.device.DimenUtils
import app.base.BaseFragment
import com.oblera.spain.parallaxlayerlayout.ParallaxLayerLayout
import com.braveria.braveria.R
import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager

class StartAuthFragment : BaseFragment<StartAuthBinding>() {

    // Shared with the rest of the auth flow through the hosting activity
    // Its JVM getter is renamed so that it does not clash with getViewModel() below
    @get:JvmName("getSharedViewModel")
    private val viewModel by activityViewModels<AuthViewModel>()

    override fun initViewModel() {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): StartAuthBinding {
        return StartAuthBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        binding.applyButton.setOnClickListener {
            // The event is logged before the connectivity check, so it is recorded even when
            // navigation is then refused.
            analytics.logStartAuthApplyButton(getViewModel().sessionId)
            proceedWithAuthAction(AuthFlow.APPLY)
        }

        binding.loginButton.setOnClickListener {
            analytics.logStartAuthLoginButton(getViewModel().sessionId)
            proceedWithAuthAction(AuthFlow.LOGIN)
        }

        setupAutoScrollPager()
    }

    override fun onDataReady() {}

    override fun trackScreen() {
        analytics.logScreenView("StartAuthPage")
    }

    private fun getViewModel() = viewModel

    private fun setupAutoScrollPager() {
        val authPagerAdapter = AuthPagerAdapter(binding.root)
        binding.viewPager.adapter = authPagerAdapter
        binding.indicator.setViewPager(binding.viewPager)
        // A limit equal to the page count keeps all three pages inside the pager's retained range.
        binding.viewPager.offscreenPageLimit = authPagerAdapter.count
        // Starts at position count - 1 = 2, which instantiateItem maps to R.id.screen1, so the
        // first screen of the layout is shown first.
        binding.viewPager.currentItem = authPagerAdapter.count - 1
        binding.viewPager.setDirection(AutoScrollViewPager.Direction.LEFT)
        binding.viewPager.setInterval(5000L)
        binding.viewPager.startAutoScroll(5000)

        // Runs after the adapter is set; it finds its views through the same binding.root that was
        // passed to the adapter.
        authPagerAdapter.animateLogo()
    }

    private fun proceedWithAuthAction(authFlow: AuthFlow) {
        // Returning here leaves the shared model's selected flow untouched and skips navigation.
        if (!isConnected()) {
            showMessage(R.string.connect_to_internet)
            return
        }

        // The flow is stored on the activity-scoped model before navigating, so it outlives this
        // fragment.
        getViewModel().selectAuthFlow(authFlow)

        findNavController().navigate(
            StartAuthFragmentDirections.actionStartAuthPageToEnterPhonePage()
        )
    }

    // Pages are views already present in the layout, so nothing is added or removed
    private class AuthPagerAdapter(private val parentView: View) : PagerAdapter() {
        /**
         * Fixed at three to match the three screen ids, so the pager only asks for positions 0 to
         * 2.
         */
        override fun getCount(): Int {
            return 3
        }

        override fun isViewFromObject(view: View, any: Any): Boolean {
            // instantiateItem returns the page view itself as its key, so a view matches only
            // itself.
            return view == any
        }

        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            // Positions run in reverse order of the screen ids: 0 gives screen3 and 2 gives
            // screen1.
            val screenResId = when (position) {
                0 -> R.id.screen3
                1 -> R.id.screen2
                2 -> R.id.screen1
                else -> 0
            }
            return parentView.findViewById<View>(screenResId)!!
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {}

        fun animateLogo() {
            val context = parentView.context
            val textView = parentView.findViewById<View>(R.id.logo_text)!!
            val viewSpace = parentView.findViewById<View>(R.id.logo_space)!!
            val logoHeader = parentView.findViewById<ParallaxLayerLayout>(R.id.logoHeader)!!

            val targetTextWidth = DimenUtils.dpToPx(159, context)
            val targetSpaceWidth = DimenUtils.dpToPx(20, context)

            // Grows the logo text and its spacing from zero to their target widths
            val logoAnimator = ValueAnimator().apply {
                duration = 600L
                startDelay = 300L
                setEvaluator(FloatEvaluator())
                // The update listener reads animatedFraction, which already has the decelerate
                // curve applied. If dpToPx gives 318 px for the text, a fraction of 0.5 sets its
                // width to 159 px.
                setFloatValues(0f, 1f)
                interpolator = DecelerateInterpolator()
                addUpdateListener { animation ->
                    val currentTextWidth = (targetTextWidth * animation.animatedFraction).toInt()
                    val currentSpaceWidth = (targetSpaceWidth * animation.animatedFraction).toInt()
                    // New params are built on every frame, so anything else set on these views'
                    // params in the layout is replaced by this width and WRAP_CONTENT height.
                    textView.layoutParams = LinearLayout.LayoutParams(currentTextWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                    viewSpace.layoutParams = LinearLayout.LayoutParams(currentSpaceWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }
            logoAnimator.start()

            // Device sensors drive the translation of the header's parallax layers from here on.
            val parallaxDriver = com.oblera.spain.parallaxlayerlayout.SensorTranslationUpdater(context)
            logoHeader.setTranslationUpdater(parallaxDriver)
        }
    }

    companion object
}
