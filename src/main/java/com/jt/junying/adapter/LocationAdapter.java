/*
 * Feeds a ListView with one text row per item, casting each item to String and showing it in
 * location_text. CityAdapter uses it for the nested city lists. Rows are recycled through a
 * LocationHolder stored in the view's tag.
 */
package com.jt.junying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jt.junying.R;

import java.util.ArrayList;
import java.util.List;

public class LocationAdapter<T> extends BaseAdapter {

    private LayoutInflater inflater;
    private List<T> items = new ArrayList<T>();
    private Context context;

    public LocationAdapter(Context context, List<T> items) {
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
        // The row index doubles as the id, so ids change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate and look up the text view only for a new row; recycled rows reuse the holder
        // from their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_location_all, null);
            LocationHolder holder = new LocationHolder();
            holder.locationText = (TextView) convertView.findViewById(R.id.location_text);

            convertView.setTag(holder);
        }
        bindHolder(getItem(position), (LocationHolder) convertView.getTag());
        return convertView;
    }

    private void bindHolder(T item, LocationHolder holder) {
        // Items must be Strings; any other element type throws a ClassCastException here.
        String city = (String) item;
        holder.locationText.setText(city);
    }

    protected class LocationHolder {
        private TextView locationText;
        private ListView cityList;
    }

}
