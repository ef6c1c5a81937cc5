/*
 * Turns an alarm broadcast into one queued ticket-check job. It reads the user's days-before
 * setting from the default preferences and takes notification resource ids and the lottery id and
 * code from the application object. It packs them into WorkManager input data and enqueues a
 * one-time TicketCheckerWorker under a fixed unique name.
 */
package com.draretra.calvoro.background.ticketSubscription;

import lottery.Lottery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;
import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.draretra.calvoro.R;
import com.draretra.calvoro.common.App;
import com.draretra.calvoro.presentation.globalActivity.MainActivity;
import com.draretra.lotterylibrary.core.worker.TicketCheckerWorker;

import java.util.concurrent.TimeUnit;

public final class TicketCheckerAlarmReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to 2 days when the setting is absent, the same value App writes on first
        // start.
        int daysBeforeCount = settings.getInt(context.getString(R.string.param_alert_subscription_day_count), 2);
        // The cast requires the application class to be App; its lottery config is created in
        // App.onCreate, which Android runs before any receiver is called.
        App app = (App) context.getApplicationContext();
        Lottery lotteryConfig = app.getLotteryConfig();
        Data taskInputData = new Data.Builder()
                .putString("IntentActivityToLaunch", MainActivity.className)
                .putInt("IntentSmallIconId", R.drawable.ic_app_notification)
                .putInt("IntentLauncherId", R.mipmap.ic_launcher)
                .putInt("IntentNotificationColorId", R.color.notificationColor)
                .putInt("IntentDaysBeforeCount", daysBeforeCount)
                .putInt("IntentLotteryKeyID", lotteryConfig.getId())
                .putString("IntentLotteryKeyCode", lotteryConfig.getCode()).build();

        // If the worker asks for a retry, attempts are spaced linearly, starting from 10 seconds.
        OneTimeWorkRequest checkTicket = new OneTimeWorkRequest.Builder(TicketCheckerWorker.class)
                .setInputData(taskInputData)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                .build();
        // With KEEP, a broadcast that arrives while a job with this name is still pending or
        // running is dropped rather than queued a second time.
        WorkManager.getInstance(context).enqueueUniqueWork("TicketCheckerWorkerName", ExistingWorkPolicy.KEEP, checkTicket);
    }

}
