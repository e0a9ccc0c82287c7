/*
 * A Dialog subclass built with a theme resource. Its show defers to Dialog, and it declares a
 * submit callback that carries the entered text and whether the keyboard is visible.
 */
package app.coupon;

import android.app.Dialog;
import android.content.Context;

/**
 *输入弹窗
 */
public class TextInputDialog extends Dialog {

    /**
     * Holds the simple class name "TextInputDialog", for example as a log tag.
     */
    public static final String CLASS_NAME = TextInputDialog.class.getSimpleName();


    public TextInputDialog(Context context, int themeResId) {
        super(context, themeResId);

    }

    @Override
    public void show() {
        super.show();

    }

    public void setPlaceholder(String placeholder) {
    }

    // 回调接口
    public interface InputSubmitListener {
        void onSubmit(String inputText,boolean isKeyboardVisible);
    }

    public void setInputListener(InputSubmitListener listener) {
    }

    @Override
    public void dismiss() {
    }
}
