/*
 * Adapts a list to a ListView of category names and marks one of them as selected by category id.
 * When no selection has been set, the first item bound fixes it, because a selectedId of 0 means
 * nothing is chosen yet. Items that are not CategoryBean.DataEntity are left as inflated.
 */
package com.jt.junying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.bean.CategoryBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryTextAdapter<T> extends BaseAdapter {
    private List<T> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    /**
     * Holds a category id, not a position, and 0 means unset. setSelectedId does not refresh the
     * list, so rows show the new choice only after the caller notifies the adapter.
     */
    private int selectedId;

    public CategoryTextAdapter(Context context, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public int getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_category_text, null);
            CategoryTextHolder holder = new CategoryTextHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.category_text);
            convertView.setTag(holder);
        }
        bindData(getItem(position), (CategoryTextHolder) convertView.getTag());
        return convertView;
    }

    private void bindData(T data, CategoryTextHolder holder) {
        if (data instanceof CategoryBean.DataEntity) {
            CategoryBean.DataEntity item = (CategoryBean.DataEntity) data;
            // Example: with selectedId at 0, if the first row bound has id 7, selectedId becomes 7
            // and that row shows as selected, while rows with other ids show as unselected.
            if (selectedId == 0) selectedId = item.getCategoryId();
            holder.textView.setText(item.getCategoryName());
            // Both states are set because a recycled row keeps the selected state from its last
            // use.
            if (selectedId == item.getCategoryId()) holder.textView.setSelected(true);
            else holder.textView.setSelected(false);
        }
    }

    protected class CategoryTextHolder {
        private TextView textView;
    }
}
