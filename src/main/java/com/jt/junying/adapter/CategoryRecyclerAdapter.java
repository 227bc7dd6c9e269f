/*
 * Lists child categories in a RecyclerView that mixes two row kinds: a title row for any entry
 * whose category id is 0, and an image tile otherwise. getItemViewType decides the kind,
 * createHolder inflates the matching layout and holder subclass, and bindHolder checks the kind
 * again by position before casting the holder. Clicking a tile's image reports the entry and its
 * position to the ItemSelectListener passed in.
 */
package com.jt.junying.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.adapter.callback.ItemSelectListener;
import com.jt.junying.bean.CategoryBean;
import com.jt.junying.utils.ImageLoader;
import com.jt.junying.utils.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryRecyclerAdapter<T> extends RecyclerView.Adapter<CategoryRecyclerAdapter<T>.CategoryHolder> {
    public static final int TYPE_GOOD = 0;
    public static final int TYPE_TITLE = 1;
    private List<CategoryBean.ChildrenCategor> categories = new ArrayList<CategoryBean.ChildrenCategor>();
    private Context context;
    private LayoutInflater inflater;
    private ItemSelectListener<CategoryBean.ChildrenCategor> listener;

    /**
     * The listener parameter is a raw type, so any ItemSelectListener is accepted without a
     * compile-time check on its item type.
     */
    public CategoryRecyclerAdapter(Context context, List<CategoryBean.ChildrenCategor> categories, ItemSelectListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an entry with id 0 becomes TYPE_TITLE (1), and an entry with id 12 becomes
        // TYPE_GOOD (0).
        return categories.get(position).getCategoryId() == 0 ? TYPE_TITLE : TYPE_GOOD;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CategoryHolder createHolder(ViewGroup parent, int viewType) {
        CategoryHolder holder = null;
        if (viewType == TYPE_GOOD) {
            // Inflating with a null parent drops the layout_ attributes of the XML root, and
            // RecyclerView gives the row default layout params instead.
            View view = inflater.inflate(R.layout.item_category_good, null);
            holder = new CategoryItemHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_category_title, null);
            holder = new CategoryTitleHolder(view);

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(CategoryHolder holder, final int position) {
        final CategoryBean.ChildrenCategor item = categories.get(position);
        // The kind comes from the same id test that was used at creation, so the cast matches the
        // holder made for this position as long as the entry's id has not changed.
        if (getItemViewType(position) == TYPE_GOOD) {
            CategoryItemHolder viewHolder = (CategoryItemHolder) holder;
            TextViewUtil.setText(viewHolder.nameView, item.getCategoryName());
            ImageLoader.getInstance().display(viewHolder.imageView, "http://wx.shop.example" + item.getCategoryPic());
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The entry is looked up again when the click happens, using the position
                    // captured at bind time, so the report names whatever entry sits at that index
                    // then.
                    listener.onItemSelect(categories.get(position), position);
                }
            });
        } else TextViewUtil.setText(((CategoryTitleHolder) holder).titleView, item.getCategoryName());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * A common base lets one adapter type return either holder. Because the class is inner, each
     * holder keeps a reference to its adapter.
     */
    public abstract class CategoryHolder extends RecyclerView.ViewHolder {
        public CategoryHolder(View itemView) {
            super(itemView);
        }
    }

    public class CategoryTitleHolder extends CategoryHolder {
        public TextView titleView;

        public CategoryTitleHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
        }
    }

    public class CategoryItemHolder extends CategoryHolder {
        public ImageView imageView;
        public TextView nameView;

        public CategoryItemHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.good_image);
            nameView = (TextView) itemView.findViewById(R.id.good_name);
        }
    }
}
