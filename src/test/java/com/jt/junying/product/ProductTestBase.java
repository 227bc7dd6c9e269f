/*
 * Shared base for tests of the product and coupon screens. Before each test member 1 is signed in.
 * The static helpers walk a view tree to find a view by type or by its shown text or hint, tap the
 * nearest ancestor that takes clicks, lay out a RecyclerView so its rows exist, and pick a row
 * from the latest popup. tap and pick are built on view and laidOut. givePicture answers two
 * activity results in a fixed order: first the album, then the crop.
 */
package com.jt.junying.product;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jt.junying.R;
import com.jt.junying.ServerTest;
import com.jt.junying.utils.ImageChooser;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Member 1 signed in, and the taps of the products and coupons screens. */
public abstract class ProductTestBase extends ServerTest {

    /**
     * JUnit runs this before each test of the subclasses, so screens load as a signed-in member.
     */
    @Before
    public void signIn() {
        loginAs("1", "13800000001");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The record has these values: key, value, key, value... */
    static void assertRecord(JsonObject record, String... keysAndValues) {
        // Steps by two: even indexes are keys and the next odd index is the expected value. An
        // odd-length list throws an index out of bounds on its last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // The key doubles as the failure message. A missing key makes record.get return null,
            // so the call throws rather than failing the assert.
            assertEquals(keysAndValues[i], keysAndValues[i + 1], record.get(keysAndValues[i]).getAsString());
        }
    }

    static <T extends View> T find(View root, Class<T> type) {
        // Depth first and pre-order: the root is checked before its children, so the first match
        // in layout order is returned.
        if (type.isInstance(root)) return type.cast(root);
        // The instanceof test in the loop condition keeps leaves from being cast; for a leaf it
        // ends the loop at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The text view showing the text, or with it as hint. */
    public static TextView view(View root, String text) {
        // Matching on the hint as well lets an empty input be found by its placeholder.
        if (root instanceof TextView && (text.equals(((TextView) root).getText().toString())
                || text.equals(String.valueOf(((TextView) root).getHint())))) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = view(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the view showing the text, or the nearest parent that takes taps. */
    static void tap(View root, String text) {
        View v = view(root, text);
        // The searched text is the assert message when no view shows it.
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // The climb above stops at the first view with a click listener, so a tap on a row's label
        // reaches the row that handles it.
        v.performClick();
    }

    static RecyclerView laidOut(View root) {
        RecyclerView list = find(root, RecyclerView.class);
        // Measured exactly at 480 by 4000 pixels so that a RecyclerView that was never on screen
        // creates and binds its rows. Without a layout it has no children for view or tap to find.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** Picks a row of the option popup on show. */
    static void pick(String text) {
        // Reads the popup Robolectric last recorded for the application, so this must come after
        // the tap that opens it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The option rows live in the popup's rv_category list, which is laid out first so tap can
        // find them by text.
        tap(laidOut(popup.getContentView().findViewById(R.id.rv_category)), text);
    }

    /** Answers the album request the screen just made with a picture, then the crop, and waits for the upload. */
    void givePicture(Activity activity) throws Exception {
        ShadowActivity screen = shadowOf(activity);
        // The first activity started for a result is the album. Its answer carries the picture
        // path in a list under select_result.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList("/sdcard/ring.png"))));
        // Answering the album makes the screen start a second request, the crop, which is taken
        // next from the same queue.
        Intent crop = screen.getNextStartedActivityForResult().intent;
        // The crop answer is an empty Intent, so the picture is copied to the
        // ImageChooser.TEMP_URI path beforehand, replacing any earlier copy.
        Files.copy(Paths.get("stubs/server/files/ring.png"), Paths.get(ImageChooser.TEMP_URI.getPath()),
                StandardCopyOption.REPLACE_EXISTING);
        screen.receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitForHttp();
    }
}
