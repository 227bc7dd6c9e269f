// Stand-in for me.nereo multi-image-selector (not served by any registry): hands the pick to the app's own album picker.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

import com.jt.junying.view.chooseimage.ChooseImageActivity;

/**
 * The picker answers with the picked paths as an ArrayList&lt;String&gt; under {@link #EXTRA_RESULT}.
 */
public class MultiImageSelector {

    /** The result extra the callers read. */
    public static final String EXTRA_RESULT = "select_result";

    private int count = 9;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /** The app's camera is ImageChooser's, so this changes nothing. */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    /** Pick one picture (the caller crops the first pick). */
    public MultiImageSelector single() {
        count = 1;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChooseImageActivity.class)
                .putExtra(ChooseImageActivity.EXTRA_LIMIT, count), requestCode);
    }
}
