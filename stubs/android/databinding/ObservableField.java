// Replacement for the data binding runtime's ObservableField (android.databinding, not served by any registry).
package android.databinding;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A value that tells the bindings watching it when it changes; they rebind after the current message. */
public class ObservableField<T> {

    private T value;
    private final List<ViewDataBinding.FieldListener> listeners = new CopyOnWriteArrayList<>();

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            for (ViewDataBinding.FieldListener listener : listeners) {
                listener.onChanged();
            }
        }
    }

    void addListener(ViewDataBinding.FieldListener listener) {
        listeners.add(listener);
    }

    void removeListener(ViewDataBinding.FieldListener listener) {
        listeners.remove(listener);
    }
}
