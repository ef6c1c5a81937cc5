/*
 * Stores and reloads a draw's drawn numbers, each tagged with a NumberType, in draw_number keyed
 * by the draw's row id. Inserts use the id passed at construction. loadForDraw takes the id from
 * the Draw and appends the numbers sorted ascending, so one instance can serve many draws.
 */
package db.draw;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import database.BaseDao;

import java.util.List;

import model.DrawNumber;
import model.NumberType;

import app.model.Draw;

public class DrawNumberDao extends BaseDao<DrawNumber> {

    /**
     * Stays -1 until set by the two-argument constructor or by loadForDraw.
     */
    private long drawId;

    public DrawNumberDao(SQLiteDatabase db) {
        this(db, -1);
    }

    public DrawNumberDao(SQLiteDatabase db, long drawId) {
        super(db);
        this.drawId = drawId;
    }

    private DrawNumber readNumber(Cursor cursor) {
        DrawNumber n = new DrawNumber();
        n.setNumber(cursor.getShort(cursor.getColumnIndexOrThrow("number")));
        // The stored number type is mapped back through NumberType.fromCode, the inverse of
        // getCode used on insert.
        n.setType(NumberType.fromCode(cursor.getShort(cursor.getColumnIndexOrThrow("number_type"))));
        return n;
    }

    public static void createTable(SQLiteDatabase database) {
        // Because number_type is part of the primary key, the same number may be stored once per
        // type within a draw, while a duplicate type and number pair throws on insert.
        database.execSQL("CREATE TABLE draw_number (" +
                "draw_id INTEGER NOT NULL, " +
                "number_type INTEGER NOT NULL, " +
                "number INTEGER NOT NULL, " +
                "PRIMARY KEY (draw_id,number_type,number)," +
                "FOREIGN KEY(draw_id) REFERENCES draw(_id) ON DELETE CASCADE ON UPDATE RESTRICT" +
                ");");
    }

    public void insertAll(List<DrawNumber> numbers) {
        try (SQLiteStatement statement = db.compileStatement("INSERT INTO draw_number(" +
                "draw_id, " +
                "number_type, " +
                "number" +
                ") VALUES (?, ?, ?);")) {

            for(DrawNumber n : numbers) {
                // Every parameter is rebound for each row, so one compiled statement serves the
                // whole list until try-with-resources closes it.
                statement.clearBindings();
                statement.bindLong(1, this.drawId);
                // The type is stored as its short code, which readNumber converts back.
                statement.bindLong(2, n.getType().getCode());
                statement.bindLong(3, n.getNumber());
                statement.execute();
            }
        }
    }

    public void loadForDraw(Draw draw) {
        // Overwrites the stored id so that a reused instance, as in DrawDao.find, reads this
        // draw's rows.
        this.drawId = draw.getId();
        Cursor cursor = null;
        try {
            // Rows are ordered by number value ascending regardless of type, and are appended to
            // the Draw's list without clearing it.
            cursor =  db.query("draw_number",
                    new String[]{"number_type", "number"},
                    "draw_id = ?",
                    new String[]{String.valueOf(this.drawId)},null,null,"number ASC ");
            if(cursor.moveToFirst()){
                do{
                    draw.getNumbers().add(readNumber(cursor));
                }while(cursor.moveToNext());
            }
        }finally {
            if(cursor!=null && !cursor.isClosed())
                cursor.close();
        }
    }
}
