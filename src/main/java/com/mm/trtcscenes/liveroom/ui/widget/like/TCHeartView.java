/*
 * The view for a single heart. Its image is set either directly from a BitmapDrawable, as the
 * heart layout does, or built by colorize, which draws a frame image and centres a color-tinted
 * heart on top. The decoded heart and frame bitmaps, the paint and the canvas are static, shared
 * by all instances and cached by resource id. Calls that draw must therefore not overlap across
 * threads.
 */
package com.mm.trtcscenes.liveroom.ui.widget.like;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.mm.trtcscenes.R;

public class TCHeartView extends AppCompatImageView {
  /**
   * Cache for the decoded heart; cachedHeartResId records which id it holds.
   */
  public static Bitmap heartBitmap;
  public static Bitmap frameBitmap;
 public static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
  public static final Canvas canvas = new Canvas();
  public int heartResId = R.drawable.trtcliveroom_heart0;
  public int frameResId = R.drawable.trtcliveroom_heart1;
  private static int cachedHeartResId;
  private static int cachedFrameResId;
    /**
     * Returns null instead of throwing when memory runs out; colorize then returns null too.
     */
    public static Bitmap createBitmap(int width, int height) {
        try {
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        }
        return null;
    }



  public TCHeartView(Context context) {
    super(context);
  }

  public TCHeartView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TCHeartView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  // 以边框图为底，将心形图按指定颜色着色后居中绘制
  public Bitmap colorize(int color) {
    // Decodes again when nothing is cached or this view asks for a different id than the one
    // cached.
    if (heartBitmap == null || cachedHeartResId != heartResId) {
      heartBitmap = BitmapFactory.decodeResource(getResources(), heartResId);
      cachedHeartResId = heartResId;
    }
    if (frameBitmap == null || cachedFrameResId != frameResId) {
      frameBitmap = BitmapFactory.decodeResource(getResources(), frameResId);
      cachedFrameResId = frameResId;
    }
    Bitmap heart = heartBitmap;
    Bitmap frame = frameBitmap;

    // The result has the frame's size.
    Bitmap b = createBitmap(frame.getWidth(), frame.getHeight());
    if (b == null) return null;
    Canvas c = canvas;
    c.setBitmap(b);
    Paint p = paint;
    c.drawBitmap(frame, 0, 0, p);
    // SRC_ATOP keeps the heart's alpha but replaces its pixels with the color, giving a solid
    // silhouette. A 100x90 frame with an 80x70 heart places the heart at (10, 10).
    p.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
    c.drawBitmap(heart, (frame.getWidth() - heart.getWidth()) / 2f,
        (frame.getHeight() - heart.getHeight()) / 2f, p);
    // The paint is shared, so the filter is removed; otherwise the next frame would be drawn
    // tinted.
    p.setColorFilter(null);
    // Detaches the result so the shared canvas no longer points at it.
    c.setBitmap(null);
    return b;
  }

  /**
   * Clears a cached bitmap whose id changes, then stores the new ids and redraws with the color.
   */
  public void updateResources(int color, int heartId, int frameId) {
    if (heartId != heartResId) {
      heartBitmap = null;
    }
    if (frameId != frameResId) {
      frameBitmap = null;
    }
    heartResId = heartId;
    frameResId = frameId;
    setColor(color);
  }

  public void setColor(int color) {
    Bitmap bitmap = colorize(color);
    setImageDrawable(new BitmapDrawable(getResources(), bitmap));
  }

  /**
   * Sets the given drawable as is; the heart layout passes instances that other hearts share.
   */
  public void setDrawable(BitmapDrawable drawable) {
    setImageDrawable(drawable);
  }

}
