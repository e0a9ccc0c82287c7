/*
 * Reserves gaps between RecyclerView items and paints divider bars for a linear list. The
 * constructors choose the look: the theme's listDivider drawable, a given drawable, or a filled
 * Paint color drawn over the theme drawable. getItemOffsets makes room only for items whose view
 * type is 0. onDraw paints a bar beside every attached child whatever its type, picking one of two
 * private draw routines from orientation.
 */
package app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mm.common.utils.CommonUtil;

import app.liveroom.AppResources;

/**
 * 只给 itemViewType 为 0 的条目留出分割线空间
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Painted first when non-null, and the color constructors keep the theme drawable, so both can
     * be drawn with the paint on top.
     */
    public Drawable divider;
    /**
     * Pixel size used both for the reserved gap and the painted bar thickness; stays 2 unless a
     * constructor changes it.
     */
    public int dividerSize = 2;
    /**
     * Pixel insets applied only by drawVertical; only the six-argument constructor sets them.
     */
    public int paddingStart = 0;
    public int paddingEnd = 0;
    public Paint paint;
    public int orientation;  //方向

    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * orientation must be LinearLayoutManager.VERTICAL or HORIZONTAL, or IllegalArgumentException
     * is thrown. The theme's listDivider is read here, and divider is null if the theme does not
     * define it; the TypedArray is recycled once the drawable is taken.
     */
    public DividerDecoration(Context context, int orientation) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * dividerSize is taken as pixels unchanged, and color is a color resource id.
     */
    public DividerDecoration(Context context, int orientation, int dividerSize, @ColorRes int color) {
        this(context, orientation);
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(color));
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param drawableResId drawable id
     */
    public DividerDecoration(Context context, int orientation, int drawableResId) {
        this(context, orientation);
        this.divider = ContextCompat.getDrawable(context, drawableResId);    //直接决定了分割线大小
        // The gap equals the drawable's intrinsic height, which is -1 for a drawable with no
        // intrinsic size.
        this.dividerSize = divider.getIntrinsicHeight();
    }

    /**
     * @param dividerSize 分割线大小(实际上是间隙大小)
     * @param color       分割线颜色
     * @param paddingLeft 前端偏移量
     * @param paddingRight 后端偏移量   （按dp算的）
     */
    public DividerDecoration(Context context,
                             int orientation, int dividerSize, @ColorRes int color, int paddingLeft, int paddingRight) {
        this(context, orientation);
        this.dividerSize = dividerSize;
        // Only the paddings go through the dp-to-pixel conversion; dividerSize stays in raw
        // pixels.
        this.paddingStart = CommonUtil.dp2px(context, paddingLeft);
        this.paddingEnd = CommonUtil.dp2px(context, paddingRight);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A color of 0 means no resource was given, so the white common color is used instead.
        if (color == 0) color = AppResources.ColorRes.common_colorWhite;
        paint.setColor(context.getResources().getColor(color));
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Paints a full-height bar, from the top padding to the measured height minus the bottom
     * padding, to the right of every attached child, the last one included. Example: child right
     * 300, rightMargin 8, dividerSize 2 gives a bar from x 308 to 310.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;

            if (null != divider) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (null != paint) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * Paints a bar below each child across the width, inset by the parent padding plus
     * paddingStart/paddingEnd. The loop stops one short, so the last attached child gets no bar.
     * Example: child bottom 120, bottomMargin 0, dividerSize 2 gives y 120 to 122.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingStart() + paddingStart;
        final int right = parent.getMeasuredWidth() - (parent.getPaddingEnd() + paddingEnd);
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; ++i) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            if (null != divider) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (null != paint) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The view type comes from the child's ViewHolder, and any non-zero type gets an empty
        // inset.
        int itemViewType = parent.getChildViewHolder(view).getItemViewType();
        if (itemViewType != 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        // With HORIZONTAL the gap goes below the item; with VERTICAL it goes to the item's right.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // VERTICAL paints bars to the right of children and HORIZONTAL paints them below. onDraw
        // runs before the children draw, so the item views cover any part of a bar outside the
        // gaps.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }
}
