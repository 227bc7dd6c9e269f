/*
 * Lists products in a pull-to-refresh list driven by a ProductManagePresenter, which does the
 * paging. The activity acts as the presenter's ProductManagerView: it receives pages through
 * showProductList and the end of each load through finishLoading. onResume triggers a refresh, so
 * the list loads on first display and reloads after returning from ProductPublishActivity. The
 * floating button opens that screen with null for a new product, and edit passes the chosen
 * product. Delete asks for confirmation in a PromptDialog before calling the presenter.
 */
package com.jt.junying.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jt.junying.R;
import com.jt.junying.adapter.recycler.ProductAdapter;
import com.jt.junying.base.BaseActivity;
import com.jt.junying.bean.me.ProductManagerBean;
import com.jt.junying.product.manage.ProductManagePresenter;
import com.jt.junying.view.PromptDialog;
import com.jt.junying.view.recyclerview.SpaceItemDecoration;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

/**
 * 商品管理
 */
public class ProductManagerActivity extends BaseActivity implements View.OnClickListener,
        ProductAdapter.ProductActionListener, ProductManagerView, PullLoadMoreRecyclerView.PullLoadMoreListener {

    private PullLoadMoreRecyclerView refreshView;

    private ProductAdapter productAdapter;
    private View floatButton;

    ProductManagePresenter productPresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, ProductManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.activity_product_manager, null);

        // The presenter is created before initViews so that it exists before any list callback can
        // call it.
        productPresenter = new ProductManagePresenter(this);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        refreshView = (PullLoadMoreRecyclerView) view.findViewById(R.id.rv_product);
        floatButton = view.findViewById(R.id.floag_button);
        floatButton.setOnClickListener(this);

        productAdapter = new ProductAdapter(this, this);
        refreshView.setLinearLayout();
        refreshView.addItemDecoration(new SpaceItemDecoration(8));
        refreshView.setAdapter(productAdapter);
        // The listener is attached last, after the adapter is set, so pull events always have an
        // adapter to fill.
        refreshView.setOnPullLoadMoreListener(this);
    }

    @Override
    public String getHeadTitle() {
        return "商品管理";
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void onRefresh() {
        productPresenter.refresh();
    }

    @Override
    public void onLoadMore() {
        productPresenter.loadNextPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after creation, so this refresh serves as the initial load and
        // as the reload after publishing or editing.
        productPresenter.refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.floag_button:
                ProductPublishActivity.start(this, null);
                break;
        }
    }

    @Override
    public void finishLoading() {
        super.finishLoading();
        // Ends the refresh or load-more animation each time the presenter reports that a load has
        // finished.
        refreshView.setPullLoadMoreCompleted();
    }

    @Override
    public void showProductList(List<ProductManagerBean.DataBean> products, int page) {
        // Page 1 replaces the adapter's products; higher pages are appended.
        if (page == 1) {
            productAdapter.setProducts(products);
        } else {
            productAdapter.addProducts(products);
        }
    }

    @Override
    public void onDelete(ProductManagerBean.DataBean product) {
        final PromptDialog dialog = new PromptDialog(this);
        dialog.setTitle("删除商品");
        dialog.setMessage("确认删除商品？");
        dialog.setCancelButton("取消", v -> dialog.dismiss());
        dialog.setOkButton("确定", v -> {
            // The goods id is passed as a string by joining it to an empty string. The dialog
            // closes after the request is handed to the presenter.
            productPresenter.deleteGoods("" + product.getGoodsId());
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onEdit(ProductManagerBean.DataBean product) {
        ProductPublishActivity.start(this, product);
    }
}
