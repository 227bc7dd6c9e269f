/*
 * Builds a tabbed picker in which the user chooses, in turn, whether the item is inlaid, then
 * style, material and, unless the non-inlaid choice is made, main and deputy stone. All tabs share
 * one adapter: selecting a tab or a value swaps in that tab's values and restores its remembered
 * position from selectedPositions. Chosen strings collect in selectedValues, keyed by tab index.
 * Picking a value clears every later tab and moves on to the next one. Once every visible tab
 * holds a value, the map goes to the presenter and the popup closes.
 */
package com.jt.junying.view.popup;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.jt.junying.R;
import com.jt.junying.adapter.callback.ItemClickListener;
import com.jt.junying.adapter.recycler.CategoryAdapter;
import com.jt.junying.bean.me.PublishBean;
import com.jt.junying.coupon.edit.ProductEditPresenter;
import com.jt.junying.databinding.CategoryPopupBinding;
import com.jt.junying.utils.Logger;
import com.jt.junying.view.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class StoneFilterPopup extends BasePopupWindow implements ItemClickListener<String> {
    private CategoryPopupBinding binding;
    private CategoryAdapter adapter;
    private List<PublishBean.DataBean.DeputyStoneListBean> deputyStones;
    private List<PublishBean.DataBean.MainStoneListBean> mainStones;
    private List<PublishBean.DataBean.MaterialListBean> materials;
    private List<PublishBean.DataBean.StyleListBean> styles;
    private ProductEditPresenter callback;

    /**
     * Number of visible tabs. It is 3 (inlay, style, material) until an inlay choice is made, then
     * 3 for the non-inlaid text and 5 otherwise. It also sets how many values are needed before
     * submitting.
     */
    private int tabCount = 3;
    /**
     * Chosen list position per tab, indexed like tabTitles; -1 means nothing chosen and is
     * restored into the adapter when that tab is shown again.
     */
    private int[] selectedPositions = new int[]{-1, -1, -1, -1, -1};

    private String[] tabTitles = new String[]{"是否镶嵌", "款式", "材质", "主石", "副石"};

    /**
     * Chosen strings keyed by the INDEX_ constants. Its size is compared with tabCount to decide
     * when to submit, and it is the map handed to the presenter.
     */
    private SparseArray<String> selectedValues = new SparseArray<>();

    /**
     * Tab positions; they must match the order of tabTitles and the keys used in selectedValues.
     */
    public static final int INDEX_INLAY = 0;
    public static final int INDEX_STYLE = 1;
    public static final int INDEX_MATERIAL = 2;
    public static final int INDEX_MAIN_STONE = 3;
    public static final int INDEX_DEPUTY_STONE = 4;

    /**
     * The two fixed choices of the first tab; only an exact match with NON_INLAID_TEXT hides the
     * stone tabs.
     */
    public static final String INLAID_TEXT = "镶嵌";
    public static final String NON_INLAID_TEXT = "非镶嵌";

    private List<String> deputyStoneValues = new ArrayList<>();
    private List<String> mainStoneValues = new ArrayList<>();
    private List<String> materialValues = new ArrayList<>();
    private List<String> styleValues = new ArrayList<>();
    private List<String> inlayValues = new ArrayList<>();


    public StoneFilterPopup(Context context, List<PublishBean.DataBean.DeputyStoneListBean> deputyStones,
                            List<PublishBean.DataBean.MainStoneListBean> mainStones,
                            List<PublishBean.DataBean.MaterialListBean> materials,
                            List<PublishBean.DataBean.StyleListBean> styles, ProductEditPresenter callback) {
        super(context);
        this.deputyStones = deputyStones;
        this.mainStones = mainStones;
        this.materials = materials;
        this.styles = styles;
        this.callback = callback;
        // setupViews passes inlayValues to the adapter before fillValues adds its two entries, so
        // the value lists are filled in place after being handed over.
        setupViews();
        fillValues();
    }


    private void fillValues() {
        inlayValues.add(INLAID_TEXT);
        inlayValues.add(NON_INLAID_TEXT);
        int length = maxListSize();
        // Makes one pass up to the longest list; each list contributes only while i is within its
        // size, and null beans are skipped, so a value list can be shorter than its bean list.
        // With sizes 2, 4, 3 and 1 the loop runs 4 times.
        for (int i = 0; i < length; i++) {
            if (i < deputyStones.size()) {
                PublishBean.DataBean.DeputyStoneListBean stone = deputyStones.get(i);
                if (stone != null) {
                    deputyStoneValues.add(stone.getValue());
                }
            }
            if (i < mainStones.size()) {
                PublishBean.DataBean.MainStoneListBean mainStone = mainStones.get(i);
                if (mainStone != null) {
                    mainStoneValues.add(mainStone.getValue());
                }
            }
            if (i < materials.size()) {
                PublishBean.DataBean.MaterialListBean listBean = materials.get(i);
                if (listBean != null) {
                    materialValues.add(listBean.getValue());
                }
            }
            if (i < styles.size()) {
                PublishBean.DataBean.StyleListBean styleListBean = styles.get(i);
                if (styleListBean != null) {
                    styleValues.add(styleListBean.getValue());
                }
            }
        }
    }

    /**
     * Returns the largest of the four attribute list sizes, for example 4 for sizes 2, 4, 3 and 1;
     * the inlay choices are not counted.
     */
    public int maxListSize() {
        //维度集合取最大长度
        int i = deputyStones.size();
        if (mainStones.size() > i) {
            i = mainStones.size();
        }
        if (materials.size() > i) {
            i = materials.size();
        }
        if (styles.size() > i) {
            i = styles.size();
        }
        return i;
    }

    @Override
    protected View createContentView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_category_popupwundow, null, false);
        return binding.getRoot();
    }

    private void setupViews() {
        adapter = new CategoryAdapter(context, inlayValues, this);
        binding.categoryList.setLayoutManager(new LinearLayoutManager(context));
        binding.categoryList.setAdapter(adapter);
        binding.titleText.setText("产品类别");
        binding.closeIcon.setOnClickListener(StoneDismissListener.create(this));
        //添加tab
        rebuildTabs();
        // The listener is registered after the first rebuildTabs, so building the initial tabs
        // does not run onTabChanged.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                //恢复选中效果
                onTabChanged(tab, position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void onTabChanged(TabLayout.Tab tab, int position) {
        // Each case points the shared adapter at the tab's value list and restores that tab's
        // chosen position, where -1 shows none.
        switch (position) {
            case INDEX_INLAY:
                adapter.setCategories(inlayValues);
                adapter.setSelectedPosition(selectedPositions[position]);
                break;
            case INDEX_STYLE:
                adapter.setCategories(styleValues);
                adapter.setSelectedPosition(selectedPositions[position]);
                break;
            case INDEX_MATERIAL:
                adapter.setCategories(materialValues);
                adapter.setSelectedPosition(selectedPositions[position]);
                break;
            case INDEX_MAIN_STONE:
                adapter.setCategories(mainStoneValues);
                adapter.setSelectedPosition(selectedPositions[position]);
                break;
            case INDEX_DEPUTY_STONE:
                adapter.setCategories(deputyStoneValues);
                adapter.setSelectedPosition(selectedPositions[position]);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(String value, int position) {
        // The value belongs to whichever tab is selected at click time, since the adapter is
        // showing that tab's list.
        int tabPosition = binding.tabLayout.getSelectedTabPosition();
        onTabValueSelected(tabPosition, position, value);
    }

    private void onTabValueSelected(int tabPosition, int position, String value) {
        // Every later tab is cleared before this value is stored, so changing an earlier choice
        // discards the ones after it; with five tabs, picking on tab 1 resets tabs 2 to 4.
        Logger.logError(value + "tabPosition = " + tabPosition);
        //清除选中条目标记
        clearTabsFrom(tabPosition);
        //更新选中项
        selectedPositions[tabPosition] = position;
        //更新按钮文字
        binding.tabLayout.getTabAt(tabPosition).setText(value);
        //刷新tab位置
        if (tabPosition < binding.tabLayout.getTabCount() - 1) {
            // Selecting the next tab runs onTabChanged for it, which swaps the list and restores
            // that tab's now-cleared position; the last visible tab has no next tab.
            binding.tabLayout.getTabAt(tabPosition + 1).select();
        }

        switch (tabPosition) {
            // The tab bar is rebuilt with the new count, and rebuilding resets every tab text to
            // its title, so the choice is written onto tab 0 again and tab 1 is reselected.
            case INDEX_INLAY:
                //缓存
                selectedValues.put(tabPosition, value);
                //款式
                adapter.setCategories(styleValues);

                // Removing the stone tabs also drops their stored values and positions, so they
                // cannot count toward the submit check.
                if ( NON_INLAID_TEXT.equals(value)) {
                    //非镶嵌
                    tabCount = 3;//总体tab减少两个
                    selectedValues.remove(INDEX_MAIN_STONE);
                    selectedValues.remove(INDEX_DEPUTY_STONE);

                    selectedPositions[INDEX_MAIN_STONE] = -1;
                    selectedPositions[INDEX_DEPUTY_STONE] = -1;
                } else {
                    tabCount = 5;//显示全部tab
                }

                rebuildTabs();

                //更新是否镶嵌tab文字
                binding.tabLayout.getTabAt(tabPosition).setText(value);
                binding.tabLayout.getTabAt(tabPosition + 1).select();
                Logger.logError("tabCount = " + binding.tabLayout.getTabCount());
                break;
            case INDEX_STYLE:
                //缓存
                selectedValues.put(tabPosition, value);
                //材质
                adapter.setCategories(materialValues);

                break;
            case INDEX_MATERIAL:
                //材质
                selectedValues.put(tabPosition, value);

                // When non-inlaid, inlay, style and material make three values, equal to tabCount
                // 3, so the choice is submitted here. With five tabs the count is 3, not 5, so the
                // main stone list is shown instead.
                if (selectedValues.size() == tabCount) {
                    //只有非镶嵌才直接提交
                    adapter.setSelectedPosition(selectedPositions[INDEX_MATERIAL]);
                    submit();
                } else if (tabCount > INDEX_MAIN_STONE) {
                    adapter.setCategories(mainStoneValues);
                }

                break;
            case INDEX_MAIN_STONE:


                //缓存
                selectedValues.put(tabPosition, value);
                //副石
                adapter.setCategories(deputyStoneValues);
                break;
            case INDEX_DEPUTY_STONE:

                //副石
                selectedValues.put(tabPosition, value);
                adapter.setSelectedPosition(selectedPositions[INDEX_DEPUTY_STONE]);
                // With tabCount 5, all five values are required; a deputy stone chosen while an
                // earlier tab is still empty does not submit.
                if (selectedValues.size() == tabCount) {
                    //数量够了，提交
                    submit();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Resets the tabs after position, up to tabCount - 1, and leaves position and the earlier tabs
     * untouched.
     */
    private void clearTabsFrom(int position) {
        for (int i = position + 1; i < tabCount; i++) {
            selectedPositions[i] = -1;
            selectedValues.remove(i);
        }
    }

    /**
     * Hands the tab-keyed map to the presenter, then closes the popup.
     */
    private void submit() {
        callback.onAttributesSelected(selectedValues);
        dismiss();
    }

    /**
     * Recreates tabCount tabs labelled from tabTitles, which drops any chosen text shown on the
     * old tabs.
     */
    private void rebuildTabs() {
        binding.tabLayout.removeAllTabs();
        for (int i = 0; i < tabCount; i++) {
            binding.tabLayout.addTab(binding.tabLayout.newTab()
                    .setText(tabTitles[i]));
        }
    }
}
