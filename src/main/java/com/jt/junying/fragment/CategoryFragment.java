/*
 * Shows a two-pane category browser: a list of top-level categories beside a grid of their
 * subcategories. CategoryPresenter loads the top level, and showCategories fills the list and at
 * once asks for the first category's subcategories. Tapping a list row highlights it and loads its
 * subcategories into the grid. Tapping a grid cell opens the search results for that subcategory,
 * and the search bar opens the search screen.
 */
package com.jt.junying.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.activity.SearchActivity;
import com.jt.junying.activity.SearchListActivity;
import com.jt.junying.adapter.CategoryGoodAdapter;
import com.jt.junying.adapter.CategoryTextAdapter;
import com.jt.junying.base.BaseFragment;
import com.jt.junying.bean.CategoryBean;
import com.jt.junying.callback2.CategoryView;
import com.jt.junying.presenter.CategoryPresenter;

public class CategoryFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, CategoryView {

    private ListView leftList;
    private GridView gridView;
    private View searchView;
    private TextView loadFailView;


    private CategoryPresenter presenter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_category, null);
        // The presenter is created before initViews and before the first load, so its callbacks
        // find a presenter in place.
        presenter = new CategoryPresenter(this, this);
        initViews(view);
        presenter.loadCategory();
        return view;
    }

    private void initViews(View view) {
        leftList = (ListView) view.findViewById(R.id.listview);
        gridView = (GridView) view.findViewById(R.id.grid_view);
        loadFailView = (TextView) view.findViewById(R.id.load_fail);
        searchView = view.findViewById(R.id.fl_search);
        searchView.setOnClickListener(this);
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list and the grid share this listener, so the adapter type tells which one was
        // tapped.
        if (parent.getAdapter() instanceof CategoryTextAdapter) {
            CategoryTextAdapter adapter = (CategoryTextAdapter) parent.getAdapter();
            CategoryBean.DataEntity bean = (CategoryBean.DataEntity) adapter.getItem(position);
            // The selection is set before notifyDataSetChanged so the highlighted row is redrawn
            // at once.
            adapter.setSelectedId(bean.getCategoryId());
            presenter.loadSubCategories(bean.getCategoryId());
            adapter.notifyDataSetChanged();
        } else if (parent.getAdapter() instanceof CategoryGoodAdapter) {
            CategoryGoodAdapter adapter = (CategoryGoodAdapter) parent.getAdapter();
            CategoryBean.DataEntity bean = (CategoryBean.DataEntity) adapter.getItem(position);
            Intent intent = new Intent(getContext(), SearchListActivity.class);
            intent.putExtra("categoryId", bean.getCategoryId());
            intent.putExtra("title", bean.getCategoryName());
            startActivity(intent);
        }
    }

    @Override
    public void showCategories(CategoryBean bean) {
        // A new adapter is built on each load, so a refresh replaces the whole list.
        leftList.setAdapter(new CategoryTextAdapter(getContext(), bean.getData()));
        leftList.setOnItemClickListener(this);
        // Loads the first category's subcategories without a tap; null or empty data skips this
        // and leaves the grid unchanged.
        if (bean.getData() != null && bean.getData().size() > 0) {
            presenter.loadSubCategories(bean.getData().get(0).getCategoryId());
        }
    }

    @Override
    public void showSubCategories(CategoryBean bean) {
        // A successful load hides the failure text that showLoadFail may have shown earlier.
        loadFailView.setVisibility(View.GONE);
        gridView.setAdapter(new CategoryGoodAdapter(getContext(), bean.getData()));
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void showLoadFail() {
        // The failure text is shown over the grid without clearing the grid's adapter.
        loadFailView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the search bar is handled; other views fall through without effect.
        switch (v.getId()) {
            case R.id.fl_search:
                getContext().startActivity(new Intent(getContext(), SearchActivity.class));
                break;
        }
    }
}
