/*
 * Shortens a count for display: below 1000 it is shown as is, below 10000 as thousands with a "K"
 * suffix, and otherwise as ten-thousands with a "W" suffix, each to one decimal.
 */
package com.u17173.challenge.util;

import java.text.DecimalFormat;

public class NumberFormatter {
    public static String format(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }

        // "#.0" always prints one decimal: 1234 gives 1.234, which becomes "1.2K", and 1000
        // becomes "1.0K".
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        if (count < 10000) {
            return decimalFormat.format((float) count / 1000) + "K";
        }
        // Example: 56789 / 10000 = 5.6789, which gives "5.7W". The division is in float, so very
        // large counts lose precision.
        return decimalFormat.format((float) count / 10000) + "W";
    }
}
