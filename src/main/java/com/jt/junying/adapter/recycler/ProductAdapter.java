/*
 * Lists products in a RecyclerView. Each row shows an image, a two-decimal price, the last update
 * time, the goods name and a check-state text. Edit and delete views pass the row's product to
 * ProductActionListener. The check state decides the text and which actions appear. setProducts
 * replaces the list, addProducts appends, and getProducts returns the list held.
 */
package com.jt.junying.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.bean.me.ProductManagerBean;
import com.jt.junying.utils.FormatUtils;
import com.jt.junying.utils.ImageLoader;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private List<ProductManagerBean.DataBean> products;
    ProductActionListener listener;

    public ProductAdapter(Context context, ProductActionListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public List<ProductManagerBean.DataBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductManagerBean.DataBean> products) {
        this.products = products;
        // A full refresh is requested because the whole list may differ.
        notifyDataSetChanged();
    }

    /**
     * Appends into the list from setProducts, so that must have been called with a non-null list
     * first.
     */
    public void addProducts(List<ProductManagerBean.DataBean> beans) {
        this.products.addAll(beans);
        notifyDataSetChanged();
    }

    public ProductHolder createHolder(ViewGroup parent, int type) {
        View v = inflater.inflate(R.layout.item_product_manager, parent, false);
        return new ProductHolder(v);
    }

    public void bindHolder(ProductHolder holder, final int position) {
        final ProductManagerBean.DataBean product = products.get(position);
        // The image URL is a fixed host prefix followed by the product's img1 path.
        ImageLoader.getImageLoader().displayImage("http://images.example" + product.getImg1(), holder.productImage);
        // Formatted to two decimals in the default locale, e.g. 12.5 shows as 12.50.
        holder.priceText.setText(String.format("%.2f", Double.valueOf(product.getPrice())));
        holder.timeText.setText(FormatUtils.formatDate(product.getLastUpdate(), "yyyy-MM-dd HH:mm"));
        holder.descText.setText(product.getGoodsName());
        // Listeners are attached on every bind and capture this row's product; the visibility
        // rules below decide whether they can be tapped.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(product);
            }
        });
        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEdit(product);
            }
        });
        // State 0 shows a fixed label and delete only, and 1 shows another fixed label with no
        // actions. Any other value shows both actions and the server's check reason. Every branch
        // sets both visibilities, so recycled rows never keep the previous row's buttons.
        if (product.getIsCheck() == 0) {
            holder.reasonText.setText("审核中");
            holder.editView.setVisibility(View.GONE);
            holder.deleteView.setVisibility(View.VISIBLE);
        } else if (product.getIsCheck() == 1) {
            holder.reasonText.setText("已上架");
            holder.editView.setVisibility(View.GONE);
            holder.deleteView.setVisibility(View.GONE);
        } else {
            holder.editView.setVisibility(View.VISIBLE);
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.reasonText.setText(product.getCheckReason());
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ProductHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return products == null ? 0 : products.size();
    }


    class ProductHolder extends RecyclerView.ViewHolder {
        public ImageView productImage;
        public TextView priceText, timeText, descText, reasonText;
        public View editView, deleteView;

        public ProductHolder(View itemView) {
            super(itemView);

            this.productImage = (ImageView) itemView.findViewById(R.id.iv_product);
            this.priceText = (TextView) itemView.findViewById(R.id.product_price);
            this.descText = (TextView) itemView.findViewById(R.id.product_des);
            this.timeText = (TextView) itemView.findViewById(R.id.tv_product_time);
            reasonText = (TextView) itemView.findViewById(R.id.reason);

            this.editView = itemView.findViewById(R.id.tv_edit);

            this.deleteView = itemView.findViewById(R.id.product_del);
        }
    }

    /**
     * Receives the product of the row whose delete or edit view was tapped.
     */
    public interface ProductActionListener {
        public void onDelete(ProductManagerBean.DataBean data);

        public void onEdit(ProductManagerBean.DataBean data);
    }

}
