package com.mm.usercenter.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The goods list of an order row: a ListView that measures to the full height of its rows, so
 * it shows them all inside a row of the orders' RecyclerView.
 */
public class NestedListView extends ListView {

    public NestedListView(Context context) {
        super(context);
    }

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
