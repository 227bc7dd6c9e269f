// Replacement for the data binding runtime's TextViewBindingAdapter (android.databinding.adapters, not served by any registry), under the obfuscated name a.af.
package android.databinding.a;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class af {

    /** setText: sets the text only when it differs, so an edit field keeps its cursor. */
    public static void a(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned ? text.equals(oldText) : TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }
}
