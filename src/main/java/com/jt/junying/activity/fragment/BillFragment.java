/*
 * Shows a paged list of account bills for the year and month held statically on BillActivity, ten
 * rows per request. onCreate builds the view tree once, wrapping the inflated layout in a RootView
 * that switches between loading, no-network, no-data and success states, and onCreateView hands
 * back that RootView. onResume and pull-down refresh set page to 1 and pull-up adds one, and all
 * three go through loadBills. Its callback reads the shared page field when the response arrives:
 * on page 1 it replaces the list and adapter, and on later pages it appends to the existing list.
 */
package com.jt.junying.activity.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jt.junying.R;
import com.jt.junying.activity.BillActivity;
import com.jt.junying.adapter.BillAdapter;
import com.jt.junying.bean.AccountBillBean;
import com.jt.junying.utils.HttpUtils;
import com.jt.junying.utils.UserSession;
import com.jt.junying.view.MyListView;
import com.jt.junying.view.RootView;
import com.jt.junying.view.abpullrefresh.AbPullToRefreshView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillFragment extends Fragment implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener{
    /**
     * Starts empty and is replaced by the response list on page 1, so the field and the adapter
     * share one list and later pages can append to it before notifyDataSetChanged.
     */
    List<AccountBillBean.DataEntity> bills;
    BillAdapter adapter;
    MyListView listView;
    AbPullToRefreshView refreshView;
    /**
     * One-based page sent with each request and read again in the callback to choose between
     * replace and append.
     */
    int page = 1;
    /**
     * Sent as the type parameter and not changed anywhere in this class.
     */
    String type = "1";
    private View contentView;
    private RootView rootView;

    public static Fragment newInstance(){
        return new BillFragment();
    }

    public BillFragment(){
        bills = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated in onCreate with no parent so RootView.setContentView can take it, and so the
        // listeners and the RootView exist before onCreateView runs.
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_order_2,null);

        refreshView = (AbPullToRefreshView) contentView.findViewById(R.id.pull_refresh_view);
        refreshView.setOnFooterLoadListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        listView = (MyListView) contentView.findViewById(R.id.list);


        rootView = new RootView(getActivity());

        rootView.setContentView(contentView);

        rootView.setLoadingEnabled(true);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the RootView built in onCreate rather than inflating here.
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, replacing the list.
        page = 1;
        loadBills();
    }

    private void loadBills() {
        // Only the first page shows the full loading state, so a load-more request leaves the
        // current rows on screen.
        if(page==1)
            rootView.setViewState(RootView.ViewState.LOADING);
        Map<String,String> params = new HashMap<>();
        params.put("member_id", UserSession.getMemberId());
        params.put("year", String.valueOf(BillActivity.currentYear));
        params.put("month", String.valueOf(BillActivity.currentMonth));
        params.put("type",type);
        params.put("page",String.valueOf(page));
        // Fixed page size of ten rows.
        params.put("page_num","10");
        HttpUtils.request("http://api.example/fxfront/member/getaccountbill?appid=APPID", params, new HttpUtils.HttpCallback<AccountBillBean>() {


            @Override
            public void onError(Request call, Exception e) {
                // Any exception while switching to the no-network state is swallowed.
                try {
                    rootView.setViewState(RootView.ViewState.NONETWORK);
                }catch (Exception e1){

                }
            }

            @Override
            public void onSuccess(AccountBillBean result) {
                // Success is set before the code is checked, so an empty first page moves on to
                // NODATA below.
                rootView.setViewState(RootView.ViewState.SUCCESS);
                try {
                    // Any code other than "1" is treated as the end of the data: for example, if
                    // page 3 returns another code, load-more is switched off and a toast is shown
                    // while page stays at 3, but on page 1 the no-data state is shown.
                    if(result.getCode().equals("1")&&result!=null){
                        if(page==1){
                            // Turns load-more back on, because an earlier end-of-data response may
                            // have switched it off.
                            refreshView.setLoadMoreEnable(true);
                            BillFragment.this.bills = result.getData();
                            adapter = new BillAdapter(getActivity(),BillFragment.this.bills);
                            listView.setAdapter(adapter);
                        }else {
                            BillFragment.this.bills.addAll(result.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }else {
                        if (page>1){
                            refreshView.setLoadMoreEnable(false);
                            Toast.makeText(getActivity(),"数据加载完毕",Toast.LENGTH_SHORT).show();
                        }else {
                            rootView.setViewState(RootView.ViewState.NODATA);
                        }
                    }
                }catch (Exception e){
                }
            }
        });
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Waits 1000 ms before requesting, and onFooterLoadFinish is called right after loadBills
        // returns rather than from the callback.
        refreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is advanced before the request and is not moved back by onError.
                page = page +1;
                loadBills();
                refreshView.onFooterLoadFinish();
            }
        },1000);
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        refreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page=1;
                loadBills();
                refreshView.onHeaderRefreshFinish();
            }
        },1000);
    }
}
