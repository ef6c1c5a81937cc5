// Replacement for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime): BaseObservable.
package androidx.databinding;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Observable base of view models and bindings: keeps the registered callbacks and tells them of a
 * changed property.
 */
public class BaseObservable implements Observable {
    private final transient List<OnPropertyChangedCallback> callbacks = new CopyOnWriteArrayList<>();

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    /** Tells the callbacks that every property may have changed (property id 0). */
    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    public void notifyPropertyChanged(int fieldId) {
        for (OnPropertyChangedCallback callback : callbacks) {
            callback.onPropertyChanged(this, fieldId);
        }
    }
}
