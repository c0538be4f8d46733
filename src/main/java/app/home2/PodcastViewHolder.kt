/*
 * Binds a Podcast card: image, texts and a two-color gradient background. Each bind then creates a
 * new MediaPlayer for the audio URL and prepares it asynchronously. When preparation finishes,
 * onAudioPrepared shows the play button, sets the controls' margins and fills and hides the seek
 * bar. The player is stored on the podcast, and a tap on the card passes the podcast to the click
 * listener.
 */
package app.home2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import app.cart.Podcast
import app.databinding.PodcastBinding
import app.device.DimenUtils
import app.device.ViewAnimator
import app.items.ListItem
import java.io.IOException

class PodcastViewHolder(itemView: View, context: Context, private val onClickListener: (ListItem)-> Unit)
    : BaseViewHolder<Podcast>(itemView, context) {

    private val binding = PodcastBinding.bind(itemView)

    private fun onAudioPrepared(player: MediaPlayer) = with(binding) {
        // Show the play button once the audio is ready
        ViewAnimator.show(playButton)

        // Update margins
        ViewAnimator.setMargins(controlsView, 0, DimenUtils.dpToPx(40, context))

        // Seek bar changes
        seekBar.progress = 100
        // INVISIBLE keeps the seek bar's space in the layout, unlike GONE.
        seekBar.visibility = View.INVISIBLE
    }

    private fun onPodcastClicked(podcast: Podcast, view: View) {
        onClickListener.invoke(podcast)
    }

    private fun applyGradient(left: String, right: String) {
        // A missing leading # is added, so "FF0000" and "#FF0000" parse the same; Color.parseColor
        // throws IllegalArgumentException for text it can't read.
        val l = if (left.startsWith("#")) left else "#$left"
        val r = if (right.startsWith("#")) right else "#$right"
        val colors = intArrayOf(Color.parseColor(l), Color.parseColor(r))

        // BR_TL starts the gradient at the bottom-right corner with the first (left) color and
        // ends at the top-left with the second.
        val gd = GradientDrawable(
                GradientDrawable.Orientation.BR_TL,
                colors)

        gd.cornerRadius = 0f
        binding.gradientView.background = gd
    }

    override fun onBind(podcast: Podcast) = with(binding) {
        podcastImageView.loadImage(podcast.resolvedImageUrl(context))

        titleView.text = podcast.title
        subTitleView.text = podcast.subTitle
        bodyView.text = podcast.body
        mediaTitleView.text = podcast.mediaTitle
        applyGradient(podcast.leftColorHex, podcast.rightColorHex)

        // Media player
        val player = MediaPlayer()
        player.setAudioStreamType(AudioManager.STREAM_MUSIC)

        // An IOException from setDataSource is only logged, and the player is not prepared.
        try {
            // A newly created player is not playing, so the data source is always set here.
            val isPlayingAlready = player.isPlaying
            if (!isPlayingAlready) {
                player.setDataSource(context, Uri.parse(podcast.audioUrl))

            }
            player.setOnPreparedListener { onAudioPrepared(it) }
            // prepareAsync returns at once, and onAudioPrepared runs later from the prepared
            // listener.
            player.prepareAsync()
        } catch (ioe: IOException) {
            ioe.printStackTrace()
        }

        // Stored on each bind, so podcast.mediaPlayer holds the player from the latest bind.
        podcast.mediaPlayer = player

        // On clicks
        itemView.setOnClickListener { onPodcastClicked(podcast, it) }
    }

}
