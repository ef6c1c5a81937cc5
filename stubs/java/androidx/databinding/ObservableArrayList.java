// Replacement for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime): ObservableArrayList.
package androidx.databinding;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** An ArrayList whose adds, removes, sets and clears are reported to its list callbacks. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ObservableArrayList<T> extends java.util.ArrayList<T> implements ObservableList<T> {
    private final transient List<OnListChangedCallback> callbacks = new CopyOnWriteArrayList<>();

    @Override
    public void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        callbacks.remove(callback);
    }

    @Override
    public boolean add(T item) {
        super.add(item);
        for (OnListChangedCallback callback : callbacks) {
            callback.onItemRangeInserted(this, size() - 1, 1);
        }
        return true;
    }

    @Override
    public void add(int index, T item) {
        super.add(index, item);
        for (OnListChangedCallback callback : callbacks) {
            callback.onItemRangeInserted(this, index, 1);
        }
    }

    // Unlike the library, addAll(int, Collection) and removeRange are not overridden here, so
    // those changes reach no callback.
    @Override
    public boolean addAll(Collection<? extends T> items) {
        int start = size();
        if (!super.addAll(items)) {
            return false;
        }
        for (OnListChangedCallback callback : callbacks) {
            callback.onItemRangeInserted(this, start, size() - start);
        }
        return true;
    }

    @Override
    public T set(int index, T item) {
        T old = super.set(index, item);
        for (OnListChangedCallback callback : callbacks) {
            callback.onItemRangeChanged(this, index, 1);
        }
        return old;
    }

    @Override
    public T remove(int index) {
        T old = super.remove(index);
        notifyRemoved(index, 1);
        return old;
    }

    @Override
    public boolean remove(Object item) {
        int index = indexOf(item);
        if (index < 0) {
            return false;
        }
        remove(index);
        return true;
    }

    @Override
    public void clear() {
        int count = size();
        super.clear();
        if (count != 0) {
            notifyRemoved(0, count);
        }
    }

    private void notifyRemoved(int start, int count) {
        for (OnListChangedCallback callback : callbacks) {
            callback.onItemRangeRemoved(this, start, count);
        }
    }
}
