/*
 * Downloads statistics for one lottery and replaces that lottery's stored statistics, on the
 * service's worker thread. onHandleIntent calls buildUrl first, which sets the lotteryKey field
 * used both to tag each LotteryStats and to delete the old rows, so it must run before anything
 * else. A blocking Volley request returns a JSON array. Gson parses it into StatJsonModel objects,
 * which buildStats converts into LotteryStats with their jackpot and number statistics. saveStats
 * deletes and inserts in one transaction. A failed request is made once more, and the result is
 * posted as a sticky success or error event on the default EventBus.
 */
package com.draretra.lotterylibrary.core.service.statistic;

import android.app.IntentService;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.draretra.lotterylibrary.core.gson.LocalDateConverter;
import com.draretra.lotterylibrary.core.service.statistic.jsonModel.JackpotStatJsonModel;
import com.draretra.lotterylibrary.core.service.statistic.jsonModel.NumberStatJsonModel;
import com.draretra.lotterylibrary.core.service.statistic.jsonModel.StatJsonModel;

import app.db.DatabaseHelper;

import model.NumberType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import lottery.Lottery;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDate;
import org.json.JSONArray;

import com.draretra.calvoro.R;

import stats.NumberStat;
import stats.LotteryStats;
import stats.JackpotStat;

import app.db.stats.LotteryStatsDao;

import events.StatsUpdateErrorEvent;
import events.StatsUpdateSuccessEvent;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class UpdateStatsService extends IntentService {
    //region Private static values
    private static final String serviceName = UpdateStatsService.class.getName();
    //endregion

    //region Private fields
    private Lottery lotteryKey;
    //endregion

    //region Constructors
    public UpdateStatsService() {
        // The name passed to IntentService names its worker thread.
        super(serviceName);
    }
    //endregion

    //region Private methods
    private List<LotteryStats> buildStats(List<StatJsonModel> stats) {
        // A null model list gives an empty list; saveStats then still deletes the lottery's old
        // statistics and inserts nothing.
        List<LotteryStats> buildStatsElements = new ArrayList<LotteryStats>();
        if (stats != null) {
            for (StatJsonModel stat : stats) {
                LotteryStats lotteryStats = new LotteryStats(this.lotteryKey);
                // generalInfos is read for every element, unlike the two arrays below, which may
                // be absent.
                lotteryStats.setStatsFrom(stat.generalInfos.statsFrom);
                lotteryStats.setProcessedCount(stat.generalInfos.drawProcessedCount);
                lotteryStats.setLastUpdateStats(stat.generalInfos.lastUpdate);
                // Records today's date in the device's default time zone as the local refresh
                // date, separate from the server's lastUpdate.
                lotteryStats.setLastUpdateLocal(new LocalDate());
                if (stat.jackpotStats != null) {
                    for (JackpotStatJsonModel jackpotStat : stat.jackpotStats) {
                        // Each jackpot entry keeps only its date and amount.
                        JackpotStat currentJackpotStats = new JackpotStat(jackpotStat.date, jackpotStat.amount);
                        lotteryStats.getJackpotStats().add(currentJackpotStats);
                    }
                }

                if (stat.numbersStats != null) {
                    for (NumberStatJsonModel numberStats : stat.numbersStats) {
                        NumberStat currentNumberStat = new NumberStat();
                        // Type codes map as 1 to NORMAL, 2 to SPECIAL and 3 to REFUND; any other
                        // code leaves setNumberType uncalled.
                        switch (numberStats.type) {
                            case 1:
                                currentNumberStat.setNumberType(NumberType.NORMAL);
                                break;
                            case 2:
                                currentNumberStat.setNumberType(NumberType.SPECIAL);
                                break;
                            case 3:
                                currentNumberStat.setNumberType(NumberType.REFUND);
                                break;
                        }
                        currentNumberStat.setNumber(numberStats.number);
                        currentNumberStat.setSeenCount(numberStats.seenCount);
                        currentNumberStat.setLastSeen(numberStats.lastSeen);

                        lotteryStats.getNumberStats().add(currentNumberStat);
                    }
                }
                buildStatsElements.add(lotteryStats);
            }
        }

        return buildStatsElements;
    }

    private String buildUrl(Intent intent) {
        String urlToCall = getString(R.string.stats_url);
        // Stores the lottery for buildStats and saveStats; without this extra, getCode below
        // throws a NullPointerException, which onHandleIntent posts as an error event.
        this.lotteryKey = intent.getParcelableExtra("lottery_key");

        // String.replace swaps every occurrence of the placeholder.
        urlToCall = urlToCall.replace("[LOTTERY_CODE]", this.lotteryKey.getCode());

        String currency = intent.getStringExtra("intent_currency_key");
        if (currency != null) {
            urlToCall = urlToCall.replace("[CURRENCY]", currency);
        } else {
            // Without a currency, the placeholder is removed rather than left literally in the
            // URL.
            urlToCall = urlToCall.replace("[CURRENCY]", "");
        }

        return urlToCall;
    }

    private List<StatJsonModel> parseStats(JSONArray statsJson) {
        // Json To Object
        Gson gson = new GsonBuilder().registerTypeAdapter(LocalDate.class, new LocalDateConverter()).create();
        // The anonymous TypeToken subclass keeps the generic List<StatJsonModel> type that erasure
        // would otherwise lose.
        Type statsListType = new TypeToken<List<StatJsonModel>>() {
        }.getType();
        // Gson reads JSON text, so the org.json array is passed through its string form.
        return gson.fromJson(statsJson.toString(), statsListType);
    }

    private List<LotteryStats> toStats(JSONArray response) {
        List<StatJsonModel> statsJsonModels = this.parseStats(response);
        return this.buildStats(statsJsonModels);
    }

    private boolean requestStats(RequestQueue requestQueue, String urlToCall, boolean tryAgain)
            throws ExecutionException, InterruptedException {
        // Stays false only when this attempt failed with an ExecutionException and tryAgain was
        // true.
        boolean executionResult = false;
        // Only ExecutionException, meaning a network or HTTP failure, is caught; it is swallowed
        // on the first attempt and rethrown on the second. Parse and database errors propagate at
        // once.
        try {
            RequestFuture<JSONArray> future = RequestFuture.newFuture();
            // The future is both success and error listener, so get() returns the array or throws
            // an ExecutionException wrapping the Volley error.
            JsonArrayRequest request = new JsonArrayRequest(urlToCall, future, future);

            // First try times out after 4000 ms and Volley's single retry after 8000 ms, because
            // the multiplier 1.0 adds the current timeout again.
            request.setRetryPolicy(new DefaultRetryPolicy(4000, 1, 1.0f));
            requestQueue.add(request);

            // Waiting is allowed only because this runs on the worker thread; Volley delivers
            // results on the main thread.
            JSONArray response = future.get();
            List<LotteryStats> stats = this.toStats(response);
            this.saveStats(stats);

            executionResult = true;
        } catch (ExecutionException e) {
            //Try again
            if (!tryAgain) throw e;
        }

        return executionResult;
    }

    private void saveStats(List<LotteryStats> stats) {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(getApplicationContext());
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        LotteryStatsDao statsDao = new LotteryStatsDao(db);
        try {
            // The delete and the inserts share one transaction, so a failed insert also restores
            // the old rows.
            db.beginTransactionNonExclusive();
            // Clears this lottery's stats before inserting its new ones.
            statsDao.deleteByLotteryId(this.lotteryKey.getId()); //First: delete this lottery's
            statsDao.insertAllLotteryStats(stats);
            // Without this mark, endTransaction rolls back both the delete and the inserts.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    //endregion

    //region Overriden methods
    @Override
    protected void onHandleIntent(Intent intent) {
        RequestQueue requestQueue = null;
        try {
            String urlToCall = this.buildUrl(intent);
            // A new queue is made per intent and stopped in the finally block.
            requestQueue = Volley.newRequestQueue(this);

            if (!this.requestStats(requestQueue, urlToCall, true)) {
                // The second call has tryAgain false, so it either succeeds or throws; its return
                // value is not needed.
                this.requestStats(requestQueue, urlToCall, false);
            }

            // Sticky, so a subscriber registering after the post still receives the latest
            // outcome.
            EventBus.getDefault().postSticky(new StatsUpdateSuccessEvent());
        } catch (InterruptedException e) {
            // Every failure ends in the same error event carrying the exception, including a
            // missing lottery extra or a parse error.
            EventBus.getDefault().postSticky(new StatsUpdateErrorEvent(e));
        } catch (ExecutionException e) {
            EventBus.getDefault().postSticky(new StatsUpdateErrorEvent(e));
        } catch (Exception e) {
            EventBus.getDefault().postSticky(new StatsUpdateErrorEvent(e));
        } finally {
            // Ends the queue's dispatcher threads.
            if (requestQueue != null) {
                requestQueue.stop();
            }
        }
    }
    //endregion
}
