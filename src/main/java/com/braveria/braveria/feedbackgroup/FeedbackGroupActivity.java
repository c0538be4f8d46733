/*
 * Shows one feedback group passed in through the launching Intent and collects a good or bad mood,
 * an optional typed comment and an optional voice note, then sends them as a Feedback through
 * FeedbackGroupViewModel. The group goes into the view model first, and the statement, order list
 * and voice-note switch are then read back from viewModel.getFeedback(). A new voice note URL from
 * the view model starts an async MediaPlayer, which is wrapped in a MediaPlaybackController once
 * prepared. PlayerListener then drives the slider, the play/pause icon and a once-a-second
 * progress loop on the shared handler. The slider listeners share userSeeking, seekPosition and
 * playbackState with PlayerListener so that a drag can pause playback and restore it afterwards.
 */
package com.braveria.braveria.feedbackgroup;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.DimenUtils;
import app.device.ApplyConstants;
import utils.SafeClickListener;
import util.StringUtils;
import app.device.ViewUtils;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braveria.braveria.App;
import com.braveria.braveria.R;
import com.braveria.braveria.customviews.ClearFocusEditText;
import com.braveria.braveria.model.Feedback;
import com.braveria.braveria.model.networklayer.FeedbackGroup;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.base.BaseActivity;

import app.media.MediaPlaybackController;
import app.media.PlaybackCallback;

public class FeedbackGroupActivity extends BaseActivity {
    private ImageView goodMoodImage;
    private ImageView badMoodImage;
    private ImageView playPauseButton;
    private MaterialCardView goodMoodCard;
    private MaterialCardView badMoodCard;
    private CardView audioButton;
    private Button confirmButton;
    private CardView confirmContainer;
    private ViewGroup voiceNoteContainer;
    private ViewGroup messageContainer;
    private ClearFocusEditText feedbackEditText;
    private ScrollView scrollView;
    private RecyclerView ordersList;
    private Slider audioSeekbar;
    private TextView statementText;
    private TextView durationText;
    private OrdersAdapter ordersAdapter;
    /**
     * -1 means no mood chosen yet, 1 is the bad mood and 2 is the good mood. submitFeedback sends
     * it as the rating.
     */
    private int selectedMood = -1;
    /**
     * Counts submit attempts made without a mood, so that every third one shows a toast instead of
     * the colour flash.
     */
    private int moodTapCount = 0;
    private FeedbackGroupViewModel viewModel;
    private MediaPlaybackController audioPlayer;
    /**
     * Assigned only in onPlayerPrepared, so the progress loop cannot run before a note is
     * prepared.
     */
    private Runnable progressRunnable;
    private MediaPlayer mediaPlayer = null;
    private Handler handler = new Handler();
    /**
     * The last playback state reported while the user was not dragging, starting at 1 (paused or
     * stopped). onStopTrackingTouch uses it to restore play or pause.
     */
    private int playbackState = 1;
    /**
     * The last slider value set by the user, in milliseconds, because the slider's maximum is set
     * to the note's duration.
     */
    private int seekPosition = 0;
    /**
     * True between slider touch start and stop. While it is set, position updates and state
     * recording are suspended.
     */
    private boolean userSeeking = false;

    /**
     * The group travels as a Parcelable extra under FEEDBACK_GROUP, and loadFeedbackFromIntent
     * reads it back.
     */
    public static void launch(Activity fromActivity, FeedbackGroup feedbackGroup) {
        Intent intent = new Intent(fromActivity, FeedbackGroupActivity.class);
        intent.putExtra(ApplyConstants.FEEDBACK_GROUP, feedbackGroup);
        fromActivity.startActivity(intent);
    }

    /**
     * The view model must exist before the intent is read, because loading hands the group to it.
     * If loading called finish(), views are never built, since initViews and observeViewModel read
     * viewModel.getFeedback(). observeViewModel runs after initViews because it writes to
     * statementText.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createViewModel();
        loadFeedbackFromIntent();
        if (isFinishing()) return;
        initViews();
        observeViewModel();
    }

    private void createViewModel() {
        viewModel = new ViewModelProvider(this, App.getApp().createViewModelFactory(this)).get(FeedbackGroupViewModel.class);
    }

    private void loadFeedbackFromIntent() {
        final FeedbackGroup feedbackGroup = getIntent().getParcelableExtra(ApplyConstants.FEEDBACK_GROUP);
        // A missing group or one with no feedbacks closes the activity before any view exists.
        if (feedbackGroup == null || feedbackGroup.getFeedbacks().size() <= 0) {
            finish();
            return;
        }

        viewModel.loadFeedbackGroup(feedbackGroup);
    }

    private void observeViewModel() {
        // Each URL the LiveData emits plays the chime, prepares a player and reveals the note. A
        // value it already holds is delivered once the activity is active.
        viewModel.getVoiceNoteUrl().observe(this, url -> {
            onVoiceNoteSaved(url);
        });
        statementText.setText(viewModel.getFeedback().getStatement());
    }

    protected void initViews() {
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_feedback_group);

        goodMoodImage = findViewById(R.id.goodMoodImageView);
        badMoodImage = findViewById(R.id.badMoodImageView);
        playPauseButton = findViewById(R.id.playPauseButton);
        goodMoodCard = findViewById(R.id.goodMoodButton);
        badMoodCard = findViewById(R.id.badMoodButton);
        audioButton = findViewById(R.id.audioButton);
        confirmButton = findViewById(R.id.confirmButton);
        confirmContainer = findViewById(R.id.confirmButtonContainer);
        voiceNoteContainer = findViewById(R.id.voiceNoteContainer);
        messageContainer = findViewById(R.id.messageContainer);
        feedbackEditText = findViewById(R.id.feedbackEditText);
        scrollView = findViewById(R.id.scrollView);
        ordersList = findViewById(R.id.ordersListView);
        audioSeekbar = findViewById(R.id.audioSeekbar);
        statementText = findViewById(R.id.statementTextView);
        durationText = findViewById(R.id.durationTextView);

        playPauseButton.setOnClickListener(this::onPlayPauseClicked);
        badMoodCard.setOnClickListener(this::onMoodSelected);
        goodMoodCard.setOnClickListener(this::onMoodSelected);
        confirmButton.setOnClickListener(this::onConfirmClicked);
        // The permission result comes back through onRequestPermissionsResult, which forwards it
        // to the same helper.
        audioButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                FeedbackGroupHelper.recordAudioWithPermissionCheck(FeedbackGroupActivity.this);
            }
        });
        // GONE rather than INVISIBLE, so a disabled voice note leaves no gap in the layout.
        audioButton.setVisibility(viewModel.getFeedback().isVoiceNoteEnabled() ? View.VISIBLE : View.GONE);
        feedbackEditText.setOnTouchListener(this::onCommentTouch);
        feedbackEditText.setOnFocusChangeListener(this::onCommentFocusChanged);
        setupAudioSlider();
        setupOrdersList();
    }

    private void onVoiceNoteSaved(String voiceNoteUrl) {
        playConfirmationSound();
        preparePlayer(voiceNoteUrl);
        // The voice note container is revealed 100 ms later on the main thread. Playback controls
        // still stay inert until the player finishes preparing.
        new Handler().postDelayed(this::animateVoiceNoteIn, 100);
    }

    private void setupAudioSlider() {
        // Slider touch start and stop. Playback pauses for the drag, then jumps to the last
        // user-chosen position. userSeeking is cleared before play or pause so the restored state
        // is recorded again. Before the player is prepared there is nothing to pause or seek.
        audioSeekbar.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(Slider slider) {
                // The pause below is not recorded in playbackState while userSeeking is true, so
                // the state from before the drag survives.
                userSeeking = true;
                if (audioPlayer != null) audioPlayer.pause();
            }

            @Override
            public void onStopTrackingTouch(Slider slider) {
                if (audioPlayer == null) {
                    userSeeking = false;
                    return;
                }
                // seekPosition keeps the last value the user set. A touch with no movement seeks
                // back to that earlier value, or to 0 if none was set.
                audioPlayer.seekTo(seekPosition);
                userSeeking = false;
                // Restore the playback state from before the seek
                if (playbackState == 1) {
                    audioPlayer.pause();
                } else if (playbackState == 0) {
                    audioPlayer.play();
                }
            }
        });
        // onSliderChanged below takes the activity as its first argument and forwards to
        // handleSliderChange.
        audioSeekbar.addOnChangeListener(new SliderChangeListener(this));
    }

    public static void onSliderChanged(FeedbackGroupActivity feedbackGroupActivity, Slider slider, float value, boolean fromUser) {
        feedbackGroupActivity.handleSliderChange(slider, value, fromUser);
    }

    /**
     * Only user-made changes are stored. The setValue calls from onPositionChanged pass fromUser
     * false and are ignored. The float is truncated, so 1234.7 becomes 1234 ms.
     */
    private void handleSliderChange(Slider slider, float value, boolean fromUser) {
        if (fromUser) {
            seekPosition = (int) value;
        }
    }

    private void preparePlayer(String url) {
        // The player of an earlier note is released before the new one takes its place.
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            // If setDataSource throws, neither this nor the listener is reached. The exception
            // goes to Crashlytics and onPlayerPrepared never runs for this URL.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(this::onPlayerPrepared);
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Uses the mediaPlayer field rather than mp. The label shows the total length until playback
     * starts, and a fresh handler and progressRunnable are created for PlayerListener to post.
     */
    private void onPlayerPrepared(MediaPlayer mp) {
        audioPlayer = new MediaPlaybackController(null);
        audioPlayer.attach(mediaPlayer, new PlayerListener());
        updateDurationFromPlayer();
        handler = new Handler();
        progressRunnable = this::updatePlaybackProgress;
    }

    /**
     * Shows the elapsed position and reposts itself every 1000 ms. The loop ends only when state 1
     * or 3 removes the callback.
     */
    private void updatePlaybackProgress() {
        showDuration(mediaPlayer.getCurrentPosition());
        handler.postDelayed(progressRunnable, 1000);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity is not finished. The whole task is sent to the
        // background with this screen still on top.
        this.moveTaskToBack(true);
    }

    public void showPermissionSettingsDialog() {
        // openAppSettings is passed as the dialog's action, next to the settings and go-back
        // labels.
        showConfirmDialog(getString(R.string.audio_permission_is_compulsory_goto_settings_title),
                getString(R.string.audio_permission_is_compulsory_goto_settings_description),
                getString(R.string.goto_settings),
                getString(R.string.go_back),
                this::openAppSettings);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen slides up on resume and slides down on pause.
        overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_down);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FeedbackGroupHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void showAudioPermissionRequired() {
        showOkDialog(getString(R.string.audio_permission_is_compulsory));
    }

    public void showRecordAudioDialog() {
        // Playback is paused and the comment box loses focus before the recording dialog opens.
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }
        if (feedbackEditText.hasFocus()) {
            feedbackEditText.clearFocus();
        }
        // A dialog already held by the fragment manager under this tag is shown again rather than
        // created anew.
        RecordFeedbackAudioDialog dialog = (RecordFeedbackAudioDialog) getSupportFragmentManager().findFragmentByTag("RecordFeedbackAudio");
        if (dialog == null) {
            dialog = RecordFeedbackAudioDialog.newInstance();
        }
        dialog.show(getSupportFragmentManager(), "RecordFeedbackAudio");
    }

    private void onConfirmClicked(View view) {
        submitFeedback();
    }

    /**
     * While the comment box has focus, the parent is asked not to take its touches, so drags move
     * the text box's own content. ACTION_SCROLL hands interception back and is consumed. Every
     * other event returns false, so the EditText handles it normally.
     */
    private boolean onCommentTouch(View view, MotionEvent motionEvent) {
        if (feedbackEditText.hasFocus()) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            }
        }
        return false;
    }

    private void onCommentFocusChanged(View view, boolean focused) {
        if (focused) {
            // With a top of 800 px, the view scrolls to 800 when the voice note is visible and to
            // 400 when it is not.
            int position = voiceNoteContainer.getVisibility() == View.VISIBLE ? messageContainer.getTop() : messageContainer.getTop() / 2;
            scrollView.smoothScrollTo(0, position);
        }
    }

    /**
     * Both cards get the same interpolated colour on each frame.
     */
    private void onColorAnimationUpdate(ValueAnimator valueAnimator) {
        badMoodCard.setCardBackgroundColor((int) valueAnimator.getAnimatedValue());
        goodMoodCard.setCardBackgroundColor((int) valueAnimator.getAnimatedValue());
    }

    private void onPlayPauseClicked(View view) {
        // Until the note is prepared there is nothing to play.
        if (audioPlayer == null) {
            return;
        }
        if (audioPlayer.isPlaying()) {
            audioPlayer.pause();
        } else {
            audioPlayer.play();
        }
    }

    private void onMoodSelected(View view) {
        final int colorAccentDark = ResourcesCompat.getColor(getResources(), R.color.colorAccentDark, null);
        final int polar = ResourcesCompat.getColor(getResources(), R.color.polar, null);
        final int white = ResourcesCompat.getColor(getResources(), R.color.white, null);

        // Only the two mood cards use this listener, so any id other than the bad card counts as
        // good.
        selectedMood = view.getId() == R.id.badMoodButton ? 1 : 2;

        badMoodCard.setSelected(view.getId() == R.id.badMoodButton);
        badMoodCard.setStrokeWidth(view.getId() == R.id.badMoodButton ? DimenUtils.dpToPx(4, this) : DimenUtils.dpToPx(1, this));
        goodMoodCard.setSelected(view.getId() == R.id.goodMoodButton);
        goodMoodCard.setStrokeWidth(view.getId() == R.id.goodMoodButton ? DimenUtils.dpToPx(4, this) : DimenUtils.dpToPx(1, this));
        badMoodImage.setImageResource(view.getId() == R.id.goodMoodButton ? R.drawable.ic_mood_bad_unselected : R.drawable.ic_mood_bad_selected);
        goodMoodImage.setImageResource(view.getId() == R.id.badMoodButton ? R.drawable.ic_mood_good_unselected : R.drawable.ic_mood_good_selected);
        goodMoodCard.setCardBackgroundColor(view.getId() == R.id.goodMoodButton ? polar : white);
        badMoodCard.setCardBackgroundColor(view.getId() == R.id.badMoodButton ? polar : white);

        // Tinting the confirm container is the only visible sign that a mood has been chosen.
        confirmContainer.setCardBackgroundColor(colorAccentDark);

    }

    private void showSubmissionDialog() {
        SubmissionDialog.newInstance().show(getSupportFragmentManager(), "FeedbackSubmission");
    }

    private void playConfirmationSound() {
        // Plays a bundled raw sound resource referenced by its numeric id
        MediaPlayer.create(this, Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.confirmation_sound)).start();
    }

    /**
     * Without a mood, nothing is sent and only the prompt animates.
     */
    private void submitFeedback() {
        if (selectedMood == -1) {
            animateMoodPrompt();
            return;
        }
        Feedback feedback = new Feedback();
        feedback.setFeedbackId(viewModel.getFeedback().getId());
        // Whether a note was recorded is judged from the LiveData URL, but the URL sent is the
        // feedback's read URL.
        if (!StringUtils.isEmpty(viewModel.getVoiceNoteUrl().getValue())) {
            feedback.setVoiceNoteUrl(viewModel.getFeedback().getVoiceNoteReadUrl());
        }
        // The comment is sent as typed, and it may be an empty string.
        feedback.setComment(feedbackEditText.getText().toString());
        feedback.setRating((long) selectedMood);
        viewModel.submitFeedback(feedback);
        // The dialog is shown as soon as submitFeedback returns.
        showSubmissionDialog();
    }

    private void animateMoodPrompt() {
        moodTapCount++;
        // Attempts 3, 6, 9 and so on show the toast and skip the flash.
        if (moodTapCount % 3 == 0) {
            Toast.makeText(this, R.string.select_an_emoji, Toast.LENGTH_SHORT).show();
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(),
                ResourcesCompat.getColor(getResources(), R.color.white, null),
                ResourcesCompat.getColor(getResources(), R.color.colorCoinsPrompt, null));
        // REVERSE with 3 repeats makes four 200 ms passes, forward, back, forward and back. That
        // is 800 ms in all, and it ends on white.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(3);
        animator.setDuration(200);
        animator.addUpdateListener(this::onColorAnimationUpdate);
        animator.start();
    }

    private void animateVoiceNoteIn() {
        ViewUtils.makeVisible(voiceNoteContainer);
        // Grows from nothing to full size, pivoting on its own bottom-right corner.
        final Animation animation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(350);
        animation.setInterpolator(new OvershootInterpolator());
        voiceNoteContainer.startAnimation(animation);
    }

    /**
     * 75,500 ms becomes 1 minute and 75 − 60 = 15 seconds, giving "1:15 " with a trailing space.
     * Minutes are not wrapped into hours, so 3,725,000 ms gives "62:05 ".
     */
    private String formatDuration(int milliSec) {
        return String.format("%01d:%02d ", TimeUnit.MILLISECONDS.toMinutes(milliSec),
                TimeUnit.MILLISECONDS.toSeconds(milliSec) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSec)));
    }

    private void showDuration(int duration) {
        durationText.setText(formatDuration(duration));
    }

    private void setupOrdersList() {
        ordersAdapter = new OrdersAdapter(this);
        // Stable ids must be set before setAdapter, because RecyclerView rejects the change once
        // the adapter has observers.
        ordersAdapter.setHasStableIds(true);
        ordersAdapter.setItems(viewModel.getFeedback().getOrders());
        ordersList.setAdapter(ordersAdapter);
        // With nested scrolling off, the outer ScrollView does the scrolling for the list.
        ordersList.setNestedScrollingEnabled(false);
        ordersList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ordersList.setItemViewCacheSize(30);
        ordersList.setDrawingCacheEnabled(true);
        ordersList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    /**
     * Shows the full length of the note, where the progress loop shows the elapsed position. The
     * label switches between the two as playback starts and stops.
     */
    private void updateDurationFromPlayer() {
        showDuration(mediaPlayer.getDuration());
    }

    /**
     * An inner class, so the controller's callbacks can reach the slider, the icon, the handler
     * and the seek flags.
     */
    public class PlayerListener extends PlaybackCallback {
        @Override
        public void onDurationReady(int duration) {
            // Sets the slider range in milliseconds, so slider values and seekTo share one unit.
            audioSeekbar.setValueTo(duration);
        }

        @Override
        public void onPositionChanged(int progress) {
            if (!userSeeking) {
                // Skipped during a drag so the thumb does not move under the user's finger, and
                // posted to the UI thread.
                runOnUiThread(() -> audioSeekbar.setValue(progress));
            }
        }

        @Override
        public void onStateChanged(int state) {
            if(!userSeeking) {
                playbackState = state;
            }
            // State 0 is playing; 1 and 3 mean playback is paused or stopped
            switch (state) {
                case 0: {
                    playPauseButton.setImageResource(R.drawable.ic_recorder_pause_icon);
                    // Starts the once-a-second progress loop.
                    handler.post(progressRunnable);
                }
                break;
                case 1:
                case 3: {
                    // Stops the loop and puts the total length back on the label.
                    updateDurationFromPlayer();
                    playPauseButton.setImageResource(R.drawable.ic_recorder_play_icon);
                    handler.removeCallbacks(progressRunnable);
                }
            }
        }

        @Override
        public void onPlaybackCompleted() {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses playback when the screen is no longer visible. The player itself is kept.
        if (audioPlayer != null) audioPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    /**
     * Releases the controller first and then the MediaPlayer it wraps. It runs before each new
     * note is prepared and in onDestroy.
     */
    private void releasePlayer() {
        if (audioPlayer != null) audioPlayer.release();
        if (mediaPlayer != null) mediaPlayer.release();
    }
}
