/*
 * Persists a draw's prize breakdown in draw_prize_breakdown: one BetLine per rank, with a prize
 * amount, a winner count and an optional country winner count held in the bonus field. Amounts are
 * kept as cents through MoneyConverter in both directions. Like the other draw child DAOs,
 * insertAll uses the draw id given at construction, and loadForDraw takes the id from the Draw and
 * appends lines in ascending rank order.
 */
package db.draw;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import converter.MoneyConverter;

import database.BaseDao;

import java.util.List;

import app.model.BetLine;
import app.model.Draw;

public class PrizeBreakdownDao extends BaseDao<BetLine> {

    /**
     * Stays -1 until set by the two-argument constructor or by loadForDraw.
     */
    private long drawId;

    public PrizeBreakdownDao(SQLiteDatabase db) {
        this(db, -1);
    }

    public PrizeBreakdownDao(SQLiteDatabase db, long drawId) {
        super(db);
        this.drawId = drawId;
    }

    private BetLine readBreakdown(Cursor cursor) {
        BetLine b = new BetLine();
        b.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("nb_winner")));
        b.setRank(cursor.getShort(cursor.getColumnIndexOrThrow("rank")));
        // Stored cents are converted back to the BetLine amount by MoneyConverter.fromCents.
        b.setAmount(MoneyConverter.fromCents(cursor.getLong(cursor.getColumnIndexOrThrow("amount"))));
        // Checking isNull first leaves an absent country count unset instead of turning NULL into
        // a number.
        if(!cursor.isNull(cursor.getColumnIndexOrThrow("nb_winner_country")))
            b.setBonus(cursor.getInt(cursor.getColumnIndexOrThrow("nb_winner_country")));
        return b;
    }

    public static void createTable(SQLiteDatabase database) {
        // The primary key (draw_id, rank) allows one line per rank per draw, so a second line with
        // the same rank throws on insert.
        database.execSQL("CREATE TABLE draw_prize_breakdown (" +
                "draw_id INTEGER NOT NULL, " +
                "rank INTEGER NOT NULL, " +
                "amount INTEGER NOT NULL, " +
                "nb_winner INTEGER NOT NULL, " +
                "nb_winner_country INTEGER DEFAULT NULL, " +
                "PRIMARY KEY (draw_id,rank)," +
                "FOREIGN KEY(draw_id) REFERENCES draw(_id) ON DELETE CASCADE ON UPDATE RESTRICT" +
                ");");
    }

    public void insertAll(List<BetLine> breakdowns) {
        try (SQLiteStatement statement = db.compileStatement("INSERT INTO draw_prize_breakdown(" +
                "draw_id, " +
                "rank, " +
                "amount, " +
                "nb_winner, " +
                "nb_winner_country" +
                ") VALUES (?, ?, ?, ?, ?);")) {

            for(BetLine b : breakdowns) {
                // Clearing matters here because parameter 5 is bound only when a bonus exists.
                // Without it, a previous line's bonus would be reused and a missing one would not
                // stay NULL.
                statement.clearBindings();
                statement.bindLong(1, this.drawId);
                statement.bindLong(2, b.getRank());
                // The amount is stored as a whole number of cents, matching fromCents in
                // readBreakdown.
                statement.bindLong(3, MoneyConverter.toCents(b.getAmount()));
                statement.bindLong(4, b.getQuantity());
                // Country winner count is optional and stays NULL when absent
                if(b.getBonus()!=null)
                    statement.bindLong(5, b.getBonus().intValue());
                statement.execute();
            }
        }
    }

    public void loadForDraw(Draw draw) {
        // Overwrites the stored id so that DrawDao.find can reuse one instance for every draw it
        // reads.
        this.drawId = draw.getId();
        Cursor cursor = null;
        try {
            // Lines come back sorted by rank ascending and are appended to the Draw's existing
            // list.
            cursor =  db.query("draw_prize_breakdown",
                    new String[]{"rank",
                            "amount",
                            "nb_winner",
                            "nb_winner_country"},
                    "draw_id = ?",
                    new String[]{String.valueOf(this.drawId)},null,null,"rank ASC ");
            if(cursor.moveToFirst()){
                do{
                    draw.getBetLines().add(readBreakdown(cursor));
                }while(cursor.moveToNext());
            }
        }finally {
            if(cursor!=null && !cursor.isClosed())
                cursor.close();
        }
    }
}
