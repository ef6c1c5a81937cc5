// Replacement for the AndroidX data-binding runtime (androidx.databinding:databinding-common): ObservableList.
package androidx.databinding;

import java.util.List;

/** A list that tells its callbacks of every change to its items. */
public interface ObservableList<T> extends List<T> {

    void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback);

    void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback);

    /**
     * The library's callback also has onChanged and onItemRangeMoved; this one lacks both.
     */
    abstract class OnListChangedCallback<T extends ObservableList> {
        public abstract void onItemRangeChanged(T sender, int positionStart, int itemCount);

        public abstract void onItemRangeInserted(T sender, int positionStart, int itemCount);

        public abstract void onItemRangeRemoved(T sender, int positionStart, int itemCount);
    }
}
