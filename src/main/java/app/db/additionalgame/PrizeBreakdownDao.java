/*
 * Writes and reads the ranked prizes of one additional game. The additionalGameId field scopes
 * every insert: AdditionalGameDao builds an instance with a freshly inserted game id and calls
 * insertAll, which inserts the prizes one at a time. loadPrizes takes the id from the given
 * PrizeGroup, queries that game's rows in rank order and appends each prize built by readPrize.
 * Amounts are stored as cents through MoneyConverter and are converted back when read.
 */
package app.db.additionalgame;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import database.BaseDao;

import java.util.List;

import converter.MoneyConverter;

import prize.Prize;
import prize.PrizeGroup;

/**
 * Data Object Access
 * Prize breakdown of the additional game of a draw
 *
 * Db schema
 *  additional_game_id  INTEGER NOT NULL        -- (PK, FK) FK to additional_game(_id)
 *  rank                INTEGER NOT NULL        -- (PK) Rank of prize
 *  amount              INTEGER NOT NULL        -- Prize amount
 *  nb_winner           INTEGER NOT NULL DEF -1 -- Number of winner
 */
public class PrizeBreakdownDao extends BaseDao<Prize> {

    /**
     * Game that inserts belong to. It is -1 until set by the constructor, and it is overwritten by
     * each loadPrizes call.
     */
    private long additionalGameId;

    public PrizeBreakdownDao(SQLiteDatabase db) {
        this(db, -1L);
    }

    public PrizeBreakdownDao(SQLiteDatabase db, long additionalGameId) {
        super(db);
        this.additionalGameId = additionalGameId;
    }

    public static void createTable(SQLiteDatabase db) {
        // The key (additional_game_id, rank) allows only one prize per rank in a game, so
        // inserting the same rank twice for a game makes insertOrThrow throw. Deleting the game is
        // declared to cascade to its prizes.
        db.execSQL("CREATE TABLE additional_game_prize_breakdown ("
                + "additional_game_id INTEGER NOT NULL, "
                + "rank INTEGER NOT NULL, "
                + "amount INTEGER NOT NULL, "
                + "nb_winner INTEGER NOT NULL DEFAULT -1, "
                + "PRIMARY KEY (additional_game_id,rank),"
                + "FOREIGN KEY(additional_game_id) REFERENCES additional_game(_id) ON DELETE CASCADE ON UPDATE RESTRICT"
                + ");");
    }

    private Prize readPrize(Cursor cursor) {
        /* extract prize */
        Prize prize = new Prize();
        int nbWinnerIdx = cursor.getColumnIndexOrThrow("nb_winner");
        int nbWinner = cursor.getInt(nbWinnerIdx);
        prize.setNbWinner(nbWinner);
        int rankIdx = cursor.getColumnIndexOrThrow("rank");
        // The rank is read as a short to match the setter, even though the column is a plain
        // INTEGER.
        short rank = cursor.getShort(rankIdx);
        prize.setRank(rank);
        int amountIdx = cursor.getColumnIndexOrThrow("amount");
        long curAmount = cursor.getLong(amountIdx);
        // The column holds cents, and fromCents turns them back into the model's amount, mirroring
        // toCents in insertPrize.
        prize.setAmount(MoneyConverter.fromCents(curAmount));
        return prize;
    }

    public long insertPrize(Prize prize) {
        /* insert prize */
        final ContentValues values = new ContentValues();
        values.put("additional_game_id", additionalGameId);
        values.put("rank", prize.getRank());
        values.put("amount", MoneyConverter.toCents(prize.getAmount()));
        // nb_winner is always supplied here, so the column's -1 default never applies to rows
        // written by this method.
        values.put("nb_winner", prize.getNbWinner());
        // Returns the SQLite rowid of the new row, not its rank or game id.
        return db.insertOrThrow("additional_game_prize_breakdown", null, values);
    }

    public void insertAll(List<Prize> prizes) {
        /* insert prizes */
        for (Prize prize : prizes) {
            insertPrize(prize);
        }
    }

    public void loadPrizes(PrizeGroup game) {
        /* populate prizes */
        additionalGameId = game.getId();

        /* read all prizes of an additional game */
        Cursor cursor = null;
        try {
            // Ordering by rank means prizes are appended to the game's list lowest rank first,
            // after any prizes it already held.
            cursor = db.query("additional_game_prize_breakdown",
                    new String[]{
                            "rank",
                            "amount",
                            "nb_winner"
                    },
                    "additional_game_id = ?",
                    new String[]{
                            String.valueOf(additionalGameId)
                    },
                    null,
                    null,
                    "rank ASC ");

            if (cursor.moveToFirst()) {
                do {
                    Prize prize = readPrize(cursor);
                    game.getPrizes().add(prize);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }
}
