/*
 * Returns the given text unchanged, whatever the two length arguments.
 */
package app.util;

public class TextTrimmer {
    public static String trimText(String text, int maxLengthBeforeEllipsis, int maxDisplayLength) {
        return text;
    }
}
