/*
 * Stores each number of a grid as one grid_number row keyed by grid id, type code and value. Rows
 * are read back ordered by type code, then by value. The foreign key to ticket_grid is declared ON
 * DELETE CASCADE.
 */
package app.ticket.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import database.BaseDao;
import model.DrawNumber;
import model.NumberType;

/**
 * The numbers played on a grid.
 */
public class GridNumberDao extends BaseDao<DrawNumber> {

    public GridNumberDao(SQLiteDatabase db) {
        super(db);
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE grid_number (" +
                "grid_id INTEGER NOT NULL, " +
                "number_type INTEGER NOT NULL, " +
                "number INTEGER NOT NULL, " +
                "PRIMARY KEY (grid_id,number_type,number)," +
                "FOREIGN KEY(grid_id) REFERENCES ticket_grid(grid_id) ON DELETE CASCADE ON UPDATE RESTRICT);");
    }

    /**
     * The composite primary key rejects the same type and number twice on one grid. insertOrThrow
     * then throws a SQLException, and the rows already inserted by this loop stay.
     */
    public void insertAll(long gridId, List<DrawNumber> numbers) {
        for (DrawNumber number : numbers) {
            ContentValues values = new ContentValues();
            values.put("grid_id", gridId);
            values.put("number_type", number.getType().getCode());
            values.put("number", number.getNumber());
            db.insertOrThrow("grid_number", null, values);
        }
    }

    /**
     * Appends to the caller's list instead of returning a new one, so existing entries are kept.
     * Type codes are mapped back through NumberType.fromCode. All numbers with the lower type code
     * come first, each group in ascending order.
     */
    public void load(long gridId, List<DrawNumber> numbers) {
        try (Cursor cursor = db.query("grid_number", new String[]{"number_type", "number"}, "grid_id = ?",
                new String[]{String.valueOf(gridId)}, null, null, "number_type ASC, number ASC")) {
            while (cursor.moveToNext()) {
                DrawNumber number = new DrawNumber();
                number.setType(NumberType.fromCode(cursor.getShort(0)));
                number.setNumber(cursor.getShort(1));
                numbers.add(number);
            }
        }
    }
}
