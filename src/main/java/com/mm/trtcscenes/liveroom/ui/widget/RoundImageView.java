/*
 * An ImageView that draws its image and then paints an opaque coverColor mask over everything
 * outside a circle or a rounded rectangle. The image therefore looks clipped, but only against a
 * background of the cover color, which defaults to white. Shape, cover color and corner radius are
 * read once from XML attributes; the setters change them later and force a redraw.
 */
package com.mm.trtcscenes.liveroom.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.mm.trtcscenes.R;

/**
 * 支持2种形状的图片控件， 圆形和圆角矩形
 */
@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {

    /**
     * These values match the shape attribute; any other value draws no mask.
     */
    public static final int SHAPE_CIRCLE = 0;
    public static final int SHAPE_ROUND_RECT = 1;
    public Paint paint;
    /**
     * One path is reused and reset on every draw.
     */
    public Path path;
    // 图片形状，默认为圆形
    public int shape = SHAPE_CIRCLE;
    // 蒙层背景色默认为白色
    public int coverColor;
    // 圆角半径
    public int radius;
    /**
     * In dp; initAttributes converts it to pixels when the radius attribute is absent.
     */
    public static final int DEFAULT_RADIUS = 8;

    public RoundImageView(Context context) {
        super(context);
        initAttributes(null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    /**
     * The rectangle and circle are added in opposite directions, so under the default winding rule
     * the circle's inside cancels out and only the area around it is painted. For a 100x60 view
     * the radius is 30, centred at (50, 30). The local radius hides the radius field.
     */
    private void drawCircle(Canvas canvas) {
        int radius = Math.min(getWidth(), getHeight()) / 2;
        path.reset();
        path.addRect(0, 0, this.getWidth(), this.getHeight(), Path.Direction.CCW);
        path.addCircle(getWidth() / 2, getHeight() / 2, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    /**
     * Uses the same opposite-direction trick, with the radius field as the corner radius in
     * pixels.
     */
    private void drawRoundRect(Canvas canvas) {
        RectF rectF = new RectF(0, 0, this.getWidth(), this.getHeight());
        path.reset();
        path.addRect(rectF, Path.Direction.CCW);
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    private void initAttributes(AttributeSet attrs) {
        // attrs is null for the one-argument constructor, so every value falls back to its
        // default. The default radius is 8dp; at density 2.0 that is 16px.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TRTCLiveRoomRoundImageView);
        shape = a.getInt(R.styleable.TRTCLiveRoomRoundImageView_shape, SHAPE_CIRCLE);
        coverColor = a.getColor(R.styleable.TRTCLiveRoomRoundImageView_cover_color, Color.WHITE);
        radius = a.getDimensionPixelOffset(R.styleable.TRTCLiveRoomRoundImageView_radius,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_RADIUS, getResources().getDisplayMetrics()));
        a.recycle();

        paint = new Paint();
        paint.setColor(coverColor);
        paint.setAntiAlias(true);
        path = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The image is drawn first so the mask paints over it; reversing the order would hide the
        // mask.
        super.onDraw(canvas);

        switch (shape) {
            case SHAPE_CIRCLE:
                drawCircle(canvas);
                break;
            case SHAPE_ROUND_RECT:
                drawRoundRect(canvas);
                break;
            default:
                break;
        }
    }

    /**
     * The paint holds the color used for drawing, so it must be updated along with the field.
     */
    public void setCoverColor(int coverColor) {
        this.coverColor = coverColor;
        paint.setColor(coverColor);
        invalidate();

    }

    /**
     * Pixels; only the rounded-rectangle shape uses it.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setShape(int shape) {
        this.shape = shape;
        invalidate();
    }

}
