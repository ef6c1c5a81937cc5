/*
 * Holds the general-info block of the statistics JSON: how many draws were processed, the dates
 * the stats start from and were last updated, and the lottery type id.
 */
package com.draretra.lotterylibrary.core.service.statistic.jsonModel;

import org.joda.time.LocalDate;

import com.google.gson.annotations.SerializedName;

// Model json general stats
final public class GeneralInfoStatJsonModel {

    @SerializedName("draw_count")
    public int drawProcessedCount;
    @SerializedName("start_date")
    public LocalDate statsFrom;
    @SerializedName("last_update")
    public LocalDate lastUpdate;
    @SerializedName("lottery_type_id")
    public int lotteryTypeId;
}
