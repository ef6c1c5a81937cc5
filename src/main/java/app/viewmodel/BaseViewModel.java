package app.viewmodel;

import androidx.databinding.BaseObservable;

/**
 * Base of the bound view models: observable by their bindings, with a hook to free what they hold.
 */
public abstract class BaseViewModel extends BaseObservable {
    /**
     * Empty here, so view models that hold nothing need not override it.
     */
    public void release() {
    }
}
