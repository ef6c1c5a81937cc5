/*
 * Gson target for one jackpot quote: lottery id, draw date read through the registered LocalDate
 * converter, and amount.
 */
package com.draretra.lotterylibrary.core.service.jackpot.jsonModel;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import org.joda.time.LocalDate;

public final class JackpotJsonModel {

    @SerializedName(value = "lottery_id")
    public short lotteryId;
    @SerializedName(value = "date")
    public LocalDate drawDate;
    public BigDecimal amount;
}
