package scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;

/**
 * The scheduling config that SchedulerConfigFactory provides: the transport runtime's default one.
 */
final class SchedulingConfigs {
    static SchedulerConfig create(Clock clock) {
        // Scheduling choices belong here; SchedulerConfigFactory only rejects a null result.
        return SchedulerConfig.getDefault(clock);
    }
}
