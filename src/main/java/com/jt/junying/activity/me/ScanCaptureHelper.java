package com.jt.junying.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Drives the pickup screen's scanner view through zxing's CaptureManager (camera, permission,
 * life cycle); a decoded pickup code opens the order (SinceActivity) and closes the scanner, as the
 * manual input does, instead of returning a result to a caller.
 */
public class ScanCaptureHelper extends CaptureManager {
    private final Activity activity;

    public ScanCaptureHelper(Activity activity, DecoratedBarcodeView barcodeView) {
        super(activity, barcodeView);
        this.activity = activity;
    }

    public void initFromIntent(Intent intent, Bundle savedInstanceState) {
        initializeFromIntent(intent, savedInstanceState);
    }

    public void startDecode() {
        decode();
    }

    @Override
    protected void returnResult(BarcodeResult result) {
        SinceActivity.start(activity, result.getText());
        activity.finish();
    }
}
