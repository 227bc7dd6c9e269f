/*
 * Shows the categories as text cells, each via String.valueOf, with the one at selectedPosition
 * marked selected. A click stores the holder's current adapter position and redraws every cell so
 * only that one stays marked. It then calls the fragment's loadPage with that position.
 */
package com.jt.junying.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.fragment.CouponFragment;

import java.util.List;

/**
 * The coupon categories as a horizontal bar; the chosen one is marked. One adapter feeds both of
 * the fragment's bars, so a tap marks the category in both and loads its coupons.
 */
public class CategoryAdapter<T> extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
    private LayoutInflater inflater;
    private List<T> categories;
    private CouponFragment fragment;
    /**
     * Starts at 0, so the first category is marked before any tap.
     */
    private int selectedPosition;

    public CategoryAdapter(Context context, List<T> categories, CouponFragment fragment) {
        this.inflater = LayoutInflater.from(context);
        this.categories = categories;
        this.fragment = fragment;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder((TextView) inflater.inflate(R.layout.item_coupon_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final CategoryHolder holder, int position) {
        holder.text.setText(String.valueOf(categories.get(position)));
        holder.text.setSelected(position == selectedPosition);
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so the
                // stored index follows the item if rows moved after binding.
                selectedPosition = holder.getAdapterPosition();
                // A full refresh is needed because the cell marked before must also lose its mark.
                notifyDataSetChanged();
                fragment.loadPage(selectedPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty bar instead of an exception.
        return categories != null ? categories.size() : 0;
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {
        private TextView text;

        CategoryHolder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
