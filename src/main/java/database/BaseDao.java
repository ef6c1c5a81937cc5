/*
 * Base for data-access classes sharing the SQLiteDatabase given at construction.
 */
package database;

import android.database.sqlite.SQLiteDatabase;

public abstract class BaseDao<T> {
    protected final SQLiteDatabase db;

    public BaseDao(SQLiteDatabase database) {
        db = database;
    }
}
