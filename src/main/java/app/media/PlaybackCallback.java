package app.media;

/**
 * Callbacks for playback events, including state changes,
 * playback position updates, and duration availability.
 */
public abstract class PlaybackCallback {

    /** Called when the media is prepared and the duration is known. */
    public abstract void onDurationReady(int durationMs);

    /** Called periodically with the current playback position in milliseconds. */
    public abstract void onPositionChanged(int currentPositionMs);

    /** Called when playback state changes: 0 = playing, 1 = paused, 3 = completed. */
    public abstract void onStateChanged(int state);

    /** Called when playback has completed. */
    public abstract void onPlaybackCompleted();
}
