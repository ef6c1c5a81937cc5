package com.draretra.lotterylibrary.core.service.statistic.jsonModel;

import org.joda.time.LocalDate;

import y5.c_2;

/**
 * Per-number statistics; number and type keep their field names as JSON keys.
 */
final public class NumberStatJsonModel {

    @c_2("count")
    public int seenCount;
    public short number;
    @c_2("last_seen")
    public LocalDate lastSeen;
    public short type;
}
