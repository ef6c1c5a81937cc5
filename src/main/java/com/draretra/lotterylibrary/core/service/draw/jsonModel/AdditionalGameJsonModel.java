/*
 * Gson target for one additional game attached to a draw, mapping the JSON keys game, value and
 * prizes onto public fields.
 */
package com.draretra.lotterylibrary.core.service.draw.jsonModel;

import com.google.gson.annotations.SerializedName;

public final class AdditionalGameJsonModel {

    @SerializedName(value = "game")
    public String gameCode;
    @SerializedName(value = "value")
    public String resultValue;
    @SerializedName(value = "prizes")
    public AdditionalGamePrizeBreakdownJsonModel[] prizeBreakdown;
}
