/*
 * Builds popup windows whose setup is delegated to PopupHelper. The builder records layout, size,
 * dim, focus and animation choices in a PopupHelperBuilder; build() creates the window, applies
 * those choices to its helper, optionally calls back with the content view, and then measures the
 * content without constraints. getWidth and getHeight report that measured size rather than a
 * width or height set on the window, and dismiss sets the helper's background alpha back to 1
 * after closing.
 */
package app.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class ImagePopupWindow extends PopupWindow {

    public final PopupHelper helper;

    public ImagePopupWindow(Context context) {
        helper = new PopupHelper(context, this);

        // SOFT_INPUT_ADJUST_RESIZE makes the soft keyboard resize the popup's window area instead
        // of covering it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public int getWidth() {
        // Returns the content view's last measured width, which build sets through measureView;
        // before any measure pass this is 0.
        return helper.contentView.getMeasuredWidth();
    }

    @Override
    public int getHeight() {
        return helper.contentView.getMeasuredHeight();
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Runs after every close through dismiss(), including the window's own outside-touch
        // dismissal, so the alpha reset is not skipped on any of these paths.
        helper.setBackgroundAlpha(1f);
    }

    /**
     * 快速构建器
     */
    public static class ImagePopupWindowBuilder {
        public final PopupHelper.PopupHelperBuilder params;
        public PopupPositionListener listener;
        public int listenerArg = -1;

        public ImagePopupWindowBuilder(Context context) {
            params = new PopupHelper.PopupHelperBuilder(context);
        }

        /**
         * 设置布局文件
         *
         * @param layoutResId 布局ID
         */
        public ImagePopupWindowBuilder setLayoutRes(int layoutResId) {
            // The layout resource and the custom view exclude each other: setting one clears the
            // other, so the last call wins.
            params.customView = null;
            params.layoutResId = layoutResId;
            return this;
        }

        /**
         * 设置自定义View
         *
         * @param contentView 源布局View
         */
        public ImagePopupWindowBuilder setContentView(View contentView) {
            params.customView = contentView;
            params.layoutResId = 0;
            return this;
        }

        /**
         * 设置宽度与高度，可以用WRAP_CONTENT等
         *
         * @param width  宽度
         * @param height 高度
         */
        public ImagePopupWindowBuilder setSize(int width, int height) {
            params.width = width;
            params.height = height;
            return this;
        }

        /**
         * 设置背景阴影透明度
         *
         * @param alpha 透明度，值为 0.0 到 1.0 之间
         */
        public ImagePopupWindowBuilder setDimAmount(float alpha) {
            // Dimming is applied only after this call turns alphaEnabled on; the value is not
            // clamped here.
            params.alphaEnabled = true;
            params.alpha = alpha;
            return this;
        }

        /**
         * 设置可获取焦点
         *
         * @param focusable 是否获取焦点
         */
        public ImagePopupWindowBuilder setFocusable(boolean focusable) {
            params.focusable = focusable;
            return this;
        }

        /**
         * 设置入场退场动画
         *
         * @param animationStyle 动画样式
         */
        public ImagePopupWindowBuilder setAnimationStyle(int animationStyle) {
            // Like dimming, the animation applies only once this call turns animationEnabled on.
            params.animationEnabled = true;
            params.animationStyle = animationStyle;
            return this;
        }

        /**
         * 设置popup显示后，回调View
         *
         * @param listener 回调接口
         * @param token    传入参数
         */
        public ImagePopupWindowBuilder setPositionListener(PopupPositionListener listener, int token) {
            // The listener fires only from build and only when a layout resource, not a custom
            // view, was set; the token is handed back unchanged.
            this.listener = listener;
            this.listenerArg = token;
            return this;
        }

        /**
         * 构建
         */
        public ImagePopupWindow build() {
            ImagePopupWindow result = new ImagePopupWindow(params.context);
            params.apply(result.helper);

            // Runs after apply, so helper.contentView is already in place, and before measuring,
            // so view changes made in the callback count toward the measured size.
            if (listener != null && params.layoutResId != 0) {
                listener.onPopupShown(result.helper.contentView, params.layoutResId, listenerArg);
            }

            measureView(result.helper.contentView);

            return result;
        }

        /**
         * 通知View重新测量
         *
         * @param content 对应View
         */
        public void measureView(View content) {
            // Both specs are UNSPECIFIED with size 0, so the content reports its natural size,
            // which getWidth and getHeight then return.
            content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
    }

    /**
     * Popup回调接口
     */
    public interface PopupPositionListener {
        public void onPopupShown(View content, int resId, int token);
    }
}
