package com.jt.junying.view.chooseimage;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jt.junying.base.BaseActivity;
import com.jt.junying.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The album picker: the device's pictures in a grid, up to "image_limit" of them chosen.
 * 完成 hands the chosen paths back under "select_result" and "paths".
 */
public class ChooseImageActivity extends BaseActivity {
    public static final String EXTRA_LIMIT = "image_limit";
    private final ArrayList<String> selectedImages = new ArrayList<>();

    @Override
    public View createContentView(Bundle savedInstanceState) {
        List<String> paths = new ArrayList<>();
        // Only the DATA column is requested, so column 0 is the file path.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) paths.add("file://" + cursor.getString(0));
            cursor.close();
        }
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new ImageSelectAdapter(this, paths));
        setRightText("完成", true);
        return grid;
    }

    @Override
    public String getHeadTitle() {
        return "选择图片";
    }

    @Override
    public void onLoadData() {
    }

    @Override
    public void onHeadClick(View view) {
        ArrayList<String> paths = new ArrayList<>();
        // Removes the seven characters of the prefix that was added when the cursor was read.
        for (String uri : selectedImages) paths.add(uri.substring("file://".length()));
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths).putStringArrayListExtra("paths", paths));
        finish();
    }

    public List<String> getSelectedImages() {
        return selectedImages;
    }

    public int getImageLimit() {
        // Allows one picture when the extra is absent.
        return getIntent().getIntExtra(EXTRA_LIMIT, 1);
    }

    /** Toggles a picture; false when it would go past the limit. */
    public boolean selectImage(String path) {
        // Removing first lets a chosen picture be deselected even at the limit. With a limit of 3
        // and three chosen, tapping a chosen one leaves two and returns true, while tapping a new
        // one only shows the toast.
        if (selectedImages.remove(path)) return true;
        if (selectedImages.size() >= getImageLimit()) {
            ScreenUtil.showToast("最多选择" + getImageLimit() + "张图片");
            return false;
        }
        return selectedImages.add(path);
    }
}
