package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.odds.OddsFormatter;

/**
 * Base abstract class for the data binding that shows an OddsFormatter result.
 */
public abstract class BaseDataBinding extends ViewDataBinding {

    protected OddsFormatter result;

    /**
     * Passes the local field count straight to ViewDataBinding, which sizes its observer slots
     * from it.
     */
    protected BaseDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations must accept null, which clears the bound values.
     */
    public abstract void setResult(@Nullable OddsFormatter result);
}
