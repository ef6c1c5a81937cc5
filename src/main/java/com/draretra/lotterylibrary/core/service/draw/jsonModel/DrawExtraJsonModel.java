/*
 * Gson target for one code and value pair in a draw's extras.
 */
package com.draretra.lotterylibrary.core.service.draw.jsonModel;

public final class DrawExtraJsonModel {

    public String code;
    public String value;
}
