/*
 * Shows a product's detail images as a vertical list and opens a tapped image in a full-screen
 * viewer. GoodDetailPresenter is given this activity as its view, reads the product id back
 * through getGoodId, and hands the images to showDetailImages. That method refills the shared
 * imageUrls list and attaches a new adapter. A tap sends its position and the whole URL list to
 * WebImageCheckActivity. The stock and product-detail callbacks do nothing here.
 */
package com.jt.junying.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jt.junying.R;
import com.jt.junying.adapter.ImageListAdapter;
import com.jt.junying.base.BaseActivity;
import com.jt.junying.bean.GoodDetail;
import com.jt.junying.bean.GoodDetailImageBean;
import com.jt.junying.callback2.GoodDetailView;
import com.jt.junying.presenter.GoodDetailPresenter;
import com.jt.junying.utils.AppConfig;
import com.jt.junying.view.photocheck.WebImageCheckActivity;

import java.util.ArrayList;

public class GoodImageDetailActivity extends BaseActivity implements AdapterView
        .OnItemClickListener, GoodDetailView {

  private GoodDetailPresenter presenter;
  private ListView listView;

  private ImageListAdapter adapter;
  /**
   * The same list backs the adapter and is sent to the viewer, so a row's position is also its
   * index in the viewer's list.
   */
  private ArrayList<String> imageUrls = new ArrayList<>();

  @Override
  public View createContentView(Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.activity_good_image_detail, null);
    initViews(contentView);
    return contentView;
  }

  private void initViews(View contentView) {
    listView = (ListView) contentView.findViewById(R.id.listview);
    listView.setOnItemClickListener(this);
    // The presenter must exist before refreshDetail runs. onLoadData reuses it to reload.
    presenter = new GoodDetailPresenter(this, this);
    presenter.refreshDetail();
  }

  @Override
  public String getHeadTitle() {
    return "图文详情";
  }

  @Override
  public void onLoadData() {
    presenter.refreshDetail();
  }

  @Override
  public int getGoodId() {
    // Falls back to product id 1 when the launching intent has no "goodId" extra.
    return getIntent().getIntExtra("goodId", 1);
  }

  @Override
  public void showStock(int stock) {
  }

  @Override
  public void showGoodDetail(GoodDetail detail) {
  }

  @Override
  public void showDetailImages(GoodDetailImageBean imageBean) {
    imageUrls.clear();
    imageUrls.addAll(imageBean.getData());
    // A fresh adapter is built on each delivery instead of notifying the old one.
    adapter = new ImageListAdapter(this, imageUrls);
    listView.setAdapter(adapter);
  }

  @Override
  public int getSkuId() {
    // This screen only shows images, so SKU and quantity are reported as zero.
    return 0;
  }

  @Override
  public int getQuantity() {
    return 0;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(this, WebImageCheckActivity.class);
    intent.putExtra("image_index", position);
    intent.putStringArrayListExtra(AppConfig.URL_KEY, imageUrls);
    startActivity(intent);
  }
}
