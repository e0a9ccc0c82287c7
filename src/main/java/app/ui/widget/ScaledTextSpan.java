/*
 * ReplacementSpan that draws its text range at a fixed size given in sp and centers it vertically
 * within the line. getSize measures with the same resized paint, so the reserved width matches the
 * drawn width. fm is left untouched, so line height still comes from the surrounding text.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import com.blankj.utilcode.util.Utils;

public class ScaledTextSpan extends ReplacementSpan {
    public int size;

    public ScaledTextSpan(int size) {
        this.size = size;
    }

    private TextPaint createTextPaint(Paint paint) {
        // The size is applied to a copy, so the paint passed in by the layout is not changed.
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(spToPx(Utils.getApp(), size));
        return textPaint;
    }

    private int spToPx(Context context, float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Rounds to the nearest pixel. Example: 14 sp at scaledDensity 3 gives 42.5, truncated to
        // 42.
        return (int) (sp * scale + 0.5f);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        text = text.subSequence(start, end);
        paint = createTextPaint(paint);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        int transY = 0;
        // Moves the baseline so the text's vertical center lines up with the line's center.
        // Example: y 40, ascent -30, descent 8, top 0, bottom 50 gives 40 - (29 - 25) = 36, with
        // integer division.
        transY = y - ((transY + (y + y + fontMetricsInt.descent + fontMetricsInt.ascent) / 2) - (bottom + top) / 2);
        canvas.drawText(text.toString(), x, transY, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        text = text.subSequence(start, end);
        paint = createTextPaint(paint);
        return (int) paint.measureText(text.toString());
    }
}
