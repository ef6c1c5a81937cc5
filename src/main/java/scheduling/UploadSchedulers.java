/*
 * Chooses the upload scheduler by platform level and passes the event store and config to it.
 */
package scheduling;

import android.content.Context;
import android.os.Build;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;

/**
 * The upload scheduler that WorkSchedulerFactory provides: JobScheduler where the platform has it,
 * else AlarmManager.
 */
final class UploadSchedulers {
    static WorkScheduler create(Context context, EventStore store, SchedulerConfig config, Clock clock) {
        // LOLLIPOP is API level 21, the first level with JobScheduler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new JobInfoScheduler(context, store, config);
        }
        // Below API 21 the alarm-based scheduler is used; unlike the job-based one it also
        // receives the clock.
        return new AlarmManagerScheduler(context, store, clock, config);
    }
}
