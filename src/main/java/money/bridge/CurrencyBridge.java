/*
 * Static pass-throughs: conversion goes to MoneyConverter, default values to the inherited
 * MoneyBase.
 */
package money.bridge;

import money.Money;

public final class CurrencyBridge extends MoneyBase {

  public static Money convert(Money money) {
    return MoneyConverter.convert(money);
  }

  public static Object defaultValue() {
    return MoneyBase.defaultValue();
  }
}
