/*
 * Persists lottery draws in the draw table and coordinates the per-draw child DAOs of this package
 * with the additional-game and winning DAOs. insert writes the parent row first and passes its
 * generated id to each child DAO. find runs one query built from a DrawFilter, then fills each
 * Draw from the child tables through DAO instances shared across rows. Stored dates go through
 * DateConverter, flags through BooleanConverter, and the stored winnings total is read as cents
 * through MoneyConverter.
 */
package db.draw;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.additionalgame.AdditionalGameDao;
import app.db.winning.DrawWinningDao;
import app.db.winning.ExtraWinningDao;

import com.draretra.lotterylibrary.core.exception.CoreLotteryLibException;

import converter.BooleanConverter;
import converter.DateConverter;
import converter.MoneyConverter;

import database.BaseDao;

import filter.DrawFilter;

import lottery.Lottery;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import app.model.Draw;

public class DrawDao extends BaseDao<Draw> {

    public DrawDao(SQLiteDatabase db) { super(db); }

    public static void createTable(SQLiteDatabase database) {
        // One row per draw, and UNIQUE(lottery_id, draw_date) allows only one draw per lottery per
        // date, so a second draw for the same pair fails to insert. New rows default to no
        // winnings (0) and complete (1).
        database.execSQL("CREATE TABLE draw (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "lottery_id INTEGER NOT NULL, " +
                "draw_date INTEGER NOT NULL, " +
                "draw_winnings INTEGER DEFAULT 0, " +
                "draw_complete INTEGER DEFAULT 1, " +
                " UNIQUE(lottery_id, draw_date));");
    }

    public void deleteAll() {
        db.delete("draw", null, null);
    }

    public void deleteIncomplete(short lotteryId) {
        // Removes only this lottery's draws stored with draw_complete = 0. Child rows in tables
        // declaring ON DELETE CASCADE go with them only when SQLite foreign-key enforcement is on
        // for the connection.
        db.delete("draw", "lottery_id = ? " + " AND draw_complete = 0 ", new String[]{String.valueOf(lotteryId)});
    }

    public void deleteByLottery(short lotteryId) {
        db.delete("draw", "lottery_id = ? ", new String[]{String.valueOf(lotteryId)});
    }

    public void deleteAfter(short lotteryId, LocalDate date) {
        // The comparison is strict, so a draw on the given date itself is kept and only later ones
        // are removed. The date is inlined in its stored numeric form, while the lottery id is
        // bound as a parameter.
        db.delete("draw", "lottery_id = ? "
                        + " AND draw_date > " + DateConverter.toStoredValue(date),
                new String[]{String.valueOf(lotteryId)});
    }

    public void deleteBefore(short lotteryId, LocalDate date) {
        // Mirror of deleteAfter: draws dated exactly on the given date survive.
        db.delete("draw", "lottery_id = ? "
                        + " AND draw_date < " + DateConverter.toStoredValue(date),
                new String[]{String.valueOf(lotteryId)});
    }

    public long insert(Draw draw) {
        // A null draw is skipped and reported as -1, the same value SQLiteDatabase.insert uses for
        // failure.
        if(draw==null)
            return -1;

        ContentValues values = new ContentValues();
        values.put("lottery_id", draw.getGame().getId());
        values.put("draw_date", DateConverter.toStoredValue(draw.getDate()));
        // The draw_complete flag comes from the Draw's active state, and readDraw maps it back
        // with setActive.
        values.put("draw_complete", BooleanConverter.toDatabase(draw.isActive()));
        // insertOrThrow throws instead of returning -1, for example on a duplicate lottery and
        // date, so no child rows are written in that case. The parent row must exist first because
        // the child tables of this package reference draw._id and need the generated id.
        long id = db.insertOrThrow("draw", null, values);
        (new DrawNumberDao(db, id)).insertAll(draw.getNumbers());
        (new PrizeBreakdownDao(db, id)).insertAll(draw.getBetLines());
        (new DrawExtraDao(db, id)).insertAll(draw.getExtras());
        (new AdditionalGameDao(db, id)).insertAll(draw.getPrizeGroups());

        return id;
    }

    public void insertAll(List<Draw> draws) {
        // Each draw is inserted on its own, so an exception from one stops the loop and leaves the
        // earlier draws stored.
        for(Draw d : draws) {
            insert(d);
        }
    }

    public List<Draw> find(DrawFilter filter) {
        List<Draw> draws = new ArrayList<>();
        // Only a filter with exactly one lottery is queried, which also guarantees that buildQuery
        // emits the WHERE clause the AND conditions attach to.
        if(filter.getLotteries().size()==1) {
            String query = buildQuery(filter);

            Cursor cursor = null;
            try{
                cursor = db.rawQuery(query, null);
                if(cursor.moveToFirst()) {
                    // These child DAOs are built once without a draw id and reused for every row,
                    // because each loadForDraw call takes the id from the Draw it is given.
                    DrawNumberDao drawNumberDao = new DrawNumberDao(db);
                    DrawExtraDao extraDao = new DrawExtraDao(db);
                    PrizeBreakdownDao prizeBreakdownDao = new PrizeBreakdownDao(db);
                    DrawWinningDao winningDao = new DrawWinningDao(db);
                    AdditionalGameDao additionalGameDao = new AdditionalGameDao(db);
                    do{
                        Draw d = readDraw(cursor, filter.getLotteries());
                        // The winnings count comes from DrawWinningDao for each draw, separately
                        // from the stored draw_winnings total that readDraw puts into the amount.
                        d.setWinnings(winningDao.countByDraw(d.getId()));
                        drawNumberDao.loadForDraw(d);
                        extraDao.loadForDraw(d);
                        // Prize breakdown is only loaded for a single draw or when explicitly requested
                        if(filter.getDrawId()!=-1L || filter.isWithPrizeBreakdown())
                            prizeBreakdownDao.loadForDraw(d);
                        additionalGameDao.loadGames(d);
                        draws.add(d);
                    }while(cursor.moveToNext());
                }
            }finally {
                // Closing in finally releases the cursor even when a child load throws.
                if(cursor!=null && !cursor.isClosed())
                    cursor.close();
            }
        }
        else {
            // Multi-lottery reads are unsupported: the error is only logged and an empty list returned
            try{
                throw new CoreLotteryLibException("Read function is working for one lottery only." +
                        "The List implementation is just in case we need to read more that one lottery at the time.");
            } catch (CoreLotteryLibException e) {
                e.printStackTrace();
            }
        }

        return draws;
    }

    public void updateWinnings(List<Draw> draws) {
        DrawWinningDao drawWinningDao = new DrawWinningDao(db);
        ExtraWinningDao extraWinningDao = new ExtraWinningDao(db);
        for(Draw d : draws) {
            // The total is the draw winnings sum plus the extra winnings sum for the same draw.
            // For example, 1500 + 250 gives 1750, which is written to draw_winnings and later read
            // back by readDraw as cents. The string value is stored as a number through the
            // column's INTEGER affinity.
            long total = drawWinningDao.sumAmountByDraw(d.getId());
            total += extraWinningDao.sumAmountByDraw(d.getId());
            ContentValues values = new ContentValues();
            values.put("draw_winnings", String.valueOf(total));
            db.update(
                    "draw",
                    values,
                    "_id = " + d.getId(),
                    null
            );
        }
    }

    /**
     * Builds literal SQL with the filter values inlined, and appends each optional filter as an
     * AND clause after the lottery WHERE.
     */
    private String buildQuery(DrawFilter filter) {
        String query = "SELECT " +
                "_id, " +
                "lottery_id, " +
                "draw_date, " +
                "draw_winnings, " +
                "draw_complete" +
                " FROM draw";
        if (filter.getLotteries().size() > 0) {
            query = "SELECT " +
                    "_id, " +
                    "lottery_id, " +
                    "draw_date, " +
                    "draw_winnings, " +
                    "draw_complete" +
                    " FROM draw" +
                    " WHERE draw.lottery_id IN (" + joinLotteryIds(filter.getLotteries()) + ") ";
        }
        // -1 means no specific draw was requested.
        if(filter.getDrawId()!=-1L) {
            query += " AND draw._id = " + filter.getDrawId();
        }
        if (filter.getStartDate()!=null) {
            query += " AND draw.draw_date >= " + DateConverter.toStoredValue(filter.getStartDate());
        }
        if (filter.getEndDate()!=null) {
            query += " AND draw.draw_date <= " + DateConverter.toStoredValue(filter.getEndDate());
        }
        if(filter.isCompleteOnly()) {
            query += " AND draw.draw_complete != 0 ";
        }

        // GROUP BY on the primary key yields one row per draw, and latest-only queries leave it
        // out.
        if(!filter.isLatestOnly())
            query += " GROUP BY draw._id ";

        query += " ORDER BY draw.draw_date DESC ";
        // Because dates are sorted newest first, LIMIT 1 keeps only the most recent draw matching
        // the other filters.
        if(filter.isLatestOnly()) {
            query += " LIMIT 1 ";
        }
        return query;
    }

    private Draw readDraw(Cursor cursor, List<Lottery> lotteriesFilter) {
        // Resolves the row's lottery_id to the matching Lottery from the filter through indexOf,
        // which uses Lottery.equals. If no element is equal, indexOf returns -1 and get throws
        // IndexOutOfBoundsException.
        Lottery l = lotteriesFilter.get(lotteriesFilter.indexOf(new Lottery(cursor.getShort(cursor.getColumnIndexOrThrow("lottery_id")), "")));
        long drawId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        Draw d = new Draw(l, drawId);
        d.setDate(DateConverter.fromMillis(cursor.getLong(cursor.getColumnIndexOrThrow("draw_date"))));
        // draw_winnings holds the total written by updateWinnings, converted here from cents.
        d.setAmount(MoneyConverter.fromCents(cursor.getLong(cursor.getColumnIndexOrThrow("draw_winnings"))));
        d.setActive(BooleanConverter.fromDatabase(cursor.getInt(cursor.getColumnIndexOrThrow("draw_complete"))));
        return d;
    }

    /**
     * Builds the comma-separated id list for the IN clause; for example, lotteries with ids 3 and
     * 7 give "3,7".
     */
    private String joinLotteryIds(List<Lottery> lotteries) {
        StringBuilder ids = new StringBuilder();
        for(Lottery l : lotteries) {
            // The comma goes before every id except the first, so there is no trailing separator.
            if(ids.length()>0)
                ids.append(",");
            ids.append(l.getId());
        }
        return ids.toString();
    }
}
