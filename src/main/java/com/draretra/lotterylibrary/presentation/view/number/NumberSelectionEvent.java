/*
 * Message that GridNumberView posts when a tap selects or deselects a number. It carries the kind
 * of change, the number's type and the number, all in final fields.
 */
package com.draretra.lotterylibrary.presentation.view.number;

import model.NumberType;

public class NumberSelectionEvent {

    private final EventType type;
    private final NumberType numberType;
    private final short number;

    public NumberSelectionEvent(EventType type, NumberType numberType, short number) {
        this.type = type;
        this.numberType = numberType;
        this.number = number;
    }

    public EventType getType() {
        return type;
    }

    public short getNumber() {
        return number;
    }

    public NumberType getNumberType() {
        return numberType;
    }


    public enum EventType {SELECT, DESELECT}
}
