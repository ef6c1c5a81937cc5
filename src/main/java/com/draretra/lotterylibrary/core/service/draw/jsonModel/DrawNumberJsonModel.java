/*
 * Gson target for one group of drawn numbers, tagged by a numeric type.
 */
package com.draretra.lotterylibrary.core.service.draw.jsonModel;

public final class DrawNumberJsonModel {

    public short type;
    public short[] number;
}
