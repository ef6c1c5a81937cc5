/*
 * Creates and migrates the app's SQLite database through one shared SQLiteOpenHelper instance. A
 * fresh install runs onCreate, which hands table creation to the static createTable methods of the
 * DAO classes in four groups. An existing file with a lower stored version runs onUpgrade, which
 * applies each raw SQL migration step newer than that version. Every connection opened for writing
 * turns on foreign key enforcement, which the ON DELETE CASCADE clauses in the migrations rely on.
 */
package app.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.db.additionalgame.AdditionalGameDao;
import app.db.additionalgame.PrizeBreakdownDao;
import app.db.stats.JackpotStatsDao;
import app.db.stats.LotteryStatsDao;
import app.db.stats.NumberStatsDao;
import app.db.winning.DrawWinningDao;
import app.db.winning.ExtraWinningDao;
import app.ticket.db.GridNumberDao;
import app.ticket.db.GridOptionDao;
import app.ticket.db.TicketDao;
import app.ticket.db.TicketExtraDao;
import app.ticket.db.TicketGridDao;
import app.ticket.db.TicketOptionDao;
import app.ticket.db.TicketParticipationDao;

import db.draw.DrawDao;
import db.draw.DrawExtraDao;
import db.draw.DrawNumberDao;

import jackpotdao.JackpotDao;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper stores this number in the file and calls onUpgrade when the file's version
     * is lower, so raising it needs a matching oldVersion < N block below.
     */
    private static final int DATABASE_VERSION = 6;
    private static DatabaseHelper instance;

    /**
     * Synchronized so two threads calling at the same moment cannot build two helpers over the
     * same file. Later calls ignore the context passed in and return the first instance.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept because the instance lives as long as the process;
            // holding an Activity here would keep it from being collected.
            instance = new DatabaseHelper(context.getApplicationContext());
        }

        return instance;
    }

    private DatabaseHelper(Context applicationContext) {
        // The package name and suffix are joined with no separator, so package a.b gives the file
        // name a.blottery.db; a null factory means the default cursor factory.
        super(applicationContext, applicationContext.getPackageName() + "lottery.db", null, DATABASE_VERSION);
    }

    private void createBaseTables(SQLiteDatabase sqLiteDatabase) {
        DrawDao.createTable(sqLiteDatabase);
        DrawNumberDao.createTable(sqLiteDatabase);
        // Written fully qualified because the simple name PrizeBreakdownDao is imported from
        // app.db.additionalgame and is used on the last line of this method.
        db.draw.PrizeBreakdownDao.createTable(sqLiteDatabase);
        DrawExtraDao.createTable(sqLiteDatabase);
        AdditionalGameDao.createTable(sqLiteDatabase);
        PrizeBreakdownDao.createTable(sqLiteDatabase);
    }

    private void createStatsTables(SQLiteDatabase sqLiteDatabase) {
        LotteryStatsDao.createTable(sqLiteDatabase);
        JackpotStatsDao.createTable(sqLiteDatabase);
        NumberStatsDao.createTable(sqLiteDatabase);
    }

    private void createTicketTables(SQLiteDatabase sqLiteDatabase) {
        TicketDao.createTable(sqLiteDatabase);
        TicketOptionDao.createTable(sqLiteDatabase);
        TicketGridDao.createTable(sqLiteDatabase);
        GridNumberDao.createTable(sqLiteDatabase);
        GridOptionDao.createTable(sqLiteDatabase);
        TicketParticipationDao.createTable(sqLiteDatabase);
        TicketExtraDao.createTable(sqLiteDatabase);
    }

    private void createDrawTables(SQLiteDatabase sqLiteDatabase) {
        DrawWinningDao.createTable(sqLiteDatabase);
        ExtraWinningDao.createTable(sqLiteDatabase);
    }

    /**
     * Runs only when no database file exists yet. The file is then stamped with DATABASE_VERSION
     * without passing through onUpgrade, so the DAO tables must already match the current schema.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        //Base tables
        createBaseTables(sqLiteDatabase);

        JackpotDao.createTable(sqLiteDatabase);

        //Ticket tables
        createTicketTables(sqLiteDatabase);

        //Draw extra
        createDrawTables(sqLiteDatabase);

        //Stats
        createStatsTables(sqLiteDatabase);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // SQLite turns foreign key enforcement off by default for each connection, so it is set on
        // every open. Read-only connections skip it because they cannot write or cascade deletes.
        super.onOpen(db);
        if (!db.isReadOnly()) {
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }


    /**
     * Steps are cumulative rather than chained by exact version. A file at version 3 skips the
     * first two blocks and runs the < 4, < 5 and < 6 blocks in that order, ending at the current
     * schema.
     */
    @Override
    @SuppressLint({"SQLiteString"})
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

        // The grid_option key includes value, so one grid may hold the same option name with
        // several values. The UNIQUE clause on additional_game stops a draw from storing the same
        // code and value twice.
        if (oldVersion < 2) {
            //Grid options
            database.execSQL("CREATE TABLE grid_option (" +
                    "grid_id INTEGER NOT NULL, " +
                    "name TEXT NOT NULL, " +
                    "value TEXT DEFAULT '', " +
                    "PRIMARY KEY (grid_id,name,value)," +
                    "FOREIGN KEY(grid_id) REFERENCES ticket_grid(grid_id) ON DELETE CASCADE ON UPDATE RESTRICT" + ");");

            //Additional game
            database.execSQL("CREATE TABLE additional_game (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "draw_id INTEGER NOT NULL, " +
                    "additional_game_code STRING NOT NULL, " +
                    "value TEXT NOT NULL, " +
                    " UNIQUE(additional_game_code, value, draw_id)," +
                    "FOREIGN KEY(draw_id) REFERENCES draw(_id) ON DELETE CASCADE ON UPDATE RESTRICT" + ");");

            //Prize Breakdown
            database.execSQL("CREATE TABLE additional_game_prize_breakdown (" +
                    "additional_game_id INTEGER NOT NULL, " +
                    "rank INTEGER NOT NULL, " +
                    "amount INTEGER NOT NULL, " +
                    "nb_winner INTEGER NOT NULL DEFAULT -1, " +
                    "PRIMARY KEY (additional_game_id,rank)," +
                    "FOREIGN KEY(additional_game_id) REFERENCES additional_game(_id) ON DELETE CASCADE ON UPDATE RESTRICT" + ");");
        }

        if (oldVersion < 3) {
            //Ticket options
            database.execSQL("CREATE TABLE ticket_option (" +
                    "ticket_id INTEGER NOT NULL, " +
                    "name TEXT NOT NULL, " +
                    "value TEXT DEFAULT '', " +
                    "PRIMARY KEY (ticket_id,name,value)," +
                    "FOREIGN KEY(ticket_id) REFERENCES ticket(_id) ON DELETE CASCADE ON UPDATE RESTRICT" + ");");
        }

        // ALTER TABLE ADD COLUMN fills rows that already exist with the DEFAULT, so draws stored
        // before this step read as draw_complete 1.
        if (oldVersion < 4) {
            //Add draw_complete flag
            database.execSQL("ALTER TABLE draw ADD COLUMN draw_complete INTEGER DEFAULT 1");
        }

        // UNIQUE (lottery_id) allows one stats row per lottery. The jackpot and number rows point
        // to it by stat_id and are deleted with it through the cascading foreign keys.
        if (oldVersion < 5) {
            //Stats
            database.execSQL("CREATE TABLE stats (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "lottery_id INTEGER NOT NULL, " +
                    "stats_from INTEGER NOT NULL, " +
                    "processed_count INTEGER NOT NULL DEFAULT 0, " +
                    "last_update_stats INTEGER NOT NULL, " +
                    "last_update_local INTEGER NOT NULL, " +
                    "UNIQUE (lottery_id)" + ");");
            database.execSQL("CREATE TABLE stats_jackpot (" +
                    "stat_id INTEGER NOT NULL, " +
                    "date INTEGER NOT NULL, " +
                    "amount INTEGER NOT NULL, " +
                    "location TEXT NOT NULL DEFAULT '', " +
                    "PRIMARY KEY (stat_id,date,amount)," +
                    "FOREIGN KEY(stat_id) REFERENCES stats(_id) ON DELETE CASCADE ON UPDATE RESTRICT" + ");");
            database.execSQL("CREATE TABLE stats_number (" +
                    "stat_id INTEGER NOT NULL, " +
                    "number_type INTEGER NOT NULL, " +
                    "number INTEGER NOT NULL, " +
                    "seen_count INTEGER NOT NULL, " +
                    "last_seen INTEGER NOT NULL, " +
                    "PRIMARY KEY (stat_id,number_type,number)," +
                    "FOREIGN KEY(stat_id) REFERENCES stats(_id) ON DELETE CASCADE ON UPDATE RESTRICT" + ");");
        }

        // Rows already present get NULL here, since that is the column default.
        if (oldVersion < 6) {
            //Add per-country winner count
            database.execSQL("ALTER TABLE draw_prize_breakdown ADD COLUMN nb_winner_country INTEGER DEFAULT NULL");
        }
    }
}
