// Replacement for the AndroidX data-binding runtime (androidx.databinding:databinding-common): Observable.
package androidx.databinding;

/**
 * An object whose properties can be watched; a data binding registers a callback to rebind when a
 * property changes.
 */
public interface Observable {

    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    abstract class OnPropertyChangedCallback {
        /** propertyId is the id of the changed property, or 0 when the whole object changed. */
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
