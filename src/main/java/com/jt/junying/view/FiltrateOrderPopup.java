package com.jt.junying.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jt.junying.R;
import com.jt.junying.utils.FormatUtils;

/**
 * The order filter at the bottom of the screen: a shipping state and a time span. Confirming hands
 * the listener the span's start date ("yyyy-MM-dd", empty for any time) and the state (-1 all,
 * 0 not shipped, 1 shipped).
 */
public class FiltrateOrderPopup extends BasePopupWindow implements View.OnClickListener {

    public interface OnFilterListener {
        void onFilterSelected(String label, int value);
    }

    private static final int[] STATE_IDS = {R.id.filter_state_all, R.id.filter_state_unshipped, R.id.filter_state_shipped};
    private static final int[] STATES = {-1, 0, 1};
    private static final int[] TIME_IDS = {R.id.filter_time_all, R.id.filter_time_week, R.id.filter_time_month, R.id.filter_time_quarter};
    private static final int[] DAYS = {0, 7, 30, 90};

    private final OnFilterListener listener;
    private int state;
    private int time;

    public FiltrateOrderPopup(Context context, OnFilterListener listener) {
        super(context);
        this.listener = listener;
        for (int id : STATE_IDS) getContentView().findViewById(id).setOnClickListener(this);
        for (int id : TIME_IDS) getContentView().findViewById(id).setOnClickListener(this);
        getContentView().findViewById(R.id.filter_confirm).setOnClickListener(this);
        select(STATE_IDS, 0);
        select(TIME_IDS, 0);
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(context).inflate(R.layout.popup_filtrate_order, null);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < STATE_IDS.length; i++) {
            if (v.getId() == STATE_IDS[i]) state = select(STATE_IDS, i);
        }
        for (int i = 0; i < TIME_IDS.length; i++) {
            if (v.getId() == TIME_IDS[i]) time = select(TIME_IDS, i);
        }
        if (v.getId() == R.id.filter_confirm) {
            String start = DAYS[time] == 0 ? ""
                    : FormatUtils.formatDate(System.currentTimeMillis() - DAYS[time] * 86400000L, "yyyy-MM-dd");
            dismiss();
            listener.onFilterSelected(start, STATES[state]);
        }
    }

    /** Marks option index of the group as the chosen one and returns the index. */
    private int select(int[] group, int index) {
        for (int i = 0; i < group.length; i++) {
            getContentView().findViewById(group[i]).setSelected(i == index);
        }
        return index;
    }
}
