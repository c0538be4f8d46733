/*
 * Lists a feedback's order strings, one row each, in the platform's simple_list_item_1 layout,
 * whose root is the TextView that onBindViewHolder casts to. setItems replaces the whole list and
 * redraws every row.
 */
package com.braveria.braveria.feedbackgroup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders a feedback is about, one line each.
 */
public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.OrderViewHolder> {
    private final LayoutInflater inflater;
    private final List<String> items = new ArrayList<>();

    public OrdersAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the orders into its own list, so later changes to the caller's list don't show until
     * setItems is called again.
     */
    public void setItems(List<String> orders) {
        items.clear();
        items.addAll(orders);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderViewHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The id is the order string's hash, so equal strings get the same id.
        return items.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class OrderViewHolder extends RecyclerView.ViewHolder {
        OrderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
