package app.order.host;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

/**
 * An {@link Animation} that animates the progress of a {@link ProgressBar}
 * by changing its progress value over a defined duration.
 */
public class ProgressAnimation extends Animation {
    private final ProgressBar progressBar;
    private float endValue;
    private float startValue;

    /**
     * Creates an animation for a {@link ProgressBar}.
     *
     * @param progressBar the {@link ProgressBar} to animate.
     * @param from the starting progress value.
     * @param to the ending progress value.
     * @param duration the duration of the animation in milliseconds.
     */
    public ProgressAnimation(
            ProgressBar progressBar,
            float from,
            float to,
            long duration) {
        this.progressBar = progressBar;
        this.startValue = from;
        this.endValue = to;
        setDuration(duration);
    }

    /**
     * Applies the animation transformation to update the progress bar.
     *
     * @param interpolatedTime the current time in the animation (0.0 to 1.0).
     * @param transformation the transformation to apply.
     */
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        // Linear interpolation between the two values; from 0 to 70 at interpolatedTime 0.5 gives
        // 35.
        float value = startValue + (endValue - startValue) * interpolatedTime;
        // The cast truncates, so 69.9 shows as 69 on the bar.
        progressBar.setProgress((int) value);
    }
}
