/*
 * One per-number entry of the statistics JSON: the number, its type code, how many times it was
 * seen (key "count"), and when it was last seen.
 */
package com.draretra.lotterylibrary.core.service.statistic.jsonModel;

import org.joda.time.LocalDate;

import com.google.gson.annotations.SerializedName;

final public class NumberStatJsonModel {

    @SerializedName("count")
    public int seenCount;
    public short number;
    @SerializedName("last_seen")
    public LocalDate lastSeen;
    public short type;
}
