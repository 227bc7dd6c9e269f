/*
 * Shows each item of a list as one row of text, using String.valueOf on the item. Rows are reused
 * through convertView, and the cast requires the row layout's root to be a TextView. The list is
 * read without a null check, so it must be non-null.
 */
package com.jt.junying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jt.junying.R;

import java.util.List;

/**
 * The searched words, one row each.
 */
public class SearchHistoryAdapter<T> extends BaseAdapter {
    private List<T> items;
    private LayoutInflater inflater;

    public SearchHistoryAdapter(Context context, List<T> items) {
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
        // Ids are row positions, not tied to the searched words.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_history, parent, false);
        }
        ((TextView) convertView).setText(String.valueOf(getItem(position)));
        return convertView;
    }
}
