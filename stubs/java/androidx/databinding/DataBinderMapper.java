// Replacement for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime): DataBinderMapper.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Maps a layout to its binding class; a module's mapper also names the mappers it depends on. */
public abstract class DataBinderMapper {

    /** The binding of the view inflated from layoutId, or null when this mapper does not know the layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The same for a layout whose root is a merge of several views. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The layout id of a root tag "layout/<name>_0", or 0 when unknown. */
    public abstract int getLayoutId(String tag);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
