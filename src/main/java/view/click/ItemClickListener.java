/*
 * Lets one callback serve many rows: each listener stores the position it was given when created
 * and passes it on with the clicked view.
 */
package view.click;

import android.view.View;

/**
 * 条目点击监听，点击时将条目的position和被点击的View交给回调
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * 点击条目结果回调
     */
    public final ClickCallback callback;
    /**
     * 记录当前条目的position
     */
    public final int position;

    /**
     * The position is fixed here, so a row that moves needs a new listener to report its new
     * place.
     */
    public ItemClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }

    public interface ClickCallback {
        /**
         * 条目点击回调
         *
         * @param position 条目位置
         * @param v        被点击的View
         */
        void onItemClick(int position, View v);
    }
}
