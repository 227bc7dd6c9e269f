// Replacement for the data binding runtime's DataBindingUtil and the generated layout mapper (android.databinding, not served by any registry).
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;

public class DataBindingUtil {

    /** This app sets no default component. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    /** Inflates the layout (adding it to the parent when asked) and binds its root. */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent, DataBindingComponent bindingComponent) {
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return bind(bindingComponent, view);
    }

    /** Binds a root tagged "layout/name_0" with the binding class the mapper names for that layout. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root) {
        WeakReference<ViewDataBinding> ref = ViewDataBinding.BOUND.get(root);
        ViewDataBinding bound = ref == null ? null : ref.get();
        if (bound != null) {
            return (T) bound;
        }
        Object tag = root.getTag();
        String className = tag instanceof String ? bindingClass((String) tag) : null;
        if (className == null) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        try {
            return (T) Class.forName(className).getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(bindingComponent, root);
        } catch (InvocationTargetException ex) {
            if (ex.getCause() instanceof RuntimeException) {
                throw (RuntimeException) ex.getCause();
            }
            throw new RuntimeException(ex.getCause());
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException(ex);
        }
    }

    /** The generated mapper's table for this app: root tag to binding class. */
    private static String bindingClass(String tag) {
        switch (tag) {
            case "layout/layout_category_popupwundow_0":
                return "com.jt.junying.databinding.CategoryPopupBinding";
            case "layout/activity_coupon_0":
                return "com.jt.junying.databinding.CouponActivityBinding";
            case "layout/share_popupwundow_0":
                return "com.jt.junying.databinding.SharePopupBinding";
            case "layout/activity_product_publish_0":
                return "com.jt.junying.databinding.ActivityProductPublishBinding";
            default:
                return null;
        }
    }
}
