/*
 * Performs add, subtract, multiply and divide on Double values through BigDecimal, with optional
 * rescaling of the result. The four short methods and the two scaled ones all route to calculate
 * with an OP_ code. Passing -1 as the scale means the result keeps whatever scale BigDecimal gives
 * it.
 */
package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DecimalCalc {

    /**
     * Operation codes that calculate switches on.
     */
    public static final int OP_ADD = 0;
    public static final int OP_MULTIPLY = 1;
    public static final int OP_DIVIDE = 2;
    public static final int OP_SUBTRACT = 3;

    public static Double add(Double a, Double b) {
        return calculate(a, b, -1, OP_ADD, null);
    }

    public static Double multiply(Double a, Double b) {
        return calculate(a, b, -1, OP_MULTIPLY, null);
    }

    public static Double divide(Double a, Double b) {
        return calculate(a, b, -1, OP_DIVIDE, null);
    }

    public static Double subtract(Double a, Double b) {
        return calculate(a, b, -1, OP_SUBTRACT, null);
    }

    public static Double multiplyScaled(Double a, Double b, int scale, RoundingMode roundingMode) {
        return calculate(a, b, scale, OP_MULTIPLY, roundingMode);
    }

    public static Double divideScaled(Double a, Double b, int scale, RoundingMode roundingMode) {
        return calculate(a, b, scale, OP_DIVIDE, roundingMode);
    }

    public static Double calculate(Double a, Double b, int scale, int op, RoundingMode roundingMode) {
        // 将 Double 转换为 BigDecimal 以避免浮点精度问题
        BigDecimal bigA = new BigDecimal(String.valueOf(a));
        // String.valueOf keeps the short decimal form, so 0.1 becomes exactly 0.1 rather than its
        // binary expansion. A null operand becomes the text null, which BigDecimal rejects with
        // NumberFormatException.
        BigDecimal bigB = new BigDecimal(String.valueOf(b));

        BigDecimal result = null;

        switch (op) {
            case OP_ADD:
                result = bigA.add(bigB);
                break;
            case OP_MULTIPLY:
                result = bigA.multiply(bigB);
                break;
            case OP_DIVIDE:
                try {
                    // Exact division throws for non-terminating results such as 1 / 3; those fall
                    // back to two places rounded HALF_DOWN, giving 0.33. A zero divisor throws in
                    // both calls and the exception reaches the caller.
                    result = bigA.divide(bigB);
                } catch (ArithmeticException exception) {
                    result = bigA.divide(bigB, 2, RoundingMode.HALF_DOWN);
                }
                break;
            case OP_SUBTRACT:
                result = bigA.subtract(bigB);
                break;
            default:
                result = null;
                break;
        }

        // Without a rounding mode, setScale throws ArithmeticException if digits would be lost,
        // e.g. 1.25 to scale 1.
        if (roundingMode == null) {
            if (scale != -1) {
                result = result.setScale(scale);
            }
        } else {
            if (scale != -1) {
                result = result.setScale(scale, roundingMode);
            }
        }

        // 返回 Double 类型结果
        return result.doubleValue();
    }
}
