/*
 * Shows a hint as the RecyclerView's foreground while it can still scroll toward its end, and
 * clears it once the end is reached; it refreshes only from scroll callbacks.
 */
package app.cart.adapter;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.braveria.braveria.R;

public class ScrollHintDecoration extends RecyclerView.OnScrollListener {

  private final Context context;
  private final int gravity;
  private final int drawableRes;
  private final boolean horizontal;

  public ScrollHintDecoration(Context context, boolean horizontal) {
    this.context = context;
    this.gravity = horizontal ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    // Vertical lists use a transparent color as the hint, so only horizontal ones show a visible
    // drawable.
    this.drawableRes = horizontal ? R.drawable.scroll_hint_horizontal : R.color.transparent;
    this.horizontal = horizontal;
  }

  private boolean canScrollTowardsEnd(RecyclerView recyclerView) {
    return ((horizontal && recyclerView.canScrollHorizontally(1)) || (!horizontal && recyclerView.canScrollVertically(1)));
  }

  @Override
  public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    // View.setForeground on views other than FrameLayout needs API 23, so older devices get no
    // hint.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (canScrollTowardsEnd(recyclerView)) {
        recyclerView.setForeground(ContextCompat.getDrawable(context, drawableRes));
        recyclerView.setForegroundGravity(gravity);
      } else {
        recyclerView.setForeground(ContextCompat.getDrawable(context, R.color.transparent));
      }
    }
  }
}
