/*
 * Bottom popup that lists text rows above a cancel button; tapping a row passes the object last
 * given to setTarget and the row's index to the ItemSelectListener, then closes. The shared layout
 * is inflated by createContentView while the base constructor runs, and the rows are added
 * afterwards in init, once items has been assigned.
 */
package com.jt.junying.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.adapter.callback.ItemSelectListener;

import java.util.List;

/**
 * 底部文本列表弹窗
 */
public class BottomListPopup<T> extends BasePopupWindow implements View.OnClickListener {
    private LinearLayout listContainer;
    private List<String> items; // popupwindow展示数据形式：textview列表

    private ItemSelectListener<T> callback;
    private T target;

    /**
     * @param context  上下文
     * @param items    文本list
     * @param callback 回调
     */
    public BottomListPopup(Context context, List<String> items, ItemSelectListener<T> callback) {
        // listContainer is assigned while super runs; because the field has no initializer, that
        // value survives the subclass field setup, and init can fill it.
        super(context);
        this.items = items;
        this.callback = callback;
        init();
    }

    public void setTarget(T target) {
        this.target = target;
    }

    // 内容视图
    @Override
    protected View createContentView() {
        View inflate = View.inflate(context, R.layout.popup_bottom_base, null);
        // 列表的父布局
        listContainer = (LinearLayout) inflate.findViewById(R.id.base_lieaner);
        // 取消按钮的点击事件
        inflate.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return inflate;
    }

    /**
     * Each row's tag is its index in items, which onClick casts back to int; an empty list leaves
     * only the cancel button, and a null list fails here.
     */
    private void init() {
        for (int i = 0; i < items.size(); i++) {
            TextView textView = (TextView) View.inflate(context, R.layout.item_popup_bottom_textview, null);
            textView.setText(items.get(i));
            textView.setTag(i);
            textView.setOnClickListener(this);
            listContainer.addView(textView);
        }
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            // target is null if setTarget was never called; the popup closes after every row tap,
            // even when no callback was given.
            callback.onItemSelect(target, (int) view.getTag());
        }
        dismiss();
    }

    /**
     * 点击条目的监听器,在外部提供
     */
    public interface OnListItemClickListener {
        /**
         * @param position 点击条目的位置0->n
         */
        void onItemClick(View view, int position, int s);
    }
}
