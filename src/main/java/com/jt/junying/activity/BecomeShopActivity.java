/*
 * Collects a shop application: a city, name, phone and main-product form plus up to four photos
 * shown in a four-column grid. Tapping the grid's add cell opens a source popup, which starts
 * either a camera capture or an album pick through ImageChooser. The results arrive in
 * onActivityResult as bitmaps appended to the shared photos list. On submit, a lazily created
 * CompleteInfoPresenter is started, and this activity serves as its FormView, supplying field text
 * and photo files and being told when submission succeeds.
 */
package com.jt.junying.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jt.junying.R;
import com.jt.junying.adapter.PhotoSubmitAdapter;
import com.jt.junying.base.BaseActivity;
import com.jt.junying.callback2.FormView;
import com.jt.junying.presenter.CompleteInfoPresenter;
import com.jt.junying.utils.AppData;
import com.jt.junying.utils.BitmapFileSaver;
import com.jt.junying.utils.ImageChooser;
import com.jt.junying.utils.KeyboardUtils;
import com.jt.junying.utils.ScreenUtil;
import com.jt.junying.view.PhotoSourcePopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BecomeShopActivity extends BaseActivity implements View.OnClickListener, PhotoSubmitAdapter.OnAddClickListener, FormView, PhotoSourcePopup.OnPhotoSourceClickListener {
    /**
     * The same list object is handed to the adapter, so additions show up once the adapter is
     * notified.
     */
    private List<Bitmap> photos = new ArrayList<>();
    private RecyclerView photoList;
    private ImageChooser imagePicker;
    private PhotoSourcePopup sourcePopup;
    /**
     * The photo limit used by getRemainingPhotoCount.
     */
    private final int maxPhotos = 4;
    private EditText shopCity, shopName, shopTel, mainProduct;
    private CompleteInfoPresenter submitPresenter;
    /**
     * Time of the last submit tap, used to drop taps that come too close together.
     */
    private long lastSubmitTime = 0;

    @Override
    public View createContentView(Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_become_shop, null);
        initViews(rootView);
        // Created after the views; it is used only from the photo-source callback.
        imagePicker = new ImageChooser(this);
        return rootView;
    }

    private void initViews(View rootView) {
        photoList = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        photoList.setLayoutManager(new GridLayoutManager(this, 4));
        photoList.setAdapter(new PhotoSubmitAdapter(this, photos, this));
        shopCity = (EditText) rootView.findViewById(R.id.shop_city);
        // The city field starts out filled with the app-wide current city and stays editable.
        shopCity.setText(AppData.currentCity);
        shopName = (EditText) rootView.findViewById(R.id.shop_name);
        shopTel = (EditText) rootView.findViewById(R.id.shop_tel);
        mainProduct = (EditText) rootView.findViewById(R.id.shop_main_product);
        rootView.findViewById(R.id.shop_submit).setOnClickListener(this);
        rootView.findViewById(R.id.city_linear).setOnClickListener(this);
    }

    @Override
    public String getHeadTitle() {
        return "成为商家";
    }

    @Override
    public void onLoadData() {

    }

    /**
     * Add-cell callback from the photo adapter; the popup is built once on first use and reused
     * after that.
     */
    @Override
    public void onclick(View view) {
        if (sourcePopup == null) sourcePopup = new PhotoSourcePopup(this, this);
        sourcePopup.showAtBottom(this);
    }

    @Override
    public void onPhotoSourceClick(View popup, int position, int maxPhotoCount) {
        // Position 0 takes a camera shot; any other position opens the album, limited to the slots
        // left.
        if (position == 0) {
            imagePicker.captureImage();
        } else {
            imagePicker.pickImage(getRemainingPhotoCount());
        }
    }

    /**
     * Slots still free; for example, with 3 photos held this gives 4 - 3 = 1.
     */
    public int getRemainingPhotoCount() {
        return maxPhotos - photos.size();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_submit:
                if (submitPresenter == null) submitPresenter = new CompleteInfoPresenter(this, this);
                // A tap submits only if more than 500 ms have passed since the previous tap. A
                // blocked tap still resets the timestamp, so a steady run of taps keeps blocking.
                // For example, taps at 0, 300 and 700 ms submit only at 0, and a later tap at 1300
                // ms submits again.
                if (System.currentTimeMillis() - lastSubmitTime > 500) {
                    lastSubmitTime = System.currentTimeMillis();
                    submitPresenter.submit();
                } else {
                    lastSubmitTime = System.currentTimeMillis();
                }
                break;
            case R.id.city_linear:
                // Puts the cursor at the end of the city text before showing the keyboard, so
                // typing appends.
                shopCity.setSelection(shopCity.getText().length());
                KeyboardUtils.showKeyboard(shopCity, BecomeShopActivity.this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (resultCode == Activity.RESULT_OK) {
            // The "paths" list is read only when the result has extras. Each path whose bitmap
            // reads is added in order.
            if (requestCode == ImageChooser.ALBUM_PATHS && imageReturnedIntent != null && imageReturnedIntent.getExtras() != null) {
                ArrayList<String> paths = imageReturnedIntent.getStringArrayListExtra("paths");
                for (int i = 0; i < paths.size(); i++) {
                    Bitmap bitmap = null;
                    try {
                        bitmap = BitmapFileSaver.readBitmap(paths.get(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null) photos.add(bitmap);
                }
            }
            // The camera's answer reads the single temp bitmap and adds it only if it is not null.
            if (requestCode == ImageChooser.CAMERA) {
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFileSaver.readTempBitmap();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap != null) photos.add(bitmap);
            }
            // Runs for every RESULT_OK, even when no bitmap was added, so the grid redraws against
            // the current list.
            photoList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public String getTel() {
        return shopTel.getText().toString();
    }

    @Override
    public String getShopName() {
        return shopName.getText().toString();
    }

    @Override
    public String getMainProduct() {
        return mainProduct.getText().toString();
    }

    @Override
    public String getCity() {
        return shopCity.getText().toString();
    }

    @Override
    public void onSubmitted() {
        ScreenUtil.showToast("提交成功");
        finish();
    }

    /**
     * Writes each photo to a file, one file per photo in list order. Each file is named after the
     * current time in milliseconds and its position, so photos saved within one millisecond stay apart.
     */
    @Override
    public List<File> getSelectedFiles() {

        List<File> files = new ArrayList<>();
        for (Bitmap bitmap : photos) {
            // Each call writes a fresh set of files; files from earlier calls are not reused.
            File tempBitmap = BitmapFileSaver.saveBitmap(bitmap, System.currentTimeMillis() + "_" + files.size());
            files.add(tempBitmap);
        }
        return files;
    }

}
