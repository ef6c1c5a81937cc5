/*
 * Fetches jackpot quotes for one lottery from a web endpoint and stores them in the local
 * database, on the service's worker thread. onHandleIntent first builds the URL from the intent
 * extras; this also sets the lotteryKey field that buildJackpots stamps on every Quote, so
 * buildUrl must run before any parsing. A blocking Volley request yields a JSON array, which Gson
 * turns into JackpotJsonModel objects and then Quote objects. These are inserted in one
 * transaction. A request that fails is made once more, and the outcome is posted as a sticky
 * success or error event on the default EventBus.
 */
package com.draretra.lotterylibrary.core.service.jackpot;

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
import com.draretra.lotterylibrary.core.service.jackpot.jsonModel.JackpotJsonModel;

import app.db.DatabaseHelper;

import jackpotdao.JackpotDao;

import app.error.UpdateJackpotErrorEvent;
import app.error.UpdateJackpotSuccessEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import lottery.Lottery;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDate;
import org.json.JSONArray;

import pricing.Quote;

import com.draretra.calvoro.R;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class UpdateJackpotService extends IntentService {
    //region Private static values
    private static final String serviceName = UpdateJackpotService.class.getName();
    //endregion

    //region Private fields
    private Lottery lotteryKey;
    //endregion

    //region Constructors
    public UpdateJackpotService() {
        // The name passed to IntentService names its worker thread.
        super(serviceName);
    }
    //endregion

    //region Private methods
    private List<Quote> buildJackpots(List<JackpotJsonModel> jackpotModels) {
        // A null model list gives an empty list, so saveJackpots still runs with nothing to
        // insert.
        List<Quote> buildJackpotElements = new ArrayList<Quote>();
        if (jackpotModels != null) {
            for (JackpotJsonModel jackpotModel : jackpotModels) {
                // The lottery comes from the intent via buildUrl; the lotteryId in the JSON is not
                // used.
                Quote jackpot = new Quote(this.lotteryKey);
                jackpot.setDate(jackpotModel.drawDate);
                jackpot.setAmount(jackpotModel.amount);

                buildJackpotElements.add(jackpot);
            }
        }

        return buildJackpotElements;
    }

    private String buildUrl(Intent intent) {
        String urlToCall = getString(R.string.jackpot_url);
        // Stores the lottery for later steps; without this extra, getCode below throws a
        // NullPointerException, which onHandleIntent posts as an error event.
        this.lotteryKey = intent.getParcelableExtra("lottery_key");

        // String.replace swaps every occurrence; for example, a template such as
        // ?l=[LOTTERY_CODE]&c=[CURRENCY] with code X and no currency becomes ?l=X&c=.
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

    private List<JackpotJsonModel> parseJackpots(JSONArray jackpotsJson) {
        // Json To Object
        Gson gson = new GsonBuilder().registerTypeAdapter(LocalDate.class, new LocalDateConverter()).create();
        // The anonymous TypeToken subclass keeps the generic List<JackpotJsonModel> type that
        // erasure would otherwise lose.
        Type jackpotListType = new TypeToken<List<JackpotJsonModel>>() {
        }.getType();
        // Gson reads JSON text, so the org.json array is passed through its string form.
        return gson.fromJson(jackpotsJson.toString(), jackpotListType);
    }

    private boolean requestJackpots(RequestQueue requestQueue, String urlToCall, boolean tryAgain)
            throws ExecutionException, InterruptedException {
        // Stays false only when this attempt failed with an ExecutionException and tryAgain was
        // true.
        boolean executionResult = false;
        // Only ExecutionException, meaning a network or HTTP failure, is caught; on the first
        // attempt it is swallowed and false returned, and on the second it is rethrown. Parse or
        // database errors are not caught and reach onHandleIntent without a second attempt.
        try {
            RequestFuture<JSONArray> future = RequestFuture.newFuture();
            // The future serves as both success and error listener, so get() either returns the
            // array or throws an ExecutionException wrapping the Volley error.
            JsonArrayRequest request = new JsonArrayRequest(urlToCall, future, future);

            // First try times out after 4000 ms; Volley's single retry adds the current timeout
            // times the multiplier 1.0, so it waits 8000 ms. With onHandleIntent's second call, up
            // to four HTTP attempts can occur.
            request.setRetryPolicy(new DefaultRetryPolicy(4000, 1, 1.0f));
            requestQueue.add(request);

            // Blocking is allowed here because onHandleIntent runs on the worker thread; Volley
            // delivers results on the main thread, so waiting there would never return.
            JSONArray response = future.get();
            List<Quote> jackpots = this.toEntries(response);
            this.saveJackpots(jackpots);

            executionResult = true;
        } catch (ExecutionException e) {
            //Try again
            if (!tryAgain) throw e;
        }

        return executionResult;
    }

    private List<Quote> toEntries(JSONArray response) {
        List<JackpotJsonModel> jackpotListModel = this.parseJackpots(response);
        return this.buildJackpots(jackpotListModel);
    }

    private void saveJackpots(List<Quote> jackpotList) {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(getApplicationContext());
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // Every quote is inserted inside one transaction, so either all are stored or none.
        JackpotDao jackpotDao = new JackpotDao(db);
        try {
            db.beginTransactionNonExclusive();
            jackpotDao.insertAll(jackpotList);
            // Without this mark, endTransaction rolls back, so an exception from insertAll
            // discards every insert.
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

            // The second call has tryAgain false, so it either succeeds or throws; its return
            // value is not needed.
            if (!this.requestJackpots(requestQueue, urlToCall, true)) {
                this.requestJackpots(requestQueue, urlToCall, false);
            }

            // Sticky, so a subscriber registering after the post still receives the latest
            // outcome.
            EventBus.getDefault().postSticky(new UpdateJackpotSuccessEvent());
        } catch (InterruptedException e) {
            // Every failure ends in the same error event carrying the exception, including a
            // missing lottery extra or a parse error.
            EventBus.getDefault().postSticky(new UpdateJackpotErrorEvent(e));
        } catch (ExecutionException e) {
            EventBus.getDefault().postSticky(new UpdateJackpotErrorEvent(e));
        } catch (Exception e) {
            EventBus.getDefault().postSticky(new UpdateJackpotErrorEvent(e));
        } finally {
            // Ends the queue's dispatcher threads.
            if (requestQueue != null) {
                requestQueue.stop();
            }
        }
    }
    //endregion
}
