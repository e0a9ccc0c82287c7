/*
 * Configures a PopupWindow supplied by the caller: its content view from a layout resource or a
 * given view, its size, focus and outside-touch behavior, its animation style, and dimming of the
 * host activity window. PopupHelperBuilder collects options, and apply pushes them into a helper
 * in a fixed order: content, size, focus, then optional alpha and animation. Nothing here shows or
 * dismisses the popup.
 */
package app.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupHelper {

    public Context context;
    public Window window;

    public PopupWindow popupWindow;
    public View contentView;
    public View customView;
    public int layoutResId;

    public PopupHelper(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    private void applyAnimationStyle(int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
    }

    private void applyFocusable(boolean focusable) {
        // A transparent background is set together with the outside-touch and focus flags, both of
        // which follow the focusable argument.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(focusable);
        popupWindow.setFocusable(focusable);
    }

    /**
     * 设置背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // context must be an Activity, or the cast throws ClassCastException. The alpha applies to
        // the whole activity window, and nothing here resets it to 1.
        window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        window.setAttributes(lp);

    }

    private void applySize(int width, int height) {
        // An explicit size is used only when both values are non-zero. Example: width 300 with
        // height 0 falls back to WRAP_CONTENT for both.
        if (width != 0 && height != 0) {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        } else {
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void applyContentView() {
        // A layout resource takes precedence over customView. If neither is set, contentView keeps
        // its previous value, null at first, and that value is installed.
        if (layoutResId != 0) {
            //创建新的contentView将它设置到popupWindows上
            contentView = LayoutInflater.from(context).inflate(layoutResId, null);
        } else if (customView != null) {
            contentView = customView;
        }
        //设置contentView
        popupWindow.setContentView(contentView);
    }

    public void setLayoutResId(int layoutResId) {
        // Each setter clears the other source, so only the latest one applies, and the content
        // view is replaced at once.
        this.customView = null;
        this.layoutResId = layoutResId;
        applyContentView();
    }

    public void setCustomView(View customView) {
        this.customView = customView;
        this.layoutResId = 0;
        applyContentView();
    }

    /**
     * The static wrappers let the builder reach the private apply methods.
     */
    public static void setSize(PopupHelper helper, int width, int height) {
        helper.applySize(width, height);
    }

    public static void setFocusable(PopupHelper helper, boolean focusable) {
        helper.applyFocusable(focusable);
    }

    public static void setAnimationStyle(PopupHelper helper, int animationStyle) {
        helper.applyAnimationStyle(animationStyle);
    }

    /**
     * 静态内部类builder
     */
    public static class PopupHelperBuilder {

        public Context context;
        //---------popupView的参数---------
        public View customView;
        public int layoutResId;
        public int animationStyle;
        /**
         * Focusable and outside-touchable by default.
         */
        public boolean focusable = true;
        /**
         * alpha and animationStyle are applied only when their enabled flags are set.
         */
        public boolean alphaEnabled;
        public boolean animationEnabled;
        public float alpha;
        public int width;
        public int height;
        public int gravity = -1;

        public PopupHelperBuilder(Context context) {
            this.context = context;
        }

        /**
         * customView wins over layoutResId. With neither set, IllegalArgumentException is thrown
         * before any other setting is applied.
         */
        public void apply(PopupHelper helper) {
            if (customView != null) {
                helper.setCustomView(customView);
            } else if (layoutResId != 0) {
                helper.setLayoutResId(layoutResId);
            } else {
                throw new IllegalArgumentException("PopupView's contentView is null");
            }

            PopupHelper.setSize(helper, width, height);
            PopupHelper.setFocusable(helper, focusable);
            if (alphaEnabled) {
                helper.setBackgroundAlpha(alpha);
            }
            if (animationEnabled) {
                PopupHelper.setAnimationStyle(helper, animationStyle);
            }
        }
    }

}
