package com.draretra.lotterylibrary.core.service.statistic.jsonModel;

import y5.c_2;

/**
 * Root of the statistics JSON, holding the per-number list, the jackpot list and one general info
 * block.
 */
final public class StatJsonModel {

    @c_2("numbers_stats")
    public NumberStatJsonModel[] numbersStats;
    @c_2("biggest_jackpot")
    public JackpotStatJsonModel[] jackpotStats;
    @c_2("general_info")
    public GeneralInfoStatJsonModel generalInfos;
}
