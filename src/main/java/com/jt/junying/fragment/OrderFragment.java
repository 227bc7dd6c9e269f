/*
 * Hosts a two-page ViewPager, with the activity page at index 0 and the ranking page at index 1.
 * Two tab bars select the pages, and the action area changes with the page: page 0 shows a filter
 * button that opens FiltrateOrderPopup, and page 1 shows a top image that starts an activity.
 * Swiping and tapping both go through onPageSelected into setTab, which keeps the tab selection
 * and the button visibility in step with the current page. Filter choices are passed to the
 * ranking page, both pages reload on resume, and refreshData reloads only the page currently
 * shown.
 */
package com.jt.junying.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jt.junying.R;
import com.jt.junying.activity.ConversionrRateActivity;
import com.jt.junying.activity.SystemNoticeActivity;
import com.jt.junying.adapter.OrderPagerAdapter;
import com.jt.junying.base.BaseFragment;
import com.jt.junying.bean.BaseBean;
import com.jt.junying.promo.ActivityPageView;
import com.jt.junying.promo.RankingPageView;
import com.jt.junying.utils.HttpUtils;
import com.jt.junying.view.FiltrateOrderPopup;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, FiltrateOrderPopup.OnFilterListener {

    private View rootView;
    private View leftBar;
    private View rightBar;
    private View topImage;
    private View filtrateButton;
    private ViewPager viewPager;
    private RankingPageView rankingPage;
    private ActivityPageView activityPage;
   private  FiltrateOrderPopup filterDialog;
    private BaseBean baseInfo;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, null);
        rootView = view;
        // titleBar comes from BaseFragment and is hidden because this layout draws its own bars.
        titleBar.setHidden(true);
        leftBar = view.findViewById(R.id.order_left_bar);
        leftBar.setSelected(true);
        rightBar = view.findViewById(R.id.order_right_bar);
        topImage = view.findViewById(R.id.order_top_image);
      filtrateButton = view.findViewById(R.id.order_filtrate_bt);
        topImage.setSelected(true);

        topImage.setOnClickListener(this);
        rightBar.setOnClickListener(this);
       filtrateButton.setOnClickListener(this);
        leftBar.setOnClickListener(this);
        // This sets the page 0 state by hand, matching setTab(0), because onPageSelected is not
        // called for the page shown first.
        topImage.setVisibility(View.GONE);
        filtrateButton.setVisibility(View.VISIBLE);
        // Must run after rootView is assigned, since initPager looks up the ViewPager through it.
        initPager();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the page objects made in initPager, so this depends on createContentView having run
        // before the fragment resumes.
        rankingPage.reload();
        activityPage.reload();
    }

    /**
     * Filled in initPager and handed to OrderPagerAdapter, and its order defines the page indexes.
     */
    List<View> pageViews = new ArrayList<>();

    private void initPager() {
        rankingPage = new RankingPageView(getLayoutInflater());
        activityPage = new ActivityPageView(getLayoutInflater());
        // The order of these adds fixes page indexes. setCurrentItem, setTab and onClick all
        // assume the activity view is 0 and the ranking view is 1.
        pageViews.add(activityPage.getView());
        pageViews.add(rankingPage.getView());

        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        viewPager.setAdapter(new OrderPagerAdapter(pageViews));
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public String getTitle() {
        return "订单";
    }

    @Override
    public void refreshData() {
        if (viewPager.getCurrentItem() == 0) {
            activityPage.reload();
        } else {
            rankingPage.reload();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_filtrate_bt:
                // The popup is created on the first tap and reused afterwards, so it keeps its
                // listener (this) across openings.
                if(filterDialog==null) {
                    filterDialog = new FiltrateOrderPopup(getContext(),this);
                }
                filterDialog.showAtBottom(getActivity());
                break;
            case R.id.order_left_bar:
                if (viewPager != null) viewPager.setCurrentItem(0);
                break;
            case R.id.order_right_bar:
                if (viewPager != null) viewPager.setCurrentItem(1);
                break;
            case R.id.order_top_image:
                if (viewPager != null) {
                    // Example: on the ranking page (1) a tap opens SystemNoticeActivity. On page 0
                    // setTab hides the image, so the ConversionrRateActivity branch runs only if
                    // it is tapped while the pager still reports index 0.
                    if (viewPager.getCurrentItem() == 1) {
                        startActivity(new Intent(getContext(), SystemNoticeActivity.class));
                    } else {
                        startActivity(new Intent(getContext(), ConversionrRateActivity.class));
                    }
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void setTab(int index) {
        if (index == 0) {
            topImage.setVisibility(View.GONE);
            filtrateButton.setVisibility(View.VISIBLE);
        } else {
            topImage.setVisibility(View.VISIBLE);
            filtrateButton.setVisibility(View.GONE);
        }
        leftBar.setSelected(index == 0);
        rightBar.setSelected(index == 1);
        // The image is selected only on page 0, where it is hidden, so on page 1 it shows in its
        // unselected state.
        topImage.setSelected(index == 0 ? true : false);
    }

    private void loadStatus() {
        startLoading();
        HttpUtils.request("http://shop.example/front/interface/getstatus?appid=APPID", new HttpUtils.HttpCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                finishLoading();
                baseInfo = response;
                initPager();
                rankingPage.reload();
                activityPage.reload();
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        }, new HttpUtils.Param[0]);
    }

    @Override
    public void onFilterSelected(String filter, int position) {
        // The popup's chosen position and filter string go to the ranking page only, whichever
        // page is showing.
        if (rankingPage != null) {
            rankingPage.setPaging(position, filter);
        }
    }

}
