/*
 * Binds coupons to rows in a ListView. getView passes each item to couponView, which reuses or
 * inflates the row and keeps its views in a CouponHolder stored as the tag. couponView then casts
 * the item to the coupon type and fills in the picture, the ￥ amount, the name, the 满…元可用
 * condition and the start and end dates. couponView is protected so CouponListAdapter can place
 * its own row 0 ahead of these rows while reusing the same binding.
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
import com.jt.junying.bean.HomeCouponbean;
import com.jt.junying.utils.FormatUtils;
import com.jt.junying.utils.ImageLoader;
import com.jt.junying.utils.TextViewUtil;

import java.util.List;

/**
 * 优惠券列表: each coupon with its picture, the money it takes off, its name, the spend it needs
 * and its time span. The items are HomeCouponbean.DataEntity.SingleCouponListEntity.
 */
public class HomeCouponAdapter<T> extends BaseAdapter {
    protected LayoutInflater inflater;
    /**
     * Protected so subclasses can index it directly, as CouponListAdapter does with an offset of
     * one.
     */
    protected List<T> items;

    public HomeCouponAdapter(Context context, List<T> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows; getItem has no check, but it is only reached for
        // positions below this count.
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, not coupon ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return couponView(getItem(position), convertView, parent);
    }

    protected View couponView(T item, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_region_coupon, parent, false);
            // The holder is created once per inflated view and stored as its tag, so findViewById
            // runs only for new rows.
            convertView.setTag(new CouponHolder(convertView));
        }
        CouponHolder holder = (CouponHolder) convertView.getTag();
        // T is not constrained, so any other item type fails here with a ClassCastException;
        // callers must pass SingleCouponListEntity items.
        HomeCouponbean.DataEntity.SingleCouponListEntity coupon = (HomeCouponbean.DataEntity.SingleCouponListEntity) item;
        ImageLoader.getInstance().display(holder.picture, coupon.getGoodsPic());
        TextViewUtil.setTextWithPrefix(holder.money, coupon.getDelMoney(), "￥");
        TextViewUtil.setText(holder.name, coupon.getCouponName());
        TextViewUtil.setTextWithAffixes(holder.limit, coupon.getMinUsedMoney(), "满", "元可用");
        // Start and end are formatted with the same yyyy.MM.dd pattern and joined by a hyphen into
        // one span.
        holder.time.setText(FormatUtils.formatDate(coupon.getStartTime(), "yyyy.MM.dd") + "-"
                + FormatUtils.formatDate(coupon.getEndTime(), "yyyy.MM.dd"));
        return convertView;
    }

    /**
     * Protected and non-static, so subclasses of the adapter can create and read it.
     */
    protected class CouponHolder {
        private ImageView picture;
        private TextView money;
        private TextView name;
        private TextView limit;
        private TextView time;

        public CouponHolder(View itemView) {
            picture = (ImageView) itemView.findViewById(R.id.coupon_pic);
            money = (TextView) itemView.findViewById(R.id.coupon_money);
            name = (TextView) itemView.findViewById(R.id.coupon_name);
            limit = (TextView) itemView.findViewById(R.id.coupon_limit);
            time = (TextView) itemView.findViewById(R.id.coupon_time);
        }
    }
}
