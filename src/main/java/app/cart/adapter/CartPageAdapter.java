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

/**
 * Cart list adapter. Cart groups get a CartGroupViewHolder; spacer and end-of-results rows get a
 * plain BaseViewHolder.
 */
public class CartPageAdapter extends BaseAdapter<CartItem, CartAdapterModel, BaseViewHolder> {
  private final AdapterModel.ItemClickListener<Pair<Long, CartItem>> onEditQuantityListener;
  private final AdapterModel.ItemClickListener<Pair<Long, CartItem>> onIncreaseListener;
  private final AdapterModel.ItemClickListener<Pair<Long, CartItem>> onDecreaseListener;
  private final AdapterModel.ItemClickListener<Pair<Long, CartItem>> onUnavailableListener;
  private final AdapterModel.ItemClickListener<Pair<Long, CartItem>> onInfoListener;
  private final AdapterModel.ItemClickListener<Pair<Long, CartItem>> onDeleteListener;

  public CartPageAdapter(
    @NonNull Context context,
    boolean isLoadingPage,
    AdapterModel.ItemClickListener<Pair<Long, CartItem>> onInfoListener,
    AdapterModel.ItemClickListener<Pair<Long, CartItem>> onEditQuantityListener,
    AdapterModel.ItemClickListener<Pair<Long, CartItem>> onIncreaseListener,
    AdapterModel.ItemClickListener<Pair<Long, CartItem>> onDecreaseListener,
    AdapterModel.ItemClickListener<Pair<Long, CartItem>> onDeleteListener,
    AdapterModel.ItemClickListener<Pair<Long, CartItem>> onUnavailableListener
  ) {
    super(context, isLoadingPage);
    this.onEditQuantityListener = onEditQuantityListener;
    this.onIncreaseListener = onIncreaseListener;
    this.onDecreaseListener = onDecreaseListener;
    this.onUnavailableListener = onUnavailableListener;
    this.onInfoListener = onInfoListener;
    this.onDeleteListener = onDeleteListener;
    // The load state is set to END_OF_RESULTS as soon as the adapter is built.
    setLoadState(LoadState.END_OF_RESULTS);
  }

  @NonNull
  @Override
  public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Every view type other than 1 and 3, including the 0 from getItemViewType, falls to default
    // and inflates a cart group row. Case labels match regardless of where default is written.
    switch (viewType) {
      default:
        return new CartGroupViewHolder(
          inflate(
            R.layout.item_cart_group,
            parent
          ),
          context,
          onInfoListener,
          onEditQuantityListener,
          onIncreaseListener,
          onDecreaseListener,
          onDeleteListener,
          onUnavailableListener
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
    if (holder instanceof CartGroupViewHolder) {
      // The holder type follows the view type, not the item class, so this cast expects getItem to
      // return a CartGroup at this position.
      CartAdapterModel.CartGroup cartGroup = (CartAdapterModel.CartGroup) getItem(position);
      ((CartGroupViewHolder) holder).bind(cartGroup);
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Non-group items take their type from BaseAdapter, where 1 and 3 select the spacer and end
    // layouts.
    return getItem(position) instanceof CartAdapterModel.CartGroup ? 0 : super.getItemViewType(position);
  }
}
