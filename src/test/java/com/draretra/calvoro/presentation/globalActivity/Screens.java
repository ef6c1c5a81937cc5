package com.draretra.calvoro.presentation.globalActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.LocalBackend;

/**
 * Test helper: follows the app from screen to screen as Android would, and runs the services it
 * starts.
 */
public final class Screens {
    /**
     * Static, so it outlives one test; closeAll empties it.
     */
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    private Screens() {
    }

    /** Launches an activity; closeAll ends it, so no later test meets its event subscriptions. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        return controller;
    }

    /** Pauses and destroys every activity launched here, as leaving the app would. */
    public static void closeAll() {
        for (ActivityController<?> controller : launched) {
            // Activities already destroyed, for example after finishing, are not destroyed twice.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        launched.clear();
    }

    /**
     * Starts WorkManager for this test's application, as androidx.startup's InitializationProvider
     * does on a device (Robolectric runs no content provider).
     */
    public static void startWorkManager() {
        shadowOf(Looper.getMainLooper()).idle();
        Configuration configuration = new Configuration.Builder().build();
        // Replaces the process-wide instance, so WorkManager is bound to this test's application.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    }

    /** Checks that the activity started the given screen last, and launches it with that intent. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // Null if the activity started nothing, and the next line then throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** Runs each IntentService the app started, off the main thread while the main looper turns. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() throws Exception {
        // onHandleIntent is protected, so it is called through reflection.
        Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        Intent intent;
        // The queue is read again each round, so services started by a service run too.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends IntentService> type = (Class<? extends IntentService>) Class.forName(intent.getComponent().getClassName());
            IntentService service = Robolectric.buildIntentService(type, intent).create().get();
            // An effectively final copy, which the lambda needs.
            Intent started = intent;
            LocalBackend.runIdling(() -> {
                try {
                    handle.invoke(service, started);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
        // Runs results posted after the last service finished.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
