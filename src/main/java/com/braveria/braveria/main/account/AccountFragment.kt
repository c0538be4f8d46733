/*
 * Shows the signed-in user's name, phone number and outlet name with the app version, and turns
 * button taps into navigation, sharing, support contact, the privacy policy page, a logout
 * confirmation or an app store update. Account data comes from an AccountViewModel scoped to the
 * parent fragment, and tab reselection and update-button visibility come from the activity-scoped
 * MainViewModel. setupViews fills the fields from values already held, and observeViewModel keeps
 * them current afterwards. Because loadCurrentData reads the lateinit viewModel, initViewModel
 * must run before setupViews.
 */
package com.braveria.braveria.main.account

import account.AccountFragmentDirections
import account.AccountViewModel
import account.SupportContact
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import auth.SessionUtils
import app.base.BaseFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.braveria.braveria.App
import com.braveria.braveria.R
import com.braveria.braveria.model.Outlet
import com.braveria.braveria.model.ApplicationModel
import app.databinding.FragmentAccountBinding
import app.device.AppVersionReader
import app.device.ApplyConstants
import app.device.CustomTabsOpener
import app.dialog.MessageDialog
import app.home.MainViewModel

class AccountFragment : BaseFragment<FragmentAccountBinding>(), View.OnClickListener {

    companion object

    private lateinit var viewModel: AccountViewModel

    override fun initViewModel() {
        val mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

        // Scoping to the parent fragment shares one AccountViewModel with that parent's other
        // children and keeps it alive while the parent lives, even if this fragment is recreated.
        viewModel = ViewModelProvider(requireParentFragment(), App.instance.createViewModelFactory(this))
            .get(AccountViewModel::class.java)

        // Only a true flag scrolls back to the top, and false leaves the scroll position as it is.
        mainViewModel.tabReselectedFlag.observe(this) { handleScrollToTop(it) }
        mainViewModel.versionFlag.observe(this) { handleSectionVisibility(it) }
    }

    override fun setupViews() {
        // A null version leaves the text view with whatever text the layout gives it.
        val version = AppVersionReader.getAppVersion(requireContext())
        if (version != null) {
            binding.appVersionTextView.text = version.versionName
        }

        binding.deliveriesButton.setOnClickListener(this)
        binding.shareButton.setOnClickListener(this)
        binding.helplineButton.setOnClickListener(this)
        binding.whatsappButton.setOnClickListener(this)
        binding.privacyPolicyButton.setOnClickListener(this)
        binding.logoutButton.setOnClickListener(this)
        binding.updateButton.setOnClickListener(this)

        // Shows values the view model already holds right away, and both helpers skip null values.
        loadCurrentData()
    }

    override fun observeViewModel() {
        viewModel.user.observe(this) { showUserInfo(it) }
        viewModel.outlet.observe(this) { showOutletName(it) }
    }

    private fun loadCurrentData() {
        showUserInfo(viewModel.user.value)
        showOutletName(viewModel.outlet.value)
    }

    private fun handleScrollToTop(flag: Boolean) {
        if (flag) binding.scrollContainer.smoothScrollTo(0, 0)
    }

    /**
     * Visibility is set in both branches, so each new flag value overrides the previous one.
     */
    private fun handleSectionVisibility(showSections: Boolean) {
        if (showSections) {
            binding.updateButton.visibility = View.VISIBLE
            binding.updateButtonDivider.visibility = View.VISIBLE
        } else {
            binding.updateButton.visibility = View.GONE
            binding.updateButtonDivider.visibility = View.GONE
        }
    }

    private fun showUserInfo(user: ApplicationModel?) {
        user ?: return
        // The binding is only usable while the fragment has a view, so updates that arrive without
        // one are dropped.
        view ?: return

        // listOfNotNull drops a missing name part, so firstName "Ana" with a null lastName gives
        // "Ana" with no trailing space.
        binding.name.text = listOfNotNull(user.firstName, user.lastName).joinToString(" ")
        binding.name.setTextIsSelectable(true)

        binding.phoneNumber.text = user.phoneNumber
        binding.phoneNumber.setTextIsSelectable(true)
    }

    private fun showOutletName(outlet: Outlet?) {
        outlet ?: return
        view ?: return

        binding.outletName.text = outlet.outletName
        binding.outletName.setTextIsSelectable(true)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.deliveriesButton -> {
                analytics.logDeliveriesHistory()

                val navController = findNavController()
                val action = AccountFragmentDirections.actionAccountToDeliveries()
                navController.navigate(action)
            }

            R.id.shareButton -> {
                analytics.logShareApp()
                baseActivity.shareApp()
            }

            R.id.helplineButton -> {
                analytics.logHelplinePhoneCall()
                SupportContact.openHelpline(requireActivity())
            }

            R.id.whatsappButton -> {
                analytics.logHelplineWhatsapp()

                SupportContact.openWhatsapp(requireContext())
            }

            R.id.privacyPolicyButton -> {
                // The URL is read from Firebase Remote Config under this key on every tap, so it
                // follows the latest fetched and activated config.
                val privacyPolicyUrl = FirebaseRemoteConfig.getInstance().getString("braveria_privacy_policy_url")
                CustomTabsOpener.openUrl(requireContext(), privacyPolicyUrl)
            }

            R.id.logoutButton -> {
                // Returns before logging, so a logout click is not tracked when activity is null.
                activity ?: return

                // This is logged when the dialog opens, so cancelled attempts are counted too.
                analytics.logLogOutAttempt()

                MessageDialog.Builder()
                    .setTitle(getString(R.string.confirm_log_out))
                    .setPositiveText(getString(R.string.log_out))
                    .setNegativeText(getString(R.string.cancel))
                    .setListener {
                        // The listener passed to the dialog ends the session and passes a reason
                        // string to SessionUtils.
                        SessionUtils.logout("User logged out from account page")
                    }
                    .setCancelable(true)
                    .build()
                    .show(requireActivity().supportFragmentManager, null)
            }

            R.id.updateButton -> {
                analytics.logUpdateNow()
                openAppUpdate()
            }
        }
    }

    /**
     * First tries the Play Store app through the market scheme. If no installed app handles it,
     * startActivity throws ActivityNotFoundException and the same package page opens as a web URL
     * in a custom tab.
     */
    private fun openAppUpdate() {
        try {
            val appStore = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${ApplyConstants.packageName}"))
            startActivity(appStore)
        } catch (ex: ActivityNotFoundException) {
            val context = requireContext()
            CustomTabsOpener.openUrl(context, "https://play.google.com/store/apps/details?id=${ApplyConstants.packageName}")
        }
    }

    override fun trackScreen() {
        analytics.logScreenView("AccountPage")
    }

    /**
     * attachToParent is false because the fragment host adds the returned root view itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAccountBinding {
        return FragmentAccountBinding.inflate(inflater, container, false)
    }
}
