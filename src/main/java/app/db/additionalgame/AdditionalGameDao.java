/*
 * Stores and reads the additional games of a draw as PrizeGroup rows, with each game's prizes kept
 * in a child table handled by PrizeBreakdownDao. On write, insertAll calls insertGame for each
 * game, which inserts the game row and then gives its generated _id to a new PrizeBreakdownDao for
 * the prizes. On read, loadGames queries one draw's rows, builds each game with readGame and has a
 * single PrizeBreakdownDao fill its prizes. The drawId field scopes every insert and is
 * overwritten by loadGames.
 */
package app.db.additionalgame;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import database.BaseDao;

import app.model.Draw;

import java.util.List;

import prize.PrizeGroup;

/**
 * Data Object Access
 * Additional game of a draw
 *
 * Db schema
 *  _id                     INTEGER PRIMARY KEY AUTOINCREMENT
 *  draw_id                 INTEGER NOT NULL                        -- FK to draw
 *  additional_game_code    STRING NOT NULL                         -- additional game identifier
 *  value                   TEXT NOT NULL                           -- additional game value
 */
public class AdditionalGameDao extends BaseDao<PrizeGroup> {

    /**
     * Draw that inserts are written under. It is -1 when the DAO is built without one, and it is
     * replaced by the draw's id whenever loadGames runs, so later inserts on the same instance go
     * to that draw.
     */
    private long drawId;

    public AdditionalGameDao(SQLiteDatabase db) {
        this(db, -1L);
    }

    public AdditionalGameDao(SQLiteDatabase db, long drawId) {
        super(db);
        this.drawId = drawId;
    }

    @SuppressLint("SQLiteString")
    public static void createTable(SQLiteDatabase db) {
        // The UNIQUE constraint rejects a second row with the same code, value and draw, so
        // insertGame throws on such a duplicate. Deleting a draw is declared to cascade to its
        // games.
        db.execSQL("CREATE TABLE additional_game ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "draw_id INTEGER NOT NULL, "
                + "additional_game_code STRING NOT NULL, "
                + "value TEXT NOT NULL, "
                + " UNIQUE(additional_game_code, value, draw_id),"
                + "FOREIGN KEY(draw_id) REFERENCES draw(_id) ON DELETE CASCADE ON UPDATE RESTRICT"
                + ");");
    }

    /**
     * Builds a game from the cursor's current row only; its prize list is filled afterwards by
     * PrizeBreakdownDao.loadPrizes.
     */
    private PrizeGroup readGame(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        PrizeGroup game = new PrizeGroup(id);
        String code = cursor.getString(cursor.getColumnIndexOrThrow("additional_game_code"));
        game.setCode(code);
        String value = cursor.getString(cursor.getColumnIndexOrThrow("value"));
        game.setValue(value);
        return game;
    }

    public long insertGame(PrizeGroup game) {
        final ContentValues values = new ContentValues();
        values.put("draw_id", drawId);
        values.put("additional_game_code", game.getCode());
        values.put("value", game.getValue());
        // The game row has to be written first because its generated _id is the key that the prize
        // rows point to.
        long gameId = db.insertOrThrow("additional_game", null, values);

        /* insert prize breakdown */
        new PrizeBreakdownDao(db, gameId).insertAll(game.getPrizes());

        return gameId;
    }

    public void insertAll(List<PrizeGroup> games) {
        /* insert games */
        for (PrizeGroup game : games) {
            insertGame(game);
        }
    }

    public void loadGames(Draw draw) {
        /* populate additional games */
        drawId = draw.getId();

        /* read all additional games of a draw */
        Cursor cursor = null;
        try {
            cursor = db.query("additional_game",
                    new String[]{
                            "_id",
                            "additional_game_code",
                            "value"
                    },
                    "draw_id = ?",
                    new String[]{
                            String.valueOf(drawId)
                    },
                    null,
                    null,
                    null);

            if (cursor.moveToFirst()) {

                // One prize DAO serves every row because loadPrizes resets its game id from each
                // game it receives.
                PrizeBreakdownDao prizeBreakdownDao = new PrizeBreakdownDao(db);

                do {
                    PrizeGroup game = readGame(cursor);
                    prizeBreakdownDao.loadPrizes(game);
                    // Games are appended to the draw's existing list, which is not cleared first.
                    draw.getPrizeGroups().add(game);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }
}
