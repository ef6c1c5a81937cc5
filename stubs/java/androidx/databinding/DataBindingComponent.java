// Replacement for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime): DataBindingComponent.
package androidx.databinding;

/** Holder of instance binding adapters; the app has none, so bindings get null or an empty one. */
public interface DataBindingComponent {
}
