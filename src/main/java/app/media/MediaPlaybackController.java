package app.media;

import android.media.MediaPlayer;

import app.base.BaseLayoutFragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Controller that manages playback of a MediaPlayer instance and
 * provides state and position callbacks.
 */
public final class MediaPlaybackController {
    private final BaseLayoutFragment owner;
    private MediaPlayer player;
    private PlaybackCallback listener;
    private ScheduledExecutorService executor;
    private Runnable positionTask;

    /** A null owner is a screen of its own (an activity), which plays whenever asked. */
    public MediaPlaybackController(BaseLayoutFragment owner) {
        this.owner = owner;
    }


    private void onCompletion(MediaPlayer mp) {
        // Passing true reports position 0 so the seek bar rewinds when the track ends.
        stopPositionUpdates(true);

        if (listener != null) {
            // State 3 means completed; onPlaybackCompleted then runs as the completion hook.
            listener.onStateChanged(3);
            listener.onPlaybackCompleted();
        }
    }



    private void startPositionUpdates() {
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        if (positionTask == null) {
            positionTask = () -> reportPosition();
        }
        // Runs immediately and then every 200 ms on the executor thread, so onPositionChanged
        // arrives off the main thread.
        executor.scheduleAtFixedRate(positionTask, 0, 200, TimeUnit.MILLISECONDS);
    }

    private void stopPositionUpdates(boolean resetPosition) {
        if (executor != null) {
            // A shut-down executor cannot be reused, so it is cleared and the next start creates a
            // new one.
            executor.shutdownNow();
            executor = null;
            positionTask = null;

            if (resetPosition && listener != null) {
                listener.onPositionChanged(0);
            }
        }
    }


    private void reportPosition() {
        // Reports nothing while paused or before a player is attached.
        if(player!=null && player.isPlaying()){
            int pos = player.getCurrentPosition();
            if (listener != null) {
                listener.onPositionChanged(pos);
            }
        }

    }

    /**
     * notify duration and position initialization.
     */
    public void notifyDuration() {
        // Needs attach to have set the player first.
        int dur = player.getDuration();
        if (listener != null) {
            listener.onDurationReady(dur);
            listener.onPositionChanged(0);
        }
    }


    public boolean isPlaying(){
        return player!=null && player.isPlaying();
    }

    /**
     * Attach or switch the underlying MediaPlayer and listener.
     */
    public void attach(MediaPlayer mp, PlaybackCallback cb) {
        player = mp;
        // Replaces any completion listener already set on this MediaPlayer.
        player.setOnCompletionListener(this::onCompletion);
        listener = cb;
        notifyDuration();
    }


    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            // The position thread ends with playback, so the next play starts a single new task.
            stopPositionUpdates(false);
            if (listener != null) listener.onStateChanged(1);
        }
    }

    public void play() {
        if (player != null && !player.isPlaying() && (owner == null || owner.isAdded())) {
            player.start();
            if (listener != null) listener.onStateChanged(0);
            startPositionUpdates();
        }
    }

    public void seekTo(int msec) {
        if (player != null) player.seekTo(msec);
    }

    /**
     * Ends the position thread and releases the MediaPlayer; the controller plays nothing after.
     */
    public void release() {
        stopPositionUpdates(false);
        if (player != null) {
            player.release();
            player = null;
        }
    }

}
