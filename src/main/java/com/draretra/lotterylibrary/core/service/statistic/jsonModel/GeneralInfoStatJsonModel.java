package com.draretra.lotterylibrary.core.service.statistic.jsonModel;

import org.joda.time.LocalDate;

import y5.c_2;

// Model json general stats
final public class GeneralInfoStatJsonModel {

    /**
     * Fields without a name annotation map by their Java name; the annotated ones map to the
     * quoted JSON keys.
     */
    @c_2("draw_count")
    public int drawProcessedCount;
    @c_2("start_date")
    public LocalDate statsFrom;
    @c_2("last_update")
    public LocalDate lastUpdate;
    @c_2("lottery_type_id")
    public int lotteryTypeId;
}
