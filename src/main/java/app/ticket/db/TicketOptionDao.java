/*
 * Stores and reads a ticket's name/value options in table ticket_option, one row per option, keyed
 * by ticket id, name and value. createTable must run before insertAll or load. The table declares
 * that its rows are deleted with their ticket and that updates of a ticket's _id are restricted.
 */
package app.ticket.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.lottery.KeyValue;
import database.BaseDao;

/**
 * The name/value options of a ticket.
 */
public class TicketOptionDao extends BaseDao<KeyValue> {

    public TicketOptionDao(SQLiteDatabase db) {
        super(db);
    }

    public static void createTable(SQLiteDatabase db) {
        // The primary key spans all three columns, so one name may appear several times with
        // different values, but the same name/value pair for one ticket is a duplicate.
        db.execSQL("CREATE TABLE ticket_option (" +
                "ticket_id INTEGER NOT NULL, " +
                "name TEXT NOT NULL, " +
                "value TEXT DEFAULT '', " +
                "PRIMARY KEY (ticket_id,name,value)," +
                "FOREIGN KEY(ticket_id) REFERENCES ticket(_id) ON DELETE CASCADE ON UPDATE RESTRICT" + ");");
    }

    /**
     * Inserts one row per option; a duplicate pair or a null name makes insertOrThrow throw.
     */
    public void insertAll(long ticketId, List<KeyValue> options) {
        for (KeyValue option : options) {
            ContentValues values = new ContentValues();
            values.put("ticket_id", ticketId);
            values.put("name", option.getKey());
            values.put("value", option.getValue());
            db.insertOrThrow("ticket_option", null, values);
        }
    }

    /**
     * Appends to the caller's list instead of replacing it, in no set order since the query has no
     * ORDER BY; the cursor closes even if reading fails.
     */
    public void load(long ticketId, List<KeyValue> options) {
        try (Cursor cursor = db.query("ticket_option", new String[]{"name", "value"}, "ticket_id = ?",
                new String[]{String.valueOf(ticketId)}, null, null, null)) {
            while (cursor.moveToNext()) {
                options.add(new KeyValue(cursor.getString(0), cursor.getString(1)));
            }
        }
    }
}
