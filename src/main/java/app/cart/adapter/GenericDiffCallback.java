/*
 * DiffUtil callback over two lists of adapter models, where identity is equals, content is
 * areContentsSame, and a null list counts as empty.
 */
package app.cart.adapter;

import androidx.recyclerview.widget.DiffUtil;

import app.items.AdapterModel;

import java.util.List;

public class GenericDiffCallback<M, I extends AdapterModel<I, M>> extends DiffUtil.Callback {

  private final List<I> oldItems;
  private final List<I> newItems;


  public GenericDiffCallback(List<I> oldItems, List<I> newItems) {
    this.oldItems = oldItems;
    this.newItems = newItems;
  }

  @Override
  public final int getOldListSize() {
    return oldItems == null ? 0 : oldItems.size();
  }

  @Override
  public final int getNewListSize() {
    return newItems == null ? 0 : newItems.size();
  }

  @Override
  public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    // Out-of-range positions, empty lists and null items all answer false, so such pairs count as
    // different items.
    return oldItemPosition < oldItems.size() && newItemPosition < newItems.size() && !oldItems.isEmpty() && !newItems.isEmpty() && oldItems.get(oldItemPosition) != null && newItems.get(newItemPosition) != null && oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
  }

  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    // Unlike the identity check this is not final, so subclasses may redefine it; it checks nulls
    // but not bounds.
    return !oldItems.isEmpty() && !newItems.isEmpty() && oldItems.get(oldItemPosition) != null && newItems.get(newItemPosition) != null && oldItems.get(oldItemPosition).areContentsSame(newItems.get(newItemPosition));
  }
}
