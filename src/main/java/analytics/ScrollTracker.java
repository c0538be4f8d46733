/*
 * Logs how far a list has been scrolled, at most once per minute for each tracker. When scrolling
 * settles to idle, it reports the last visible position plus one through the shared EventLogger.
 * It then ignores scroll events until a task posted on the handler sets canTrack back to true.
 */
package analytics;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braveria.braveria.App;

public class ScrollTracker extends RecyclerView.OnScrollListener {
    private final Handler handler;

    private final String eventName;
    private final String pageName;
    private final String groupName;
    private final String typeName;

    /**
     * True while the next idle state may be logged. It is set to false when one is logged and back
     * to true sixty seconds later.
     */
    private boolean canTrack = true;

    public ScrollTracker(String eventName, String pageName, String groupName, String typeName) {
        this.eventName = eventName;
        this.pageName = pageName;
        this.groupName = groupName;
        this.typeName = typeName;
        handler = new Handler();
    }

    private void resetTracking() {
        canTrack = true;
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
        // While tracking is blocked, super is not called either.
        if (!canTrack) return;

        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        // Cleared before logging, so any state changes in the next minute are ignored.
        canTrack = false;

        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int index = 0;
        if (linearLayoutManager != null) {
            // The last visible position plus one. If the list has no layout manager, 0 is logged.
            index = linearLayoutManager.findLastVisibleItemPosition() + 1;
        }

        App.getApp().getEventLogger().logGroupScrolled(eventName, pageName, groupName, typeName, index);
        // Allow the next scroll to be logged after one minute
        handler.postDelayed(this::resetTracking, 60000);
    }
}
