/*
 * Shows a single list of sizes whose contents arrive later through setItems, which opens the popup
 * and converts the given beans to strings. Ring, bracelet and necklace size beans are recognised.
 * Picking a size writes it to the presenter's size field and goods bean and closes the popup.
 */
package com.jt.junying.view.popup.option;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.jt.junying.R;
import com.jt.junying.adapter.callback.ItemClickListener;
import com.jt.junying.adapter.recycler.CategoryAdapter;
import com.jt.junying.bean.me.PublishBean;
import com.jt.junying.coupon.edit.ProductEditPresenter;
import com.jt.junying.databinding.CategoryPopupBinding;
import com.jt.junying.view.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class SizePopup extends BasePopupWindow implements ItemClickListener<String> {
    private CategoryPopupBinding binding;
    private CategoryAdapter adapter;
    private List<? extends Object> items;
    private List<String> values;
    private ProductEditPresenter callback;

    /**
     * The constructor builds the views without data; values is created only when setItems runs.
     */
    public SizePopup(Context context, ProductEditPresenter callback) {
        super(context);
        this.callback = callback;
        setupViews();
    }

    public void setItems(List<? extends Object> items) {
        // The popup is shown before its list is filled, and context must be an Activity for this
        // cast to succeed.
        showAtBottom((Activity) context);
        this.items = items;
        init();
    }

    /**
     * The first element's type selects the getter used for every element, so items must be
     * non-empty and all of one bean type. An unrecognised type leaves the list empty. values is
     * reused and cleared on each call.
     */
    private void init() {
        if (values == null) {
            values = new ArrayList<>();
        }
        values.clear();
        if (items.get(0) instanceof PublishBean.DataBean.RingSizesListBean) {
            for (int i = 0; i < items.size(); i++) {
                values.add(((PublishBean.DataBean.RingSizesListBean) items.get(i)).getNumber());
            }
        } else if (items.get(0) instanceof PublishBean.DataBean.HandBraceletSizesListBean) {
            for (int i = 0; i < items.size(); i++) {
                values.add(((PublishBean.DataBean.HandBraceletSizesListBean) items.get(i)).getValue());
            }
        } else if (items.get(0) instanceof PublishBean.DataBean.NecklaceSizesListBean) {
            for (int i = 0; i < items.size(); i++) {
                values.add(((PublishBean.DataBean.NecklaceSizesListBean) items.get(i)).getValue());
            }
        }
        adapter.setCategories(values);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected View createContentView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_category_popupwundow, null, false);
        return binding.getRoot();
    }

    private void setupViews() {
        binding.tabLayout.setVisibility(View.GONE);
        adapter = new CategoryAdapter(context, values, this);
        binding.categoryList.setLayoutManager(new LinearLayoutManager(context));
        binding.categoryList.setAdapter(adapter);
        binding.titleText.setText("尺寸");
        binding.closeIcon.setOnClickListener(SizeDismissListener.create(this));
    }

    @Override
    public void onItemClick(String value, int position) {
        // The display field and the bean receive the same size string.
        callback.size.set(value);
        callback.goods.setSize(value);
        adapter.setSelectedPosition(position);
        dismiss();
    }
}
