/*
 * Binds participation records to ListView rows. Each row shows an avatar loaded through
 * ImageLoader, the nickname, and the current guessed price with a "￥" prefix set through
 * TextViewUtil. It also shows the update time as yyyy-MM-dd HH:mm:ss and a win marker. A null list
 * acts as empty. Row views are found once in PartRecordHolder and reused via the view tag.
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
import com.jt.junying.bean.OneShareBean;
import com.jt.junying.utils.ImageLoader;
import com.jt.junying.utils.TextViewUtil;
import com.jt.junying.view.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PartRecordAdapter<T> extends BaseAdapter {

    private LayoutInflater inflater;
    private List<T> items;
    private Context context;

    public PartRecordAdapter(Context context, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem is never reached for a null list through
        // normal ListView use.
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_jc_part_record, null);
            PartRecordHolder holder = new PartRecordHolder(convertView);
            convertView.setTag(holder);
        }
        bindHolder(getItem(position), (PartRecordHolder) convertView.getTag());

        return convertView;
    }

    private void bindHolder(T item, PartRecordHolder holder) {
        // Items of any other type are skipped, leaving a recycled row's previous content in place.
        if (item instanceof OneShareBean.DataBean) {
            OneShareBean.DataBean data = (OneShareBean.DataBean) item;
            ImageLoader.getInstance().display(holder.avatar, data.getHeaderPic());
            TextViewUtil.setText(holder.nameText, data.getNickname());
            TextViewUtil.setPriceText(holder.priceText,
                    data.getCurrentGuessPrice(), "￥");
            holder.timeText.setText(formatTime(data.getUdpateTime()));
            // Both branches set visibility so a recycled row never keeps a stale marker; e.g.
            // award id 3 shows it, while 0 or a negative id hides it.
            if(data.getGuessAwardId()>0){
                holder.winImage.setVisibility(View.VISIBLE);
            }else {
                holder.winImage.setVisibility(View.GONE);
            }
        }
    }



    protected class PartRecordHolder {
        private CircleImageView avatar;
        private TextView nameText;
        private TextView priceText;
        private TextView timeText;
        private ImageView winImage;

        public PartRecordHolder(View itemView) {
            this.avatar = (CircleImageView) itemView.findViewById(R.id.image);
            this.nameText = (TextView) itemView.findViewById(R.id.name);
            this.priceText = (TextView) itemView.findViewById(R.id.price);
            this.timeText = (TextView) itemView.findViewById(R.id.time);
            this.winImage = (ImageView) itemView.findViewById(R.id.jc_win_image);
        }
    }

    /**
     * Takes milliseconds since the epoch, as java.util.Date expects, and formats in the device's
     * default time zone; e.g. 0 becomes 1970-01-01 00:00:00 when that zone is UTC.
     */
    public String formatTime(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(time));
    }

}
