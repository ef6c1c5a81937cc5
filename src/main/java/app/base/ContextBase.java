/*
 * Holds the Context passed to the constructor and gives subclasses read access through a final
 * getter.
 */
package app.base;

import android.content.Context;

public abstract class ContextBase {

    private Context context;

    protected ContextBase(Context context) {
        this.context = context;
    }

    protected final Context getContext() {
        return this.context;
    }

}
