/*
 * Gson target for one prize tier of an additional game; fields bind by their own names.
 */
package com.draretra.lotterylibrary.core.service.draw.jsonModel;

import java.math.BigDecimal;

public final class AdditionalGamePrizeBreakdownJsonModel {

    public short rank;
    public int winners;
    public BigDecimal amount;
}
