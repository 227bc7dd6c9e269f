// Replacement for the data binding runtime's ViewDataBinding (android.databinding, not served by any registry).
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/** Base of the generated binding classes. */
public abstract class ViewDataBinding {

    /** Root views already bound, so binding a root again hands back its binding (weak both ways). */
    static final Map<View, WeakReference<ViewDataBinding>> BOUND = new WeakHashMap<>();

    private final View root;
    private final FieldListener[] fieldListeners;
    private boolean rebindPending;

    private final Runnable rebind = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                rebindPending = false;
            }
            if (hasPendingBindings()) {
                executeBindings();
            }
        }
    };

    /** Included layouts; no layout of this app includes another, so the generated classes pass null. */
    public static class IncludedLayouts {
    }

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.fieldListeners = new FieldListener[localFieldCount];
    }

    public View getRoot() {
        return root;
    }

    public abstract boolean setVariable(int variableId, Object variable);

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Nothing registers for a binding's own property changes here, so there is no one to tell. */
    public void notifyPropertyChanged(int fieldId) {
    }

    /** Binds after the current message on the main looper, once however often it is asked. */
    protected void requestRebind() {
        synchronized (this) {
            if (rebindPending) {
                return;
            }
            rebindPending = true;
        }
        new Handler(Looper.getMainLooper()).post(rebind);
    }

    protected void setRootTag(View view) {
        BOUND.put(view, new WeakReference<>(this));
    }

    /** Watches the field under the local id (dropping the one the id watched before); null stops watching. */
    protected void updateRegistration(int localFieldId, ObservableField<?> field) {
        FieldListener old = fieldListeners[localFieldId];
        if (old != null) {
            if (old.field == field) {
                return;
            }
            old.field.removeListener(old);
            fieldListeners[localFieldId] = null;
        }
        if (field != null) {
            FieldListener listener = new FieldListener(localFieldId, field);
            fieldListeners[localFieldId] = listener;
            field.addListener(listener);
        }
    }

    /**
     * Finds the bound views: the root tagged "layout/name_N" goes to slot N, a view tagged
     * "binding_N" to slot N, an untagged view whose id is in viewsWithIds to the slot it maps to.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String tagString = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (isRoot && tagString != null && tagString.startsWith("layout/")) {
            index = Integer.parseInt(tagString.substring(tagString.lastIndexOf('_') + 1));
        } else if (tagString != null && tagString.startsWith("binding_")) {
            index = Integer.parseInt(tagString.substring("binding_".length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /** Tells the binding that a watched field changed (field id 0: the whole value). */
    final class FieldListener {
        final int localFieldId;
        final ObservableField<?> field;

        FieldListener(int localFieldId, ObservableField<?> field) {
            this.localFieldId = localFieldId;
            this.field = field;
        }

        void onChanged() {
            if (onFieldChange(localFieldId, field, 0)) {
                requestRebind();
            }
        }
    }
}
