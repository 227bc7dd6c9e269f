/*
 * Shows category strings in a RecyclerView with at most one highlighted row. The row at
 * selectedPosition shows the select icon and uses the second color, and every other row hides the
 * icon and uses the first. A row click only forwards the string and position to the
 * ItemClickListener. The caller decides the selection and applies it through setSelectedPosition.
 */
package com.jt.junying.adapter.recycler;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.adapter.callback.ItemClickListener;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    List<String> categories;
    ItemClickListener<String> listener;
    /**
     * -1 means nothing is selected, so no row matches in bindHolder.
     */
    private int selectedPosition = -1;
    @ColorInt
    private int[] colors = new int[]{Color.parseColor("#333333"),
            Color.parseColor("#ff2640")};

    public CategoryAdapter(Context context, List<String> categories,
                           ItemClickListener<String> listener) {
        this.inflater = LayoutInflater.from(context);
        this.categories = categories;
        this.listener = listener;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    /**
     * The old position is notified before the field is overwritten, so both rows redraw and rebind
     * against the new value. E.g. with row 2 selected, calling with 5 makes row 2 lose the icon
     * and row 5 gain it.
     */
    public void setSelectedPosition(int selectedPosition) {
        notifyItemChanged(this.selectedPosition);
        notifyItemChanged(selectedPosition);
        this.selectedPosition = selectedPosition;
    }

    public CategoryHolder createHolder(ViewGroup parent, int type) {
        View v = inflater.inflate(R.layout.item_publish_category, parent, false);
        return new CategoryHolder(v);
    }

    public void bindHolder(CategoryHolder holder, final int position) {
        holder.selectIcon.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        holder.categoryText.setText(categories.get(position));
        holder.categoryText.
                setTextColor(selectedPosition == position ?
                        colors[1] : colors[0]);
        // A new listener is attached per bind, capturing this bind's position to look the string
        // up at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(categories.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CategoryHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class CategoryHolder extends RecyclerView.ViewHolder {
        public TextView categoryText;
        public View selectIcon;

        public CategoryHolder(View itemView) {
            super(itemView);
            this.categoryText = (TextView) itemView.findViewById(R.id.text_category);
            this.selectIcon = itemView.findViewById(R.id.select_iv);
        }
    }
}
