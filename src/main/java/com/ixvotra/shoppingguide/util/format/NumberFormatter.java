package com.ixvotra.shoppingguide.util.format;

import java.math.BigDecimal;

/**
 * Numbers as the lists show them.
 */
public class NumberFormatter {

    /**
     * A number without trailing zeros ("29.90" shows 29.9); any other text as it is.
     */
    public static String formatNumber(String number) {
        try {
            return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * Two digits, as a countdown shows hours, minutes and seconds.
     */
    public static String formatTimeUnit(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
