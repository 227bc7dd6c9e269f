/*
 * Covers the pickup flow: a scanned or typed pickup code opens the order screen, which loads the
 * order and, after a confirm prompt, ships it. Before each test the device is given a back camera
 * and a media player for the scanner's beep. Each test logs in as member 1 and counts hits on
 * CHECK and SEND to show which requests were made. Helpers open the order screen from an intent
 * and wait for its load, read its text, and tap confirm and then a button on the prompt.
 */
package com.jt.junying.pickup;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.jt.junying.R;
import com.jt.junying.ServerTest;
import com.jt.junying.activity.me.SinceActivity;
import com.jt.junying.activity.me.SinceScaneActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PickupTest extends ServerTest {
    /**
     * Server paths whose hit counts show whether an order was looked up or shipped.
     */
    private static final String CHECK = "/fxfront/shoporder/checkTakeGoodsSn";
    private static final String SEND = "/fxfront/shoporder/confirmSendGoods";

    /** The device: a back camera for the scanner and a player for its beep. */
    @Before
    public void device() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // Every media source gets an empty MediaInfo, so the player can be prepared without a real
        // file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    private SinceActivity openOrder(Intent intent) {
        // Fails if the intent targets any other activity.
        assertEquals(SinceActivity.class.getName(), intent.getComponent().getClassName());
        SinceActivity order = Robolectric.buildActivity(SinceActivity.class, intent).setup().get();
        waitForHttp();
        return order;
    }

    private String text(SinceActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the confirm button, then the prompt's button (R.id.ok or R.id.cancel). */
    private Dialog confirm(SinceActivity order, int button) {
        order.findViewById(R.id.good_confirm).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(button).performClick();
        waitForHttp();
        return prompt;
    }

    @Test
    public void scannedCodeOpensTheOrderWhichShipsOnce() {
        loginAs("1", "13800000001");
        SinceScaneActivity scan = Robolectric.buildActivity(SinceScaneActivity.class).setup().get();
        DecoratedBarcodeView view = (DecoratedBarcodeView) scan.findViewById(R.id.zxing_barcode_scanner);
        // Reads the private callback field of the barcode view with ReflectionHelpers and hands it
        // a decoded QR result directly, with no camera frames.
        BarcodeCallback camera = ReflectionHelpers.getField(view.getBarcodeView(), "callback");
        camera.barcodeResult(new BarcodeResult(new Result("TG20250301", null, null, BarcodeFormat.QR_CODE), null));
        // Runs the work the callback posted to the main looper, which starts the order screen and
        // finishes the scanner.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals("TG20250301", next.getStringExtra(SinceActivity.EXTRA_CODE));
        assertTrue(scan.isFinishing());

        SinceActivity order = openOrder(next);
        assertEquals("足金戒指", text(order, R.id.tv_title));
        assertEquals("1530.0", text(order, R.id.totle_price));
        assertEquals("立减优惠50元", text(order, R.id.commission));
        assertEquals("张三", text(order, R.id.reception));
        assertEquals("共1件商品", text(order, R.id.num));
        // OK on the prompt ships the order; the store then records member 1 as the sender of order
        // 501.
        confirm(order, R.id.ok);
        assertEquals("发货成功", lastToast());
        assertTrue(order.isFinishing());
        assertEquals("1", server.store().find("pickup_orders", "orderId", "501").get("send_member_id").getAsString());
    }

    @Test
    public void typedCodeMustNotBeEmptyAndAnUnknownOneCannotShip() {
        loginAs("1", "13800000001");
        SinceScaneActivity scan = Robolectric.buildActivity(SinceScaneActivity.class).setup().get();
        scan.findViewById(R.id.input_btn).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        input.findViewById(R.id.pop_cancel).performClick();
        // Cancel closes the input dialog without sending anything.
        assertFalse(input.isShowing());
        scan.findViewById(R.id.input_btn).performClick();
        input = ShadowDialog.getLatestDialog();
        input.findViewById(R.id.pop_certain).performClick();
        // Empty input is refused with a toast, and the scanner stays open.
        assertEquals("请输入", lastToast());
        assertFalse(scan.isFinishing());
        ((EditText) input.findViewById(R.id.input_scan)).setText("NO-SUCH");
        input.findViewById(R.id.pop_certain).performClick();
        // The unknown code is not checked here: the scanner finishes and passes it on.
        assertTrue(scan.isFinishing());

        SinceActivity order = openOrder(shadowOf(scan).getNextStartedActivity());
        assertEquals("提货码不存在", lastToast());
        assertEquals("", text(order, R.id.tv_title));
        // With no order loaded, confirm is refused before any request, so CHECK was hit only by
        // the load and SEND never.
        order.findViewById(R.id.good_confirm).performClick();
        assertEquals("获取订单信息失败！", lastToast());
        assertEquals(1, server.hits(CHECK));
        assertEquals(0, server.hits(SEND));
    }

    @Test
    public void aShippedOrderIsRefusedAndCancelSendsNothing() {
        loginAs("1", "13800000001");
        // Order 501 is marked as already shipped before the screen opens.
        server.store().find("pickup_orders", "orderId", "501").addProperty("send_member_id", "1");
        SinceActivity order = openOrder(new Intent(RuntimeEnvironment.getApplication(), SinceActivity.class)
                .putExtra(SinceActivity.EXTRA_CODE, "TG20250301"));
        // confirm returns the prompt, which the cancel button has dismissed.
        assertFalse(confirm(order, R.id.cancel).isShowing());
        assertEquals(0, server.hits(SEND));
        confirm(order, R.id.ok);
        assertEquals("该订单已发货", lastToast());
        assertFalse(order.isFinishing());
    }
}
