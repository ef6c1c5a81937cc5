/*
 * Keeps winnings of extra lines in the extra_winning table, with the same layout as the grid
 * winnings table minus rank details. createTable must run first. insertExtra stores an amount in
 * cents keyed by draw, ticket and extra id, and the sum methods total that stored column.
 * findExtra loads one row for a line and draw and hands it to the line as its target instead of
 * returning it.
 */
package app.db.winning;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import model.BallSelection;

import converter.MoneyConverter;

import app.winning.ExtraWinning;

import database.BaseDao;

public class ExtraWinningDao extends BaseDao<ExtraWinning> {

    public ExtraWinningDao(SQLiteDatabase db) {
        super(db);
    }

    /**
     * Column 0 of the first row is returned, or 0 if there is none; the cursor is closed in
     * finally either way.
     */
    private long queryLong(String query) {
        Cursor c = db.rawQuery(query, null);
        try {
            if (c.moveToFirst()) {
                return c.getLong(0);
            }

            return 0;
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
    }

    /**
     * No unique constraint is declared, so repeated inserts for one extra and draw are all kept
     * and all summed.
     */
    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE extra_winning ("
                + "draw_id INTEGER NOT NULL,"
                + "ticket_id INTEGER NOT NULL,"
                + "extra_id INTEGER NOT NULL,"
                + "amount INTEGER NOT NULL , "
                + "FOREIGN KEY(draw_id) REFERENCES draw(_id) ON DELETE CASCADE ON UPDATE RESTRICT, "
                + "FOREIGN KEY(ticket_id) REFERENCES ticket(_id) ON DELETE CASCADE ON UPDATE RESTRICT, "
                + "FOREIGN KEY(extra_id) REFERENCES ticket_extra(extra_id) ON DELETE CASCADE ON UPDATE RESTRICT);");
    }

    public long sumAmountByDraw(long drawId) {
        String query = "SELECT SUM(amount) " + " FROM extra_winning "
                + "WHERE draw_id = " + drawId;
        return queryLong(query);
    }

    public long sumAmountByTicket(long ticketId) {
        String query = "SELECT SUM(amount) " + " FROM extra_winning "
                + "WHERE ticket_id = " + ticketId;
        return queryLong(query);
    }

    /**
     * Both ids must match, and the result is in the stored cent units.
     */
    public long sumAmountByTicketAndDraw(long ticketId, long drawId) {
        String query = "SELECT SUM(amount) " + " FROM extra_winning "
                + "WHERE ticket_id = " + ticketId + " AND draw_id = " + drawId;
        return queryLong(query);
    }


    /**
     * A null record yields -1 without a write; insertOrThrow reports a failed insert by throwing
     * SQLException rather than returning -1.
     */
    public long insertExtra(ExtraWinning winning) {
        if (winning == null) {
            return -1;
        }

        ContentValues values = new ContentValues();
        values.put("draw_id", winning.getDrawId());
        values.put("ticket_id", winning.getTicketId());
        values.put("extra_id", winning.getExtraId());
        values.put("amount", MoneyConverter.toCents(winning.getAmount()));
        return db.insertOrThrow("extra_winning", null, values);
    }

    /**
     * The result is passed back only through line.setTarget, built from the first matching row
     * with extra_id taken from line. When no row matches, the line's target is not touched, so a
     * target set earlier stays. line must not be null.
     */
    public void findExtra(BallSelection line, long drawId) {
        ExtraWinning record = null;
        Cursor cursor = null;

        try {
            cursor = db.query("extra_winning", new String[]{"draw_id", "ticket_id", "amount"}, "draw_id = ? AND extra_id = ? "
                    , new String[]{String.valueOf(drawId), String.valueOf(line.getId())}, null, null, null);
            if (cursor.moveToFirst()) {
                record = new ExtraWinning();
                record.setAmount(MoneyConverter.fromCents(cursor.getLong(cursor.getColumnIndexOrThrow("amount"))));
                record.setDrawId(cursor.getLong(cursor.getColumnIndexOrThrow("draw_id")));
                record.setTicketId(cursor.getLong(cursor.getColumnIndexOrThrow("ticket_id")));
                record.setExtraId(line.getId());
                line.setTarget(record);
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }


}
