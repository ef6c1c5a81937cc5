/*
 * Stores and reads per-grid draw winnings in the draw_winning table over a shared SQLiteDatabase.
 * createTable must run before the other methods. insertWinning writes one row per grid win with
 * the amount converted to cents, and the sum methods total that stored column for a draw, a ticket
 * or both. findWinning reads a row back, converts cents back to an amount and attaches the record
 * to the grid it was asked about.
 */
package app.db.winning;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.lottery.Coupon;

import converter.MoneyConverter;

import app.winning.BetResultRecord;

import database.BaseDao;

public class DrawWinningDao extends BaseDao<BetResultRecord> {

    public DrawWinningDao(SQLiteDatabase db) {
        super(db);
    }

    /**
     * Returns column 0 of the first row, or 0 when the cursor has no row; the cursor is closed in
     * finally on both paths.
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
     * No primary key or unique constraint is declared, so inserting the same draw, ticket and grid
     * twice keeps both rows, and both count in every sum and count; rank_details falls back to an
     * empty string when not given.
     */
    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE draw_winning ("
                + "draw_id INTEGER NOT NULL,"
                + "ticket_id INTEGER NOT NULL,"
                + "grid_id INTEGER NOT NULL,"
                + "amount INTEGER NOT NULL , rank_details TEXT DEFAULT '', "
                + "FOREIGN KEY(draw_id) REFERENCES draw(_id) ON DELETE CASCADE ON UPDATE RESTRICT, "
                + "FOREIGN KEY(ticket_id) REFERENCES ticket(_id) ON DELETE CASCADE ON UPDATE RESTRICT, "
                + "FOREIGN KEY(grid_id) REFERENCES ticket_grid(grid_id) ON DELETE CASCADE ON UPDATE RESTRICT);");
    }

    /**
     * The total is of the stored column, so it comes back in the cent units written by
     * insertWinning, not converted back as findWinning does.
     */
    public long sumAmountByDraw(long drawId) {
        String query = "SELECT SUM(amount) " + " FROM draw_winning "
                + "WHERE draw_id = " + drawId;
        return queryLong(query);
    }

    public long sumAmountByTicket(long ticketId) {
        String query = "SELECT SUM(amount) " + " FROM draw_winning "
                + "WHERE ticket_id = " + ticketId;
        return queryLong(query);
    }

    public long sumAmountByTicketAndDraw(long ticketId, long drawId) {
        String query = "SELECT SUM(amount) " + " FROM draw_winning "
                + "WHERE ticket_id = " + ticketId + " AND draw_id = " + drawId;
        return queryLong(query);
    }

    /**
     * Counts matching rows with a bound argument instead of summing, so rows with a zero amount
     * are counted too.
     */
    public long countByDraw(long drawId) {
        return DatabaseUtils.queryNumEntries(db, "draw_winning", "draw_id =? ", new String[]{String.valueOf(drawId)});
    }

    /**
     * A null record returns -1 without touching the database; otherwise the new row id is
     * returned, and insertOrThrow throws SQLException instead of returning -1 when the insert
     * fails.
     */
    public long insertWinning(BetResultRecord winning) {
        if (winning == null) {
            return -1;
        }

        ContentValues values = new ContentValues();
        values.put("draw_id", winning.getDrawId());
        values.put("ticket_id", winning.getTicketId());
        values.put("grid_id", winning.getGridId());
        values.put("amount", MoneyConverter.toCents(winning.getAmount()));
        values.put("rank_details", winning.getRankDetails());
        return db.insertOrThrow("draw_winning", null, values);
    }

    /**
     * grid must not be null, since its id forms the query. Only the first matching row is read,
     * and grid_id is copied from grid rather than selected. On a match the record is also set as
     * the grid's prize; with no match null is returned and the grid is left unchanged.
     */
    public BetResultRecord findWinning(Coupon grid, long drawId) {
        BetResultRecord winning = null;
        Cursor cursor = null;

        try {
            cursor = db.query("draw_winning", new String[]{"draw_id", "ticket_id", "amount", "rank_details"}, "draw_id = ? AND grid_id = ? "
                    , new String[]{String.valueOf(drawId), String.valueOf(grid.getId())}, null, null, null);
            if (cursor.moveToFirst()) {
                winning = new BetResultRecord();
                winning.setAmount(MoneyConverter.fromCents(cursor.getLong(cursor.getColumnIndexOrThrow("amount"))));
                winning.setDrawId(cursor.getLong(cursor.getColumnIndexOrThrow("draw_id")));
                winning.setTicketId(cursor.getLong(cursor.getColumnIndexOrThrow("ticket_id")));
                winning.setGridId(grid.getId());
                winning.setRankDetails(cursor.getString(cursor.getColumnIndexOrThrow("rank_details")));
                grid.setPrize(winning);
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return winning;
    }
}
