/*
 * Shows share records in a list: setData and addData fill one private list that the adapter owns,
 * and getCount and getItem read from it. getView binds each record to an item_share_record row and
 * reuses a recycled row when the list passes one in. Every data change ends in
 * notifyDataSetChanged so the list redraws. The field is final and only its contents change, so
 * the caller's records are copied in rather than kept.
 */
package com.jt.junying.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.bean.ShareRecordBean;
import com.jt.junying.presenter.OrderSharePresenter;
import com.jt.junying.utils.FormatUtils;
import com.jt.junying.utils.ImageLoader;
import com.jt.junying.utils.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the share records: the good, its price, views, commission and time.
 */
public class ShareRecordAdapter<T extends ShareRecordBean> extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * setData clears this list and addAll copies the caller's elements into it, so later changes
     * to the caller's list do not reach the rows.
     */
    private final List<T> records = new ArrayList<>();
    /** The presenter is taken as the caller hands it over; the rows need nothing of it. */
    public ShareRecordAdapter(LayoutInflater inflater, List<T> records, OrderSharePresenter presenter) {
        this.inflater = inflater;
        // Goes through setData, so a null list leaves the adapter empty instead of failing.
        setData(records);
    }

    /** Replaces the rows. */
    public void setData(List<T> records) {
        this.records.clear();
        // addData does the notify, so setData with null still clears the rows and redraws.
        addData(records);
    }

    /** Appends rows after the current ones. */
    public void addData(List<T> records) {
        // A null list adds nothing but still notifies, so it is not treated as an error.
        if (records != null) this.records.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public T getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not stay fixed across setData or addData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is fully rebound below, so every field is set on each call and none keeps
        // a value from the record it showed before.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_share_record, parent, false);
        T record = getItem(position);
        ImageLoader.getInstance().display((ImageView) view.findViewById(R.id.share_goods_pic), record.getGoodsPic());
        TextViewUtil.setText((TextView) view.findViewById(R.id.share_goods_name), record.getGoodsName());
        // The price and, below, the commission get a prefix that ends in the full-width currency
        // sign.
        TextViewUtil.setPriceText((TextView) view.findViewById(R.id.share_goods_price), record.getGoodsPrice(), "\uffe5");
        // The view count becomes text by string concatenation, so 12 becomes "12" after its
        // prefix.
        TextViewUtil.setTextWithPrefix((TextView) view.findViewById(R.id.share_view_times), record.getViewTimes() + "", "浏览 ");
        TextViewUtil.setPriceText((TextView) view.findViewById(R.id.share_commission), record.getCommission(), "佣金 \uffe5");
        // updateTime is formatted to the minute, with year-month-day followed by hour:minute.
        TextViewUtil.setText((TextView) view.findViewById(R.id.share_time), FormatUtils.formatDate(record.getUpdateTime(), "yyyy-MM-dd HH:mm"));
        return view;
    }
}
