// Stand-in for play-services-base's client settings (not served by any registry): named as a type
// only, handed to each client builder.
package com.google.android.gms.common.internal;

public class ClientSettings {
}
