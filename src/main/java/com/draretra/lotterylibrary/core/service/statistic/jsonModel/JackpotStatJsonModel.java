package com.draretra.lotterylibrary.core.service.statistic.jsonModel;

import java.math.BigDecimal;

import org.joda.time.LocalDate;

import y5.c_2;

/**
 * One jackpot entry; date and amount use their field names as JSON keys, currency is read into a
 * short id.
 */
final public class JackpotStatJsonModel {

    public LocalDate date;
    public BigDecimal amount;
    @c_2("currency")
    public short currencyId;
}
