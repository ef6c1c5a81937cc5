/*
 * Keeps each option of a grid as a name/value row of grid_option tied to that grid. insertAll
 * writes a whole list, and load appends the stored pairs to a caller's list.
 */
package app.ticket.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.lottery.KeyValue;
import database.BaseDao;

/**
 * The name/value options of a grid.
 */
public class GridOptionDao extends BaseDao<KeyValue> {

    public GridOptionDao(SQLiteDatabase db) {
        super(db);
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE grid_option (" +
                "grid_id INTEGER NOT NULL, " +
                "name TEXT NOT NULL, " +
                "value TEXT DEFAULT '', " +
                "PRIMARY KEY (grid_id,name,value)," +
                "FOREIGN KEY(grid_id) REFERENCES ticket_grid(grid_id) ON DELETE CASCADE ON UPDATE RESTRICT" + ");");
    }

    /**
     * The primary key spans grid, name and value. One name may therefore appear with several
     * values, but an exact duplicate pair makes insertOrThrow throw.
     */
    public void insertAll(long gridId, List<KeyValue> options) {
        for (KeyValue option : options) {
            ContentValues values = new ContentValues();
            values.put("grid_id", gridId);
            values.put("name", option.getKey());
            values.put("value", option.getValue());
            db.insertOrThrow("grid_option", null, values);
        }
    }

    /**
     * The query has no ORDER BY, so it does not fix the order in which options come back.
     */
    public void load(long gridId, List<KeyValue> options) {
        try (Cursor cursor = db.query("grid_option", new String[]{"name", "value"}, "grid_id = ?",
                new String[]{String.valueOf(gridId)}, null, null, null)) {
            while (cursor.moveToNext()) {
                options.add(new KeyValue(cursor.getString(0), cursor.getString(1)));
            }
        }
    }
}
