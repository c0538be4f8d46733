/*
 * Plays the podcast episode that the parent fragment's PageConfigViewModel holds, shown in a
 * dialog. bindViews finds the views, wires the buttons, raises music volume and creates the
 * MediaPlaybackController. observeData then passes the episode to bindEpisode, which fills the
 * texts and gradient, attaches the episode's media player with a PodcastPlaybackListener and
 * starts playback. That listener and the seek bar listener share seeking, maxPosition and the
 * one-second progressRunnable, which together drive the seek bar, time labels and icons. Pausing
 * the fragment logs the furthest position reached, pauses playback and dismisses the dialog.
 */
package app.podcast;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import app.cart.Podcast;

import com.braveria.braveria.App;
import com.braveria.braveria.R;
import com.braveria.braveria.customviews.CustomTextView;
import com.braveria.braveria.customviews.ShimmerImageView;

import app.device.ViewAnimator;

import java.util.concurrent.TimeUnit;

import app.base.BaseLayoutFragment;

import app.cart3.PageConfigViewModel;

import app.media.MediaPlaybackController;
import app.media.PlaybackCallback;

public class PodcastPlayerDialog extends BaseLayoutFragment implements DialogInterface.OnKeyListener {

    private Podcast currentEpisode;
    private ShimmerImageView ownerImageView;
    private CustomTextView titleTextView;
    private CustomTextView subTitleTextView;
    private CustomTextView mediaTitleTextView;
    private CustomTextView mediaSubTitleTextView;
    private TextView durationTextView;
    private TextView remainingTimeTextView;
    private ImageView playButton;
    private ImageView innerPlayButton;
    private ImageView closeButton;
    private CardView mediaContainer;
    private SeekBar seekBar;
    private MediaPlaybackController audioPlayer;
    private PageConfigViewModel viewModel;
    /**
     * bindEpisode replaces this Handler, and progressRunnable must be posted and removed through
     * the same instance for removeCallbacks to stop the tick chain.
     */
    private Handler progressHandler = new Handler();
    private Runnable progressRunnable;
    /**
     * It is true from touch start to release, so onPositionChanged does not move the thumb the
     * user is dragging.
     */
    private boolean seeking = false;
    /**
     * Furthest position seen, in the milliseconds formatTime reads. updateTimeLabels raises it,
     * completion sets it to the full duration, and onPause logs it.
     */
    private int maxPosition = 0;

    @Override
    protected void bindViews(View view) {
        // Kept on while the dialog is open and cleared again in onPause.
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ownerImageView = view.findViewById(R.id.podcastOwnerImageView);
        titleTextView = view.findViewById(R.id.titleTextView);
        subTitleTextView = view.findViewById(R.id.subTitleTextView);
        mediaTitleTextView = view.findViewById(R.id.mediaTitleTextView);
        mediaSubTitleTextView = view.findViewById(R.id.mediaSubTitleTextView);
        playButton = view.findViewById(R.id.playButton);
        innerPlayButton = view.findViewById(R.id.innerPlayButton);
        closeButton = view.findViewById(R.id.closeButton);
        mediaContainer = view.findViewById(R.id.mediaContainer);
        closeButton.setOnClickListener(b -> this.onCloseClick(b));
        playButton.setOnClickListener(b -> this.onPlayClick(b));
        innerPlayButton.setOnClickListener(b -> this.onInnerPlayClick(b));

        AudioManager am = (AudioManager) requireActivity().getSystemService(Context.AUDIO_SERVICE);
        // Raises the volume to at least 5 but never lowers it: at 2 the target is 5, at 9 it stays
        // 9.
        int targetVolume = Math.max(am.getStreamVolume(AudioManager.STREAM_MUSIC), 5);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, AudioManager.FLAG_SHOW_UI);

        initSeekBar(view);
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    protected void initData() {

    }

    private void initSeekBar(View view) {
        audioPlayer = new MediaPlaybackController(this);
        seekBar = view.findViewById(R.id.audioSeekbar);
        durationTextView = view.findViewById(R.id.durationTextView);
        remainingTimeTextView = view.findViewById(R.id.remainingTimeTextView);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // These hold per-drag state: the position to seek to on release, and how many user
            // moves the current drag has made.
            int progressPosition = 0;
            int changeCount = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Skips changes made by setProgress in onPositionChanged, so only user drags
                // update the labels and the seek target.
                if (!fromUser) {
                    return;
                }

                new Handler().post(() -> updateLabels(progress));

                changeCount++;

                // changeCount is raised before this test, so the first move of a drag (count 1)
                // leaves the icon alone. From the second move, while playing, the play icon shows
                // until release.
                if (audioPlayer.isPlaying() && isMultipleChanges()) {
                    playButton.setImageResource(R.drawable.ic_play_arrow_24px);
                }

                progressPosition = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // A touch that moves nothing seeks to where the bar already is.
                progressPosition = seekBar.getProgress();
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (audioPlayer.isPlaying() && isMultipleChanges()) {
                    playButton.setImageResource(R.drawable.ic_pause_24px);
                }

                // Seeking waits for release, so a drag makes one seek rather than one per progress
                // change.
                audioPlayer.seekTo(progressPosition);
                changeCount = 0;
                seeking = false;
            }

            private boolean isMultipleChanges() {
                return changeCount > 1;
            }

            private void updateLabels(int position) {
                 updateTimeLabels(position);
            }
        });
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onPlayClick(View view) {
        App.getApp().getEventLogger().logPodcastStateUpdated(currentEpisode);
        if (audioPlayer.isPlaying()) {
            audioPlayer.pause();
        } else {
            audioPlayer.play();
        }
    }

    /**
     * It makes the same toggle as onPlayClick, and neither click handler changes an icon itself.
     */
    private void onInnerPlayClick(View view) {
        App.getApp().getEventLogger().logPodcastStateUpdated(currentEpisode);
        if (audioPlayer.isPlaying()) {
            audioPlayer.pause();
        } else {
            audioPlayer.play();
        }
    }

    /**
     * Reposts itself every second until onStateChanged removes progressRunnable from
     * progressHandler.
     */
    private void onProgressTick(Podcast episode) {
        int position = episode.getMediaPlayer().getCurrentPosition();
        updateTimeLabels(position);
        progressHandler.postDelayed(progressRunnable, 1000L);
    }

    public static PodcastPlayerDialog newInstance() {
        return new PodcastPlayerDialog();
    }

    public PodcastPlayerDialog() {
        super(R.layout.dialog_podcast_popup);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window is made full width with content height, but only when a dialog window exists.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }


    private void bindEpisode(Podcast episode) {
        App.getApp().getEventLogger().logOpenPodcastPlayer(episode);
        currentEpisode = episode;
        applyGradient(episode.getLeftColorHex(), episode.getRightColorHex());
        ownerImageView.loadImage(episode.resolvedImageUrl(requireContext()));
        titleTextView.setText(episode.getTitle());
        subTitleTextView.setText(episode.getSubTitle());
        mediaTitleTextView.setText(episode.getMediaTitle());
        mediaSubTitleTextView.setText(episode.getMediaSubTitle());
        progressHandler = new Handler();
        // This runnable is bound to this episode and must exist before playback starts, since
        // onStateChanged posts and removes it.
        progressRunnable = () -> onProgressTick(episode);
        audioPlayer.attach(episode.getMediaPlayer(), new PodcastPlaybackListener());
        audioPlayer.play();
    }


    public class PodcastPlaybackListener extends PlaybackCallback {
        @Override
        public void onDurationReady(int duration) {
            seekBar.setMax(duration);
        }

        @Override
        public void onPlaybackCompleted() {
            // The labels show 0 elapsed and the full length remaining. maxPosition becomes the
            // full duration, so the pause log counts a complete listen.
            updateTimeLabels(0);
            App.getApp().getEventLogger().logPodcastComplete(currentEpisode);
            maxPosition = currentEpisode.getMediaPlayer().getDuration();
        }

        @Override
        public void onPositionChanged(int position) {
            if (!seeking) {
                seekBar.setProgress(position);
            }
        }

        @Override
        public void onStateChanged(int state) {
            // State 0 shows pause, starts the tick chain and enlarges the card. States 1 and 3
            // show play, stop ticks and shrink it. Any other state changes nothing.
            switch (state) {
                case 0:
                    playButton.setImageResource(R.drawable.ic_pause_24px);
                    progressHandler.post(progressRunnable);
                    showPlayer();
                    break;
                case 1:
                case 3:
                    playButton.setImageResource(R.drawable.ic_play_arrow_24px);
                    progressHandler.removeCallbacks(progressRunnable);
                    hidePlayer();
                    break;
            }
        }
    }

    private String formatTime(int duration) {
        // Gives minutes, then the seconds left after whole minutes, with a trailing space. For
        // example, 125000 ms gives 2 and 125 - 120 = 5, so "2:05 ". Minutes are not capped, so
        // 3725000 ms gives "62:05 ".
        return String.format("%01d:%02d ",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
        );
    }

    private void hidePlayer() {
        // In the paused look the inner play button fades in and the card scales to 0.8. showPlayer
        // reverses both.
        ViewAnimator.fadeIn(innerPlayButton, 300);
        ViewAnimator.scaleTo(mediaContainer, 350, 0.8f);
    }

    private void showPlayer() {
        ViewAnimator.fadeOut(innerPlayButton, 300);
        ViewAnimator.scaleTo(mediaContainer, 350, 1.0f);
    }

    private void updateTimeLabels(int position) {
        // Remaining time is the duration minus position: 60000 into 185000 shows "1:00 " and "2:05
        // -".
        int remainingTime = currentEpisode.getMediaPlayer().getDuration() - position;
        String duration = formatTime(position);
        String timeRemaining = formatTime(remainingTime);

        durationTextView.setText(duration);
        remainingTimeTextView.setText(timeRemaining + "-");

        // maxPosition only grows, so seeking back never lowers it. Drags reach here through
        // updateLabels, so dragging forward raises it without playing that part.
        if (maxPosition < position) {
            maxPosition = position;
        }
    }

    private void applyGradient(String fromColor, String toColor) {
        // A '#' is added when it is missing, so "1A2B3C" parses. Color.parseColor throws
        // IllegalArgumentException for text it cannot parse.
        if (!fromColor.contains("#")) {
            fromColor = "#" + fromColor;
        }

        if (!toColor.contains("#")) {
            toColor = "#" + toColor;
        }

        int startColorInt = Color.parseColor(fromColor);
        int endColorInt = Color.parseColor(toColor);
        int[] color = {startColorInt, endColorInt};
        // The gradient runs from fromColor at bottom-right to toColor at top-left, with corners
        // rounded by padding_16 in pixels.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BR_TL, color);
        int radius = getResources().getDimensionPixelSize(R.dimen.padding_16);
        gd.setCornerRadius(radius);
        mediaContainer.setBackground(gd);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logs the total duration with the furthest position reached, then clears keep-screen-on,
        // pauses playback and dismisses the dialog, so any pause ends the session.
        App.getApp().getEventLogger().logPodcastPlayed(currentEpisode, currentEpisode.getMediaPlayer().getDuration(), maxPosition);
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioPlayer.pause();
        dismiss();
    }

    @Override
    protected void observeData() {
        // The ViewModel is scoped to the parent fragment, so the episode is whatever that parent
        // stored in podcast.
        viewModel = new ViewModelProvider(requireParentFragment()).get(PageConfigViewModel.class);
        // bindEpisode uses views and audioPlayer set up in bindViews, so those must exist before this
        // runs.
        bindEpisode(viewModel.podcast);
    }


    @Override
    public String getScreenName() {
        return "PodcastDialog";
    }
}
