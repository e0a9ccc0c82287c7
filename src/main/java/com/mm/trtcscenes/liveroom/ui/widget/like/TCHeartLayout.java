/*
 * A RelativeLayout that launches floating hearts. During construction, initSize inflates the
 * layout and measures the first heart image to get the offsets. loadDrawables and loadBitmaps then
 * decode all nine heart images, and initAnimator builds a PathHeartAnimator from the attributes
 * and the computed sizes. addHeart wraps a random heart bitmap in a new TCHeartView and passes it,
 * with this layout, to the animator; clearAnimation stops and removes every child.
 */
package com.mm.trtcscenes.liveroom.ui.widget.like;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.mm.trtcscenes.R;
import app.heart.animation.HeartAnimator;
import app.heart.animation.PathHeartAnimator;

import java.util.Random;

public class TCHeartLayout extends RelativeLayout {
  /**
   * Nine ids; addHeart's nextInt(9) relies on this count.
   */
  public static int[] heartResIds = {R.drawable.trtcliveroom_heart0, R.drawable.trtcliveroom_heart1,
      R.drawable.trtcliveroom_heart2, R.drawable.trtcliveroom_heart3,
      R.drawable.trtcliveroom_heart4, R.drawable.trtcliveroom_heart5,
      R.drawable.trtcliveroom_heart6, R.drawable.trtcliveroom_heart7,
      R.drawable.trtcliveroom_heart8};

  /**
   * Static, so it is shared by every instance and rebuilt whenever a new layout is constructed.
   */
  public static Drawable[] drawables;
  public  BitmapDrawable[] bitmapDrawables;
  public Bitmap[] bitmaps;
    /**
     * Uses scaledDensity, which includes the user's font scale, and adds 0.5 to round: 20dp at 3.0
     * gives 60.5, truncated to 60.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

  public int spread;
  public int xOffset;
  public int curveOffset;
  public HeartAnimator animator;
  public int heartWidth;
  public int heartHeight;
  /**
   * Passed as the default style attribute to obtainStyledAttributes.
   */
  public int defStyleAttr = 0;
  public Random random = new Random();

  public TCHeartLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initSize(context);
    loadDrawables();
    initAnimator(attrs, defStyleAttr);
  }

  private void initSize(Context context) {
    LayoutInflater.from(context).inflate(R.layout.trtcliveroom_view_periscope, this);
    // Decoded only to read its size, then recycled.
    Bitmap heart = BitmapFactory.decodeResource(getResources(), R.drawable.trtcliveroom_heart0);
    heartWidth = heart.getWidth();
    heartHeight = heart.getHeight();

    // For example, a heart 80px wide at scaledDensity 3.0 gives 60 + 40 = 100.
    xOffset = dpToPx(getContext(), 20) + heartWidth / 2;
    curveOffset = heartHeight;

    heart.recycle();
  }

  private void initAnimator(AttributeSet attrs, int defStyleAttr) {
    TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TRTCLiveRoomHeartLayout, defStyleAttr, 0);
    spread = 25;
    // curveOffset starts as the heart height. From 0 to 25 it drops by 10 (a 20px heart gives 10),
    // from -25 to -1 it rises by 10, and any other value becomes 25 (a 90px heart gives 25).
    if (curveOffset <= spread && curveOffset >= 0) {
      curveOffset -= 10;
    } else if (curveOffset >= -spread && curveOffset <= 0) {
      curveOffset += 10;
    } else {
      curveOffset = spread;
    }

    // The animator config mixes values from the typed array with the sizes computed here; the
    // array is recycled only after it has been read.
    HeartAnimator.HeartConfig config =
        HeartAnimator.HeartConfig.fromTypedArray(ta, spread, xOffset, curveOffset, heartHeight, heartWidth);
    animator = new PathHeartAnimator(config);
    ta.recycle();
  }

  private void loadDrawables() {
    drawables = new Drawable[heartResIds.length];

    int i = 0;
    for (int len = drawables.length; i < len; ++i) {
      drawables[i] = getResources().getDrawable(heartResIds[i]);
    }
    loadBitmaps();
  }

  public void addHeart() {
    TCHeartView heart = new TCHeartView(getContext());
    // nextInt(9) returns 0 to 8. Hearts with the same index share one BitmapDrawable instance.
    heart.setDrawable(bitmapDrawables[random.nextInt(9)]);
    animator.animate(heart, this);
  }

  /**
   * Cancels each child's animation before removing all children, so no animation keeps running on
   * a detached heart.
   */
  @Override public void clearAnimation() {
    int i = 0;
    for (int len = getChildCount(); i < len; ++i) {
      getChildAt(i).clearAnimation();
    }
    removeAllViews();
  }
  /**
   * bitmaps and bitmapDrawables are parallel to heartResIds, index for index.
   */
  public void loadBitmaps() {
        bitmaps = new Bitmap[heartResIds.length];
        bitmapDrawables = new BitmapDrawable[heartResIds.length];
        for (int i = 0; i < heartResIds.length; i++) {
            bitmaps[i] = BitmapFactory.decodeResource(getResources(), heartResIds[i]);
            bitmapDrawables[i] = new BitmapDrawable(getResources(), bitmaps[i]);
        }
    }
}
