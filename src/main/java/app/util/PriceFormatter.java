/*
 * Builds price and discount text for display, and offers decimal parsing and arithmetic on price
 * text. Most methods return a SpannableString with a RelativeSizeSpan, so the ¥ sign or a suffix
 * draws at a different size from the digits. The span methods put ¥ at index 0 and scale just that
 * character; formatPriceDualSpan also scales the decimal part, using formatTwoDecimals to find it.
 * The parse and arithmetic helpers go through BigDecimal and return null instead of throwing.
 */
package app.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import com.mm.common.utils.CommonUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class PriceFormatter {
    public static SpannableString formatPriceSimple(String text, float proportion) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        SpannableString spannableString = new SpannableString("¥" + text);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(proportion);
        // Span 0 to 1 covers only the ¥ sign; empty or null text leaves just the sign.
        spannableString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString formatPriceWithSpan(String text, float proportion) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        // Cuts at the first dot and replaces every remaining digit with ?, so 128.50 becomes ¥???.
        if (text.indexOf(".") != -1) {
            text = text.substring(0, text.indexOf("."));
            text = text.replaceAll("[0-9]", "?");
        } else {
            text = text.replaceAll("[0-9]", "?");
        }
        SpannableString spannableString = new SpannableString("¥" + text);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(proportion);
        spannableString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString formatDiscount(String text, float proportion) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        SpannableString spannableString = new SpannableString(text + "折");
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(proportion);
        // Scales only the 折 appended after the text: for 8.5 the span is 3 to 4.
        spannableString.setSpan(sizeSpan, text.length(), text.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString formatPriceDualSpan(String text, float symbolProportion, float decimalsProportion) {
        if (TextUtils.isEmpty(text)) {
            return formatPriceSimple("", symbolProportion);
        }
        SpannableString spannableString = new SpannableString("¥" + text);
        RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(symbolProportion);
        RelativeSizeSpan sizeSpan2 = new RelativeSizeSpan(decimalsProportion);
        spannableString.setSpan(sizeSpan1, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Expects text already written with two decimals, as formatTwoDecimals produces. The
        // decimal span then runs from the dot to the end, shifted one place for ¥: for 12.50 the
        // formatted length is 5, giving 3 to 6, which covers .50 in ¥12.50. Non-numeric text
        // throws from BigDecimal.
        spannableString.setSpan(
                sizeSpan2,
                PriceFormatter.formatTwoDecimals(new BigDecimal(text).doubleValue()).length() - 2,
                PriceFormatter.formatTwoDecimals(new BigDecimal(text).doubleValue()).length() + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        return spannableString;
    }

    public static SpannableString formatPriceFrom(String text, float proportion) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        // removeLastZero runs before the text length is measured, so the span at length + 1 lands
        // on the 起 placed after ¥ and the returned text.
        text = CommonUtil.INSTANCE.removeLastZero(text);
        SpannableString spannableString = new SpannableString("¥" + text + "起");
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(proportion);
        RelativeSizeSpan suffixSpan = new RelativeSizeSpan(proportion);
        spannableString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(suffixSpan, text.length() + 1, text.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString formatPriceNoTrailingZero(String text, float proportion) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        text = CommonUtil.INSTANCE.removeLastZero(text);
        SpannableString spannableString = new SpannableString("¥" + text);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(proportion);
        spannableString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static String formatPriceOrFree(String amount, boolean isNeedFormat) {
        // Unformatted or empty amounts are only prefixed, so null reads ¥null. Unparsable text
        // gives an empty string, and 12.5 gives ¥12.50.
        if (!isNeedFormat || TextUtils.isEmpty(amount)) {
            return "¥" + amount;
        }
        if (parseDouble(amount) != null) {
            return "¥" + PriceFormatter.formatTwoDecimals(parseDouble(amount));
        }
        return "";
    }

    public static String formatTwoDecimals(double value) {
        // Always two decimals, rounded HALF_EVEN by DecimalFormat's default: 3.456 gives 3.46, and
        // 0.5 gives 0.50.
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format(value);
    }

    public static String formatTrimmed(double value) {
        // Up to two decimals with trailing zeros dropped: 3.10 gives 3.1, and 3.0 gives 3.
        DecimalFormat decimalFormat = new DecimalFormat("#0.##");
        return decimalFormat.format(value);
    }

    public static Double parseDouble(String value) {
        try {
            // Null or non-numeric text is caught and gives null.
            return new BigDecimal(value).doubleValue();
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Multiplies exactly in BigDecimal before converting, so 0.1 × 3 gives 0.3; any unparsable
     * argument gives null.
     */
    public static Double multiplyDecimal(String first, String second) {
        try {
            return new BigDecimal(first)
                    .multiply(new BigDecimal(second))
                    .doubleValue();
        } catch (Exception exception) {
            return null;
        }
    }

    public static Double subtractDecimal(String first, String second) {
        try {
            return new BigDecimal(first)
                    .subtract(new BigDecimal(second))
                    .doubleValue();
        } catch (Exception exception) {
            return null;
        }
    }

    public static Integer parseInt(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                // intValue drops the fraction, so 12.9 gives 12; empty, null or non-numeric text
                // gives null.
                return new BigDecimal(value).intValue();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
