// Stand-in for me.nereo multi-image-selector (not served by any registry): hands the pick to the device's image picker with the caller's request code.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * The picker answers with the picked paths as an ArrayList&lt;String&gt; under {@link #EXTRA_RESULT}
 * (under Robolectric a test hands that result back).
 */
public class MultiImageSelector {

    /** The result extra the callers read. */
    public static final String EXTRA_RESULT = "select_result";

    private boolean single;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /** The device picker has no camera tile; the app's camera is ImageChooser's, so this changes nothing. */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    /** single: pick one picture (the caller crops the first pick). */
    public MultiImageSelector b() {
        single = true;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);
        activity.startActivityForResult(intent, requestCode);
    }
}
