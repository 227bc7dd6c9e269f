/*
 * Detail screen for the good in "goodId": GoodDetailPresenter reads the id through the
 * GoodDetailView getters and answers through showGoodDetail and showStock. The detail fills the
 * header views, a discounted price with the original struck through, the commission in gold coins,
 * and a horizontal recommendation list backed by a shared list. The loaded detail is kept for the
 * share dialog, so sharing does nothing before the first answer.
 */
package com.jt.junying.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.adapter.GoodRecommendAdapter;
import com.jt.junying.base.BaseActivity;
import com.jt.junying.bean.GoodDetail;
import com.jt.junying.bean.GoodDetailImageBean;
import com.jt.junying.bean.ShareData;
import com.jt.junying.callback2.GoodDetailView;
import com.jt.junying.presenter.GoodDetailPresenter;
import com.jt.junying.utils.ImageLoader;
import com.jt.junying.utils.TextViewUtil;
import com.jt.junying.view.dialog.ShareDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Goods detail (extra "goodId"): picture, price less discount, commission, stock, the ways into the
 * picture-and-text detail and the reviews, the recommended goods; the head icon shares the good.
 */
public class GoodDetailActivity extends BaseActivity implements GoodDetailView, View.OnClickListener {
    private GoodDetailPresenter presenter;
    private GoodDetail.DataEntity good;
    /**
     * Owned by this activity and handed to the adapter once; each update clears and refills it in
     * place.
     */
    private final List<GoodDetail.DataEntity.GoodsListEntity> recommends = new ArrayList<>();
    private GoodRecommendAdapter<GoodDetail.DataEntity.GoodsListEntity> adapter;
    private View contentView;

    @Override
    public View createContentView(Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.activity_good_detail, null);
        RecyclerView recommendList = (RecyclerView) contentView.findViewById(R.id.recommend_list);
        recommendList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new GoodRecommendAdapter<>(this, recommends);
        recommendList.setAdapter(adapter);
        contentView.findViewById(R.id.good_image_detail).setOnClickListener(this);
        contentView.findViewById(R.id.good_point).setOnClickListener(this);
        ((ImageView) showRightIcon(true)).setImageResource(R.mipmap.icon_share);
        presenter = new GoodDetailPresenter(this, this);
        // The first load starts here; onLoadData repeats it for a retry.
        presenter.refreshDetail();
        return contentView;
    }

    @Override
    public String getHeadTitle() {
        return "商品详情";
    }

    @Override
    public void onLoadData() {
        presenter.refreshDetail();
    }

    @Override
    public int getGoodId() {
        // 0 when the extra is missing.
        return getIntent().getIntExtra("goodId", 0);
    }

    @Override
    public int getSkuId() {
        // No SKU or quantity is chosen on this screen, so both report 0.
        return 0;
    }

    @Override
    public int getQuantity() {
        return 0;
    }

    @Override
    public void showGoodDetail(GoodDetail detail) {
        good = detail.getData();
        ImageLoader.getInstance().displayImage((ImageView) contentView.findViewById(R.id.good_image), good.getImg1());
        TextViewUtil.setText(text(R.id.good_name), good.getGoodsName());
        TextViewUtil.setText(text(R.id.good_desc), good.getDescribe());
        String price = good.getPrice();
        try {
            // Subtracts the discount with BigDecimal: "99.00" minus "10" gives "89.00". If either
            // value fails to parse, price keeps the raw price.
            price = new BigDecimal(good.getPrice()).subtract(new BigDecimal(good.getDelMoney())).toString();
        } catch (Exception e) {
        }
        TextViewUtil.setTextWithPrefix(text(R.id.good_price), price, "￥");
        text(R.id.yuanjia).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The original price is shown only when the discounted string differs from it; otherwise
        // the struck-through view is empty.
        TextViewUtil.setText(text(R.id.yuanjia), price != null && !price.equals(good.getPrice()) ? "￥" + good.getPrice() : "");
        // The commission is multiplied by ten and shown as gold coins: 1.5 gives 15.0 before
        // formatting.
        text(R.id.good_del).setText(TextViewUtil.formatNumber(good.getCommission() * 10.0) + " 金币");
        recommends.clear();
        // A missing recommendation list leaves the list empty rather than keeping the previous
        // entries.
        if (good.getGoodsList() != null) {
            recommends.addAll(good.getGoodsList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showStock(int stock) {
        text(R.id.good_stock).setText("库存：" + stock);
    }

    @Override
    public void showDetailImages(GoodDetailImageBean data) {
    }

    private TextView text(int id) {
        return (TextView) contentView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        // Only the point view and the image-detail view use this listener: the point view opens
        // the reviews, anything else opens the picture-and-text detail, both with the same goodId.
        Class<?> screen = v.getId() == R.id.good_point ? GoodPointActivity.class : GoodImageDetailActivity.class;
        startActivity(new Intent(this, screen).putExtra("goodId", getGoodId()));
    }

    @Override
    public void onHeadClick(View view) {
        // good is null until the first detail arrives.
        if (good != null) {
            new ShareDialog(this, new ShareData(null, good.getDescribe(), good.getGoodsName(), good.getWebsite(), good.getGoodsId(), 0)).show();
        }
    }
}
