package testdevices;

import java.util.Collections;
import java.util.List;

/**
 * AdMob test device ids; none are registered.
 */
public final class TestDeviceIds {

    private TestDeviceIds() {
    }

    /**
     * The returned list is empty and cannot be added to.
     */
    public static List<String> getIds() {
        return Collections.emptyList();
    }
}
