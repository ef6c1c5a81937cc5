/*
 * Wraps a Context to answer permission, package and caller-identity questions through
 * PackageManager and AppOpsManager. Most methods forward straight to the package manager, so an
 * unknown package surfaces as NameNotFoundException to the caller. Instant-app detection for the
 * caller branches on whether the binder caller is this process, and package ownership checks
 * branch on platform version.
 */
package app.permissions;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

import androidx.core.util.Pair;

import com.google.android.gms.common.util.PlatformVersion;

public class ContextPermissionHelper {
    protected final Context context;

    public ContextPermissionHelper(Context context) {
        this.context = context;
    }

    public int checkCallingOrSelfPermission(String permission) {
        return this.context.checkCallingOrSelfPermission(permission);
    }

    public int checkPackagePermission(String permission, String packageName) {
        return this.context.getPackageManager().checkPermission(permission, packageName);
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public CharSequence getApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
        // Looks up the application info with flags 0 and passes it to getApplicationLabel, so an
        // unknown package throws before any label is read.
        return this.context.getPackageManager().getApplicationLabel(this.context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    public Pair<CharSequence, Drawable> getApplicationLabelAndIcon(String packageName) throws PackageManager.NameNotFoundException {
        // Fetches the application info once and reuses it for both the label and the icon.
        ApplicationInfo appInfo = this.context.getPackageManager().getApplicationInfo(packageName, 0);
        return Pair.create(this.context.getPackageManager().getApplicationLabel(appInfo), this.context.getPackageManager().getApplicationIcon(appInfo));
    }

    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public boolean isCallingInstantApp() {
        // A caller with this process's uid, which includes a call made outside any binder
        // transaction, is answered by the cached self check.
        if (Binder.getCallingUid() == Process.myUid()) {
            return InstantAppDetector.isInstantApp(this.context);
        } else {
            // For another caller the uid is mapped to a package name; before Android O, or when
            // the uid has no name, the caller counts as not an instant app.
            if (PlatformVersion.isAtLeastO()) {
                String packageName = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
                if (packageName != null) {
                    return this.context.getPackageManager().isInstantApp(packageName);
                }
            }

            return false;
        }
    }

    /**
     * Checks that the given package belongs to the given uid.
     *
     * @param uid         The uid which is suspected to own the package.
     * @param packageName The name of the package to check.
     * @return {@literal true} if the given uid owns the given package, {@literal false} otherwise
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final boolean isPackageOfUid(int uid, String packageName) {
        if (PlatformVersion.isAtLeastKitKat()) {
            try {
                AppOpsManager appOpsManager = (AppOpsManager) this.context.getSystemService(Context.APP_OPS_SERVICE);
                if (appOpsManager == null) {
                    throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
                } else {
                    // checkPackage throws SecurityException when the package is not owned by the
                    // uid, and the catch turns that into false.
                    appOpsManager.checkPackage(uid, packageName);
                    return true;
                }
            } catch (SecurityException e) {
                return false;
            }
        } else {
            // Before KitKat the uid's package list is scanned for an exact match; a null name or a
            // null list yields false.
            String[] packages = this.context.getPackageManager().getPackagesForUid(uid);
            if (packageName != null && packages != null) {
                for (int i = 0; i < packages.length; ++i) {
                    if (packageName.equals(packages[i])) {
                        return true;
                    }
                }
            }

            return false;
        }
    }
}
