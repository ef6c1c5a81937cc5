// Replacement for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime): DataBindingUtil.
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** Binds inflated layouts through the app's mapper, androidx.databinding.DataBinderMapperImpl. */
@SuppressWarnings("unchecked")
public class DataBindingUtil {
    private static DataBinderMapper mapper;

    /** The app's root mapper, the glue that merges its modules' mappers; loaded by name, as the app provides it. */
    private static synchronized DataBinderMapper mapper() {
        if (mapper == null) {
            try {
                mapper = (DataBinderMapper) Class.forName("androidx.databinding.DataBinderMapperImpl")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("The app has no androidx.databinding.DataBinderMapperImpl", e);
            }
        }
        return mapper;
    }

    /** The app sets no default component: its layouts use static binding adapters only. */
    public static DataBindingComponent getDefaultComponent() {
        // Always null here, unlike the library, whose default component can be set.
        return null;
    }

    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) mapper().getDataBinder(bindingComponent, root, layoutId);
    }

    /** The binding of an inflated binding layout: the one it already has, else a new one chosen by its root tag. */
    public static <T extends ViewDataBinding> T bind(View root) {
        T binding = (T) ViewDataBinding.getBinding(root);
        if (binding != null) {
            return binding;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        int layoutId = mapper().getLayoutId((String) tag);
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return bind(getDefaultComponent(), root, layoutId);
    }

    /** Sets the activity's content to layoutId and binds it. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The library binds every added child when there are several; this binds only the last.
        return bind(getDefaultComponent(), content.getChildAt(content.getChildCount() - 1), layoutId);
    }
}
