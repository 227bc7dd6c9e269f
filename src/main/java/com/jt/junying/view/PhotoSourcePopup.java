/*
 * Bottom popup of photo-source rows with a cancel button: either two built-in entries or a
 * caller-supplied list. A row tap hands the tapped view, its index and the stored defaultPosition
 * to OnPhotoSourceClickListener, then dismisses. createContentView runs inside the base
 * constructor to inflate the layout, and init then adds one inflated row per item.
 */
package com.jt.junying.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jt.junying.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoSourcePopup extends BasePopupWindow implements View.OnClickListener {
    private LinearLayout listContainer;
    private List<String> items; // popupwindow展示数据形式：textview列表
    /**
     * Never used for layout; onClick only passes it back unchanged, so it can be changed at any
     * time before a tap.
     */
    private int defaultPosition = 0;
    private OnPhotoSourceClickListener callback;

    /**
     * @param context  上下文
     * @param callback 回调
     */
    public PhotoSourcePopup(Context context, OnPhotoSourceClickListener callback) {
        // The built-in rows are "take a new photo" and "get from the photo library", in that
        // order, so the callback sees position 0 or 1 respectively.
        super(context);
        this.callback = callback;
        items = new ArrayList<>();
        items.add("拍摄新照片");
        items.add("从照片库获取");
        init();
    }

    /**
     * @param context  上下文
     * @param callback 回调
     */
    public PhotoSourcePopup(Context context, OnPhotoSourceClickListener callback, int defaultPosition) {
        super(context);
        this.callback = callback;
        items = new ArrayList<>();
        items.add("拍摄新照片");
        items.add("从照片库获取");
        init();
        // Assigning defaultPosition after init has no effect on the rows, since they read it only
        // when tapped.
        this.defaultPosition = defaultPosition;
    }

    /**
     * @param context  上下文
     * @param items    文本list
     * @param callback 回调
     */
    public PhotoSourcePopup(Context context, List<String> items, OnPhotoSourceClickListener callback) {
        super(context);
        // The caller's list is kept by reference and must be non-null, because init iterates it
        // straight away.
        this.items = items;
        this.callback = callback;
        init();
    }

    /**
     * @param context  上下文
     * @param items    文本list
     * @param callback 回调
     */
    public PhotoSourcePopup(Context context, List<String> items, OnPhotoSourceClickListener callback, int defaultPosition) {
        super(context);
        this.items = items;
        this.callback = callback;
        init();
        this.defaultPosition = defaultPosition;
    }

    public void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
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

    private void init() {
        for (int i = 0; i < items.size(); i++) {
            TextView textView = (TextView) View.inflate(context, R.layout.item_popup_bottom_textview, null);
            textView.setText(items.get(i));
            // The tag holds the row's index, which onClick casts back to int as the reported
            // position.
            textView.setTag(i);
            textView.setOnClickListener(this);
            listContainer.addView(textView);
        }
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            // position is the tapped row's index; defaultPosition is whatever value is stored at
            // the moment of the tap.
            callback.onPhotoSourceClick(view, (int) view.getTag(), defaultPosition);
        }
        dismiss();
    }

    /**
     * 点击条目的监听器,在外部提供
     */
    public interface OnPhotoSourceClickListener {
        /**
         * @param position        点击条目的位置0->n
         * @param defaultPosition 弹窗上设置的defaultPosition
         */
        void onPhotoSourceClick(View view, int position, int defaultPosition);
    }
}
