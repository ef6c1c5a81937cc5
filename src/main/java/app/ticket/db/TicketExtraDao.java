/*
 * Stores each extra of a ticket as one ticket_extra row with its own autoincrement id, the extra's
 * key in code and its label in value. load rebuilds BallSelection objects from these rows, giving
 * each one its row id.
 */
package app.ticket.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import database.BaseDao;
import model.BallSelection;

/**
 * The extras (Jokers) played with a ticket: their game code and played value.
 */
public class TicketExtraDao extends BaseDao<BallSelection> {

    public TicketExtraDao(SQLiteDatabase db) {
        super(db);
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ticket_extra (" +
                "extra_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "ticket_id INTEGER NOT NULL, " +
                "code TEXT NOT NULL, " +
                "value TEXT NOT NULL, " +
                "FOREIGN KEY(ticket_id) REFERENCES ticket(_id) ON DELETE CASCADE ON UPDATE RESTRICT);");
    }

    public void insertAll(long ticketId, List<BallSelection> extras) {
        for (BallSelection extra : extras) {
            ContentValues values = new ContentValues();
            values.put("ticket_id", ticketId);
            // The key is saved as code and the label as value. load passes them back in that order
            // to the BallSelection constructor, after the row id.
            values.put("code", extra.getKey());
            values.put("value", extra.getLabel());
            db.insertOrThrow("ticket_extra", null, values);
        }
    }

    public void load(long ticketId, List<BallSelection> extras) {
        try (Cursor cursor = db.query("ticket_extra", new String[]{"extra_id", "code", "value"}, "ticket_id = ?",
                new String[]{String.valueOf(ticketId)}, null, null, "extra_id ASC")) {
            while (cursor.moveToNext()) {
                extras.add(new BallSelection(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
            }
        }
    }
}
