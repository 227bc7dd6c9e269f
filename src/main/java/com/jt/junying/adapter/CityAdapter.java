/*
 * Adapts a list of grouped district entries for a ListView, where each row shows the group's type
 * label above a nested ListView of that group's city names, which LocationAdapter fills. Tapping a
 * city in any nested list shows it in a toast and stores it under the "select_city" preference. It
 * also sets it as the "city" extra of an OK result and finishes the hosting Activity. Each row's
 * views are looked up once into a CityHolder kept in the row's tag and reused when the row is
 * recycled.
 */
package com.jt.junying.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jt.junying.MainActivity;
import com.jt.junying.R;
import com.jt.junying.bean.LocationBean;
import com.jt.junying.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter <T> extends BaseAdapter {

    private LayoutInflater inflater;
    private List<T> items = new ArrayList<T>();
    private Activity activity;

    /**
     * The Activity is kept because the click handler needs it for the toast, the result Intent,
     * setResult and finish.
     */
    public CityAdapter(Activity activity, List<T> items) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are inflated and looked up only when no recycled row is offered; the holder rides
        // in the view tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_location_all_city, null);
            CityHolder holder = new CityHolder();
            holder.cityNameText = (TextView) convertView.findViewById(R.id.location_text);
            holder.cityList = (ListView) convertView.findViewById(R.id.listview);
            convertView.setTag(holder);
        }
        bindHolder(getItem(position), (CityHolder) convertView.getTag());
        return convertView;
    }

    private void bindHolder(T item, CityHolder holder) {
        // Every item must be an AllDistrictListEntity; any other T fails this cast with a
        // ClassCastException.
        final LocationBean.DataEntity.AllDistrictListEntity district = (LocationBean.DataEntity.AllDistrictListEntity) item;
        holder.cityNameText.setText(district.getType());
        // A fresh LocationAdapter is set on each bind, so a recycled row's nested list always
        // shows the current group's cities rather than the previous row's.
        holder.cityList.setAdapter(new LocationAdapter(activity, district.getTypeCityList()));
        // The listener is replaced on every bind and captures this row's district, so the clicked
        // position indexes the nested city list of the right group.
        holder.cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(activity, district.getTypeCityList().get(position), Toast.LENGTH_SHORT).show();
                Intent data = new Intent(activity, MainActivity.class);
                data.putExtra("city", district.getTypeCityList().get(position));
                // The result is set before finish() so the caller receives the chosen city; the
                // preference write keeps the choice after this screen closes.
                activity.setResult(Activity.RESULT_OK, data);
                PrefUtils.putString("select_city",district.getTypeCityList().get(position));
                activity.finish();
            }
        });
    }

    protected class CityHolder {
        private TextView cityNameText;
        private ListView cityList;
    }

}
