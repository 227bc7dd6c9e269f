/*
 * Adapts a list of account bill entries to a ListView, one row per entry built from the item_bill2
 * layout. getView reuses a recycled row when it gets one and takes its BillViewHolder back from
 * the view tag; otherwise it inflates a new row and stores a new holder in the tag. Each row ends
 * up showing the entry's remark as title, its withdraw time, and its money scaled by ten with a 金币
 * suffix.
 */
package com.jt.junying.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.bean.AccountBillBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：帐单适配器
 */

public class BillAdapter extends BaseAdapter {
    Activity activity;
    /**
     * The constructor replaces this empty list with the caller's list by reference, so getCount
     * and getView read whatever that list holds at the time.
     */
    List<AccountBillBean.DataEntity> bills = new ArrayList<>();

    public BillAdapter(Activity activity, List<AccountBillBean.DataEntity> data) {
        this.activity = activity;
        this.bills = data;
    }

    @Override
    public int getCount() {
        return bills.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillViewHolder holder = null;
        // The row is inflated against the parent without attaching it, so the XML root keeps its
        // layout params. The holder kept in the tag saves repeating the findViewById lookups when
        // the row is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_bill2, parent, false);
            holder = new BillViewHolder(convertView);
            convertView.setTag(holder);
        } else holder = (BillViewHolder) convertView.getTag();

        AccountBillBean.DataEntity data = bills.get(position);
        holder.titleView.setText(data.getType());
        holder.timeView.setText(data.getWithdraw_time());
        // Money is multiplied by ten before the suffix is appended, so a money value of 5 shows as
        // fifty followed by 金币.
        holder.valueView.setText(data.getMoney() * 10 + "金币");
        switch (data.getType()) {
            case "活动奖励":
                holder.titleView.setText(data.getRemark());
                break;
            default:
                holder.titleView.setText(data.getRemark());
                break;
        }
        return convertView;
    }

    /**
     * Extends RecyclerView.ViewHolder only to hold the looked-up child views. This ListView
     * adapter keeps it in the row's tag instead of passing it to a RecyclerView.
     */
    static class BillViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleView;
        TextView valueView;
        TextView timeView;
        ImageView picView;
        RelativeLayout productView;

        public BillViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.bill_title);
            valueView = (TextView) itemView.findViewById(R.id.bill_value);
            timeView = (TextView) itemView.findViewById(R.id.bill_time);
            picView = (ImageView) itemView.findViewById(R.id.bill_pic);
            productView = (RelativeLayout) itemView.findViewById(R.id.bill_product);
        }
    }
}
