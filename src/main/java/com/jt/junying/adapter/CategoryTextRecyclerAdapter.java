/*
 * Shows category names in a RecyclerView, with each row sized to a quarter of the screen width and
 * 40dp high, and the row at selectedPosition marked as selected. Clicking a name goes through
 * CategoryClickListener, which calls the package-visible listener field with the entity and its
 * position. Every item is cast to CategoryBean.DataEntity despite the type parameter.
 */
package com.jt.junying.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.adapter.callback.ItemClickListener;
import com.jt.junying.bean.CategoryBean;
import com.jt.junying.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：类目栏目
 */
public class CategoryTextRecyclerAdapter<T> extends RecyclerView.Adapter<CategoryTextRecyclerAdapter<T>.CategoryTextViewHolder> {
    private List<T> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Package-visible so that CategoryClickListener, in the same package, can call it.
     */
    ItemClickListener<CategoryBean.DataEntity> listener;

    /**
     * A position, not a category id. It starts at 0, so the first row shows as selected until
     * another position is set.
     */
    private int selectedPosition;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row so the old selection clears and the new one shows.
        notifyDataSetChanged();
    }

    public CategoryTextRecyclerAdapter(Context context, List<T> items, ItemClickListener<CategoryBean.DataEntity> listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CategoryTextViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public CategoryTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CategoryTextViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_category_text, null);
        CategoryTextViewHolder holder = new CategoryTextViewHolder(view);
        return holder;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindHolder(CategoryTextViewHolder holder, final int position) {
        CategoryBean.DataEntity entity = (CategoryBean.DataEntity) items.get(position);
        bindItem(holder, entity, position);
    }

    private void bindItem(CategoryTextViewHolder holder, CategoryBean.DataEntity data, final int position) {
        // New layout params are set on each bind and override those of the inflated root. For
        // example, on a screen 1080 pixels wide each row is 270 pixels wide, and 40dp is converted
        // to pixels for the height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ScreenUtil.getScreenWidth() / 4, ScreenUtil.dpToPx(40));
        holder.itemView.setLayoutParams(params);
        holder.textView.setText(data.getCategoryName());
        holder.textView.setText(data.getCategoryName());
        // Both states are set because rows are reused.
        if (selectedPosition == position) holder.textView.setSelected(true);
        else holder.textView.setSelected(false);
        // A new listener is made on each bind so that the captured entity and position match the
        // row's current content.
        holder.textView.setOnClickListener(CategoryClickListener.create(this, data, position));
    }

    public class CategoryTextViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public CategoryTextViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.category_text);
        }
    }
}
