package app.activity;

import android.content.Intent;

import lifecycle.LifecycleHost;

final class FragmentStarter extends StarterBase {
    final Intent intent;

    final LifecycleHost fragment;

    @Override
    public final void start() {
        // A null intent skips the launch; results come back with request code 2.
        if (intent != null) {
            this.fragment.startActivityForResult(intent, 2);
        }

    }

    FragmentStarter(Intent intent, LifecycleHost fragment, int unused) {
        super();
        this.intent = intent;
        this.fragment = fragment;
    }
}
