/*
 * Feeds an ExpandableListView with two fixed groups, regions first and brands second, both lists
 * supplied by the caller. The count, item and view methods branch on group position: 0 reads
 * regions, any other value reads brands. Only region rows can show a selection, set through
 * setSelectedPosition; brand rows are always drawn unselected. Ids are plain positions and
 * hasStableIds returns false.
 */
package com.jt.junying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.bean.Region;
import com.jt.junying.bean.SearchBrand;

import java.util.List;

/**
 * The filter drawer: group 0 lists the regions, group 1 the brands. The chosen region is shown
 * selected.
 */
public class FilterAdapter extends BaseExpandableListAdapter {
    /**
     * The order of these titles fixes group 0 as regions and group 1 as brands, which every branch
     * below relies on.
     */
    private static final String[] GROUPS = {"地区", "品牌"};
    private List<SearchBrand.DataEntity> brands;
    private List<Region.DataEntity> regions;
    private LayoutInflater inflater;
    /**
     * -1 matches no child, so no region is marked until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public FilterAdapter(Context context, List<SearchBrand.DataEntity> brands, List<Region.DataEntity> regions) {
        this.inflater = LayoutInflater.from(context);
        this.brands = brands;
        this.regions = regions;
    }

    /** The position of the chosen region in group 0. */
    public void setSelectedPosition(int selectedPosition) {
        // No notify call is made here; the mark appears once the list redraws its rows.
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getGroupCount() {
        return GROUPS.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Neither list is null-checked, so both must be non-null when the list asks for counts.
        return groupPosition == 0 ? regions.size() : brands.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return GROUPS[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupPosition == 0 ? regions.get(childPosition) : brands.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups (child 0 of each group has id 0), which is why
        // hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The group and child layouts are cast straight to TextView, so the root of each
            // layout has to be a TextView.
            convertView = inflater.inflate(R.layout.item_filter_group, parent, false);
        }
        ((TextView) convertView).setText(GROUPS[groupPosition]);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_filter_child, parent, false);
        }
        TextView text = (TextView) convertView;
        if (groupPosition == 0) {
            text.setText(regions.get(childPosition).getDistrictName());
            // Example: with selectedPosition 2, only the third region row is marked; the third
            // brand row is not.
            text.setSelected(childPosition == selectedPosition);
        } else {
            text.setText(brands.get(childPosition).getBrandName());
            // Cleared explicitly, since a recycled view may come from a marked region row.
            text.setSelected(false);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child accepts taps, brands included, even though only regions show a mark.
        return true;
    }
}
