/*
 * A binder interface with two entry points, each taking a request Bundle and a callback proxy.
 */
package app.util;

import android.os.Bundle;
import android.os.IInterface;

public interface ExtractionService extends IInterface {
    void extractPack(Bundle bundle, ExtractionCallbackProxy cb);

    void extractPackFromBundle(Bundle bundle, ExtractionCallbackProxy cb);
}
