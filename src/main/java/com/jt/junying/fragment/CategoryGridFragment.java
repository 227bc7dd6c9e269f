/*
 * Shows every category in one scrolling three-column grid, with a full-width header for each
 * parent category followed by its children. A horizontal tab row lists the parents. Tapping a tab
 * scrolls the grid to that parent's header, and scrolling the grid moves the tab highlight to the
 * header at the top. flatList holds the grid rows, and parentPositions maps a parent index to its
 * header row; both are rebuilt on each load. Tapping a child opens its search results.
 */
package com.jt.junying.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jt.junying.R;
import com.jt.junying.activity.SearchActivity;
import com.jt.junying.activity.SearchListActivity;
import com.jt.junying.adapter.CategoryRecyclerAdapter;
import com.jt.junying.adapter.CategoryTextRecyclerAdapter;
import com.jt.junying.adapter.callback.ItemClickListener;
import com.jt.junying.adapter.callback.ItemSelectListener;
import com.jt.junying.base.BaseFragment;
import com.jt.junying.bean.CategoryBean;
import com.jt.junying.callback2.CategoryView;
import com.jt.junying.presenter.CategoryPresenter;
import com.jt.junying.view.recyclerview.ScrollPositionToTopRecyclerView;
import com.jt.junying.view.recyclerview.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CategoryGridFragment extends BaseFragment implements View.OnClickListener, ItemClickListener<CategoryBean.DataEntity>, ItemSelectListener, CategoryView {

    private RecyclerView leftRecycler;
    private ScrollPositionToTopRecyclerView categoryRecycler;
    private View searchView;

    private CategoryTextRecyclerAdapter leftAdapter;
    private CategoryRecyclerAdapter rightAdapter;

    private CategoryPresenter presenter;
    // parent category index -> position of its header in flatList
    private SparseArray<Integer> parentPositions = new SparseArray<>();
    /**
     * Rows of the right grid; header rows carry only a name and are told apart from child rows by
     * a category id of 0 in the span lookup.
     */
    private List<CategoryBean.ChildrenCategor> flatList = new ArrayList<>();
    private ImageView searchIcon;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category2, null);
        presenter = new CategoryPresenter(this, this);
        initViews(view);
        presenter.loadCategory();
        return view;
    }

    private void initViews(View view) {
        leftRecycler = (RecyclerView) view.findViewById(R.id.listview);
        categoryRecycler = (ScrollPositionToTopRecyclerView) view.findViewById(R.id.rv_category);
        searchView = view.findViewById(R.id.fl_search);
        searchView.setOnClickListener(this);
        // The header's right icon is used as a second search button and shares onClick with the
        // search bar.
        searchIcon = (ImageView) getHeadRightIcon(true);
        searchIcon.setImageResource(R.mipmap.icon_search);
        searchIcon.setOnClickListener(this);
    }

    @Override
    public String getTitle() {
        return "分类";
    }

    @Override
    public void refreshData() {
        presenter.loadCategory();
    }

    @Override
    public void onItemClick(CategoryBean.DataEntity data, int position) {
        leftAdapter.setSelectedPosition(position);
        // Maps the tab index to its header row; with parents A (3 children) and B (2), flatList is
        // [A, a1, a2, a3, B, b1, b2], so tapping B scrolls to row 4.
        categoryRecycler.scrollPositionToTop((GridLayoutManager) categoryRecycler.getLayoutManager(), parentPositions.get(position));
    }

    @Override
    public void onItemSelect(Object data, int position) {
        // Right-grid taps arrive with a child category, which is cast and opened as a search list.
        openSearchList((CategoryBean.ChildrenCategor) data, position);
    }

    public void openSearchList(CategoryBean.ChildrenCategor bean, int position) {
        Intent intent = new Intent(getContext(), SearchListActivity.class);
        intent.putExtra("categoryId", bean.getCategoryId());
        intent.putExtra("title", bean.getCategoryName());
        startActivity(intent);
    }

    @Override
    public void showCategories(CategoryBean bean) {

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The parent tabs run in a single horizontal row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        leftAdapter = new CategoryTextRecyclerAdapter<>(getContext(), bean.getData(), this);
        leftRecycler.setLayoutManager(layoutManager);
        leftRecycler.setAdapter(leftAdapter);

        // Must run before the adapter and the span lookup are set, because both read flatList.
        flattenCategories(bean.getData());
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        // A header row fills all 3 columns and a child fills 1, so parent A with three children
        // takes one header row and then a row of a1, a2, a3.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // parent headers (id 0) take a whole row
                return flatList.get(position).getCategoryId() == 0 ? manager.getSpanCount() : 1;
            }
        });

        categoryRecycler.setLayoutManager(manager);
        // A refresh runs this again, so the spacing is added once and the old scroll listener dropped.
        if (categoryRecycler.getItemDecorationCount() == 0) categoryRecycler.addItemDecoration(new SpaceItemDecoration(8));
        // A new adapter is built over the same flatList on each load.
        rightAdapter = new CategoryRecyclerAdapter<>(getContext(), flatList, this);
        categoryRecycler.setAdapter(rightAdapter);

        if (bean.getData() != null && bean.getData().size() > 0) {
            presenter.loadSubCategories(bean.getData().get(0).getCategoryId());
        }

        categoryRecycler.clearOnScrollListeners();
        categoryRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // keep the left tab in sync with the parent header at the top
                int firstPosition = manager.findFirstVisibleItemPosition();
                // The tab only changes when the first visible row is a header: with the example
                // above, row 4 selects tab 1, while row 5 (b1) gives -1 and leaves the tab
                // unchanged.
                int parentPosition = findParentPosition(firstPosition);
                // Skips the update when the tab is already selected, since this runs on every
                // scroll step.
                if (parentPosition != -1 && leftAdapter.getSelectedPosition() != parentPosition) {
                    leftAdapter.setSelectedPosition(parentPosition);
                }
            }
        });

    }

    /**
     * Reverse lookup over parentPositions: it reads keys 0 to size-1 and returns the parent index
     * whose header sits at position, or -1 when the map is empty or nothing matches. It is linear
     * in the number of parents.
     */
    private int findParentPosition(int position) {
        if (parentPositions.size() == 0) {
            return -1;
        }
        for (int i = 0; i < parentPositions.size(); i++) {
            Integer index = parentPositions.get(i);
            if (index != null && index == position) {
                return i;
            }
        }
        return -1;
    }

    // builds one list: a header entry per parent followed by its children
    private void flattenCategories(List<CategoryBean.DataEntity> categoryBeans) {
        // A refresh builds the list again from the start.
        flatList.clear();
        // Both structures are cleared together so header positions never point into an old list.
        parentPositions.clear();
        for (int i = 0; i < categoryBeans.size(); i++) {
            CategoryBean.DataEntity dataEntity = categoryBeans.get(i);
            // A null parent gets no header row and no parentPositions key.
            if (dataEntity == null) {
                continue;
            }
            // flatList.size() is the row index the header is about to take; for parent B after A
            // and its three children this records 1 -> 4.
            parentPositions.append(i, flatList.size());
            // The header is a fresh child-type entry holding only the parent's name, so the grid
            // adapter can render it in the same list.
            CategoryBean.ChildrenCategor parent = new CategoryBean.ChildrenCategor();
            parent.setCategoryName(categoryBeans.get(i).getCategoryName());
            flatList.add(parent);
            // Children follow their header in their original order.
            for (int j = 0; j < dataEntity.getChildrenCategories().size(); j++) {
                flatList.add(dataEntity.getChildrenCategories().get(j));
            }
        }
    }

    @Override
    public void showSubCategories(CategoryBean bean) {
    }


    @Override
    public void showLoadFail() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title-bar search icon and the search bar both open the search screen.
            case R.id.root_head_right_icon:
            case R.id.fl_search:
                getContext().startActivity(new Intent(getContext(), SearchActivity.class));
                break;
        }
    }
}
