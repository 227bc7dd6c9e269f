/*
 * Adapts a list to a ListView of category tiles, each showing a category name and a picture from
 * item_category_good. The type parameter is open, but bindData casts every item to
 * CategoryBean.DataEntity, so the list must hold only those. Rows are recycled through a
 * CategoryGoodHolder stored in the view tag.
 */
package com.jt.junying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.bean.CategoryBean;
import com.jt.junying.utils.ImageLoader;
import com.jt.junying.utils.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：商品列表
 */

public class CategoryGoodAdapter<T> extends BaseAdapter {
    private List<T> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public CategoryGoodAdapter(Context context, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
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
        // The position is used as the id, so ids stay tied to an item only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_category_good, null);
            CategoryGoodHolder holder = new CategoryGoodHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.good_image);
            holder.nameView = (TextView) convertView.findViewById(R.id.good_name);
            convertView.setTag(holder);
        }
        // The holder comes from the tag that was set when the row was first inflated, so this line
        // serves new and recycled rows alike.
        bindData(getItem(position), (CategoryGoodHolder) convertView.getTag());
        return convertView;
    }

    private void bindData(T data, CategoryGoodHolder holder) {
        CategoryBean.DataEntity item = (CategoryBean.DataEntity) data;
        TextViewUtil.setText(holder.nameView, item.getCategoryName());
        // The entity's picture path is appended to a fixed host prefix to form the full image
        // address.
        ImageLoader.getInstance().display(holder.imageView, "http://wx.shop.example" + item.getCategoryPic());
    }

    protected class CategoryGoodHolder {
        private ImageView imageView;
        private TextView nameView;
    }
}
