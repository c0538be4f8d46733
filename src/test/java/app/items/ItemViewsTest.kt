/*
 * Binds list items under Robolectric through three holder factories: ItemViews.makeViewHolder and
 * ViewHolderFactory's item and detail builders. A holder that cannot bind an item of its view type
 * throws. A second test gives a podcast an audio URL whose source fails to load and checks that
 * binding leaves its player unprepared.
 */
package app.items

import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.cart.DeliveryDetailTitle
import app.cart.DeliveryDetailValue
import app.cart.DeliverySummaryItem
import app.cart.FooterEndOfResults
import app.cart.Podcast
import app.cart.Spacer
import app.cart.Title
import app.cart.TitleTextHtml
import app.home2.BaseViewHolder
import app.home2.FooterSpacerViewHolder
import com.braveria.braveria.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.IOException
import ui.list.ViewHolderFactory

@RunWith(RobolectricTestRunner::class)
class ItemViewsTest {

    /**
     * The app theme wraps the context so that layouts inflated here resolve their theme
     * attributes.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)
    private val parent = FrameLayout(context)

    /**
     * itemViewType is an ordinal of ItemViewType, and this turns it back into the enum value the
     * factories take.
     */
    private fun type(item: ListItem) = ItemViewType.values()[item.itemViewType]

    @Test
    fun eachItemIsBoundByTheHolderOfItsViewType() {
        val page = listOf(Spacer("#eeeeee"), Title("Offers"), FooterEndOfResults(), LoadingFooterItem, LoadedFooterItem)
        val holders = page.map { item ->
            ItemViews.makeViewHolder<ListItem>(type(item), inflater, parent, context, "browse", {}).also { it.onBind(item) }
        }
        // A Spacer is bound by FooterSpacerViewHolder rather than by a holder of its own.
        assertTrue(holders[0] is FooterSpacerViewHolder)
        listOf(TitleTextHtml("<b>New</b>"), DeliverySummaryItem("D-1", "t", "red_cross", "Cancelled", null, 0)).forEach { item ->
            ViewHolderFactory.createItemViewHolder<ListItem>(type(item), inflater, parent, context) {}.onBind(item)
        }
        listOf(DeliveryDetailTitle(1, 2, "Order"), DeliveryDetailValue(1000, 900, 100, "a", "b", "c", null)).forEach { item ->
            val holder: BaseViewHolder<ListItem> = ViewHolderFactory.createDetailViewHolder(type(item), inflater, parent, context) {}
            holder.onBind(item)
        }
    }

    @Test
    fun aPodcastWhoseAudioCannotBeOpenedIsLeftUnprepared() {
        val url = "https://media.shop.example/podcast/gone.mp3"
        // Setting this URL as a data source now throws IOException("gone") instead of loading
        // media info.
        ShadowMediaPlayer.addException(DataSource.toDataSource(context, Uri.parse(url)), IOException("gone"))
        // As on a device, preparing a player that has no source fails.
        ShadowMediaPlayer.setCreateListener { _, shadow -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT) }
        val podcast = Podcast("Stock up", "Episode 2", "", "", url, "#1b5e20", "#66bb6a", "Growing your shop", "")
        ItemViews.makeViewHolder<ListItem>(type(podcast), inflater, parent, context, "podcasts", {}).onBind(podcast)
        // The podcast's player, set during binding, is still IDLE. prepare was never reached after
        // the source failed, because under ASSERT a prepare from that state would have failed the
        // test.
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(podcast.mediaPlayer).state)
    }
}
