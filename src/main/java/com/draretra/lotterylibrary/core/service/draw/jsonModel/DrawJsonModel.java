/*
 * Gson target for one draw. It maps the JSON date, full flag, numbers, prizes, extras and
 * additional_games keys onto a Joda LocalDate, a boolean and arrays of the sibling model classes.
 */
package com.draretra.lotterylibrary.core.service.draw.jsonModel;

import com.google.gson.annotations.SerializedName;

import org.joda.time.LocalDate;

public final class DrawJsonModel {

    @SerializedName(value = "date")
    public LocalDate drawDate;
    @SerializedName(value = "full")
    public boolean isComplete = true; //Default value is true, only when specified in json will be changed
    @SerializedName(value = "numbers")
    public DrawNumberJsonModel[] drawNumbers;
    @SerializedName(value = "prizes")
    public DrawPrizeBreakdownJsonModel[] drawPrizes;
    @SerializedName(value = "extras")
    public DrawExtraJsonModel[] drawExtra;
    @SerializedName(value = "additional_games")
    public AdditionalGameJsonModel[] drawAdditionalGames;
}
