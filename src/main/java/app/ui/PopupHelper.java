/*
 * Holds one PopupWindow behind a static instance. A create method builds the window and measures
 * its content view, setters adjust it, and a show method places it. The measured size is used to
 * centre the popup above an anchor, and showAtBottom dims the activity instead. Setters and show
 * methods use popupWindow directly, so a create call must come first.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * One shared popup holder. dismiss clears instance, so the next getInstance makes a fresh helper.
 * Builder methods return this.
 */
public class PopupHelper {
    public static PopupHelper instance;
    public PopupWindow popupWindow;
    public int measuredWidth;
    public int measuredHeight;
    public DismissListener dismissListener;

    public static PopupHelper getInstance() {
        if (instance == null) {
            synchronized (PopupHelper.class) {
                if (instance == null) {
                    instance = new PopupHelper();
                }
            }
        }
        return instance;
    }

    //关闭弹窗
    public void dismiss() {
        // Does nothing, and leaves instance in place, when no popup exists. Otherwise the window's
        // dismiss handler still fires, but release finds both fields already cleared.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            instance = null;
        }
    }

    /**
     * Captures the current window, so a later dismiss clears popupWindow and instance only if they
     * still refer to this window and helper, not to a popup created afterwards.
     */
    private void releaseOnDismiss() {
        final PopupWindow window = popupWindow;
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                release(window);
            }
        });
    }

    private void release(PopupWindow window) {
        if (popupWindow == window) {
            popupWindow = null;
        }
        if (instance == this) {
            instance = null;
        }
    }

    //创建wrap view
    public PopupHelper createWrapPopup(View view) {
        popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Passing UNSPECIFIED for both specs measures the view at its preferred size;
        // showAboveView relies on these numbers because the popup has no size before it is shown.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        measuredWidth = view.getMeasuredWidth();
        measuredHeight = view.getMeasuredHeight();

        // A non-null background together with outside touch lets a tap outside the popup dismiss
        // it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        releaseOnDismiss();

        return this;
    }


    //创建match_parent view
    public PopupHelper createMatchParentPopup(View view) {
        createPopup(view,false);
        return this;
    }


    public PopupHelper createPopup(View view,boolean isWrapContent) {
        if (isWrapContent){
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }else {
            // Width follows the parent while height fits the content. measuredWidth below still
            // holds the content's own width, which is what showAboveView centres with.
            popupWindow = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }


        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        measuredWidth = view.getMeasuredWidth();
        measuredHeight = view.getMeasuredHeight();

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        releaseOnDismiss();

        return this;
    }


    /**
     * Needs a prior create call; lets the soft keyboard resize the popup instead of covering it.
     */
    public PopupHelper setAdjustResize(){
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return this;
    }




    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Only showAtBottom's dismiss handler calls this listener.
     */
    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }


    public void showAsDropDown(View anchor) {
        showAsDropDownWithOffset(anchor, 0, 0);
    }

    public void showAsDropDownWithOffset(View anchor,  int offsetX, int offsetY) {
        // Offsets are in dp and converted to pixels; for example, 8 dp at density 2 becomes 16
        // pixels.
        popupWindow.showAsDropDown(anchor, ConvertUtils.dp2px(offsetX), ConvertUtils.dp2px(offsetY));
    }

    public void showAtBottom(Context context, View view, int animStyleId) {
        popupWindow.setAnimationStyle(animStyleId);
        // The context is cast to Activity to reach its window, whose alpha is lowered to 0.5 to
        // dim the screen behind the popup.
        final WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.5f;
        ((Activity) context).getWindow().setAttributes(lp);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        final PopupWindow window = popupWindow;
        // Replaces the handler set by releaseOnDismiss, so it calls release itself, restores full
        // alpha and then notifies dismissListener.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                release(window);
                WindowManager.LayoutParams lp2 = ((Activity) context).getWindow().getAttributes();
                lp2.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp2);
                if (dismissListener!= null){
                    dismissListener.onDismiss();
                }

            }
        });
    }

    public void showAboveView(View anchor) {
        int[] locations = new int[2];
        anchor.getLocationOnScreen(locations);

        // Centres the popup over the anchor with its bottom on the anchor's top. An anchor at x
        // 100 and width 200 with an 80-pixel-wide popup gives x = 100 + 100 - 40 = 160; an anchor
        // top of 500 with a 60-pixel-tall popup gives y = 440.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, locations[0] + anchor.getWidth() / 2  -measuredWidth / 2, locations[1] - measuredHeight);
    }

    public void showAboveViewWithOffset(View anchor,  int offsetX, int offsetY) {
        int[] locations = new int[2];
        anchor.getLocationOnScreen(locations);

        // Same placement as showAboveView, shifted by offsets given in dp.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, locations[0] + anchor.getWidth() / 2  -measuredWidth / 2 + ConvertUtils.dp2px(offsetX), locations[1] - measuredHeight + ConvertUtils.dp2px(offsetY));
    }
}
