/*
 * Fills a ListView with activity rows showing name, participant count, cover image and a status
 * label. The adapter is the single click listener for every row's detail view. The bound item is
 * stored in that view's tag, so a click opens ListViewActivity with listState 1 and the item's
 * guess activity id. A null list acts as empty.
 */
package com.jt.junying.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.activity.ListViewActivity;
import com.jt.junying.bean.ShareActiBean;
import com.jt.junying.utils.ImageLoader;
import com.jt.junying.utils.TextViewUtil;

import java.util.List;

public class ShareActivityAdapter<T> extends BaseAdapter implements View.OnClickListener{

    private LayoutInflater inflater;
    private List<T> items;
    private Context context;

    public ShareActivityAdapter(Context context, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;

    }

    @Override
    public int getCount() {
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
            convertView = inflater.inflate(R.layout.item_jc_record, null);
            ShareActivityHolder holder = new ShareActivityHolder(convertView);
            convertView.setTag(holder);
        }
        // getView always rebinds, so the detail tag and status label follow the item now at this
        // position even on recycled rows.
        bindHolder(getItem(position), (ShareActivityHolder) convertView.getTag());

        return convertView;
    }

    private void bindHolder(T item, ShareActivityHolder holder) {
        if (item instanceof ShareActiBean.DataBean) {
            ShareActiBean.DataBean data = (ShareActiBean.DataBean) item;
            TextViewUtil.setText(holder.titleText, data.getActivityName());
            // The participant count is shown followed by a fixed suffix character.
            holder.numberText.setText(data.getGuessPersons()+"人");
            ImageLoader.getInstance().display(holder.cover, data.getSharePic());
            // One shared listener serves all rows; the tag set next tells onClick which item was
            // tapped and must be refreshed on every bind because rows are recycled.
            holder.detailText.setOnClickListener(this);
            holder.detailText.setTag(item);
            // An award count above zero sets the selected flag and a fixed award label. Otherwise
            // the flag is cleared and activityStatus 1 gives the in-progress label, while any
            // other status gives the ended label. Setting the flag in both branches resets
            // recycled rows.
            if(data.getIsHaveAward()>0){
                holder.stateText.setSelected(true);
                holder.stateText.setText("中奖啦");

            }else{
                holder.stateText.setSelected(false);
                if(data.getActivityStatus()==1){
                    holder.stateText.setText("正在进行中");
                }else{
                    holder.stateText.setText("已结束");
                }

            }

        }
    }



    protected class ShareActivityHolder {
        private ImageView cover;
        private TextView titleText;
        private TextView numberText;
        private TextView detailText;
        private TextView stateText;

        public ShareActivityHolder(View itemView) {
            this.cover = (ImageView) itemView.findViewById(R.id.image);
            this.titleText = (TextView) itemView.findViewById(R.id.name);
            this.numberText = (TextView) itemView.findViewById(R.id.jc_number);
            this.detailText = (TextView) itemView.findViewById(R.id.jc_detail);
            this.stateText = (TextView) itemView.findViewById(R.id.jc_state);
        }
    }


    @Override
    public void onClick(View v) {
        // Only the detail view is handled; other views sent here do nothing.
        if(v.getId()==R.id.jc_detail){
            Intent intent=new Intent(context, ListViewActivity.class );

            // The tag is always a ShareActiBean.DataBean because bindHolder only sets it inside
            // the instanceof branch.
            ShareActiBean.DataBean data= (ShareActiBean.DataBean) v.getTag();

            intent.putExtra("listState", 1);
            intent.putExtra("activity_id",data.getGuessActivityId());
            context.startActivity(intent);
        }
    }
}
