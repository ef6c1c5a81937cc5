/*
 * Reports whether the app itself runs as an instant app, caching the answer per application
 * context under a class-wide lock.
 */
package app.permissions;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public class InstantAppDetector {
   private static Context cachedContext;
   private static Boolean cachedResult;

   public static synchronized boolean isInstantApp(Context context) {
      Context appContext = context.getApplicationContext();
      // Recomputes when no answer is cached or a different application context arrives; before
      // Android O, loading the instant apps runtime class decides the result.
      if (cachedContext == null || cachedResult == null || cachedContext != appContext) {
         cachedResult = null;
         if (PlatformVersion.isAtLeastO()) {
            cachedResult = appContext.getPackageManager().isInstantApp();
         } else {
            try {
               context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
               cachedResult = true;
            } catch (ClassNotFoundException e) {
               cachedResult = false;
            }
         }

         cachedContext = appContext;
      }

      return cachedResult;
   }
}
