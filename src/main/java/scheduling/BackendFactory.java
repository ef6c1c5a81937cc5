package scheduling;

import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.dagger.internal.Factory;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.time.Clock;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

/**
 * Produces a SchedulerConfig from the Clock provider.
 */
public final class BackendFactory implements Factory<SchedulerConfig>
{
    private final Provider<Clock> configProvider;

    public BackendFactory(Provider<Clock> configProvider)
    {
        this.configProvider = configProvider;
    }

    public static SchedulerConfig provideBackend(Clock configuration)
    {
        // A null result from SchedulingConfigs.create is rejected here with this message rather
        // than handed on.
        return  Preconditions.checkNotNull(SchedulingConfigs.create(configuration),
                                 "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BackendFactory create(Provider<Clock> configProvider)
    {
        return new BackendFactory(configProvider);
    }


    @Override
    public SchedulerConfig get()
    {
        return provideBackend(configProvider.get());
    }
}
