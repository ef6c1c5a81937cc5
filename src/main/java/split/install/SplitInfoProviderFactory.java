package split.install;

import android.content.Context;

import javax.inject.Provider;

/**
 * Creates a {@link SplitInfoProvider} from the context supplied by another provider.
 */
public final class SplitInfoProviderFactory implements Provider {
    private final Provider contextProvider;

    @Override
    public final Object get() {
        // Assumes the wrapped provider yields a Context; anything else fails here with a
        // ClassCastException.
        return new SplitInfoProvider(((Context) contextProvider.get()));
    }

    /**
     * Each get call builds a new SplitInfoProvider, so nothing is cached between calls.
     */
    public SplitInfoProviderFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }
}
