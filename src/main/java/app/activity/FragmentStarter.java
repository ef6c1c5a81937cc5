/*
 * Holds an intent and a LifecycleFragment so that start() launches the intent for a result through
 * the fragment, skipping a null intent.
 */
package app.activity;

import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleFragment;

final class FragmentStarter extends StarterBase {
    final Intent intent;

    final LifecycleFragment fragment;

    @Override
    public final void start() {
        if (intent != null) {
            // The request code here is fixed at 2, and the constructor's int argument is not
            // stored.
            this.fragment.startActivityForResult(intent, 2);
        }

    }

    FragmentStarter(Intent intent, LifecycleFragment fragment, int unused) {
        super();
        this.intent = intent;
        this.fragment = fragment;
    }
}
