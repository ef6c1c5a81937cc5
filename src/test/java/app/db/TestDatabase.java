package app.db;

import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Opens the app database as the app does, on a fresh helper for each test (Robolectric gives each
 * test a new application and files).
 */
public final class TestDatabase {
    private TestDatabase() {
    }

    public static SQLiteDatabase open() throws Exception {
        // The helper is kept in the static field "instance"; clearing it makes getInstance build a
        // helper on this test's application.
        Field instance = DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The old helper is closed first so its connection does not outlive its test.
        if (instance.get(null) != null) {
            ((DatabaseHelper) instance.get(null)).close();
        }
        instance.set(null, null);
        return DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }
}
