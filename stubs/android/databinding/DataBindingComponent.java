// Replacement for the data binding runtime's DataBindingComponent (android.databinding, not served by any registry).
package android.databinding;

/** The component handed to binding classes; this app's layouts use no component adapters. */
public interface DataBindingComponent {
}
