/*
 * Gson target for one main-draw prize tier; winnersCountry is boxed, so it stays null when absent.
 */
package com.draretra.lotterylibrary.core.service.draw.jsonModel;

import java.math.BigDecimal;

public final class DrawPrizeBreakdownJsonModel {

    public short rank;
    public int winners;
    public BigDecimal amount;
    public Integer winnersCountry;
}
