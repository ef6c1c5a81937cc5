/*
 * Root of the statistics JSON, which ties the per-number entries, the biggest-jackpot entries and
 * the single general-info block to their snake_case keys.
 */
package com.draretra.lotterylibrary.core.service.statistic.jsonModel;

import com.google.gson.annotations.SerializedName;

final public class StatJsonModel {

    @SerializedName("numbers_stats")
    public NumberStatJsonModel[] numbersStats;
    @SerializedName("biggest_jackpot")
    public JackpotStatJsonModel[] jackpotStats;
    @SerializedName("general_info")
    public GeneralInfoStatJsonModel generalInfos;
}
