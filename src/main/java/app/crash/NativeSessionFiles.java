/*
 * Supplies the File locations for one native session; the no-op implementation returns null for
 * each.
 */
package app.crash;

import java.io.File;

public interface NativeSessionFiles {
  File getNativeCrashDir();

  File getCrashMetadataFile();

  File getSessionFile();

  File getBinaryImagesFile();

  File getAppFile();

  File getMinidumpFile();

}
