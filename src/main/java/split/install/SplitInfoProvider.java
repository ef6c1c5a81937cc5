/*
 * Holds the context it is given and that context's package name, read once at construction, with a
 * logger tagged by a fixed name.
 */
package split.install;

import android.content.Context;

import app.crash.CrashlyticsLogger;

public final class SplitInfoProvider {
    private static final CrashlyticsLogger logger = new CrashlyticsLogger("SplitInstallInfoProvider");

    private final String packageName;
    private final Context context;

    SplitInfoProvider(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
    }
}
