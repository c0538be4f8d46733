/*
 * Renders one cart group in a recycler row: subtotal, discount and total, a list of detail views,
 * and one row per sku with price, quantity bar and remove, decrement and increment buttons. bind
 * refreshes the totals and details in place and then reconciles the sku rows. It either rebuilds
 * every row, or computes a DiffUtil result off the UI thread and applies it through this holder's
 * own ListUpdateCallback methods. Those callbacks index into the skus list and the children of
 * skusContainer, and row clicks go to the listeners the adapter passed in.
 */
package app.cart.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import app.cart.Detail;
import cart.DetailViewFactory;
import app.device.DimenUtils;
import app.device.VibrationHelper;
import app.device.VibrationPattern;
import app.device.ViewUtils;
import app.items.AdapterModel;
import app.items.CartAdapterModel;
import app.ui.animation.ViewExtensionsKt;

import app.cart.CartItem;

import analytics.EventLogger;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braveria.braveria.R;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CartGroupViewHolder extends BaseViewHolder implements ListUpdateCallback {

  private final TextView subtotalText;
  private final TextView discountText;
  private final TextView totalText;
  private final LinearLayout skusContainer;
  private final LinearLayout detailsContainer;
  /**
   * Mirror of the sku rows the container shows, read by the list update callbacks; it is replaced
   * as a whole on each rebuild or diff, never edited row by row.
   */
  private final List<CartAdapterModel.CartGroup.CartSkuItem> skus;
  private final AdapterModel.ItemClickListener<Pair<Long, CartItem>> onDecrementListener;
  private final AdapterModel.ItemClickListener<Pair<Long, CartItem>> onOutOfStockListener;
  private final AdapterModel.ItemClickListener<Pair<Long, CartItem>> onRemoveByDecrementListener;
  private final AdapterModel.ItemClickListener<Pair<Long, CartItem>> onStockShortageListener;
  private final AdapterModel.ItemClickListener<Pair<Long, CartItem>> onRemoveListener;
  private final AdapterModel.ItemClickListener<Pair<Long, CartItem>> onIncrementListener;
  /**
   * Used only to record increments tried at or past the available stock.
   */
  private final EventLogger quantityTracker;
  private ShimmerFrameLayout priceShimmer;
  /**
   * Group from the latest bind; stopFlashing clears the flag on this same object, so a later bind
   * with that object does not flash again.
   */
  private CartAdapterModel.CartGroup cartGroup;
  /** The diff still being computed, dropped when the holder is bound again before it lands. */
  private Disposable skuDiff;

  CartGroupViewHolder(
    View parent,
    Context context,
    AdapterModel.ItemClickListener<Pair<Long, CartItem>> onRemoveListener,
    AdapterModel.ItemClickListener<Pair<Long, CartItem>> onDecrementListener,
    AdapterModel.ItemClickListener<Pair<Long, CartItem>> onRemoveByDecrementListener,
    AdapterModel.ItemClickListener<Pair<Long, CartItem>> onOutOfStockListener,
    AdapterModel.ItemClickListener<Pair<Long, CartItem>> onStockShortageListener,
    AdapterModel.ItemClickListener<Pair<Long, CartItem>> onIncrementListener
  ) {
    super(parent, context);
    subtotalText = parent.findViewById(R.id.subtotalTextView);
    discountText = parent.findViewById(R.id.discountTextView);
    totalText = parent.findViewById(R.id.totalTextView);
    skusContainer = parent.findViewById(R.id.skusContainer);
    detailsContainer = parent.findViewById(R.id.detailsContainer);
    priceShimmer = parent.findViewById(R.id.priceShimmer);
    this.onDecrementListener = onDecrementListener;
    this.onStockShortageListener = onStockShortageListener;
    this.onRemoveListener = onRemoveListener;
    this.onOutOfStockListener = onOutOfStockListener;
    this.onIncrementListener = onIncrementListener;
    this.onRemoveByDecrementListener = onRemoveByDecrementListener;
    skus = new ArrayList<>();
    quantityTracker = EventLogger.getInstance(context);
  }

  /**
   * Builds a fresh row and inserts it at index i; the sku id set as its tag is how onChanged finds
   * this view later.
   */
  private void bindSku(CartAdapterModel.CartGroup.CartSkuItem skuItem, int i) {
    final CartItemView cartItemView = CartItemView.Factory.create(context);
    bindSkuRow(cartItemView, skuItem);
    cartItemView.getRootView().setTag(skuItem.getId());
    skusContainer.addView(cartItemView.getRootView(), i);
  }

  /**
   * Details are rebuilt from scratch on every bind, one view per Detail in list order; an empty
   * list leaves the container empty.
   */
  private void bindCartDetails(CartAdapterModel.CartGroup cartGroup) {
    detailsContainer.removeAllViews();
    for (int i = 0; i < cartGroup.getCartDetails().size(); i++) {
      Detail detail = cartGroup.getCartDetails().get(i);
      View view = DetailViewFactory.create(context, detail);
      detailsContainer.addView(view, i);
    }
  }

  private void stopFlashing() {
    if (!cartGroup.isFlashing()) {
      return;
    }
    // A flashing group (one below its minimum order) flashes its total once.
    ViewExtensionsKt.flash(totalText);
    cartGroup.setFlashing(false);
  }

  private void updateSkus(List<CartAdapterModel.CartGroup.CartSkuItem> newSkus) {
    if (skuDiff != null) {
      skuDiff.dispose();
    }
    // Change in size of skus, need to rebind complete view
    if (skus.size() == 0 || skus.size() != newSkus.size()) {
      // An empty mirror also takes this path, so the first bind builds rows synchronously.
      // Example: 3 skus becoming 4 rebuilds all 4 rows, while 3 becoming 3 goes through the diff
      // below even if one sku was swapped for another.
      skus.clear();
      skusContainer.removeAllViews();
      skus.addAll(newSkus);
      for (int i = 0; i < skus.size(); i++) {
        bindSku(skus.get(i), i);
      }
      return;
    }

    // The diff is computed on a background worker against a copy of the current skus. The result is
    // applied on the UI thread because applying it adds, removes and rebinds views.
    List<CartAdapterModel.CartGroup.CartSkuItem> oldSkus = new ArrayList<>(skus);
    // The disposable is kept in skuDiff so the next bind can cancel this work before it is
    // applied.
    skuDiff = Single.<DiffUtil.DiffResult>create(emitter -> computeSkuDiff(oldSkus, newSkus, emitter))
      .subscribeOn(Schedulers.computation())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(diffResult -> applySkuDiff(newSkus, diffResult));
  }

  /**
   * Prices are written even while loading; the shimmer over them shows only for a LOADING endpoint
   * response and is hidden for every other state.
   */
  private void bindTotals(CartAdapterModel.CartGroup cartGroup) {
    ViewExtensionsKt.setPriceText(subtotalText, cartGroup.getSubtotalPaisas());
    ViewExtensionsKt.setPriceText(discountText, cartGroup.getDiscountPaisas());
    ViewExtensionsKt.setPriceText(totalText, cartGroup.getTotalPaisas());
    if (cartGroup.getEndpointResponse() == CartAdapterModel.EndpointResponse.LOADING) {
      ViewUtils.showView(priceShimmer);
    } else {
      ViewUtils.hideView(priceShimmer);
    }
  }

  /**
   * Forwards the bind-time pair unchanged; the Integer result is always 0.
   */
  private Integer onRemoveClick(Pair<Long, CartItem> stockAndItem) {
    onRemoveListener.onClick(stockAndItem);
    return 0;
  }

  /**
   * Branch order matters: stock 0 wins, so stock 0 with quantity 3 reports out of stock, and
   * quantity 1 then means removal. The clamp fires only when quantity exceeds stock by 2 or more,
   * so stock 5 and quantity 6 takes the plain decrement. Every branch ends with the same single
   * vibration.
   */
  private Integer onDecrementClick(
    long availableStock,
    Pair<Long, CartItem> stockAndItem,
    long quantity
  ) {
    if (availableStock == 0) {
      onOutOfStockListener.onClick(stockAndItem);
    } else if (quantity == 1) {
      onRemoveByDecrementListener.onClick(stockAndItem);
    } else if (quantity > availableStock + 1) {
      // The pair is shared by all click handlers of this row, so the clamped quantity persists
      // until the row is rebound. Example: stock 5 and quantity 7 sends quantity 5 to
      // onStockShortageListener.
      stockAndItem.second.setQuantity(availableStock);
      onStockShortageListener.onClick(stockAndItem);
    } else {
      onDecrementListener.onClick(stockAndItem);
    }
    VibrationHelper.vibrateEffect(context, VibrationPattern.SINGLE_SHOT);
    return 0;
  }

  /**
   * Picks one of four stock states; the two heights given to setStockVisibility swap between them,
   * 50dp then 0 or 0 then 50dp. Without a context nothing is styled.
   */
  private void bindQuantityBar(long quantityOfSku, long availableStock, boolean isLowStock, CartItemView cartItemView) {
    if (context == null) {
      return;
    }
    int quantityHeight = DimenUtils.dpToPx(50, context);
    int stockHeight = DimenUtils.dpToPx(0, context);
    cartItemView.showMaxStock(availableStock);
    // Stock zero or negative: muted text, band shown, and the default style applied last.
    if (availableStock <= 0) {
      @ColorInt int colorId = ContextCompat.getColor(context, R.color.darkForegroundMuted);
      cartItemView.setTextColor(colorId);
      cartItemView.showStatusColorBand();
      cartItemView.setStockVisibility(stockHeight, quantityHeight);
      cartItemView.updateStockStyle(quantityOfSku, availableStock);
      cartItemView.setDefaultStyle();
    } else if (quantityOfSku == availableStock) {
      cartItemView.hideStatusColorBand();
      cartItemView.setStockVisibility(quantityHeight, stockHeight);
      cartItemView.updateStockStyle(quantityOfSku, availableStock);
    } else if (quantityOfSku <= availableStock && !isLowStock) {
      cartItemView.showAvailable();
      cartItemView.hideStatusColorBand();
      cartItemView.setStockVisibility(quantityHeight, stockHeight);
    } else {
      cartItemView.showStatusColorBand();
      cartItemView.setStockVisibility(stockHeight, quantityHeight);
      cartItemView.updateStockStyle(quantityOfSku, availableStock);
    }
  }

  /**
   * At or past stock the increment listener is not called. Instead the row styles its stock
   * message, vibrates with PATTERN and logs the attempt. Example: quantity 5 with stock 5 is
   * blocked, while quantity 4 with stock 5 forwards the pair. The cast requires the row view to be
   * a CartItemViewHolder.
   */
  private Integer onIncrementClick(
    long quantityOfSku,
    long availableStock,
    CartItemView cartItemView,
    CartAdapterModel.CartGroup.CartSkuItem skuItem,
    Pair<Long, CartItem> stockAndItem
  ) {
    VibrationPattern pattern = VibrationPattern.SINGLE_SHOT;
    if (quantityOfSku >= availableStock) {
      ((CartItemViewHolder) cartItemView).styleStockMessage();
      pattern = VibrationPattern.PATTERN;
      quantityTracker.logCartIncrementAfterMaxQuantity(
        skuItem.getId(),
        quantityOfSku,
        availableStock
      );
    } else {
      onIncrementListener.onClick(stockAndItem);
    }
    VibrationHelper.vibrateEffect(context, pattern);
    return 0;
  }

  /**
   * Any exception from the callbacks goes to the emitter instead of being thrown on the worker.
   */
  private void computeSkuDiff(
    List<CartAdapterModel.CartGroup.CartSkuItem> oldSkus,
    List<CartAdapterModel.CartGroup.CartSkuItem> newSkus,
    @NonNull SingleEmitter<DiffUtil.DiffResult> emitter
  ) {
    try {
      DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new SkuDiffCallback(oldSkus, newSkus), false);
      emitter.onSuccess(diffResult);
    } catch (Exception ex) {
      emitter.onError(ex);
    }
  }

  /**
   * skus must hold the new list before dispatch, because onInserted and onChanged read rows from
   * it. DiffUtil dispatches from the end of the list, so a dispatched position counts the old rows
   * before it, and the rows from there on are already the new list's last ones: the new index is
   * the position plus the new size less the rows shown once the update is applied.
   */
  private void applySkuDiff(List<CartAdapterModel.CartGroup.CartSkuItem> newSkus, DiffUtil.DiffResult diffResult) {
    skus.clear();
    skus.addAll(newSkus);
    diffResult.dispatchUpdatesTo(this);
  }

  /**
   * Stock and quantity are captured at bind time, and the click lambdas keep those values until
   * the row is bound again. Once the quantity reaches a discount slab, the shown price is that slab's for the current
   * quantity, with the undiscounted price passed alongside.
   */
  private void bindSkuRow(CartItemView cartItemView, CartAdapterModel.CartGroup.CartSkuItem skuItem) {
    long availableStock = skuItem.getAvailableQuantity();
    long quantityOfSku = skuItem.getQuantity();
    Pair<Long, CartItem> stockAndItem = new Pair<>(availableStock, new CartItem(skuItem.getId(), quantityOfSku));
    cartItemView.setName(skuItem.getName());
    cartItemView.setQuantity(skuItem.getQuantity());
    cartItemView.setImage(skuItem.getImageUrl(context));
    if (skuItem.getDiscount() == null || skuItem.getDiscount().findApplicableDiscountForQuantity(skuItem.getQuantity()) == null) {
      cartItemView.setPrice(skuItem.getPricePaisas());
    } else {
      cartItemView.setPriceWithDiscount(skuItem.getDiscount().currentDiscountSlab(skuItem.getQuantity()).getPricePaisas(), skuItem.getPricePaisas());
    }
    cartItemView.setRemoveClickListener(() -> onRemoveClick(stockAndItem));
    cartItemView.setDecrementClickListener(() -> onDecrementClick(availableStock, stockAndItem, quantityOfSku));
    cartItemView.setIncrementClickListener(() -> onIncrementClick(quantityOfSku, availableStock, cartItemView, skuItem, stockAndItem));
    bindQuantityBar(
      skuItem.getQuantity(),
      availableStock,
      skuItem.isLowStock(),
      cartItemView
    );
  }

  @Override
  public void onInserted(int position, int count) {
    // Example: skus holds 3, the container still has 2 views and count is 1, so offset is 0 and
    // position 1 binds skus[1]. A failing row is reported to Crashlytics and the rest are still
    // inserted.
    int offset = skus.size() - skusContainer.getChildCount() - count;
    for (int i = position; i < position + count; i++) {
      try {
        bindSku(skus.get(i + offset), i);
      } catch (Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
      }
    }
  }

  @Override
  public void onRemoved(int position, int count) {
    // Remove from the end so earlier removals do not shift the remaining indices
    for (int i = position + count - 1; i >= position; i--) {
      // getChildAt gives null past the end, so a range beyond the container removes nothing
      // instead of throwing.
      if (skusContainer.getChildAt(i) != null) {
        skusContainer.removeViewAt(i);
      }
    }
    skusContainer.requestLayout();
  }

  @Override
  public void onMoved(int fromPosition, int toPosition) {

  }

  @Override
  public void onChanged(int position, int count, Object payload) {
    // No count term, since changes keep the row total; with mirror and container both at 4 the
    // offset is 0.
    int offset = skus.size() - skusContainer.getChildCount();
    for (int i = position; i < position + count; i++) {
      try {
        CartAdapterModel.CartGroup.CartSkuItem skuItem = skus.get(i + offset);
        // Rows are found by their sku id tag, not by index; a sku with no matching view is left
        // alone.
        View view = skusContainer.findViewWithTag(skuItem.getId());

        if (view == null) {
          continue;
        }
        CartItemView cartItemView = CartItemView.Factory.wrap(view);
        // Rebinding sets new click handlers and quantity bar from the current sku while the view
        // keeps its place.
        bindSkuRow(cartItemView, skuItem);
      } catch (Exception e) {
        e.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(e);
      }
    }
  }

  /**
   * The group is stored before stopFlashing reads it, and the sku reconcile runs last since it may
   * finish later on the UI thread.
   */
  void bind(CartAdapterModel.CartGroup cartGroup) {
    this.cartGroup = cartGroup;
    stopFlashing();
    bindTotals(cartGroup);
    bindCartDetails(cartGroup);
    updateSkus(cartGroup.getSkus());
  }

  /**
   * Identity is the sku id, so a new quantity or price on the same sku is a change, not a remove
   * plus insert.
   */
  private static class SkuDiffCallback extends DiffUtil.Callback {

    private final List<CartAdapterModel.CartGroup.CartSkuItem> oldSkus;
    private final List<CartAdapterModel.CartGroup.CartSkuItem> newSkus;

    SkuDiffCallback(List<CartAdapterModel.CartGroup.CartSkuItem> oldSkus, List<CartAdapterModel.CartGroup.CartSkuItem> newSkus) {
      this.oldSkus = oldSkus;
      this.newSkus = newSkus;
    }

    @Override
    public int getOldListSize() {
      return oldSkus.size();
    }

    @Override
    public int getNewListSize() {
      return newSkus.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
      return oldSkus.get(oldItemPosition).getId().equals(newSkus.get(newItemPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
      return oldSkus.get(oldItemPosition).areContentsSame(newSkus.get(newItemPosition));
    }
  }
}
