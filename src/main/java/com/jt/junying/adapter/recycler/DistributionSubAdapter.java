/*
 * Shows share records in a RecyclerView under a single header row, kept as a
 * DistributionCenterHead marker at index 0 of the data list. setRecords replaces the list and
 * addRecords appends to it, and both insert the marker when the list is non-empty and lacks one.
 * Marker elements get the header2 layout with nothing to bind. Other rows show goods picture,
 * name, available count, trade times and update date as yyyy-MM-dd. Rows have no click handling.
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
import com.jt.junying.bean.me.DistributionCenterSubBean;
import com.jt.junying.utils.FormatUtils;
import com.jt.junying.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DistributionSubAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    private List<DistributionCenterSubBean.DataBean.ShareRecordlistBean> records;
    /**
     * Only the comparison with HEADER_TYPE matters; the values just need to differ.
     */
    private static final int HEADER_TYPE = 0x1000;
    private static final int ITEM_TYPE = 0x100;

    public void setRecords(List<DistributionCenterSubBean.DataBean.ShareRecordlistBean> records) {
        // Null becomes an empty list; a passed list is kept and the header marker is inserted into
        // it.
        this.records = records == null ? new ArrayList() : records;
        addHeaderIfMissing();
        notifyDataSetChanged();
    }

    public void addRecords(List<DistributionCenterSubBean.DataBean.ShareRecordlistBean> records) {
        // Appends into the list set earlier, so setRecords must have run first.
        records = records == null ? new ArrayList() : records;
        this.records.addAll(records);
        addHeaderIfMissing();
        notifyDataSetChanged();
    }

    private void addHeaderIfMissing() {
        // Empty lists stay empty, with no header; e.g. appending 2 records to an empty list then
        // inserts the marker, giving 3 rows.
        if (records.size() > 0 && !(records.get(0) instanceof DistributionCenterSubBean.DataBean.DistributionCenterHead)) {
            records.add(0, new DistributionCenterSubBean.DataBean.DistributionCenterHead());
        }
    }

    public DistributionSubAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public SubHeaderHolder createHolder(ViewGroup parent, int type) {
        SubHeaderHolder holder;
        // Any type other than HEADER_TYPE gets the record layout.
        if (type == HEADER_TYPE) {
            View v = inflater.inflate(R.layout.item_distribution_center_header2,
                    parent, false);
            holder = new SubHeaderHolder(v);
        } else {
            View v = inflater.inflate(R.layout.item_distribution_center_sub,
                    parent, false);
            // SubItemHolder extends SubHeaderHolder, letting one return type cover both row kinds.
            holder = new SubItemHolder(v);
        }

        return holder;
    }

    public void bindHolder(SubHeaderHolder holder, final int position) {
        // The header layout has nothing to bind.
        if (records.get(position) instanceof DistributionCenterSubBean.DataBean.DistributionCenterHead) {
            return;
        } else {
            // The cast holds because non-marker elements got ITEM_TYPE, for which createHolder
            // built a SubItemHolder.
            SubItemHolder recordHolder = (SubItemHolder) holder;
            DistributionCenterSubBean.DataBean.ShareRecordlistBean record
                    = records.get(position);
            ImageLoader.getInstance().display(recordHolder.picture, record.getGoodsPic());
            recordHolder.nameText.setText(record.getGoodsName());
            // The view-times field shows the record's available count, turned into text by
            // concatenation.
            recordHolder.viewTimesText.setText(record.getAvailableCount() + "");
            recordHolder.tradeTimesText.setText(record.getTradeTimes() + "");
            // The update time is formatted by FormatUtils as a date without time of day.
            recordHolder.updateTimeText.setText( FormatUtils.formatDate(record.getUpdateTime(),"yyyy-MM-dd")+"");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SubHeaderHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return records.get(position) instanceof DistributionCenterSubBean.DataBean.DistributionCenterHead
                ? HEADER_TYPE : ITEM_TYPE;
    }

    @Override
    public int getItemCount() {
        // Zero rows until setRecords has been called.
        return records == null ? 0 : records.size();
    }


    class SubHeaderHolder extends RecyclerView.ViewHolder {

        public SubHeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class SubItemHolder extends SubHeaderHolder {
        public TextView nameText, tradeTimesText, updateTimeText, viewTimesText;
        public ImageView picture;

        public SubItemHolder(View itemView) {
            super(itemView);
            this.picture = (ImageView) itemView.findViewById(R.id.pro_pic);
            viewTimesText = (TextView) itemView.findViewById(R.id.view_times);
            nameText = (TextView) itemView.findViewById(R.id.pro_name);
            tradeTimesText = (TextView) itemView.findViewById(R.id.tradeTimes);
            updateTimeText = (TextView) itemView.findViewById(R.id.updateTime);

        }
    }
}
