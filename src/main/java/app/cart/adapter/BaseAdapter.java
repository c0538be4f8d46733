package app.cart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.braveria.braveria.model.LoadState;

import app.items.AdapterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over AdapterModel items (I) whose models are M. A loading page ends with one footer row:
 * the end-of-results row (view type 3) once the load state is END_OF_RESULTS, else a spacer (view
 * type 1). New lists are diffed against the shown one with GenericDiffCallback.
 */
public abstract class BaseAdapter<M, I extends AdapterModel, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
  protected final Context context;
  private final boolean isLoadingPage;
  private final List<I> items = new ArrayList<>();
  private LoadState loadState = LoadState.INIT;

  public BaseAdapter(Context context, boolean isLoadingPage) {
    this.context = context;
    this.isLoadingPage = isLoadingPage;
  }

  public void setLoadState(LoadState loadState) {
    this.loadState = loadState;
    if (hasFooter()) notifyItemChanged(items.size());
  }

  protected View inflate(@LayoutRes int layoutId, ViewGroup parent) {
    return LayoutInflater.from(context).inflate(layoutId, parent, false);
  }

  /**
   * Null at the footer's position.
   */
  public I getItem(int position) {
    return position < items.size() ? items.get(position) : null;
  }

  private boolean hasFooter() {
    return isLoadingPage && !items.isEmpty();
  }

  @Override
  public int getItemCount() {
    return items.size() + (hasFooter() ? 1 : 0);
  }

  @Override
  public int getItemViewType(int position) {
    if (position < items.size()) return 0;
    return loadState == LoadState.END_OF_RESULTS ? 3 : 1;
  }

  @Override
  public long getItemId(int position) {
    I item = getItem(position);
    return item == null ? RecyclerView.NO_ID : item.getId().hashCode();
  }

  /**
   * Shows the new list, then runs onSubmitted.
   */
  @SuppressWarnings("unchecked")
  public void submit(List<I> newItems, Runnable onSubmitted) {
    boolean hadFooter = hasFooter();
    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new GenericDiffCallback(items, newItems), false);
    items.clear();
    items.addAll(newItems);
    diffResult.dispatchUpdatesTo(this);
    if (hadFooter != hasFooter()) {
      if (hadFooter) notifyItemRemoved(items.size());
      else notifyItemInserted(items.size());
    }
    onSubmitted.run();
  }

  public void clear() {
    int count = getItemCount();
    items.clear();
    notifyItemRangeRemoved(0, count);
  }
}
