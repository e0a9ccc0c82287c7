package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * Replacement for MagicIndicator's line indicator: a line under the selected tab, as wide as the
 * tab (MODE_MATCH_EDGE, MODE_WRAP_CONTENT) or of the line width set (MODE_EXACTLY), lifted by the
 * y offset. The tabs are taken to share the width.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = MODE_MATCH_EDGE;
    private float lineWidth;
    private float lineHeight = 6;
    private float yOffset;
    private int position;
    private int count;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    /**
     * Only the first color is used; the library blends the colors between tabs while scrolling.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position, int count) {
        this.position = position;
        this.count = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count == 0) {
            return;
        }
        float slot = getWidth() / (float) count;
        // MODE_WRAP_CONTENT spans the whole slot here, like MODE_MATCH_EDGE; the library fits it
        // to the tab's content.
        float width = mode == MODE_EXACTLY && lineWidth > 0 ? Math.min(lineWidth, slot) : slot;
        float left = slot * position + (slot - width) / 2;
        float bottom = getHeight() - yOffset;
        canvas.drawRect(left, bottom - lineHeight, left + width, bottom, paint);
    }
}
