/*
 * Gives every grid item a left and bottom inset of spacing pixels and no top or right inset,
 * whatever its column.
 */
package app.coupon;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 装饰器，用于控制每个 item 的间距。
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spacing;  // 间距大小
    public int spanCount;  // 列数

    // 构造函数
    public GridSpacingDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);

        // Position modulo spanCount gives the column, so 5 % 4 = 1. spanCount must be non-zero or
        // this throws ArithmeticException.
        if (position % spanCount == 0) {
            // 每行第一个子项：设置左边距和下边距
            outRect.set(spacing, 0, 0, spacing);  // 左、上、右、下
        } else {
            // 其他子项：同样设置左边距和下边距
            outRect.set(spacing, 0, 0, spacing);
        }
    }
}
