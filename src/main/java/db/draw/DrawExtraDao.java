/*
 * Stores and reloads a draw's extra code/value pairs in draw_extra, keyed by the draw's row id.
 * The id is either given at construction, as DrawDao.insert does before calling insertAll, or
 * taken from the Draw inside loadForDraw, which lets DrawDao.find reuse one instance across many
 * draws.
 */
package db.draw;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import database.BaseDao;

import java.util.List;

import model.BallSelection;

import app.model.Draw;

public class DrawExtraDao extends BaseDao<BallSelection> {

    /**
     * The row id that inserts are bound to; it stays -1 until set by the two-argument constructor
     * or by loadForDraw.
     */
    private long drawId;

    public DrawExtraDao(SQLiteDatabase db) {
        this(db, -1);
    }

    public DrawExtraDao(SQLiteDatabase db, long drawId) {
        super(db);
        this.drawId = drawId;
    }

    private BallSelection readExtra(Cursor cursor) {
        BallSelection e = new BallSelection();
        // code becomes the key and value becomes the label, the reverse of the bindings in
        // insertAll.
        e.setKey(cursor.getString(cursor.getColumnIndexOrThrow("code")));
        e.setLabel(cursor.getString(cursor.getColumnIndexOrThrow("value")));
        return e;
    }

    public static void createTable(SQLiteDatabase database) {
        // The primary key covers draw_id, code and value, so one draw may hold several values for
        // a code but never the same pair twice.
        database.execSQL("CREATE TABLE draw_extra (" +
                "draw_id INTEGER NOT NULL, " +
                "code TEXT NOT NULL, " +
                "value TEXT NOT NULL, " +
                "PRIMARY KEY (draw_id,code, value)," +
                "FOREIGN KEY(draw_id) REFERENCES draw(_id) ON DELETE CASCADE ON UPDATE RESTRICT" +
                ");");
    }

    public void insertAll(List<BallSelection> extras) {
        try (SQLiteStatement statement = db.compileStatement("INSERT INTO draw_extra(" +
                "draw_id, " +
                "code, " +
                "value" +
                ") VALUES (?, ?, ?);")) {

            for(BallSelection e : extras) {
                // Every parameter is cleared and rebound for each row, so one compiled statement
                // serves the whole list until try-with-resources closes it.
                statement.clearBindings();
                statement.bindLong(1, this.drawId);
                statement.bindString(2, e.getKey());
                statement.bindString(3, e.getLabel());
                // A repeated code/value pair for this draw violates the primary key and throws,
                // which stops the remaining inserts.
                statement.execute();
            }
        }
    }

    public void loadForDraw(Draw draw) {
        this.drawId = draw.getId();
        Cursor cursor = null;
        try {
            // There is no ORDER BY, so extras come back in whatever order SQLite returns them.
            cursor = db.query(
                    "draw_extra",
                    new String[]{"code", "value"},
                    "draw_id = ?",
                    new String[]{String.valueOf(this.drawId)},null,null,null);
            if(cursor.moveToFirst()){
                do{
                    // Rows are appended to the Draw's existing extras list, which is not cleared
                    // first.
                    draw.getExtras().add(readExtra(cursor));
                }while(cursor.moveToNext());
            }
        }finally {
            if(cursor!=null && !cursor.isClosed())
                cursor.close();
        }
    }
}
