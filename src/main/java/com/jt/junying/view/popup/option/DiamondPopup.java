/*
 * Lets the user pick a diamond color on the first tab and then a clarity on the second, with one
 * adapter whose list is swapped per tab. The chosen strings are stored as the tab texts, and
 * selectedPositions keeps each tab's list position so its highlight returns with the tab. Once
 * both are chosen, the presenter's grade text and the goods bean receive them and the popup
 * closes.
 */
package com.jt.junying.view.popup.option;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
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

public class DiamondPopup extends BasePopupWindow implements ItemClickListener<String> {
    private CategoryPopupBinding binding;
    private CategoryAdapter adapter;
    private List<PublishBean.DataBean.DiamondColorListBean> colors;
    private List<PublishBean.DataBean.DiamondClarityListBean> clarities;
    private ProductEditPresenter callback;
    /**
     * Chosen list position per tab, index 0 for color and 1 for clarity; -1 means none.
     */
    private int[] selectedPositions = new int[]{-1, -1};
    private List<String> colorNames;
    private List<String> clarityNames;

    public DiamondPopup(Context context, List<PublishBean.DataBean.DiamondColorListBean> colors,
                        List<PublishBean.DataBean.DiamondClarityListBean> clarities,
                        ProductEditPresenter callback) {
        super(context);
        this.colors = colors;
        this.clarities = clarities;
        this.callback = callback;
        // init must run first, because setupViews hands colorNames to the adapter.
        init();
        setupViews();
    }

    private void init() {
        if (colorNames == null) {
            colorNames = new ArrayList<>();
        }
        if (clarityNames == null) {
            clarityNames = new ArrayList<>();
        }
        for (PublishBean.DataBean.DiamondColorListBean colorListBean : colors) {
            colorNames.add(colorListBean.getValue());
        }
        for (PublishBean.DataBean.DiamondClarityListBean clarityListBean : clarities) {
            clarityNames.add(clarityListBean.getValue());
        }
    }

    @Override
    protected View createContentView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_category_popupwundow, null, false);
        return binding.getRoot();
    }

    private void setupViews() {
        adapter = new CategoryAdapter(context, colorNames, this);
        binding.categoryList.setLayoutManager(new LinearLayoutManager(context));
        binding.categoryList.setAdapter(adapter);
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("颜色"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("净度"));
        binding.closeIcon.setOnClickListener(DiamondDismissListener.create(this));
        binding.titleText.setText("颜色/净度");

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows colors and any other tab shows clarities, each with its remembered
                // highlight.
                if (tab.getPosition() == 0) {
                    adapter.setCategories(colorNames);
                    adapter.setSelectedPosition(selectedPositions[0]);
                } else {
                    adapter.setCategories(clarityNames);
                    adapter.setSelectedPosition(selectedPositions[1]);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onItemClick(String value, int position) {
        // The position is stored under whichever tab is selected at click time.
        selectedPositions[binding.tabLayout.getSelectedTabPosition()] = position;
        adapter.setSelectedPosition(position);

        if (binding.tabLayout.getSelectedTabPosition() == 0) {
            binding.tabLayout.getTabAt(0).setText(value);
            // Selecting tab 1 runs the tab listener, which switches to clarities and restores
            // their highlight.
            binding.tabLayout.getTabAt(1).select();
            adapter.setCategories(clarityNames);
        } else {
            // If tab 0 still shows the title set in setupViews, no color has been chosen yet, so
            // only the clarity is recorded and the popup stays open.
            if ("颜色".equals(binding.tabLayout.getTabAt(0).getText().toString())) {
                binding.tabLayout.getTabAt(1).setText(value);
            } else {
                // Both values are read back from the tab texts, which here hold the chosen color
                // and clarity, and the same strings go to the grade text and the bean.
                binding.tabLayout.getTabAt(1).setText(value);
                //更新文字
                callback.diamondGrade.set("颜色：" + binding.tabLayout.getTabAt(0).getText().toString()
                        +"  净度：" + binding.tabLayout.getTabAt(1).getText().toString());
                //更新bean
                callback.goods.setDiamondColor(binding.tabLayout.getTabAt(0).getText().toString());
                callback.goods.setDiamondClarity(binding.tabLayout.getTabAt(1).getText().toString());
                dismiss();
            }
        }
    }
}
