/*
 * Reserves a dividerSize gap above each RecyclerView item of view type 0 and paints a horizontal
 * bar into the space above every attached child. The bar spans the list width less the parent
 * padding and the extra paddingStart/paddingEnd. Its look comes from the theme listDivider
 * drawable, a given drawable, or a Paint color drawn over that drawable. Orientation is checked
 * and stored, but it changes neither the offsets nor the drawing.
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
 * 在 itemViewType 为 0 的条目顶部绘制分割线
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * When divider and paint are both non-null, both are drawn, with the paint last.
     */
    public Drawable divider;
    public int dividerSize = 2;
    public int paddingStart = 0;
    public int paddingEnd = 0;
    public Paint paint;
    public int orientation;  //方向

    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * orientation must be LinearLayoutManager.VERTICAL or HORIZONTAL, or IllegalArgumentException
     * is thrown. divider starts as the theme's listDivider, which is null if the theme does not
     * define it.
     */
    public ListDividerDecoration(Context context, int orientation) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    public ListDividerDecoration(Context context, int orientation, int dividerSize, @ColorRes int color) {
        this(context, orientation);
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(color));
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param drawableResId drawable id
     */
    public ListDividerDecoration(Context context, int orientation, int drawableResId) {
        this(context, orientation);
        this.divider = ContextCompat.getDrawable(context, drawableResId);    //直接决定了分割线大小
        // The gap takes the drawable's intrinsic height, which is -1 when it has none.
        this.dividerSize = divider.getIntrinsicHeight();
    }

    /**
     * @param dividerSize 分割线大小
     * @param color       分割线颜色
     * @param paddingLeft 前端偏移量
     * @param paddingRight 后端偏移量   （按dp算的）
     */
    public ListDividerDecoration(Context context,
                                 int orientation, int dividerSize, @ColorRes int color, int paddingLeft, int paddingRight) {
        this(context, orientation);
        this.dividerSize = dividerSize;
        // The paddings are converted from dp to pixels, while dividerSize is kept as raw pixels.
        this.paddingStart = CommonUtil.dp2px(context, paddingLeft);
        this.paddingEnd = CommonUtil.dp2px(context, paddingRight);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A color of 0 falls back to the white common color resource.
        if (color == 0) color = AppResources.ColorRes.common_colorWhite;
        paint.setColor(context.getResources().getColor(color));
        paint.setStyle(Paint.Style.FILL);
    }

    private void drawDividers(Canvas c, RecyclerView parent) {
        // Horizontal bounds are the same for every bar: the parent padding plus the extra insets
        // on each side.
        final int left = parent.getPaddingStart() + paddingStart;
        final int right = parent.getMeasuredWidth() - (parent.getPaddingEnd() + paddingEnd);
        final int childCount = parent.getChildCount();
        // Every attached child gets a bar, in the gap that ends at its top edge minus its top margin.
        for (int i = 0; i < childCount; ++i) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar sits just above the child's margin box. Example: child top 200, topMargin 4,
            // dividerSize 2 gives bottom 196 and top 194.
            final int bottom = child.getTop() - params.topMargin;
            final int top = bottom - dividerSize;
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
        // Items with a non-zero view type get no reserved space at all.
        int itemViewType = parent.getChildViewHolder(view).getItemViewType();
        if (itemViewType  != 0 ) {
            outRect.set(0,0,0,0);
            return ;
        }
        // Only the top inset is set, matching where drawDividers paints.
        outRect.set(0, dividerSize, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Orientation is not consulted; every layout gets the same horizontal bars.
        drawDividers(c, parent);
    }
}
