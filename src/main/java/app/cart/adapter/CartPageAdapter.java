/*
 * Adapter for the cart page list. Cart group items get a CartGroupViewHolder wired to the six cart
 * action listeners, and view types 3 and 1 get plain holders for an end-of-results footer and a
 * spacer. The listeners are only stored here and handed to each cart group holder it creates; only
 * cart group holders are bound.
 */
package app.cart.adapter;

import app.cart.CartItem;

import android.content.Context;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braveria.braveria.R;
import com.braveria.braveria.model.LoadState;

import app.items.AdapterModel;
import app.items.CartAdapterModel;

public class CartPageAdapter extends BaseAdapter<CartItem, CartAdapterModel, BaseViewHolder> {
  private final AdapterModel.ItemClickListener<Pair<Long, CartItem>> onDecrementListener;
  private final AdapterModel.ItemClickListener<Pair<Long, CartItem>> onRemoveByDecrementListener;
  private final AdapterModel.ItemClickListener<Pair<Long, CartItem>> onOutOfStockListener;
  private final AdapterModel.ItemClickListener<Pair<Long, CartItem>> onIncrementListener;
  private final AdapterModel.ItemClickListener<Pair<Long, CartItem>> onRemoveListener;
  private final AdapterModel.ItemClickListener<Pair<Long, CartItem>> onStockShortageListener;

  public CartPageAdapter(
    @NonNull Context context,
    boolean isLoadingPage,
    AdapterModel.ItemClickListener<Pair<Long, CartItem>> onRemoveListener,
    AdapterModel.ItemClickListener<Pair<Long, CartItem>> onDecrementListener,
    AdapterModel.ItemClickListener<Pair<Long, CartItem>> onRemoveByDecrementListener,
    AdapterModel.ItemClickListener<Pair<Long, CartItem>> onOutOfStockListener,
    AdapterModel.ItemClickListener<Pair<Long, CartItem>> onStockShortageListener,
    AdapterModel.ItemClickListener<Pair<Long, CartItem>> onIncrementListener
  ) {
    super(context, isLoadingPage);
    this.onDecrementListener = onDecrementListener;
    this.onRemoveByDecrementListener = onRemoveByDecrementListener;
    this.onOutOfStockListener = onOutOfStockListener;
    this.onIncrementListener = onIncrementListener;
    this.onRemoveListener = onRemoveListener;
    this.onStockShortageListener = onStockShortageListener;
    // The load state is END_OF_RESULTS from construction on, not only after some load finishes.
    setLoadState(LoadState.END_OF_RESULTS);
  }

  @NonNull
  @Override
  public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Java checks the case labels before falling back to default, so default written first still
    // catches only types other than 3 and 1, including the 0 used for cart groups.
    switch (viewType) {
      default:
        return new CartGroupViewHolder(
          inflate(
            R.layout.item_cart_group,
            parent
          ),
          context,
          onRemoveListener,
          onDecrementListener,
          onRemoveByDecrementListener,
          onOutOfStockListener,
          onStockShortageListener,
          onIncrementListener
        );
      // end of results
      case 3:
        return new BaseViewHolder(
          inflate(
            R.layout.item_cart_page_end,
            parent
          ),
          context
        );
      // spacing
      case 1:
        return new BaseViewHolder(
          inflate(
            R.layout.item_vertical_spacer,
            parent
          ),
          context
        );
    }
  }

  @Override
  public void onBindViewHolder(@Nullable BaseViewHolder holder, int position) {
    // Footer and spacer holders have nothing to bind. The cast relies on a CartGroupViewHolder
    // sitting only at positions holding a CartGroup.
    if (holder instanceof CartGroupViewHolder) {
      CartAdapterModel.CartGroup cartGroup = (CartAdapterModel.CartGroup) getItem(position);
      ((CartGroupViewHolder) holder).bind(cartGroup);
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Type 0 marks cart groups; other items take the base adapter's type, and any value there
    // other than 3 or 1 also gets a CartGroupViewHolder.
    return getItem(position) instanceof CartAdapterModel.CartGroup ? 0 : super.getItemViewType(position);
  }
}
