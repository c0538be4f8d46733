package pl.pzienowicz.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import ui.scroll.ScaledScroller;

/**
 * Stand-in for AutoScrollViewPager (pl.pzienowicz:androidx-auto-scroll-view-pager, not served): a
 * ViewPager that, once started, moves one page in its direction every interval, going round to
 * the other end after the last page. Its page scroller is the app's copy of the library's
 * scroller, ui.scroll.ScaledScroller, at its default duration.
 */
public class AutoScrollViewPager extends ViewPager {
    public enum Direction {
        LEFT, RIGHT
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollStep = this::scrollOnePage;
    private long interval = 1500;
    private Direction direction = Direction.RIGHT;

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            interpolator.setAccessible(true);
            scroller.setAccessible(true);
            scroller.set(this, new ScaledScroller(context, (Interpolator) interpolator.get(null)));
        } catch (ReflectiveOperationException e) {
            // ViewPager keeps its own scroller, which scrolls the same way.
        }
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    /** Starts scrolling after the delay; from then on a page moves every interval. */
    public void startAutoScroll(int delayTimeInMills) {
        handler.removeCallbacks(scrollStep);
        handler.postDelayed(scrollStep, delayTimeInMills);
    }

    private void scrollOnePage() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 1) {
            int next = getCurrentItem() + (direction == Direction.LEFT ? -1 : 1);
            setCurrentItem((next + count) % count, true);
        }
        handler.postDelayed(scrollStep, interval);
    }
}
