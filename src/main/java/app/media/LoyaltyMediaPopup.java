/*
 * Plays one audio track, read from the parent fragment's shared view model, in a dialog with title
 * texts on a two-colour gradient card, a seek bar and elapsed and remaining times. bindViews
 * creates the MediaPlayer, keeps the screen on, raises music volume and wires the buttons and seek
 * bar; loadTrack needs those views and that player, so it must run after bindViews. It then
 * prepares the track asynchronously, and onPrepared hands the player to MediaPlaybackController
 * with PopupPlaybackCallback and starts playback. The callback's state changes swap the play/pause
 * icon, start or stop a one-second label refresher and animate the card. onPause logs how far the
 * user got and closes the popup.
 */
package app.media;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseLayoutFragment;
import app.cart.AudioHelp;
import app.device.ViewAnimator;

import com.braveria.braveria.App;
import com.braveria.braveria.R;
import com.braveria.braveria.customviews.CustomTextView;
import com.braveria.braveria.model.viewmodel.LooselyCoupledViewModel;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class LoyaltyMediaPopup extends BaseLayoutFragment implements  DialogInterface.OnKeyListener {


    private AudioHelp track;
    private MediaPlayer         mediaPlayer;
    private ProgressBar         loadingProgress;
    private ImageView           closeButton, playButton, innerPlayButton;
    private CustomTextView titleView, mediaTitleView, subTitleView;
    private SeekBar             seekBar;
    private TextView            durationView, remainingTimeView;
    /**
     * Replaced in onPrepared; the state callbacks post and remove positionUpdater on whichever
     * Handler is current.
     */
    private Handler handler = new Handler();
    /**
     * Set in onPrepared to updatePosition, which reposts itself every 1000 ms until a paused or
     * completed state removes it.
     */
    private Runnable          positionUpdater;
    /**
     * Created in initSeekBar with this fragment as owner, so play() only starts while the fragment
     * is added.
     */
    private MediaPlaybackController player;


   private CardView mediaContainer;
   /**
    * True from touch start to touch release; while set, the controller's 200 ms position reports
    * do not move the thumb under the user's finger.
    */
   private boolean seeking = false;


    /**
     * Furthest position shown, logged as the listened amount on onPause; set to the full duration once
     * the track completes.
     */
    private int maxPosition = 0;

    public LoyaltyMediaPopup() {
        super(R.layout.loyalty_media_popup);
    }


    /**
     * Runs on the playing state: hides the large inner play button and returns the card to full
     * size.
     */
    private void showControls() {
        ViewAnimator.fadeOut(innerPlayButton, 300);
        ViewAnimator.scaleTo(mediaContainer,350,1f);
    }

    private void initSeekBar(View view) {
        player = new MediaPlaybackController(this);
        seekBar = view.findViewById(R.id.audioSeekbar);
        // Stays disabled until onPrepared, because seeking needs a prepared player.
        seekBar.setEnabled(false);

        durationView = view.findViewById(R.id.durationTextView);
        remainingTimeView = view.findViewById(R.id.remainingTimeTextView);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The position the user last dragged to; it is applied once, on release, instead of
            // seeking on every change.
            int lastPreview  = 0;

            int changeCount = 0;

            // True only after at least two user changes in one drag, so a single-step tap (count
            // 1) leaves the icon alone.
            private boolean hasChangedEnough() {
                return changeCount > 1;
            }
            private void previewTime(int position){
                updateTimes(position);
            }
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // The labels show the dragged-to time; since updateTimes also raises
                    // maxPosition, dragging ahead raises the listened amount logged in onPause.
                    new Handler().post(() -> previewTime(progress));
                    changeCount++;

                    // While playing, the play icon shows during a real drag, even though audio
                    // keeps running.
                    if (player.isPlaying() && hasChangedEnough()) {
                        playButton.setImageResource(R.drawable.ic_play_arrow_24px);
                    }
                    lastPreview = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking=true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Puts the pause icon back, because playback never stopped during the drag.
                if (player.isPlaying() && hasChangedEnough()) {
                    playButton.setImageResource(R.drawable.ic_pause_24px);
                }
                player.seekTo(lastPreview);
                // The count restarts for each drag.
                changeCount = 0;
                seeking=false;
            }
        });
    }


    private void onCloseClicked(View v) {
        dismiss();
    }


    private void onPlayClicked(View v) {
        // Logs duration and current position on every toggle, before the state changes.
        App.getApp().getEventLogger().logCoinProgramMediaStateUpdated(track.getTitle(),track.getMediaTitle(),mediaPlayer.getDuration(),mediaPlayer.getCurrentPosition());

        if (player.isPlaying()) {
            player.pause();
        } else {
            player.play();
        }
    }

    private void onInnerPlayClicked(View v){
        App.getApp().getEventLogger().logCoinProgramMediaStateUpdated(track.getTitle(),track.getMediaTitle(),mediaPlayer.getDuration(),mediaPlayer.getCurrentPosition());

        if (player.isPlaying()) {
            player.pause();
        } else {
            player.play();
        }
    }

    /**
     * Refreshes the time labels, then schedules itself again one second later.
     */
    private void updatePosition() {
        updateTimes(mediaPlayer.getCurrentPosition());
        handler.postDelayed(positionUpdater,1000);
    }


    private void onPrepared(MediaPlayer mp) {
        handler = new Handler();
        positionUpdater = this::updatePosition;

        loadingProgress.setVisibility(View.GONE);
        seekBar.setEnabled(true);
        playButton.setVisibility(View.VISIBLE);

        // attach sets the seek bar maximum to the duration, moves the thumb to 0 and hooks
        // completion.
        player.attach(mediaPlayer, new PopupPlaybackCallback());

        player.play();
    }



    public static LoyaltyMediaPopup newInstance() {
        return new LoyaltyMediaPopup();
    }

    private void loadTrack(AudioHelp track) {
        this.track = track;
        applyGradient(track.getLeftColorHex(),this.track.getRightColorHex());
        titleView.setText(this.track.getTitle());
        mediaTitleView.setText(this.track.getMediaTitle());
        subTitleView.setText(this.track.getMediaSubTitle());
        try {
            // A new MediaPlayer is not playing, so the first load always sets the data source.
            if(!mediaPlayer.isPlaying()) {
                mediaPlayer.setDataSource(requireContext(), Uri.parse(this.track.getAudioUrl()));
            }
            // The listener is set before prepareAsync so the prepared callback cannot be missed.
            mediaPlayer.setOnPreparedListener(this::onPrepared);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // A source that cannot be opened leaves the player unprepared.
            e.printStackTrace();
        }
    }



    /**
     * Formats minutes and leftover seconds with a trailing space: 125000 ms gives 2 minutes and
     * 125 - 120 = 5 seconds, so "2:05 "; minutes are not wrapped into hours, so 3725000 ms gives
     * "62:05 ".
     */
    private String formatTime(int milliseconds) {
        return String.format("%01d:%02d ",
                TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds)));
    }

    /**
     * Adds a leading '#' when missing, so "FF8800" becomes "#FF8800"; Color.parseColor throws
     * IllegalArgumentException for a string it cannot read.
     */
    private void applyGradient(String from, String to){
        int[] colors = new int[]{
                Color.parseColor(!from.contains("#") ? ("#"+from) : from),
                Color.parseColor(!to.contains("#") ? ("#"+to) : to)
        };

        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR,colors);
        gradientDrawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.padding_16));
        mediaContainer.setBackground(gradientDrawable);
    }

    /**
     * Runs on paused or completed: shows the inner play button and shrinks the card to 0.8 scale.
     */
    private void hideControls() {
        ViewAnimator.fadeIn(innerPlayButton, 300);
        ViewAnimator.scaleTo(mediaContainer,350,0.8f);
    }

    /**
     * At 30000 of 125000 ms the labels read "0:30 " and "1:35 -"; maxPosition only ever grows
     * here.
     */
    private void updateTimes(int currentPosition) {
        int totalDuration = mediaPlayer.getDuration();
        int remaining    = totalDuration - currentPosition;

        durationView.setText(formatTime(currentPosition));
        remainingTimeView.setText(formatTime(remaining) + "-");
        if(maxPosition < currentPosition){
            maxPosition = currentPosition;
        }
    }

    @Override
    public void onPause() {
        super.onPause();


        // maxPosition is logged as the amount listened, or the full duration after completion.
        App.getApp().getEventLogger().logCoinProgramMediaPlayed(track.getTitle(),track.getMediaTitle(),mediaPlayer.getDuration(),maxPosition);


        // Clears the keep-screen-on flag that bindViews added.
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        player.pause();
        // Any pause, including leaving the app, closes the popup.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The popup's own MediaPlayer goes with its view.
        player.release();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog or its window can be null here, so the full-width layout is applied only when
        // both exist.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
        // Returning false leaves every key event to the default handling.
        return false;
    }

    @Override
    protected void observeData() {
        // The data must be an AudioHelp, or the cast throws ClassCastException; the view model is
        // scoped to the parent fragment.
        loadTrack(
                (AudioHelp) new ViewModelProvider(requireParentFragment()).get(LooselyCoupledViewModel.class).getData()
        );


    }

    @Override
    public String getScreenName() {
        return "LoyaltyMediaPopup";
    }

    @Override
    protected void bindViews(View view) {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        requireActivity()
                .getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        titleView       = view.findViewById(R.id.titleTextView);
        mediaTitleView  = view.findViewById(R.id.mediaTitleTextView);
        subTitleView    = view.findViewById(R.id.mediaSubTitleTextView);
        playButton      = view.findViewById(R.id.playButton);
        innerPlayButton = view.findViewById(R.id.innerPlayButton);
        closeButton     = view.findViewById(R.id.closeButton);
        mediaContainer = view.findViewById(R.id.mediaContainer);
        loadingProgress = view.findViewById(R.id.progressBar);

        closeButton.setOnClickListener(this::onCloseClicked);
        playButton.setOnClickListener(this::onPlayClicked);
        innerPlayButton.setOnClickListener(this::onInnerPlayClicked);

        AudioManager am = (AudioManager) this.requireActivity().getSystemService(Context.AUDIO_SERVICE);
        // Raises music volume to at least 5 but never lowers it: 2 becomes 5, 9 stays 9; the
        // system volume UI is shown either way.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(am.getStreamVolume(AudioManager.STREAM_MUSIC), 5), AudioManager.FLAG_SHOW_UI);

        // Creates the controller that onPrepared and the click handlers depend on.
        initSeekBar(view);


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupListeners() {

    }





    public class PopupPlaybackCallback extends PlaybackCallback {

        @Override
        public void onDurationReady(int durationMs) {
            // With the maximum set to the duration, progress values are milliseconds, the same
            // unit as the positions.
            seekBar.setMax(durationMs);

        }

        @Override
        public void onPositionChanged(int currentPositionMs) {
            if (!seeking) {
                seekBar.setProgress(currentPositionMs);
            }
        }

        @Override
        public void onStateChanged(int state) {
                // 0 = playing, 1 = paused, 3 = completed
                if (state == 0) {
                    playButton.setImageResource(R.drawable.ic_pause_24px);
                    // Starts the one-second label refresher.
                    handler.post(positionUpdater);
                    showControls();
                }
                else if (state == 1 || state==3) {
                    playButton.setImageResource(R.drawable.ic_play_arrow_24px);
                    // Stops the refresher, so labels freeze at the last shown time.
                    handler.removeCallbacks(positionUpdater);
                    hideControls();
                }


        }
        @Override
        public void onPlaybackCompleted() {
            // The controller reports state 3 first, then this; updateTimes(0) shows "0:00 " and
            // the full time remaining, and leaves maxPosition alone because 0 is not greater.
            updateTimes(0);
            App.getApp().getEventLogger().logCoinProgramMediaCompletion(track.getTitle(),track.getMediaTitle());
            // The full duration is set so onPause logs a complete listen.
            maxPosition = mediaPlayer.getDuration();
        }
    }


}
