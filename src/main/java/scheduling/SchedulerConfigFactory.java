/*
 * Supplies a SchedulerConfig for injection by taking a Clock from its provider and passing it to
 * SchedulingConfigs.create.
 */
package scheduling;

import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import com.google.android.datatransport.runtime.dagger.internal.Factory;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.time.Clock;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

/**
 * Produces a SchedulerConfig from the Clock provider.
 */
public final class SchedulerConfigFactory implements Factory<SchedulerConfig>
{
    private final Provider<Clock> clockProvider;

    public SchedulerConfigFactory(Provider<Clock> clockProvider)
    {
        this.clockProvider = clockProvider;
    }

    public static SchedulerConfig provideSchedulerConfig(Clock clock)
    {
        // A null result fails here with this message instead of being handed to injected code.
        return  Preconditions.checkNotNull(SchedulingConfigs.create(clock),
                                 "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SchedulerConfigFactory create(Provider<Clock> clockProvider)
    {
        return new SchedulerConfigFactory(clockProvider);
    }


    @Override
    public SchedulerConfig get()
    {
        // The clock is resolved on every call, so each call builds its config from whatever clock
        // the provider returns then.
        return provideSchedulerConfig(clockProvider.get());
    }
}
