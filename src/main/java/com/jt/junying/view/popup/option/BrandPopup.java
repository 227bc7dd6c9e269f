/*
 * Shows brand names in a single list with the tabs hidden. Picking one writes the name to the
 * presenter's brandName field and the matching brand ID to its goods bean, then closes the popup.
 */
package com.jt.junying.view.popup.option;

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

public class BrandPopup extends BasePopupWindow implements ItemClickListener<String> {
    private CategoryPopupBinding binding;
    private CategoryAdapter adapter;
    private List<PublishBean.DataBean.BrandsListBean> brands;
    private ProductEditPresenter callback;
    private List<String> brandNames;

    public BrandPopup(Context context, List<PublishBean.DataBean.BrandsListBean> brands, ProductEditPresenter callback) {
        super(context);
        this.brands = brands;
        this.callback = callback;
        // init must run first, because setupViews hands brandNames to the adapter.
        init();
        setupViews();
    }

    /**
     * Names are added in the same order as brands, so a clicked position indexes straight back
     * into brands.
     */
    private void init() {
        if (brandNames == null) {
            brandNames = new ArrayList<>();
        }
        for (int i = 0; i < brands.size(); i++) {
            brandNames.add(brands.get(i).getBrand_name());
        }
    }

    @Override
    protected View createContentView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_category_popupwundow, null, false);
        return binding.getRoot();
    }

    private void setupViews() {
        binding.tabLayout.setVisibility(View.GONE);
        adapter = new CategoryAdapter(context, brandNames, this);
        binding.categoryList.setLayoutManager(new LinearLayoutManager(context));
        binding.categoryList.setAdapter(adapter);
        binding.titleText.setText("品牌");
        binding.closeIcon.setOnClickListener(BrandDismissListener.create(this));
    }

    @Override
    public void onItemClick(String value, int position) {
        callback.brandName.set(value);
        // The position indexes brandNames, which lines up one to one with brands, so it selects
        // the matching brand ID.
        callback.goods.setBrandId(brands.get(position).getBrand_id());
        adapter.setSelectedPosition(position);
        dismiss();
    }
}
