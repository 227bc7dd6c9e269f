package com.jt.junying.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.jt.junying.App;
import com.jt.junying.view.chooseimage.ChooseImageActivity;

import java.io.File;

/**
 * Opens the camera, the album picker and the cropper for an activity or a fragment.
 * Results: 100 camera (the photo is in TEMP_URI), 18 album with "select_result",
 * 101 album with "paths", 102 crop with the bitmap in "data" (and in TEMP_URI).
 */
public class ImageChooser {
    public static final int CAMERA = 100;
    public static final int ALBUM = 18;
    public static final int ALBUM_PATHS = 101;
    public static final int CROP = 102;
    public static Uri TEMP_URI = Uri.fromFile(new File(App.getContext().getCacheDir(), "temp_image.jpg"));

    private final Activity activity;
    private final Fragment fragment;

    public ImageChooser(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public ImageChooser(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public void captureImage() {
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, TEMP_URI), CAMERA);
    }

    /** The album picker for one or more pictures, answered with "select_result". */
    public void openAlbum(int max) {
        start(albumIntent(max), ALBUM);
    }

    /** The album picker for one or more pictures, answered with "paths". */
    public void pickImage(int max) {
        start(albumIntent(max), ALBUM_PATHS);
    }

    public void cropTempImage(CropperImageScale scale) {
        crop(TEMP_URI, scale);
    }

    public void cropPath(String path, CropperImageScale scale) {
        crop(Uri.fromFile(new File(path)), scale);
    }

    public void cropFile(String path) {
        cropPath(path, CropperImageScale.square);
    }

    private void crop(Uri source, CropperImageScale scale) {
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(source, "image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", scale.aspectX)
                .putExtra("aspectY", scale.aspectY)
                .putExtra("outputX", scale.outputX)
                .putExtra("outputY", scale.outputY)
                .putExtra("return-data", true)
                .putExtra(MediaStore.EXTRA_OUTPUT, TEMP_URI);
        start(intent, CROP);
    }

    private Intent albumIntent(int max) {
        return new Intent(activity != null ? activity : fragment.getContext(), ChooseImageActivity.class)
                .putExtra(ChooseImageActivity.EXTRA_LIMIT, max);
    }

    private void start(Intent intent, int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
