package com.jt.junying.sharerecord;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.activity.LogisticsActivity;
import com.jt.junying.base.BaseView;
import com.jt.junying.bean.OrderBean;
import com.jt.junying.callback2.OrderView;
import com.jt.junying.presenter.OrderListPresenter;
import com.jt.junying.utils.ImageLoader;
import com.jt.junying.utils.ScreenUtil;
import com.jt.junying.utils.TextViewUtil;
import com.jt.junying.view.abpullrefresh.AbPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单: the commission income over the orders made through the member's shares, by the chosen
 * filter, with paging; an order can be deleted, and a shipped one opens its logistics. The
 * loading, no-network and no-data states are the host's (its BaseView).
 */
public class OrderListView implements OrderView,
        AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
    /** The order list has one scene. */
    private static final int SCENE = 0;

    private final LayoutInflater inflater;
    private final View contentView;
    private final AbPullToRefreshView refreshView;
    private final TextView commissionText;
    private final TextView emptyText;
    private final List<OrderBean.DataEntity> orders = new ArrayList<>();
    private final OrderAdapter adapter = new OrderAdapter();
    private final OrderListPresenter presenter;
    /** The filter: shipping state (-1 all) and start date (empty: any time). */
    private int isShipped = -1;
    private String start = "";

    public OrderListView(LayoutInflater inflater, BaseView host) {
        this.inflater = inflater;
        contentView = inflater.inflate(R.layout.view_order_list, null);
        commissionText = (TextView) contentView.findViewById(R.id.order_commission);
        emptyText = (TextView) contentView.findViewById(R.id.no_data);
        ((ListView) contentView.findViewById(R.id.list_view)).setAdapter(adapter);
        refreshView = (AbPullToRefreshView) contentView.findViewById(R.id.refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterLoadListener(this);
        presenter = new OrderListPresenter(host, this);
        reload();
    }

    public View getView() {
        return contentView;
    }

    /** Lists the orders of shipping state value from start date label on, from the first page. */
    public void filter(int value, String label) {
        isShipped = value;
        start = label;
        reload();
    }

    /** The first page again, by the current filter. */
    public void reload() {
        presenter.loadFirstPage(SCENE, isShipped, start);
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        reload();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        presenter.loadNextPage(SCENE, isShipped, start);
    }

    /** The first page: replaces the rows. */
    @Override
    public void updateOrder(OrderBean data) {
        orders.clear();
        showOrder(data);
    }

    /** A later page (null when there is none): appends its rows. */
    @Override
    public void showOrder(OrderBean data) {
        if (data != null) orders.addAll(data.getData());
        emptyText.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
        refreshView.onHeaderRefreshFinish();
        refreshView.onFooterLoadFinish();
    }

    /** The first page is empty. */
    @Override
    public void showNoOrders() {
        updateOrder(null);
    }

    /** The order is deleted: the list reloads. */
    @Override
    public void onOrderDeleted() {
        ScreenUtil.showToast("删除成功");
        reload();
    }

    /** The order could not be deleted. */
    @Override
    public void onOrderNotDeleted() {
        ScreenUtil.showToast("删除失败");
    }

    @Override
    public void showMessage(String message) {
        ScreenUtil.showToast(message);
    }

    @Override
    public void showCommission(String commission) {
        TextViewUtil.setTextWithPrefix(commissionText, commission, "\uffe5");
    }

    /** The order rows, each with its delete button. */
    private class OrderAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return orders.size();
        }

        @Override
        public OrderBean.DataEntity getItem(int position) {
            return orders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView : inflater.inflate(R.layout.item_order, parent, false);
            final OrderBean.DataEntity order = getItem(position);
            ImageLoader.getInstance().display((ImageView) view.findViewById(R.id.order_goods_pic), order.getGoods_pic());
            TextViewUtil.setText((TextView) view.findViewById(R.id.order_goods_name), order.getGoods_name());
            TextViewUtil.setTextWithPrefix((TextView) view.findViewById(R.id.order_sn), order.getOrder_sn(), "订单号 ");
            TextViewUtil.setPriceText((TextView) view.findViewById(R.id.order_amount), order.getOrder_amount(), "\uffe5");
            TextViewUtil.setPriceText((TextView) view.findViewById(R.id.order_item_commission), order.getCommission(), "佣金 \uffe5");
            TextViewUtil.setText((TextView) view.findViewById(R.id.order_state), order.getIs_shipped() == 1 ? "已发货" : "待发货");
            TextViewUtil.setText((TextView) view.findViewById(R.id.order_time), order.getAdd_time());
            view.setOnClickListener(order.getIs_shipped() != 1 ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogisticsActivity.start(v.getContext(), order.getOrder_id());
                }
            });
            view.findViewById(R.id.order_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.deleteOrder(order.getOrder_id());
                }
            });
            return view;
        }
    }
}
