/*
 * Hosts the bottom-navigation screen and keeps its badges, animations and tab selection in step
 * with MainViewModel LiveData. onCreate runs in a set order: view models, then the binding, then
 * helpers, tab selection, nav wiring and observers, because those later steps write to binding
 * views. Tabs are addressed by menu position, with 0 for account, 1 for cart, 2 for podcast and 3
 * for browse. Each time the network becomes available, it refreshes the token and cart counts,
 * logs a tapped notification from the "typeOfFcm" intent extra, and replays a stored rich-feed
 * payload as a popup or as navigation.
 */
package com.braveria.braveria.main

import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.ViewModelProvider

import analytics.EventLogger
import app.base.BaseActivity
import app.data.AppPrefs
import app.databinding.ActivityMainBinding
import app.device.DimenUtils
import app.home.BottomNavHelper
import app.home.MainViewModel
import app.home.PermissionHelper
import push.PushPayload
import push.PushHandler
import app.storage.StorageHelper
import richfeed.RichFeedPopup

import com.google.android.material.badge.BadgeDrawable
import com.braveria.braveria.App
import com.braveria.braveria.R
import com.braveria.braveria.main.cart.CartViewModel

class MainActivity : BaseActivity() {

    private lateinit var viewModel: MainViewModel
    private lateinit var binding: ActivityMainBinding
    /**
     * Created once in initHelpers and reused; its isAdded check stops a second popup from stacking
     * on the first.
     */
    private lateinit var richFeedPopup: RichFeedPopup

    fun onPlaceholder() {
    }

    companion object {
        fun start(callingActivity: Activity) {
            // NEW_TASK with CLEAR_TASK clears the existing task, so MainActivity becomes its only
            // activity and Back does not return to the caller.
            val intent = Intent(callingActivity, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            callingActivity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViewModels()
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must follow setContentView, because setupDebugInfo writes to binding views.
        initHelpers()
        setupBottomSelection(savedInstanceState)
        setupBottomNav()
        observeViewModel()

        PermissionHelper.init(this@MainActivity)
    }

    override fun onPause() {
        super.onPause()
        viewModel.refresh()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results are forwarded to the same helper that PermissionHelper.init set up in
        // onCreate.
        PermissionHelper.onResult(this, requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        if (AppPrefs.isSessionActive()) {
            // The session flag is one-shot: it is cleared before switching, so only the first
            // resume after it is set jumps to the podcast tab.
            AppPrefs.setSessionActive(false)
            binding.bottomNavView.selectedItemId =
                binding.bottomNavView.menu.getItem(2).itemId
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The selected item id is stored so that setupBottomSelection can restore the same tab
        // after the activity is recreated.
        outState.putInt("selectedTab", binding.bottomNavView.selectedItemId)
    }

    // region init

    private fun initHelpers() {
        EventLogger.getInstance(this).logAppOpen()
        setupDebugInfo("release")
        richFeedPopup = RichFeedPopup.create()
    }

    private fun initViewModels() {
        viewModel = ViewModelProvider(
            this,
            App.instance.createViewModelFactory(this)
        )[MainViewModel::class.java]
        // This lookup creates a CartViewModel in this activity's ViewModelStore, so later lookups
        // with this activity as the owner get the same instance.
        ViewModelProvider(
            this,
            App.instance.createViewModelFactory(this)
        )[CartViewModel::class.java]
    }

    private fun observeViewModel() {
        connectionMonitor.observe(this) { onNetworkStateUpdated(it) }

        viewModel.cartCount.observe(this) {
            onCartUpdated(it)
        }

        viewModel.addedToCartFlag.observe(this) {
            showAddedToCartAnimation(it)
        }

        viewModel.podcastBadgeFlag.observe(this) {
            updatePodcastNavBadge(it)
        }

        viewModel.versionFlag.observe(this) {
            updateAccountNavBadge(it)
        }

        viewModel.browseTabFlag.observe(this) {
            selectBrowseTab(it)
        }
    }

    // endregion

    // region selection flags

    private fun setupBottomSelection(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // On recreation the saved tab is restored; a fresh start always opens browseItem.
            binding.bottomNavView.selectedItemId =
                savedInstanceState.getInt("selectedTab")
        } else {
            binding.bottomNavView.selectedItemId = R.id.browseItem
        }
    }

    private fun selectBrowseTab(isSelected: Boolean) {
        // A false value never moves the user; only true switches to the browse tab at position 3.
        if (!isSelected) return
        binding.bottomNavView.selectedItemId =
            binding.bottomNavView.menu.getItem(3).itemId
    }
    // endregion

    // region network

    private fun onNetworkStateUpdated(isAvailable: Boolean) {
        // The prompt shows while offline; all the work below runs again on every reconnect.
        binding.networkPrompt.visibility =
            if (isAvailable) View.GONE else View.VISIBLE

        if (isAvailable) {
            viewModel.fetchFirebaseId()
            viewModel.observeCartCounts()
            StorageHelper.clearPending(this)

            val deepLink = intent.getStringExtra("typeOfFcm")

            handleDeepLink(deepLink)
            // A "richfeed" extra takes precedence over a pending popup; both branches show the
            // stored rich-feed payload.
            when {
                !deepLink.isNullOrBlank() && deepLink == "richfeed" -> {
                    showRichFeedPopup(AppPrefs.getRichFeedPayload())
                }
                PushHandler.hasPendingPopup() -> {
                    showRichFeedPopup(AppPrefs.getRichFeedPayload())
                }
            }

            // Removing the extra stops a later reconnect from logging the same tap or re-showing
            // its popup, though the pending-popup branch can still fire.
            intent.removeExtra("typeOfFcm")
        }
    }

    private fun handleDeepLink(extra: String?) {
        // Values other than the three known types are not logged.
        if (extra.isNullOrBlank()) return
        when (extra) {
            "richfeed" -> {
                App.instance.eventLogger.logNotificationRichfeedTapped(
                    AppPrefs.getRichFeedPayload().id
                )
            }
            "orderstatus" -> {
                App.instance.eventLogger.logNotificationOrderStatusTapped()
            }
            "podcast" -> {
                App.instance.eventLogger.logNotificationPodcastTapped(
                    AppPrefs.getPodcastNickname()
                )
            }
        }
    }
    // endregion

    // region debug

    private fun setupDebugInfo(flavor: String) {
        // The views are only made visible for "debug" or "mock"; initHelpers passes "release", so
        // they keep the visibility set by the layout.
        binding.dbgView.text = "v103015"
        binding.buildType.text = flavor
        if (flavor == "debug" || flavor == "mock") {
            binding.dbgView.visibility = View.VISIBLE
            binding.buildType.visibility = View.VISIBLE
        }
    }
    // endregion

    // region bottom nav

    private fun setupBottomNav() {
        BottomNavHelper.setupBottomNav(
            binding.bottomNavView,
            supportFragmentManager,
            R.id.contentFrame,
            this
        ) {
            // Tapping the tab that is already selected notifies the view model instead of
            // switching tabs.
            viewModel.onTabReselected()
        }
    }
    // endregion

    private fun onCartUpdated(count: Long) {
        val cartItemId =
            binding.bottomNavView.menu.getItem(1).itemId

        // For example, a count of 3 shows a badge reading 3, while 0 removes the badge entirely
        // instead of showing zero. The Long count is narrowed to Int for display.
        if (count > 0) {
            val badge = binding.bottomNavView.getOrCreateBadge(cartItemId)
            badge.isVisible = true
            badge.backgroundColor =
                ContextCompat.getColor(this, R.color.cartBadge)
            badge.badgeGravity = BadgeDrawable.TOP_START
            badge.number = count.toInt()
        } else {
            binding.bottomNavView.removeBadge(cartItemId)
        }
    }

    private fun updatePodcastNavBadge(enabled: Boolean) {
        val podcastItemId =
            binding.bottomNavView.menu.getItem(2).itemId

        if (enabled) {
            val badge = binding.bottomNavView.getOrCreateBadge(podcastItemId)
            badge.isVisible = true
            badge.backgroundColor =
                ContextCompat.getColor(this, R.color.cartBadge)
            badge.badgeGravity = BadgeDrawable.TOP_START
            // Clearing the number turns the badge into a plain dot without a count; the account
            // badge uses the same pattern.
            badge.clearNumber()
            badge.maxCharacterCount = badge.maxCharacterCount
        } else {
            binding.bottomNavView.removeBadge(podcastItemId)
        }
    }

    private fun updateAccountNavBadge(enabled: Boolean) {
        val accountItemId =
            binding.bottomNavView.menu.getItem(0).itemId

        if (enabled) {
            val badge = binding.bottomNavView.getOrCreateBadge(accountItemId)
            badge.isVisible = true
            badge.backgroundColor =
                ContextCompat.getColor(this, R.color.cartBadge)
            badge.badgeGravity = BadgeDrawable.TOP_START
            badge.clearNumber()
            badge.maxCharacterCount = badge.maxCharacterCount
        } else {
            binding.bottomNavView.removeBadge(accountItemId)
        }
    }

    private fun showAddedToCartAnimation(visible: Boolean) {
        if (!visible) return

        val anim = binding.addedToCartAnimation
        // The start offset is 50dp above the resting position, converted to pixels; at a density
        // of 2 that is -100px.
        val dest = -DimenUtils.dpToPx(50, this)

        // The first frame is set before the animator starts, so the 100ms start delay already
        // shows the enlarged, opaque icon.
        anim.translationY = dest.toFloat()
        anim.scaleX = 2.5f
        anim.scaleY = 2.5f
        anim.alpha = 1f

            val animator = ValueAnimator()
            animator.duration = 1500L
            animator.startDelay = 100L
            animator.setEvaluator(FloatEvaluator())
            animator.setFloatValues(0f, 1f)
            animator.setInterpolator(FastOutSlowInInterpolator())
            animator.addUpdateListener {
                updateAddedToCartFrame(anim, dest, it)
            }
            animator.start()
    }

    /**
     * The rich-feed popup's isAdded check stops a second popup from stacking, and a null payload
     * shows nothing.
     */
    private fun showRichFeedPopup(payload: PushPayload?) {
        if (payload == null) return

        val title = payload.title
        val body = payload.body
        val link = payload.link
        val image = payload.image

        // This runs 1500ms later on the main looper, so it checks isFinishing in case the activity
        // is closing by then.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isFinishing) return@postDelayed
            if (!richFeedPopup.isAdded) {
                if (payload.isPopup) {
                    richFeedPopup.showInFragmentManager(
                        supportFragmentManager,
                        "RichFeedPopup"
                    )

                } else {
                    viewModel.dispatchNavigation(
                        title,
                        body,
                        link,
                        image
                    )
                    App.instance.eventLogger.logRichFeedAction(
                        payload.id,
                        title,
                        body,
                        link,
                        image
                    )
                    // After navigating, the stored payload is cleared so that it is not replayed;
                    // the popup branch leaves the stored payload in place.
                    AppPrefs.setRichFeedPayload(null)
                }
            }
        }, 1500)
    }

    private fun updateAddedToCartFrame(
        view: ImageView,
        translationBase: Int,
        animator: ValueAnimator
    ) {
        // For each animation fraction f, alpha goes from 1 to 0, scale from 2.5 to 1.0 and
        // translation from the start offset to 0. For example, at f=0.5 with a -100px offset,
        // alpha is 0.5, scale is 1.75 and translationY is -50.
        view.alpha = 1f - animator.animatedFraction
        view.scaleX = 2.5f - animator.animatedFraction * 1.5f
        view.scaleY = 2.5f - animator.animatedFraction * 1.5f
        view.translationY =
            translationBase.toFloat() - animator.animatedFraction * translationBase
    }
}
