/*
 * Shows review rows, each with a name, content text, time, a point rating and a nested grid of
 * review pictures. The outer getView reuses rows through a PointViewHolder kept in the tag.
 * bindView draws only GoodPoint.DataBean items and gives the grid a fresh PicAdapter on every
 * bind. That inner adapter uses the outer inflater, loads each picture URL through ImageLoaderUtil
 * and puts it into ImageHolder cells sized by ScreenUtil.
 */
package com.jt.junying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.bean.GoodPoint;
import com.jt.junying.utils.ImageLoaderUtil;
import com.jt.junying.utils.ScreenUtil;
import com.jt.junying.utils.TextViewUtil;
import com.jt.junying.view.MyRatingBar;

import java.util.List;

public class GoodPointAdapter<T> extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<T> items;

    public GoodPointAdapter(Context context, List<T> items) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_good_point, null);
            // The holder constructor does all the view lookups, once per newly inflated row.
            PointViewHolder pointViewHolder = new PointViewHolder(convertView);
            convertView.setTag(pointViewHolder);
        }
        T item = getItem(position);
        PointViewHolder holder = (PointViewHolder) convertView.getTag();
        bindView(item, holder);
        return convertView;
    }

    private void bindView(T item, PointViewHolder holder) {
        if (item instanceof GoodPoint.DataBean) {
            GoodPoint.DataBean dataEntity = (GoodPoint.DataBean) item;
            TextViewUtil.setText(holder.name, dataEntity.getUser_name());
            TextViewUtil.setText(holder.content, dataEntity.getContent());
            TextViewUtil.setText(holder.time, dataEntity.getAdd_time());
            holder.ratingBar.setPoint(dataEntity.getComment_rank());
            // A new inner adapter on each bind swaps out the pictures a recycled row showed. A
            // null pics list gives an empty grid, because PicAdapter.getCount returns 0 for it.
            holder.picGrid.setAdapter(new PicAdapter(dataEntity.getPics()));
        }
    }

    protected class PointViewHolder {
        private TextView name;
        private TextView time;
        private MyRatingBar ratingBar;
        private TextView content;
        private GridView picGrid;

        public PointViewHolder(View convertView) {
            name = ((TextView) convertView.findViewById(R.id.point_name));
            time = ((TextView) convertView.findViewById(R.id.point_time));
            ratingBar = ((MyRatingBar) convertView.findViewById(R.id.point_bar));
            content = ((TextView) convertView.findViewById(R.id.point_content));
            picGrid = ((GridView) convertView.findViewById(R.id.recyclerView));
        }
    }

    /**
     * Static, so it holds no reference to the adapter. It passes 120 by 120 to
     * ScreenUtil.setScaledSize only when a cell is first inflated, so reused cells keep the size
     * they already have.
     */
    public static class ImageHolder {
        ImageView image;

        public ImageHolder(View convertView) {
            image = ((ImageView) convertView.findViewById(R.id.image));
            ScreenUtil.setScaledSize(image, 120.0, 120.0);
        }
    }
    /**
     * An inner class, not a static one, so it can use the outer adapter's inflater.
     */
    protected class PicAdapter extends BaseAdapter {
        private List<String> pics;

        public PicAdapter(List<String> pics) {
            this.pics = pics;
        }

        @Override
        public int getCount() {
            // A null list counts as zero cells, so the grid never calls getView or getItem on it.
            return pics != null ? pics.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return pics.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every cell reports the same id, 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageHolder holder;
            // A reused cell already carries its holder, so only new cells pay for inflating and
            // sizing.
            if (convertView != null) {
                holder = ((ImageHolder) convertView.getTag());
            } else {
                convertView = inflater.inflate(R.layout.item_good_point_image, null);
                holder = new ImageHolder(convertView);
                convertView.setTag(holder);
            }
            // The load runs on every call, so a recycled cell is pointed at its new position's
            // URL.
            ImageLoaderUtil.getInstance().displayImage(holder.image, pics.get(position));
            return convertView;
        }
    }
}
