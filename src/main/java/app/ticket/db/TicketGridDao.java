/*
 * A grid row holds only its own id and its ticket id. Its numbers and options live in grid_number
 * and grid_option, keyed by grid id, and insertAll and load visit those child tables for each
 * grid. The foreign key to ticket is declared ON DELETE CASCADE.
 */
package app.ticket.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.lottery.Coupon;
import database.BaseDao;

/**
 * The grids of a ticket, each with its numbers and options.
 */
public class TicketGridDao extends BaseDao<Coupon> {

    public TicketGridDao(SQLiteDatabase db) {
        super(db);
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ticket_grid (" +
                "grid_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "ticket_id INTEGER NOT NULL, " +
                "FOREIGN KEY(ticket_id) REFERENCES ticket(_id) ON DELETE CASCADE ON UPDATE RESTRICT);");
    }

    public void insertAll(long ticketId, List<Coupon> grids) {
        // The child DAOs are created once and reused for every grid.
        GridNumberDao numberDao = new GridNumberDao(db);
        GridOptionDao optionDao = new GridOptionDao(db);
        for (Coupon grid : grids) {
            ContentValues values = new ContentValues();
            values.put("ticket_id", ticketId);
            // The grid row must exist before its numbers and options can reference it, so each
            // grid is inserted before its children.
            long gridId = db.insertOrThrow("ticket_grid", null, values);
            numberDao.insertAll(gridId, grid.getLines());
            optionDao.insertAll(gridId, grid.getExtras());
        }
    }

    public List<Coupon> load(long ticketId) {
        List<Coupon> grids = new ArrayList<>();
        GridNumberDao numberDao = new GridNumberDao(db);
        GridOptionDao optionDao = new GridOptionDao(db);
        try (Cursor cursor = db.query("ticket_grid", new String[]{"grid_id"}, "ticket_id = ?",
                new String[]{String.valueOf(ticketId)}, null, null, "grid_id ASC")) {
            while (cursor.moveToNext()) {
                // The grid carries its row id, which is new after a replace because the grids are
                // inserted again.
                Coupon grid = new Coupon(cursor.getLong(0));
                numberDao.load(grid.getId(), grid.getLines());
                optionDao.load(grid.getId(), grid.getExtras());
                grids.add(grid);
            }
        }
        return grids;
    }
}
