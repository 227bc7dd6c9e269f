package com.jt.junying.activity.product;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.jt.junying.R;
import com.jt.junying.base.BaseActivity;
import com.jt.junying.callback2.CouponCreateView;
import com.jt.junying.coupon.edit.CouponViewModel;
import com.jt.junying.databinding.CouponActivityBinding;
import com.jt.junying.utils.ImageChooser;
import com.jt.junying.utils.ImageLoader;

import java.util.List;

/**
 * 创建优惠券 for one goods: the amount (at most 80% of the commission), the end date and a cover
 * picture (album, crop, upload); a created coupon closes the screen.
 */
public class CouponCreateActivity extends BaseActivity implements CouponCreateView {
    CouponActivityBinding binding;
    CouponViewModel viewModel;
    private ImageChooser photoHelper;
    private String imagePath;

    /**
     * @param commission the commission on the goods (the most a coupon may take 80% of)
     * @param rate       the commission rate, which turns an amount into the threshold
     */
    public static void start(Context context, String title, String commission, int quantity, float rate, String price) {
        context.startActivity(new Intent(context, CouponCreateActivity.class).putExtra("title", title)
                .putExtra("commission", commission).putExtra("quantity", quantity).putExtra("rate", rate)
                .putExtra("price", price));
    }

    @Override
    public View createContentView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_coupon, null, false);
        viewModel = new CouponViewModel(this, this, intent.getStringExtra("title"), intent.getStringExtra("commission"),
                intent.getIntExtra("quantity", 1), intent.getFloatExtra("rate", 1), intent.getStringExtra("price"));
        binding.setPresenter(viewModel);
        photoHelper = new ImageChooser(this);
        binding.selectPicButton.setOnClickListener(v -> photoHelper.openAlbum(1));
        return binding.getRoot();
    }

    @Override
    public String getHeadTitle() {
        return "创建优惠券";
    }

    @Override
    public void onLoadData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode == ImageChooser.ALBUM) {
            List<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null && !paths.isEmpty()) photoHelper.cropFile(paths.get(0));
        } else if (requestCode == ImageChooser.CROP) {
            viewModel.uploadImage(BitmapFactory.decodeFile(ImageChooser.TEMP_URI.getPath()));
        }
    }

    @Override
    public void showImagePath(String path) {
        imagePath = path;
        ImageLoader.getInstance().display(binding.coverImage, "http://wx.shop.example" + path);
    }

    @Override
    public void submitCoupon(String path, String title, String amount, String etime, String usageRules) {
        setResult(RESULT_OK);
        finish();
    }

    /** An amount past the limit is reset to the value given. */
    @Override
    public void showError(String message) {
        binding.inputField.setText(message);
    }

    @Override
    public String getImagePath() {
        return imagePath;
    }
}
