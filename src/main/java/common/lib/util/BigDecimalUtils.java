package common.lib.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on amounts held as strings ("1000", "0.80"). Each result is rounded to
 * scale decimals with roundingMode, one of BigDecimal ROUND_* numbers (4 = ROUND_HALF_UP). A null
 * or blank operand counts as 0.
 */
public final class BigDecimalUtils {

    private BigDecimalUtils() {
    }

    public static BigDecimal multiply(String a, String b, int scale, int roundingMode) {
        return parse(a).multiply(parse(b)).setScale(scale, RoundingMode.valueOf(roundingMode));
    }

    /** Throws ArithmeticException when b is 0. */
    public static BigDecimal divide(String a, String b, int scale, int roundingMode) {
        return parse(a).divide(parse(b), scale, RoundingMode.valueOf(roundingMode));
    }

    public static BigDecimal subtract(String a, String b, int scale, int roundingMode) {
        return parse(a).subtract(parse(b)).setScale(scale, RoundingMode.valueOf(roundingMode));
    }

    private static BigDecimal parse(String value) {
        if (value == null || value.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value.trim());
    }
}
