/*
 * Adapts a list of shared-goods records to a ListView, each row showing a picture, name,
 * description, price and a conversion percentage. bindData casts every item to
 * ConversionRateBean's ShareGoodsInfoDomainListEntity, so the list must hold only those. Rows are
 * recycled through a ConversionRateHolder kept in the view tag.
 */
package com.jt.junying.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.bean.ConversionRateBean;
import com.jt.junying.utils.ImageLoader;
import com.jt.junying.utils.TextViewUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明：转化明细
 */
public class ConversionRateAdapter<T> extends BaseAdapter {
    private List<T> items = new ArrayList<>();
    private Activity activity;
    private LayoutInflater inflater;

    public ConversionRateAdapter(Activity activity, List<T> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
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
        // The position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_conversionrate, null);
            ConversionRateHolder holder = new ConversionRateHolder();
            holder.picView = (ImageView) convertView.findViewById(R.id.icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.fromView = (TextView) convertView.findViewById(R.id.from);
            holder.priceView = (TextView) convertView.findViewById(R.id.price);
            holder.rateView = (TextView) convertView.findViewById(R.id.rate);
            convertView.setTag(holder);
        }
        bindData(getItem(position), (ConversionRateHolder) convertView.getTag());
        return convertView;
    }

    private void bindData(T data, ConversionRateHolder holder) {
        ConversionRateBean.DataEntity.ShareGoodsInfoDomainListEntity item = (ConversionRateBean.DataEntity.ShareGoodsInfoDomainListEntity) data;
        //显示目标对象名
        TextViewUtil.setText(holder.titleView, item.getGoods_name());
        holder.titleView.setText(item.getGoods_name());
        holder.fromView.setText(item.getGoods_describe());
        // The price gets a full-width yuan sign in front and is printed in the value's default
        // string form.
        holder.priceView.setText("￥" + item.getPay_money());
        // A zero or negative share count skips the division, so no infinite or NaN rate appears,
        // and the row shows a plain "0%" with no decimals.
        if (item.getShare_record_count() > 0) {
            // The ratio as a percentage with two decimals. For example, 3 goods over 4 share
            // records gives 75, shown as "75.00%".
            float rate = ((float) item.getGoods_number() * 100 / (float) item.getShare_record_count());
            // The "0.00" pattern always prints two decimals and rounds half-even by default, so 1
            // over 3 gives 33.33.
            String format = new DecimalFormat("0.00").format(rate);
            holder.rateView.setText(format + "%");
        } else holder.rateView.setText("0%");
        // The picture path is passed as it is, with no host prefix added.
        ImageLoader.getInstance().display(holder.picView, item.getGoods_pic());
    }

    protected class ConversionRateHolder {
        private ImageView picView;
        private TextView titleView;
        private TextView fromView;
        private TextView priceView;
        private TextView rateView;
    }
}
