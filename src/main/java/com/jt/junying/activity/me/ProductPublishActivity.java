/*
 * Screen for publishing or editing a product, built with data binding around a
 * ProductEditPresenter created from the optional "bean" extra. Images go from the single-image
 * selector, through cropping by ImageChooser, to an upload by the presenter, which reports each
 * stored URL back to addProductImage as a deletable tile. A barcode scan result fills the
 * presenter's goods number. Back presses and root view clicks first ask for confirmation in a
 * PromptDialog, and only its confirm button lets the default handling run.
 */
package com.jt.junying.activity.me;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jt.junying.R;
import com.jt.junying.base.BaseActivity;
import com.jt.junying.bean.me.ProductManagerBean;
import com.jt.junying.databinding.ActivityProductPublishBinding;
import com.jt.junying.coupon.edit.ProductEditPresenter;
import com.jt.junying.utils.ImageChooser;
import com.jt.junying.utils.ImageLoaderUtil;
import com.jt.junying.utils.Logger;
import com.jt.junying.utils.ScreenUtil;
import com.jt.junying.view.PromptDialog;

import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class ProductPublishActivity extends BaseActivity implements ProductPublishView {

    /**
     * Created in createContentView before setupHeader, which binds it to the layout and starts
     * loading the goods.
     */
    ProductEditPresenter presenter;

    ImageChooser photoHelper;

    ActivityProductPublishBinding binding;

    @Override
    public String getHeadTitle() {
        return "发布商品";
    }

    @Override
    public View createContentView(Bundle bundle) {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_product_publish, null, false);
        // The bean comes from start; when the activity is launched without that extra, the
        // presenter receives null.
        presenter = new ProductEditPresenter(this, this, (ProductManagerBean.DataBean) getIntent().getSerializableExtra("bean"));
        // Must follow presenter creation, since setupHeader hands the presenter to the binding and
        // calls loadGoods.
        setupHeader(binding);
        photoHelper = new ImageChooser(this);
        return binding.getRoot();
    }

    private void setupHeader(ActivityProductPublishBinding binding) {
        binding.getRoot();
        // Stretches the image container to the full screen width; its layout params must be
        // FrameLayout params or this cast fails.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.productImageContainer.getLayoutParams();
        lp.width = ScreenUtil.getScreenWidth();
        binding.productImageContainer.setLayoutParams(lp);
        binding.setPresenter(presenter);
        presenter.loadGoods();
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void onImageActionClick(int type) {
        // Other action types are ignored; the selector reports back under request code 0, which
        // onActivityResult handles.
        if (type == ProductEditPresenter.IMAGE_REQUEST_CODE) {
            MultiImageSelector.create()
                    .showCamera(true)
                    .single()
                    .start(this, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are dropped entirely, including a cancelled picker or crop.
        if (data != null) {
            // Tried first: the ZXing helper returns null for any request code other than its own,
            // so picker and crop results fall through to the branches below.
            IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (intentResult != null) {
                if (intentResult.getContents() == null) {
                    Toast.makeText(this, "取消扫描", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "扫描内容:" + intentResult.getContents(), Toast.LENGTH_LONG).show();
                    presenter.goodsSn.set(intentResult.getContents());
                }
            } else if (requestCode == 0) {
                if (resultCode == RESULT_OK) {
                    // The selector returns the chosen paths under "select_result"; in single mode
                    // only the first path is used and sent to cropping.
                    List<String> path = data.getStringArrayListExtra("select_result");
                    if (path != null && path.size() > 0) {
                        Logger.logError("=================" + path.get(0));
                        photoHelper.cropFile(path.get(0));
                    }
                }
            } else if (requestCode == ImageChooser.CROP && resultCode == RESULT_OK) {
                // The cropped image is decoded from ImageChooser.TEMP_URI rather than from the
                // intent, then uploaded while the loading indicator shows.
                data.getExtras();
                startLoading();
                Bitmap bitmap = BitmapFactory.decodeFile(ImageChooser.TEMP_URI.getPath());
                presenter.uploadImage(bitmap);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void addProductImage(String url) {
        // A null URL adds no tile.
        if (url != null) {
            View view = getLayoutInflater().inflate(R.layout.layout_content_product, null);
            // Each tile is 84dp square, centred, with a 5dp gap to its right.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtil.dp2px(84.0F), ScreenUtil.dp2px(84.0F));
            lp.gravity = Gravity.CENTER;
            lp.rightMargin = ScreenUtil.dp2px(5.0F);
            view.setLayoutParams(lp);
            ImageView image = (ImageView) view.findViewById(R.id.product_img);
            ImageView imgDelete = (ImageView) view.findViewById(R.id.delete);
            // The URL is stored on the delete button so ProductImageDeleteListener can remove the
            // matching entry from the presenter.
            imgDelete.setTag(url);
            // The URL is relative, so the server root is prefixed before the image is loaded.
            ImageLoaderUtil.getImageLoader().displayImage("http://shop.example" + url, image);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            imgDelete.setOnClickListener(ProductImageDeleteListener.create(this));
            binding.productImageContainer.addView(view);
            // The first image switches the form from the price field to the main-stone section;
            // for example, with the section GONE, adding an image sets mainStoneVisibility to
            // VISIBLE and priceVisibility to GONE, and later images change neither.
            // ProductImageDeleteListener switches back when one child is left.
            if (presenter.mainStoneVisibility.get().intValue() == View.GONE) {
                presenter.mainStoneVisibility.set(View.VISIBLE);
                presenter.priceVisibility.set(View.GONE);
            }
        }
    }

    @Override
    public void finishDelayed() {
        // The runnable finishes the activity 1000 ms later through the root view's message queue.
        binding.getRoot().postDelayed(FinishActivityRunnable.create(this), 1000);
    }

    public static void start(Context context, ProductManagerBean.DataBean bean) {
        Intent intent = new Intent(context, ProductPublishActivity.class);
        // Stored under the same "bean" key that createContentView reads back.
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    public void onAgreeChanged(int value) {
        // Value 1 marks the agreement view selected and sets inlaid to true; any other value
        // clears both.
        if (value == 1) {
            binding.agreeView.setSelected(true);
            presenter.inlaid.set(true);
        } else {
            binding.agreeView.setSelected(false);
            presenter.inlaid.set(false);
        }
    }

    @Override
    public void onBackPressed() {
        PromptDialog dialog = new PromptDialog(this);
        dialog.setMessage("确定要退出发布吗？");
        dialog.setTitle("退出");
        dialog.setCancelButton("点错啦", DialogDismissListener.create(dialog));
        dialog.setOkButton("退出发布", ExitConfirmListener.create(this, dialog));
        dialog.show();
    }

    @Override
    public void onRootViewClick(View view) {
        // Same confirmation for root view clicks; the clicked view is captured so the base
        // handling later receives it unchanged.
        PromptDialog dialog = new PromptDialog(this);
        dialog.setMessage("确定要退出发布吗？");
        dialog.setCancelButton("点错啦", RootClickDismissListener.create(dialog));
        dialog.setOkButton("退出", RootViewExitListener.create(this, dialog, view));
        dialog.show();
    }

    // Runs the default back handling without showing the exit dialog again.
    void exitPublish() {
        super.onBackPressed();
    }

    // Runs the default root view click handling without showing the exit dialog again.
    void exitFromRootViewClick(View view) {
        super.onRootViewClick(view);
    }

}
