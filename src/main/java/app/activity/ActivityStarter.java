/*
 * Holds an intent, the activity that launches it and a request code so that start() can later
 * start the intent for a result; start() does nothing when the intent is null.
 */
package app.activity;

import android.app.Activity;
import android.content.Intent;

final class ActivityStarter extends StarterBase {
    final Intent intent;
    final Activity activity;

    final int requestCode;

    @Override
    public final void start() {
        if (intent != null) {
            this.activity.startActivityForResult(intent, requestCode);
        }

    }

    ActivityStarter(Intent intent, Activity activity, int requestCode) {
        super();
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }
}
