/*
 * Shows coupons in a RecyclerView, each row with the goods picture, price, minimum spend, validity
 * dates, coupon name, recipient nickname and a state badge. The constructor decodes four state
 * icons and parses five text colors once, so binding only picks entries by the coupon state, which
 * runs from 0 to 3. Data arrives through setData or addData, and both refresh the whole list. Row
 * clicks go through CouponClickListener, which reads the package-visible listener and callback
 * fields.
 */
package com.jt.junying.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.activity.product.ProductView;
import com.jt.junying.adapter.callback.ItemClickListener;
import com.jt.junying.bean.CouponListBean;
import com.jt.junying.utils.FormatUtils;
import com.jt.junying.utils.ImageLoader;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {
    private List<CouponListBean.DataBean> data;
    private LayoutInflater inflater;
    ItemClickListener<CouponListBean.DataBean> listener;
    ProductView callback;
    @ColorInt
    int[] colors = new int[5];

    public CouponAdapter(Context context, ProductView productView) {
        this.inflater = LayoutInflater.from(context);
        this.callback = productView;
        // The icons array is declared further down, but its field initialiser runs before the
        // constructor body, so these writes land in the allocated array.
        icons[0] = BitmapFactory.decodeResource(context.getResources(), R.mipmap.weilingqu_ic);
        icons[1] = BitmapFactory.decodeResource(context.getResources(), R.mipmap.yilingqu_ic);
        icons[2] = BitmapFactory.decodeResource(context.getResources(), R.mipmap.weishiyong2_ic);
        icons[3] = BitmapFactory.decodeResource(context.getResources(), R.mipmap.yiguoqi2_ic);
        colors[0] = Color.parseColor("#333333");
        colors[1] = Color.parseColor("#e93b3d");
        colors[2] = Color.parseColor("#999999");
        colors[3] = Color.parseColor("#7e7e7e");
        colors[4] = Color.parseColor("#8a5899");
    }

    /**
     * Must be set before any row is clicked, because CouponClickListener calls it without a null
     * check.
     */
    public void setListener(ItemClickListener<CouponListBean.DataBean> listener) {
        this.listener = listener;
    }

    private Bitmap[] icons = new Bitmap[4];

    public List<CouponListBean.DataBean> getData() {
        return data;
    }

    /**
     * The list is kept by reference, so addData later appends into the caller's list.
     */
    public void setData(List<CouponListBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<CouponListBean.DataBean> list) {
        // setData must have been called first with a modifiable list, because data starts as null.
        this.data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public CouponViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_coupon_send, parent, false);
        CouponViewHolder holder = new CouponViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(final CouponViewHolder holder, final int position) {
        final CouponListBean.DataBean bean = data.get(position);
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.display(holder.coverView, "http://wx.shop.example" + bean.getGoodsPic());
        holder.priceView.setText(formatPrice(bean.getDelMoney()));
        holder.miniMoneyView.setText("满" + bean.getMinUsedMoney() + "使用");
        holder.timeView.setText(String.format("有效期:%s-%s", FormatUtils.formatDate(bean.getStartTime(), "yyyy-MM-dd"), FormatUtils.formatDate(bean.getEndTime(), "yyyy-MM-dd")));
        holder.nameView.setText(bean.getCouponName());
        // A null or empty nickname leaves the field blank, so a recycled row does not keep an old
        // name.
        holder.nicknameView.setText(bean.getNickname() == null || "".equals(bean.getNickname()) ? "" : "领取人：" + bean.getNickname());
        /** 根据状态设置字体颜色*/
        holder.nameView.setTextColor((bean.getState() == 0 || bean.getState() == 1 || bean.getState() == 2) ? colors[0] : colors[3]);
        holder.timeView.setTextColor((bean.getState() == 0 || bean.getState() == 2 || bean.getState() == 1) ? colors[4] : colors[2]);
        holder.miniMoneyView.setTextColor((bean.getState() == 0 || bean.getState() == 2 || bean.getState() == 1) ? colors[4] : colors[2]);
        holder.priceView.setTextColor(bean.getState() == 3 ? colors[2] : colors[1]);
        // A state outside 0 to 3 matches no case, so the badge keeps whatever image the recycled
        // row showed before.
        switch (bean.getState()) {
            case 0:
                holder.stateView.setImageBitmap(icons[0]);
                break;
            case 1:
                holder.stateView.setImageBitmap(icons[1]);
                break;
            case 2:
                holder.stateView.setImageBitmap(icons[2]);
                break;
            case 3:
                holder.stateView.setImageBitmap(icons[3]);
                break;
        }
        // A new listener is made on each bind, capturing this row's coupon, position and holder.
        holder.itemView.setOnClickListener(CouponClickListener.create(this, bean, position, holder));
    }

    private Spanned formatPrice(double price) {
        // The currency sign is wrapped in four nested small tags so it renders much smaller than
        // the amount. The amount uses Java's default double string form, so a price of 5 shows as
        // 5.0.
        return FormatUtils.fromHtml("<small><small><small><small>￥</small></small></small></small>" + price);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData is called.
        return data == null ? 0 : data.size();
    }


    class CouponViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public TextView nameView;
        public TextView priceView;
        public TextView timeView;
        public TextView miniMoneyView;
        public TextView nicknameView;
        public ImageView stateView;

        public CouponViewHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.iv_cover);
            nameView = (TextView) itemView.findViewById(R.id.product_name);
            priceView = (TextView) itemView.findViewById(R.id.product_price);
            timeView = (TextView) itemView.findViewById(R.id.data_time);
            miniMoneyView = (TextView) itemView.findViewById(R.id.mini_money);
            nicknameView = (TextView) itemView.findViewById(R.id.nickname);
            stateView = (ImageView) itemView.findViewById(R.id.iv_state);
        }
    }
}
