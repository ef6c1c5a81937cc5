// Stand-in for play-services-base's Api (not served by any registry): an API's name, the builder of
// its client and the key of that client.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.BaseGmsClient.BaseConnectionCallbacks;
import com.google.android.gms.common.internal.BaseGmsClient.BaseOnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class Api<O> {
    final AbstractClientBuilder<?, O> builder;

    public <C extends Client> Api(String name, AbstractClientBuilder<C, O> builder, ClientKey<C> key) {
        // Name and key are dropped; the real Api keeps both.
        this.builder = builder;
    }

    public interface Client {
    }

    public static final class ClientKey<C extends Client> {
    }

    public abstract static class AbstractClientBuilder<T extends Client, O> {
        public abstract T buildClient(Context context, Looper looper, ClientSettings settings, O options,
                BaseConnectionCallbacks callbacks, BaseOnConnectionFailedListener failedListener);
    }
}
