/*
 * Stores and reads the weekday/time slots a ticket plays, in table ticket_participation, one row
 * per slot. The day is written as its name and the time as its numeric code. load turns the day
 * back through Weekday.valueOf and the time through DrawTime.fromCode, so a stored name must be
 * one valueOf accepts.
 */
package app.ticket.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.lottery.DrawSlot;
import app.lottery.DrawTime;
import app.lottery.Weekday;
import database.BaseDao;

/**
 * The draw slots (day and time) a ticket takes part in.
 */
public class TicketParticipationDao extends BaseDao<DrawSlot> {

    public TicketParticipationDao(SQLiteDatabase db) {
        super(db);
    }

    public static void createTable(SQLiteDatabase db) {
        // The key spans all three columns, so a ticket can list one day under several times but
        // each day/time pair only once.
        db.execSQL("CREATE TABLE ticket_participation (" +
                "ticket_id INTEGER NOT NULL, " +
                "day TEXT NOT NULL, " +
                "time INTEGER NOT NULL, " +
                "PRIMARY KEY (ticket_id,day,time)," +
                "FOREIGN KEY(ticket_id) REFERENCES ticket(_id) ON DELETE CASCADE ON UPDATE RESTRICT);");
    }

    /**
     * One insert per slot; a slot already stored for the ticket makes insertOrThrow throw.
     */
    public void insertAll(long ticketId, List<DrawSlot> slots) {
        for (DrawSlot slot : slots) {
            ContentValues values = new ContentValues();
            values.put("ticket_id", ticketId);
            values.put("day", slot.getDay().getName());
            values.put("time", slot.getTime().getCode());
            db.insertOrThrow("ticket_participation", null, values);
        }
    }

    /**
     * Appends to the caller's list in no set order, closing the cursor when done or on failure.
     */
    public void load(long ticketId, List<DrawSlot> slots) {
        try (Cursor cursor = db.query("ticket_participation", new String[]{"day", "time"}, "ticket_id = ?",
                new String[]{String.valueOf(ticketId)}, null, null, null)) {
            while (cursor.moveToNext()) {
                slots.add(new DrawSlot(Weekday.valueOf(cursor.getString(0)), DrawTime.fromCode(cursor.getInt(1))));
            }
        }
    }
}
