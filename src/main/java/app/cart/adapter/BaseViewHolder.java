package app.cart.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one row of a BaseAdapter. Used as it is for rows that bind nothing, such as spacers.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
  protected final Context context;

  public BaseViewHolder(View itemView, Context context) {
    super(itemView);
    this.context = context;
  }
}
