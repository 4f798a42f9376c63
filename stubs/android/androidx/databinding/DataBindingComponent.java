// Stands in for androidx.databinding.DataBindingComponent (data binding runtime, not served by Maven Central).
package androidx.databinding;

/**
 * Supplier of binding adapter instances. The app binds only through static adapters, so it
 * declares nothing.
 */
public interface DataBindingComponent {
}
