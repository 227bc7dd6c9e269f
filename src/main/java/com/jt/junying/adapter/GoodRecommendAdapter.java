/*
 * Feeds a RecyclerView of recommended goods, each cell showing a picture, a name and a
 * yen-prefixed price, and opening GoodDetailActivity when tapped. onCreateViewHolder and
 * onBindViewHolder hand off to the public inflateViewHolder and bindViewHolder. The adapter itself
 * is the one click listener for every cell. bindViewHolder stores each good as its cell root's
 * tag, and onClick reads it back to pass the goods id on.
 */
package com.jt.junying.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.activity.GoodDetailActivity;
import com.jt.junying.bean.GoodDetail;
import com.jt.junying.utils.ImageLoaderUtil;
import com.jt.junying.utils.TextViewUtil;

import java.util.List;

public class GoodRecommendAdapter<T> extends RecyclerView.Adapter implements View.OnClickListener{
    private Context context;
    private List<T> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates GoodViewHolder instances.
        bindViewHolder((GoodViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public static class GoodViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView price;
        View root;

        public GoodViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            image = ((ImageView) itemView.findViewById(R.id.image));
            name = ((TextView) itemView.findViewById(R.id.good_name));
            price = ((TextView) itemView.findViewById(R.id.good_price));
        }
    }

    public GoodRecommendAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public GoodViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the layout's params and
        // leaves attaching the view to RecyclerView.
        return new GoodViewHolder(LayoutInflater.from(context).inflate(R.layout.item_good_detail_recommend, parent, false));
    }

    public void bindViewHolder(GoodViewHolder holder, int position) {
        // The type is checked on the first element alone, so the list is treated as all one type.
        // For any other type, the cell keeps whatever an earlier bind set.
        if (items.get(0) instanceof GoodDetail.DataEntity.GoodsListEntity) {
            GoodDetail.DataEntity.GoodsListEntity good = (GoodDetail.DataEntity.GoodsListEntity) items.get(position);
            ImageLoaderUtil.getInstance().displayImage(holder.image, good.getImg1());
            TextViewUtil.setText(holder.name, good.getGoodsName());
            TextViewUtil.setTextWithPrefix(holder.price, good.getPrice(), "￥");
            // The listener and tag are set on every bind, so a recycled cell always refers to the
            // good it now shows.
            holder.root.setOnClickListener(this);
            holder.root.setTag(good);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // The tag holds the good most recently bound to this cell by bindViewHolder.
        GoodDetail.DataEntity.GoodsListEntity good = (GoodDetail.DataEntity.GoodsListEntity) v.getTag();
        Intent intent = new Intent(context, GoodDetailActivity.class);
        // The good's id is sent under the goodId extra.
        intent.putExtra("goodId", good.getGoodsId());
        context.startActivity(intent);
    }
}
