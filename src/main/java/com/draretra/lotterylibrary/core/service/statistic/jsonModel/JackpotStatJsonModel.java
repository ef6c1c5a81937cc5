/*
 * One biggest-jackpot entry of the statistics JSON, with its date, its amount and a currency id
 * read from the "currency" key.
 */
package com.draretra.lotterylibrary.core.service.statistic.jsonModel;

import java.math.BigDecimal;

import org.joda.time.LocalDate;

import com.google.gson.annotations.SerializedName;

final public class JackpotStatJsonModel {

    public LocalDate date;
    public BigDecimal amount;
    @SerializedName("currency")
    public short currencyId;
}
