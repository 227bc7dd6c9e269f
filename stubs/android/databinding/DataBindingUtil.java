// Replacement for the data binding runtime's DataBindingUtil (android.databinding, not served by any registry): the member the app calls by its plain name.
package android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class DataBindingUtil {

    public static <T extends p> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                          boolean attachToParent) {
        return e.a(inflater, layoutId, parent, attachToParent, e.a());
    }
}
