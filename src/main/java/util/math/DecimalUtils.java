/*
 * Does string-in, string-out BigDecimal arithmetic with a long operand, rounding half-up to a
 * given number of decimal places.
 */
package util.math;

import java.math.BigDecimal;

public final class DecimalUtils {

    /**
     * 乘法
     *
     * @param multiplicand 被乘
     * @param multiplier 乘
     * @param resultBit  多少位小数
     */
    public static final String multiplyDecimal(String multiplicand, long multiplier, int resultBit) {
        if (multiplicand == null || multiplicand.length() == 0 || multiplicand.equals("null") || multiplicand.equals("NULL"))
            return null;
        // Dividing by 1 only sets the scale. For example, "1.25" times 3 with resultBit 1 gives
        // 3.75, which rounds to "3.8".
        String result = new BigDecimal(multiplicand).multiply(new BigDecimal(multiplier)).divide(BigDecimal.valueOf(1L), resultBit, BigDecimal.ROUND_HALF_UP).toPlainString();
        //去除末尾多余的0
        if (result.contains(".")) {
            // Strips trailing zeros only after a dot: "2.50" becomes "2.5", "3.00" becomes "3",
            // and "100" is left alone.
            while (result.endsWith("0")) {
                result = result.substring(0, result.length() - 1);
                if (result.endsWith(".")) {
                    result = result.substring(0, result.length() - 1);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 除法
     *
     * @param dividend  被除
     * @param divisor   除
     * @param resultBit 多少位小数
     */
    public final static String divideDecimal(String dividend, long divisor, int resultBit) {
        // A zero divisor returns null instead of throwing. Trailing zeros are kept, so "10"
        // divided by 2 at 2 places gives "5.00".
        if (divisor == 0) return null;
        return new BigDecimal(dividend).divide(BigDecimal.valueOf(divisor), resultBit, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
