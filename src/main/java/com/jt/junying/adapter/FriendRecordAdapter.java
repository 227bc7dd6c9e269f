/*
 * Fills one list row per item with an avatar, a nickname and a formatted creation time, reusing
 * recycled rows through a holder kept in the view's tag. getView looks up the child views only
 * when it must inflate a new row, then hands the item to bindView. bindView draws only
 * FriendRecordBean.DataEntity items, so a recycled row given any other item type keeps whatever it
 * showed before.
 */
package com.jt.junying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.bean.FriendRecordBean;
import com.jt.junying.utils.ImageLoaderUtil;
import com.jt.junying.utils.TextViewUtil;
import com.jt.junying.view.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FriendRecordAdapter<T> extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
    /**
     * One formatter per adapter is enough because ListView calls getView on the UI thread, and
     * SimpleDateFormat is not built for concurrent use.
     */
    private SimpleDateFormat dateFormat;
	private List<T> items;

	public FriendRecordAdapter(Context context, List<T> items) {
        // No time zone is set, so times use the device's default zone and a 24-hour clock.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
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
		// The position doubles as the id, so ids change whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// With a null parent, the layout root's own layout parameters are not applied.
			convertView = inflater.inflate(R.layout.item_friend_record, null);
			ViewHolder holder = new ViewHolder();
			holder.image = (CircleImageView) convertView.findViewById(R.id.friend_image);
			holder.name = (TextView) convertView.findViewById(R.id.friend_name);
            holder.from = (TextView) convertView.findViewById(R.id.friend_from);
			holder.time = (TextView) convertView.findViewById(R.id.friend_time);
			// Keeping the holder as the tag lets recycled rows skip every findViewById call.
			convertView.setTag(holder);
		}
		T item = getItem(position);
		ViewHolder holder = (ViewHolder) convertView.getTag();
		bindView(item, holder);
		return convertView;
	}

	private void bindView(T item, ViewHolder holder) {
		if (item instanceof FriendRecordBean.DataEntity) {
			FriendRecordBean.DataEntity dataEntity = (FriendRecordBean.DataEntity) item;

			ImageLoaderUtil.getInstance().displayImage(holder.image, dataEntity.getImg_small());

			TextViewUtil.setText(holder.name, dataEntity.getNickname());

			// Date takes milliseconds since the epoch, so a create_time counted in seconds would
			// show a time in January 1970.
			Date date = new Date(dataEntity.getCreate_time());

			TextViewUtil.setText(holder.time, dateFormat.format(date));
		}
	}

	protected class ViewHolder {
        private CircleImageView image;
        private TextView name;
        /**
         * bindView never writes to from, so it keeps the layout's own text.
         */
        private TextView from;
        private TextView time;
	}
}
