/*
 * Reads the stored rich-feed push once in initData, puts its title and text on the popup in
 * bindViews, and wires the two buttons in setupListeners. The payload field is the only state
 * these steps share, so bindViews shows the push that initData loaded. Both buttons log an
 * analytics event, clear the stored push and dismiss the popup. Only Open dispatches navigation,
 * through the activity's MainViewModel.
 */
package richfeed

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.base.BaseLayoutFragment
import app.data.AppPrefs
import app.home.MainViewModel
import com.braveria.braveria.R
import push.PushPayload

/**
 * Shows the stored rich-feed push. Open goes where the push leads, as a tapped non-popup push
 * does; either button uses up the stored push so the popup is not shown again.
 */
class RichFeedPopup : BaseLayoutFragment(R.layout.dialog_rich_feed_popup) {

    /**
     * Null when no push is stored. Every use goes through ?. or let, so the popup then shows empty
     * texts, and Open only clears the stored push and dismisses.
     */
    private var payload: PushPayload? = null

    override fun initData() {
        payload = AppPrefs.getRichFeedPayload()
    }

    override fun bindViews(root: View) {
        root.findViewById<TextView>(R.id.richFeedTitle)?.text = payload?.notificationTitle
        root.findViewById<TextView>(R.id.richFeedText)?.text = payload?.notificationText
    }

    override fun setupListeners() {
        requireView().findViewById<View>(R.id.richFeedOpenButton)?.setOnClickListener { onOpenClicked() }
        requireView().findViewById<View>(R.id.richFeedCloseButton)?.setOnClickListener { onCloseClicked() }
    }

    override fun observeData() {
    }

    private fun onOpenClicked() {
        payload?.let {
            // Logged before navigating, with the stored push's id, title, body, link and image.
            analytics.logRichFeedPopupAction(it.id, it.title, it.body, it.link, it.image)
            // Taken from the activity's ViewModelProvider, so the navigation goes to the
            // MainViewModel scoped to the host activity rather than to this popup.
            ViewModelProvider(requireActivity())[MainViewModel::class.java]
                .dispatchNavigation(it.title, it.body, it.link, it.image)
        }
        // Outside the let, so the stored push is cleared even when payload was null.
        AppPrefs.setRichFeedPayload(null)
        dismiss()
    }

    private fun onCloseClicked() {
        // payload?.id passes null to the logger when nothing was stored.
        analytics.logDismissRichFeedPopup(payload?.id)
        AppPrefs.setRichFeedPayload(null)
        dismiss()
    }

    override fun getScreenName(): String {
        return "RichFeedPopup"
    }

    companion object {
        fun create(): RichFeedPopup {
            return RichFeedPopup()
        }
    }
}
