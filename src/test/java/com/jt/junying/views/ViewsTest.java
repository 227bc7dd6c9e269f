/*
 * Exercises custom views, popups, a dialog fragment and a binding class directly under
 * Robolectric, each hosted in a plain Activity or FragmentActivity rather than an app screen.
 * Drawing is checked through Recorder, a Canvas subclass that logs colours, text, circles and
 * shaded paths in call order instead of pixels. frame() advances the main looper so layout, posted
 * work, animation frames and pending bindings run before a draw or an assertion. Touches go
 * through tap or raw MotionEvents, and findText finds popup keys and items by their label.
 */
package com.jt.junying.views;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Parcel;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jt.junying.R;
import com.jt.junying.activity.price.dialog.SetPriceDialog;
import com.jt.junying.adapter.callback.ItemSelectListener;
import com.jt.junying.databinding.SharePopupBinding;
import com.jt.junying.view.BottomListPopup;
import com.jt.junying.view.LineChatView;
import com.jt.junying.view.LoadingView;
import com.jt.junying.view.MyGridView;
import com.jt.junying.view.MyListView;
import com.jt.junying.view.MyRatingBar;
import com.jt.junying.view.NoScrollListView;
import com.jt.junying.view.PasswordInput;
import com.jt.junying.view.SwitchView;
import com.jt.junying.view.popup.option.SetPricePopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The views and dialogs that no screen uses yet, each in a host Robolectric starts. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /** Records what a view draws. */
    static class Recorder extends Canvas {
        /**
         * One entry per drawPath, drawLine or drawText, in call order: a path logs its paint
         * colour, a line logs "line" plus its colour, and text logs the string itself.
         */
        final List<String> ops = new ArrayList<>();
        /**
         * Each circle is stored as x, y, radius and paint alpha; the tests pick out point markers
         * by radius 10.
         */
        final List<float[]> circles = new ArrayList<>();
        /**
         * Only paths drawn with a shader land here, copied so that later changes the view makes to
         * the same Path object cannot alter what was recorded.
         */
        final List<Path> shaded = new ArrayList<>();

        /**
         * None of the overrides call super, so these calls only leave the record behind.
         */
        @Override
        public void drawPath(Path path, Paint paint) {
            // toHexString gives lowercase ARGB without a prefix, e.g. 0xFF0000FF becomes
            // "ff0000ff"; this is the form the tests compare against.
            ops.add(Integer.toHexString(paint.getColor()));
            if (paint.getShader() != null) shaded.add(new Path(path));
        }

        @Override
        public void drawLine(float x1, float y1, float x2, float y2, Paint paint) {
            ops.add("line " + Integer.toHexString(paint.getColor()));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            ops.add(text);
        }

        @Override
        public void drawCircle(float x, float y, float r, Paint paint) {
            circles.add(new float[]{x, y, r, paint.getAlpha()});
        }
    }

    /**
     * JUnit builds a new test instance per method, so each test gets its own fresh, resumed
     * activity and replaces its content with setContentView.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private void frame() {
        // idleFor moves the main looper's clock forward 100 ms and runs every message due in that
        // window, such as layout passes and animation frames.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void tap(View view, float x, float y) {
        // Both events share the same time and point, so the view sees a zero-length tap at (x, y).
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static View findText(View view, String text) {
        // Depth-first search in child order; only an exact match of the whole text counts, and the
        // first one found is returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // With no match the caller's performClick then fails the test with a NullPointerException.
        return null;
    }

    @Test
    public void switchViewReadsItsAttributesAndTogglesByTap() {
        // The attributes are built by hand rather than inflated: no shadow, starting opened, and
        // two explicit colours that the first draw must use.
        SwitchView view = new SwitchView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.hasShadow, "false").addAttribute(R.attr.isOpened, "true")
                .addAttribute(R.attr.primaryColor, "#ff0000ff").addAttribute(R.attr.primaryColorDark, "#ff00ff00").build());
        final List<String> clicks = new ArrayList<>();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks.add("click");
            }
        });
        // 200 by 136 px, so the taps at (100, 68) below land on the exact centre.
        activity.setContentView(view, new ViewGroup.LayoutParams(200, 136));
        frame();
        assertTrue(view.isOpened());
        Recorder canvas = new Recorder();
        view.draw(canvas);
        // Open: track in primaryColor, white fill and thumb, border in primaryColorDark, no shadow.
        assertEquals(Arrays.asList("ff0000ff", "ffffffff", "ffffffff", "ff00ff00"), canvas.ops);

        // A centre tap must both flip the state and still reach the click listener, which is
        // counted exactly once.
        tap(view, 100, 68);
        assertFalse(view.isOpened());
        assertEquals(1, clicks.size());
        // Only the first op of the draw made after twelve discarded ones is checked, so the closed
        // track colour is expected once the view has been drawn repeatedly, not straight after the
        // tap.
        for (int i = 0; i < 12; i++) view.draw(new Recorder());
        canvas = new Recorder();
        view.draw(canvas);
        assertEquals("ffe3e3e3", canvas.ops.get(0));

        tap(view, 100, 68);
        assertTrue(view.isOpened());
    }

    @Test
    public void switchViewTakesTheThemeColorsAndComesBackFromAParcel() {
        // The open state comes from setOpened rather than an attribute, so the saved state below
        // has to carry the flag by itself.
        SwitchView view = new SwitchView(activity);
        view.setOpened(true);
        activity.setContentView(view, new ViewGroup.LayoutParams(200, 136));
        frame();
        Recorder canvas = new Recorder();
        view.draw(canvas);
        // No colour attributes: the theme's colorPrimary and colorPrimaryDark (colors.xml).
        assertEquals("ff8a5899", canvas.ops.get(0));
        // In an open draw the border is the last op, as in the order asserted in the previous
        // test.
        assertEquals("ff6b4477", canvas.ops.get(canvas.ops.size() - 1));

        Parcel parcel = Parcel.obtain();
        // writeParcelable stores the state's class name with it; the rewind to position 0 is
        // needed or readParcelable would start after the written data.
        parcel.writeParcelable(view.onSaveInstanceState(), 0);
        parcel.setDataPosition(0);
        // A separate instance is restored, so its open state can only come from the parcel.
        SwitchView restored = new SwitchView(activity);
        restored.onRestoreInstanceState(parcel.readParcelable(SwitchView.class.getClassLoader()));
        assertTrue(restored.isOpened());
    }

    @Test
    public void lineChartDrawsItsValuesAndMarksTheTappedPoint() {
        FrameLayout host = new FrameLayout(activity);
        LineChatView chart = new LineChatView(activity, Arrays.asList(10, 50, 30, 20), 0xFF2196F3, 1,
                new String[]{"一", "二", "三", "四"}, 1);
        host.addView(chart);
        activity.setContentView(host);
        frame();
        Recorder canvas = new Recorder();
        chart.draw(canvas);
        // Three segments in the line colour, the labels, and the highest and lowest value (entry - 1).
        assertEquals(3, Collections.frequency(canvas.ops, "line ff2196f3"));
        assertTrue(canvas.ops.containsAll(Arrays.asList("一", "二", "三", "四", "49人", "9人")));
        // 30 is neither the highest nor the lowest value, so its label 29人 is absent until its
        // point is tapped.
        assertFalse(canvas.ops.contains("29人"));

        List<float[]> points = new ArrayList<>();
        // Markers are the radius-10 circles; circles of any other radius are ignored.
        for (float[] c : canvas.circles) if (c[2] == 10) points.add(c);
        assertEquals(4, points.size());
        // Only ACTION_DOWN is sent, at the recorded centre of the third marker, so the chart must
        // select on press.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, points.get(2)[0], points.get(2)[1], 0));
        canvas = new Recorder();
        chart.draw(canvas);
        // The tapped value's label is drawn last, after everything else.
        assertEquals("29人", canvas.ops.get(canvas.ops.size() - 1));
    }

    @Test
    public void lineChartEndingOnZeroDrawsOneFillOnEveryRedraw() {
        FrameLayout host = new FrameLayout(activity);
        LineChatView chart = new LineChatView(activity, Arrays.asList(10, 50, 30, 0), 0xFF2196F3, 1,
                new String[]{"一", "二", "三", "四"}, 1);
        host.addView(chart);
        activity.setContentView(host);
        frame();
        // One draw at full size first, so a fill built at that size exists before the resize.
        chart.draw(new Recorder());
        // layout sets the bounds directly to half the height; getHeight afterwards returns that
        // half, so the bottom check below compares against the smaller height.
        chart.layout(0, 0, chart.getWidth(), chart.getHeight() / 2);
        Recorder canvas = new Recorder();
        chart.draw(canvas);
        // The fill down to the last (zero) point, only at the new height, and all four points.
        assertEquals(1, canvas.shaded.size());
        RectF fill = new RectF();
        // exact=true measures the true extent of the path rather than only its control points.
        canvas.shaded.get(0).computeBounds(fill, true);
        assertTrue(fill.bottom < chart.getHeight());
        int points = 0;
        // The last value is 0 and still needs its own marker, so four radius-10 circles are
        // expected.
        for (float[] c : canvas.circles) if (c[2] == 10) points++;
        assertEquals(4, points);
    }

    @Test
    public void loadingViewDrawsItsFadingCirclesOnEveryFrameOfAnAnimation() {
        // The rotation is started by the test, not by the view, so the view must keep drawing its
        // circles while it is animated.
        LoadingView view = new LoadingView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(90, 90));
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(1000);
        spin.setRepeatCount(Animation.INFINITE);
        view.startAnimation(spin);
        // Two frames 100 ms apart are each checked, so the circle count and alphas must hold on
        // every frame, not just the first.
        for (int i = 0; i < 2; i++) {
            frame();
            Recorder canvas = new Recorder();
            view.draw(canvas);
            assertEquals(3, canvas.circles.size());
            assertEquals(255, canvas.circles.get(0)[3], 0);
            assertEquals(153, canvas.circles.get(1)[3], 0);
            assertEquals(67, canvas.circles.get(2)[3], 0);
            // The canvas is at the centre: the third circle ends inside the 45 px below it.
            assertTrue(canvas.circles.get(2)[1] + canvas.circles.get(2)[2] <= 45);
        }
        // With INFINITE repeats the spin has started and never ends during the test.
        assertTrue(spin.hasStarted() && !spin.hasEnded());
    }

    @Test
    public void passwordInputFillsTheBoxesWithDigits() {
        PasswordInput input = new PasswordInput(activity);
        final List<String> done = new ArrayList<>();
        input.setListener(new PasswordInput.CompleteListener() {
            @Override
            public void onComplete(String password) {
                done.add(password);
            }
        });
        activity.setContentView(input);
        // String.split("") yields one string per character, here "1", "2" and "3".
        for (String digit : "123".split("")) input.inputDigit(digit);
        frame();
        // The boxes are the GridView that is the input's first child; each box shows its mask in
        // its last child.
        GridView boxes = (GridView) input.getChildAt(0);
        assertEquals(6, boxes.getChildCount());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            ViewGroup box = (ViewGroup) boxes.getChildAt(i);
            shown.append(((TextView) box.getChildAt(box.getChildCount() - 1)).getText()).append('|');
        }
        // Three boxes show the mask and the other three stay empty; the digits themselves are
        // never displayed.
        assertEquals("●|●|●||||", shown.toString());
        // Deleting drops the last digit 3 and leaves 12; the four digits that follow fill all six
        // boxes as 124567, which fires onComplete once with the full string.
        input.deleteDigit();
        for (String digit : "4567".split("")) input.inputDigit(digit);
        assertEquals("124567", input.getPassword());
        assertEquals(Arrays.asList("124567"), done);
    }

    @Test
    public void expandingListsMeasureEveryRow() {
        List<String> rows = Arrays.asList("a", "b", "c", "d", "e");
        // Each list gets five 40 px rows: the two lists must measure 5 × 40 = 200, and the grid
        // with 2 columns needs 3 rows, so 3 × 40 = 120.
        AbsListView[] lists = {new MyListView(activity), new NoScrollListView(activity), new MyGridView(activity)};
        ((GridView) lists[2]).setNumColumns(2);
        for (AbsListView list : lists) {
            // Dividers are removed so a list's height is exactly the number of rows times 40.
            if (list instanceof ListView) ((ListView) list).setDivider(null);
            list.setAdapter(new ArrayAdapter<String>(activity, 0, rows) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView row = new TextView(activity);
                    // Every row is a fresh 40 px high view with no text, since only its height
                    // matters here.
                    row.setLayoutParams(new AbsListView.LayoutParams(-1, 40));
                    return row;
                }
            });
            // Inside a scroll container the height is unspecified; a plain list would show one row.
            list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        assertEquals(200, lists[0].getMeasuredHeight());
        assertEquals(200, lists[1].getMeasuredHeight());
        assertEquals(120, lists[2].getMeasuredHeight());
    }

    @Test
    public void ratingBarShowsThePoints() {
        // A starCount of 3 must produce three child views.
        MyRatingBar bar = new MyRatingBar(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.starCount, "3").build());
        activity.setContentView(bar);
        assertEquals(3, bar.getChildCount());
        // After setPoint(2) the second child is selected and the third is not; the first child is
        // not checked.
        bar.setPoint(2);
        assertTrue(bar.getChildAt(1).isSelected());
        assertFalse(bar.getChildAt(2).isSelected());
    }

    @Test
    public void bottomListAndPricePopupsShowPickAndDismiss() {
        final List<String> picks = new ArrayList<>();
        // The listener receives the target string together with the position, so picking the
        // second item after setTarget("sex") records "sex1".
        BottomListPopup<String> list = new BottomListPopup<>(activity, Arrays.asList("男性", "女性"), new ItemSelectListener<String>() {
            @Override
            public void onItemSelect(String target, int position) {
                picks.add(target + position);
            }
        });
        list.setTarget("sex");
        View decor = activity.getWindow().getDecorView();
        list.showAtLocation(decor, Gravity.BOTTOM, 0, 0);
        assertTrue(list.isShowing());
        // Choosing an item must both report it and dismiss the popup.
        findText(list.getContentView(), "女性").performClick();
        assertEquals(Arrays.asList("sex1"), picks);
        assertFalse(list.isShowing());
        list.showAtLocation(decor, Gravity.BOTTOM, 0, 0);
        // Shown again to check that the cancel button alone dismisses it.
        list.getContentView().findViewById(R.id.cancel).performClick();
        assertFalse(list.isShowing());

        SetPricePopup price = new SetPricePopup(activity);
        price.showAtLocation(decor, Gravity.BOTTOM, 0, 0);
        View keys = price.getContentView();
        EditText weight = (EditText) keys.findViewById(R.id.et_weight);
        // The keys are pressed as views, not typed, and their input is expected in this focused
        // field.
        weight.requestFocus();
        // Pressing 1, 2, ., 5, then the delete key removes the 5, and 8 follows, giving 12.8.
        for (String key : new String[]{"1", "2", ".", "5", "删除", "8"}) findText(keys, key).performClick();
        assertEquals("12.8", weight.getText().toString());
        // Number keys leave the popup open; only the done key closes it.
        assertTrue(price.isShowing());
        findText(keys, "完成").performClick();
        assertFalse(price.isShowing());
    }

    @Test
    public void setPriceDialogShowsAndClosesOnARootTap() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SetPriceDialog dialog = new SetPriceDialog();
        dialog.show(host.getSupportFragmentManager(), "price");
        // show commits the fragment transaction asynchronously; the frame runs it so that
        // getDialog and getView exist.
        frame();
        assertTrue(dialog.getDialog().isShowing());
        // The click goes to the fragment's root view, and the frame after it lets the removal
        // finish before isAdded is checked.
        dialog.getView().performClick();
        frame();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void sharePopupBindingBindsItsLayout() {
        // Inflated with no parent and not attached, directly through DataBindingUtil and the
        // layout as named.
        SharePopupBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.share_popupwundow, null, false);
        assertEquals(R.id.dialogdismiss, binding.dismissButton.getId());
        assertEquals(R.id.click_wx, binding.clickWx.getId());
        assertEquals(R.id.click_wechat_py, binding.clickWechatPy.getId());
        assertEquals(R.id.click_qq, binding.clickQq.getId());
        assertEquals(R.id.click_download, binding.clickDownload.getId());
        // Binding fields must be the same view instances that the root's findViewById returns.
        assertSame(binding.clickWx, binding.getRoot().findViewById(R.id.click_wx));
        // Bindings are still pending right after inflation and only run once the looper is
        // advanced.
        assertTrue(binding.hasPendingBindings());
        frame();
        assertFalse(binding.hasPendingBindings());
    }
}
