/*
 * Saves a bitmap as a JPEG at quality 90 in the app's cache folder and returns the file, or null
 * when the bitmap is null or the write fails. It also decodes picture files back into bitmaps,
 * including the camera's temporary photo at ImageChooser.TEMP_URI.
 */
package com.jt.junying.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jt.junying.App;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes bitmaps to JPEG files in the cache folder for upload, and reads pictures back.
 */
public class BitmapFileSaver {

    public static File saveBitmap(Bitmap bitmap) {
        // The file is named after System.currentTimeMillis(), so each call made in a later
        // millisecond gets a new name.
        return saveBitmap(bitmap, "upload_" + System.currentTimeMillis() + ".jpg");
    }

    public static File saveBitmap(Bitmap bitmap, String name) {
        if (bitmap == null) return null;
        File file = new File(App.getContext().getCacheDir(), name);
        // try-with-resources closes the stream on success and on failure; a file with the same
        // name is overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (Exception e) {
            Logger.logError("cannot save " + file + ": " + e);
            return null;
        }
    }

    public static File saveToFile(Bitmap bitmap) {
        return saveBitmap(bitmap);
    }

    public static Bitmap readBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** The camera's last photo. */
    public static Bitmap readTempBitmap() {
        return readBitmap(ImageChooser.TEMP_URI.getPath());
    }
}
