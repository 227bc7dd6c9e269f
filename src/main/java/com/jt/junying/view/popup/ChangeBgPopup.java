/*
 * Shows a bottom popup with a row of background thumbnails above two action entries, plus a cancel
 * button that only dismisses. The constructor stores the listeners and resource list, then init
 * fills the two containers that createContentView located, so createContentView must already have
 * run. Tapping a thumbnail marks it selected and reports its index to the background listener.
 * Tapping an action reports its index with selectedIndex, which changes only through
 * setSelectedIndex, and then closes the popup.
 */
package com.jt.junying.view.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.view.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class ChangeBgPopup extends BasePopupWindow implements View.OnClickListener {
    private LinearLayout bottomLayout;
    /**
     * Drawable resource IDs with one thumbnail per entry, in list order; an entry's index is the
     * index reported when it is tapped.
     */
    private List<Integer> bgResIds;
    private List<String> itemLabels;
    private OnPopupItemClickListener itemListener;
    private OnBgSelectedListener bgListener;
    private LinearLayout contentLayout;
    /**
     * Sent back with every action click; thumbnail taps do not change it, so the caller keeps it
     * in step through setSelectedIndex.
     */
    private int selectedIndex = 0;

    public ChangeBgPopup(Context context, List<Integer> bgResIds, OnPopupItemClickListener itemListener, OnBgSelectedListener bgListener) {
        super(context);
        this.itemListener = itemListener;
        this.bgListener = bgListener;
        this.bgResIds = bgResIds;
        itemLabels = new ArrayList<>();
        itemLabels.add("拍摄新照片");
        itemLabels.add("从照片库获取");
        init();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected View createContentView() {
        View popView = View.inflate(context, R.layout.popup_bottom_base2, null);

        // ----item container
        contentLayout = (LinearLayout) popView
                .findViewById(R.id.sv_ll_content);

        // ----bottom
        bottomLayout = (LinearLayout) popView.findViewById(R.id.base_lieaner);

        popView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return popView;
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < bgResIds.size(); i++) {
            View contentItem = inflater.inflate(R.layout.item_change_bg, contentLayout, false);
            ImageView bgSelectIv = (ImageView) contentItem.findViewById(R.id.iv_bg_select);
            final View bgIv = contentItem.findViewById(R.id.iv_bg);
            // The tag carries the thumbnail's index so the click handler can tell which item was
            // tapped.
            bgIv.setTag(i);
            bgIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Child index equals tag only because the thumbnail items are the sole
                    // children of contentLayout, added in order. With three thumbnails, tapping
                    // the second selects child 1, clears children 0 and 2, and reports 1.
                    // bgListener is called without a null check, so one must be supplied.
                    for (int i = 0; i < contentLayout.getChildCount(); i++) {
                        if ((int)view.getTag() == i){
                            contentLayout.getChildAt(i).setSelected(true);
                            bgListener.onBgSelected(i);
                        }else {
                            contentLayout.getChildAt(i).setSelected(false);
                        }
                    }
                }
            });
            bgSelectIv.setImageResource(bgResIds.get(i));
            contentLayout.addView(contentItem);
        }
        for (int i = 0; i < itemLabels.size(); i++) {
            TextView bottomItem = (TextView) View.inflate(context, R.layout.item_popup_bottom_textview, null);
            bottomItem.setText(itemLabels.get(i));
            // The first label gets tag 0 and the second gets tag 1; onClick forwards this tag as
            // the position.
            bottomItem.setTag(i);
            bottomItem.setOnClickListener(this);
            bottomLayout.addView(bottomItem);
        }
    }

    @Override
    public void onClick(View view) {
        if (itemListener != null) {
            itemListener.onItemClick(view, (Integer)view.getTag(),selectedIndex);
        }
        // The popup closes after an action click whether or not a listener is set.
        dismiss();
    }

    public interface OnPopupItemClickListener {
        void onItemClick(View view,int position,int selectedIndex);
    }

    public interface OnBgSelectedListener {
        void onBgSelected(int selectedIndex);
    }
}
