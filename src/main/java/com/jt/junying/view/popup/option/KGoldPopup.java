/*
 * Lists k-gold color names in a single list with the tabs hidden. Picking one stores the name in
 * the presenter's kgoldColor field and in its goods bean, then closes the popup.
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

public class KGoldPopup extends BasePopupWindow implements ItemClickListener<String> {
    private CategoryPopupBinding binding;
    private CategoryAdapter adapter;
    private List<PublishBean.DataBean.KGoldColorListBean> kgoldColors;
    private ProductEditPresenter callback;
    private List<String> names;


    public KGoldPopup(Context context, List<PublishBean.DataBean.KGoldColorListBean> kgoldColors, ProductEditPresenter callback) {
        super(context);
        this.kgoldColors = kgoldColors;
        this.callback = callback;
        // init fills names before setupViews hands the list to the adapter.
        init();
        setupViews();
    }

    private void init() {
        if (names == null) {
            names = new ArrayList<>();
        }
        for (PublishBean.DataBean.KGoldColorListBean kGoldColorListBean : kgoldColors) {
            // Only each bean's name is kept, so the selection is passed on as this text rather
            // than as a bean or an index.
            names.add(kGoldColorListBean.getName());
        }
    }

    @Override
    protected View createContentView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_category_popupwundow, null, false);
        return binding.getRoot();
    }

    private void setupViews() {
        adapter = new CategoryAdapter(context, names, this);
        binding.categoryList.setLayoutManager(new LinearLayoutManager(context));
        binding.categoryList.setAdapter(adapter);
        binding.tabLayout.setVisibility(View.GONE);
        binding.titleText.setText("k金/铂金");
        binding.closeIcon.setOnClickListener(KGoldDismissListener.create(this));
    }

    @Override
    public void onItemClick(String value, int position) {
        // The display field and the bean receive the same string.
        callback.kgoldColor.set(value);
        callback.goods.setKgoldColor(value);
        adapter.setSelectedPosition(position);
        dismiss();
    }
}
