/*
 * Performs addition and division on doubles through BigDecimal and wraps the result, so decimal
 * results come out as written. For example, add2(0.1, 0.2) gives 0.3 instead of
 * 0.30000000000000004.
 */
package vn.com.cyretro.util_common;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

public class PreciseDecimal {
    private double value;

    public PreciseDecimal() {
    }

    public PreciseDecimal(double d) {
        this.value = d;
    }

    public static MathContext mathContext() {
        // Sixteen significant digits, rounded half up. For example, divide2(1, 3) gives
        // 0.3333333333333333.
        return new MathContext(16, RoundingMode.HALF_UP);
    }

    public static PreciseDecimal of(double d) {
        return new PreciseDecimal(d);
    }

    public static PreciseDecimal add2(double thiz, double another) {
        double d = BigDecimal.valueOf(thiz).add(BigDecimal.valueOf(another)).doubleValue();
        return PreciseDecimal.of(d);
    }

    public static PreciseDecimal divide2(double thiz, double divisor) {
        // A zero divisor throws ArithmeticException, and NaN or infinite inputs make
        // BigDecimal.valueOf throw NumberFormatException.
        double d = BigDecimal.valueOf(thiz).divide(BigDecimal.valueOf(divisor),
                PreciseDecimal.mathContext()).doubleValue();
        return PreciseDecimal.of(d);
    }

    public double getValue() {
        return value;
    }
}
