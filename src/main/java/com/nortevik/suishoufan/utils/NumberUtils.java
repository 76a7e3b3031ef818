/*
 * Money formatting for amounts kept as integer fen; Locale.ENGLISH keeps the decimal point a dot.
 */
package com.nortevik.suishoufan.utils;

import java.util.Locale;

public class NumberUtils {

    /**
     * An amount in fen as yuan with two decimals, e.g. 150 gives "1.50" and -5 gives "-0.05".
     */
    public static String intToStringMoney(int money) {
        return String.format(Locale.ENGLISH, "%.2f", money / 100.0);
    }
}
