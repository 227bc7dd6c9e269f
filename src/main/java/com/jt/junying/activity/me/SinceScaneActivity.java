/*
 * Barcode scanning screen for pickup codes, with a typed-input fallback. The scanner view is
 * created first and handed to ScanCaptureHelper, which is initialised from the intent and saved
 * state before decoding starts; lifecycle, saved-state and permission callbacks are then forwarded
 * to it. The input button opens a dialog whose confirm button goes to SinceActivity with the typed
 * code.
 */
package com.jt.junying.activity.me;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.jt.junying.R;

public class SinceScaneActivity extends AppCompatActivity implements View.OnClickListener {

    private DecoratedBarcodeView barcodeView;
    private ScanCaptureHelper captureManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The barcode view must exist before the helper is built around it.
        barcodeView = setupView();
        captureManager = new ScanCaptureHelper(this, barcodeView);
        captureManager.initFromIntent(getIntent(), savedInstanceState);
        captureManager.startDecode();
    }

    /**
     * Sets the layout, wires the input button to this activity's onClick, and returns the scanner
     * view the helper needs.
     */
    protected DecoratedBarcodeView setupView() {
        setContentView(R.layout.activity_since_scane);
        findViewById(R.id.input_btn).setOnClickListener(this);
        return (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the first chance at each key; only keys it does not consume reach
        // the default handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.input_btn) {
            final AlertDialog aDialog=new AlertDialog.Builder(this).create();
            aDialog.setCanceledOnTouchOutside(true);
            aDialog.setCancelable(true);
            // The dialog is shown before its window content is set, so the inflated layout
            // replaces the content AlertDialog installs when first shown.
            aDialog.show();
            Window window=aDialog.getWindow();
            // Clearing these flags lets the input field in the dialog take focus and bring up the keyboard.
            aDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            View inputView=getLayoutInflater().inflate(R.layout.popwin_input_scan,null);
            window.setContentView(inputView);
            final EditText input=(EditText) inputView.findViewById(R.id.input_scan);
            // The buttons are looked up through the window after setContentView; the confirm
            // listener reads the EditText when clicked, not now.
            window.findViewById(R.id.pop_certain).setOnClickListener(ScanInputConfirmListener.create(this,input));
            window.findViewById(R.id.pop_cancel).setOnClickListener(ScanDialogCancelListener.create(aDialog));
        }
    }
}
