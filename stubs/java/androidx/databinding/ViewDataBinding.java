// Replacement for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime): ViewDataBinding.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.draretra.calvoro.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Base of the generated binding classes. It finds the bound views of an inflated layout, watches
 * the observables a binding registers, and runs executeBindings once a change has made the
 * binding dirty.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class ViewDataBinding extends BaseObservable {
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable rebind = () -> {
        synchronized (this) {
            rebindPending = false;
        }
        // Binds even while the root is detached; the library waits until the root is attached.
        executePendingBindings();
    };
    /** Per local field id: the observable watched and the callback registered on it. */
    private final Object[] observed;
    private final Object[] listeners;
    private boolean rebindPending;
    private boolean executing;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        observed = new Object[localFieldCount];
        listeners = new Object[localFieldCount];
    }

    protected abstract void executeBindings();

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    /** Returns true when the change of fieldId on the observable of localFieldId needs a rebind. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Brings the views up to date now, if anything changed since the last pass. */
    public void executePendingBindings() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /** Schedules executePendingBindings on the main thread; several requests before it runs give one pass. */
    protected void requestRebind() {
        synchronized (this) {
            if (rebindPending) {
                return;
            }
            rebindPending = true;
        }
        // The library waits for the next frame through Choreographer; this posts to the main
        // looper at once.
        handler.post(rebind);
    }

    /** Watches observable under localFieldId instead of what was watched there; returns true if that changed. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        if (observed[localFieldId] == observable && observable != null) {
            return false;
        }
        boolean hadOne = unregister(localFieldId);
        if (observable == null) {
            return hadOne;
        }
        PropertyListener listener = new PropertyListener(this, localFieldId);
        observable.addOnPropertyChangedCallback(listener);
        observed[localFieldId] = observable;
        listeners[localFieldId] = listener;
        return true;
    }

    /** Watches list under localFieldId; every change of the list is reported as field 0. */
    protected boolean updateRegistration(int localFieldId, ObservableList list) {
        if (observed[localFieldId] == list && list != null) {
            return false;
        }
        boolean hadOne = unregister(localFieldId);
        if (list == null) {
            return hadOne;
        }
        ListListener listener = new ListListener(this, localFieldId);
        list.addOnListChangedCallback(listener);
        observed[localFieldId] = list;
        listeners[localFieldId] = listener;
        return true;
    }

    private boolean unregister(int localFieldId) {
        Object target = observed[localFieldId];
        Object listener = listeners[localFieldId];
        if (target == null) {
            return false;
        }
        if (listener instanceof PropertyListener) {
            ((Observable) target).removeOnPropertyChangedCallback((PropertyListener) listener);
        } else {
            ((ObservableList) target).removeOnListChangedCallback((ListListener) listener);
        }
        observed[localFieldId] = null;
        listeners[localFieldId] = null;
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (observed[localFieldId] == object && onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /** Keeps this binding on its root view, where DataBindingUtil.bind finds it again. */
    protected void setRootTag(View view) {
        view.setTag(R.id.dataBinding, this);
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : (ViewDataBinding) view.getTag(R.id.dataBinding);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * The bound views of an inflated layout by index: the root tagged "layout/<name>_0" at the
     * number after its last '_', a view tagged "binding_N" at N, and an untagged view whose id is
     * in viewsWithIds at the index given there.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        // includes is ignored, unlike the library, which binds included layouts.
        mapBindings(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        int index = -1;
        // Any view's layout tag counts here; the library reads it only on the root.
        if (tag instanceof String && ((String) tag).startsWith("layout")) {
            String name = (String) tag;
            index = parseIndex(name, name.lastIndexOf('_') + 1);
        } else if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG_PREFIX)) {
            index = parseIndex((String) tag, BINDING_TAG_PREFIX.length());
        } else if (tag == null && view.getId() > 0 && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    private static int parseIndex(String tag, int start) {
        try {
            return Integer.parseInt(tag.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The item at index, or null when the list is null or too short. */
    protected static <T> T getFromList(List<T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    protected static short safeUnbox(Short value) {
        return value == null ? 0 : value;
    }

    protected static int getColorFromResource(View view, int resourceId) {
        // Needs API 23; the library uses Resources.getColor below that.
        return view.getContext().getColor(resourceId);
    }

    /** Layouts included in a bound layout; no layout of the app includes one, so callers pass null. */
    protected static class IncludedLayouts {
    }

    /** Holds the binding weakly, so a watched view model does not keep a dropped binding alive. */
    private static final class PropertyListener extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> binding;
        private final int localFieldId;

        PropertyListener(ViewDataBinding binding, int localFieldId) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding target = binding.get();
            if (target == null) {
                sender.removeOnPropertyChangedCallback(this);
            } else {
                target.handleFieldChange(localFieldId, sender, propertyId);
            }
        }
    }

    private static final class ListListener extends ObservableList.OnListChangedCallback {
        private final WeakReference<ViewDataBinding> binding;
        private final int localFieldId;

        ListListener(ViewDataBinding binding, int localFieldId) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
        }

        private void changed(ObservableList sender) {
            ViewDataBinding target = binding.get();
            if (target == null) {
                sender.removeOnListChangedCallback(this);
            } else {
                target.handleFieldChange(localFieldId, sender, 0);
            }
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
            changed(sender);
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            changed(sender);
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            changed(sender);
        }
    }
}
