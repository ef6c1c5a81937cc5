/*
 * Runs the statistics update service with a LocalBackend rule in place and checks what it stores.
 * The service gets an intent for the lottery with a DKK currency, and its handler runs through
 * LocalBackend.runIdling. The test then checks the sticky StatsUpdateSuccessEvent and reloads the
 * stats through LotteryStatsDao with jackpot and number stats requested. It checks the processed
 * count, the date range, the number stats and the top jackpot converted into kroner.
 */
package com.draretra.lotterylibrary.core.service.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDate;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.db.TestDatabase;
import app.db.stats.LotteryStatsDao;
import backend.LocalBackend;
import stats.LotteryStats;
import stats.NumberStat;
import draw.StatsQuery;
import events.StatsUpdateSuccessEvent;
import lottery.Lottery;
import model.NumberType;

@RunWith(RobolectricTestRunner.class)
public class UpdateStatsServiceTest {
    private static final Lottery LOTTERY = new Lottery((short) 20, "CALVORO");

    @Rule
    public final LocalBackend backend = new LocalBackend();

    @Test
    public void updateStoresTheStatisticsTheBackendComputed() throws Exception {
        SQLiteDatabase db = TestDatabase.open();
        // Clears sticky events left by earlier tests, so the success event checked below must come
        // from this run.
        EventBus.getDefault().removeAllStickyEvents();
        Intent intent = new Intent().putExtra("lottery_key", LOTTERY).putExtra("intent_currency_key", "DKK");
        UpdateStatsService service = Robolectric.buildIntentService(UpdateStatsService.class).create().get();

        LocalBackend.runIdling(() -> service.onHandleIntent(intent));

        assertNotNull(EventBus.getDefault().getStickyEvent(StatsUpdateSuccessEvent.class));
        LotteryStats stats = new LotteryStatsDao(db).loadStats(new StatsQuery.StatsRequestBuilder()
                .addLottery(LOTTERY).setWithJackpotStats(true).setWithNumberStats(true).build()).get(0);
        assertEquals(36, stats.getProcessedCount());
        assertEquals(new LocalDate(2020, 1, 3), stats.getStatsFrom());
        assertEquals(new LocalDate(2020, 5, 5), stats.getLastUpdateStats());
        // 49 of the 50 numbers and all 12 stars were drawn.
        assertEquals(61, stats.getNumberStats().size());
        // Number 1 was drawn in 5 of the backend's draws, the last time on 2020-05-05.
        NumberStat one = null;
        // Scans every stat because numbers and stars share the list; the type check keeps star 1
        // from being taken for number 1.
        for (NumberStat stat : stats.getNumberStats()) {
            if (stat.getNumber() == 1 && stat.getNumberType() == NumberType.NORMAL) one = stat;
        }
        // If no normal number 1 was stored, one is still null and this line fails with a
        // NullPointerException rather than an assertion error.
        assertEquals(5, one.getSeenCount());
        assertEquals(new LocalDate(2020, 5, 5), one.getLastSeen());
        // The biggest jackpot, 42 000 000 EUR on 2020-05-08, in Danish kroner (7.46).
        assertEquals(0, new BigDecimal("313320000").compareTo(stats.getJackpotStats().get(0).getAmount()));
    }
}
