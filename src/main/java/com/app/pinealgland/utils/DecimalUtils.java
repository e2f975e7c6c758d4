/*
 * Rounds doubles half up through BigDecimal and returns either plain text with a fixed scale or a
 * double.
 */
package com.app.pinealgland.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts: rounding half up to a number of decimals.
 */
public class DecimalUtils {
    private DecimalUtils() {
    }

    /**
     * The value with exactly the given number of decimals, e.g. format(3.456, 2) is "3.46".
     */
    public static String format(double value, int scale) {
        // BigDecimal.valueOf goes through the double's shortest decimal text, so 2.675 rounds to
        // 2.68 at scale 2.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static double round(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
