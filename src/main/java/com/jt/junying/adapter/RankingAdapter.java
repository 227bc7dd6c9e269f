package com.jt.junying.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.bean.RankingBean;

import java.util.List;

/**
 * 排行榜: one row per place. RankingBean carries no data, so a row shows its place.
 */
public class RankingAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<RankingBean> rankings;

    /** The listener is the page's; the rows have nothing it handles. */
    public RankingAdapter(LayoutInflater inflater, List<RankingBean> rankings, View.OnClickListener listener) {
        this.inflater = inflater;
        this.rankings = rankings;
    }

    @Override
    public int getCount() {
        return rankings.size();
    }

    @Override
    public RankingBean getItem(int position) {
        return rankings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ranking, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.ranking_place)).setText(String.valueOf(position + 1));
        return convertView;
    }
}
