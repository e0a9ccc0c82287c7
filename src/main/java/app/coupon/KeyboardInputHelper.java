/*
 * Runs a chat-style input bar. Tapping a placeholder text view sets the shared soft-keyboard flag,
 * wires the keyboard callbacks and toggles the input method. While the flag is on, a keyboard show
 * pads the bottom panel by the keyboard height and makes the edit field visible and focusable, and
 * a hide collapses them again. The send button passes trimmed, non-empty text and the current
 * keyboard state to the send listener. Both bindViews and setupKeyboardListener cast the context
 * to Activity.
 */
package app.coupon;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.mm.common.utils.CommonUtil;

/**
 * 键盘输入工具类
 * 用于管理键盘显示/隐藏及输入框相关功能
 */
public class KeyboardInputHelper {

    /**
     * Updated by the keyboard callbacks whatever the flag's state, and passed along with each
     * send.
     */
    public boolean keyboardVisible = false;
    public KeyboardHeightObserver keyboardObserver;
    public SendListener sendListener;

    /**
     * 设置键盘监听器
     */
    public void setupKeyboardListener(Context context, RelativeLayout rl, LinearLayout bptt, View ll_bg, EditText edt) {
        if (keyboardObserver == null) {
            // The cast requires an Activity, otherwise it throws ClassCastException.
            keyboardObserver = new KeyboardHeightObserver((android.app.Activity) context);
        }

        // 根据软键盘状态设置显示状态
        if (CommonUtil.INSTANCE.getSoftKeyboard()) {
            rl.setVisibility(View.VISIBLE);
        } else {
            rl.setVisibility(View.GONE);
        }

        // 设置键盘监听
        keyboardObserver.setKeyboardListener(new KeyboardHeightObserver.KeyboardListener() {
            @Override
            public void onKeyboardHide(int height) {
                keyboardVisible = false;
                // Apart from tracking visibility, both callbacks do nothing while the soft-keyboard flag is off.
                if (!CommonUtil.INSTANCE.getSoftKeyboard()) return;
                bptt.setVisibility(View.GONE);
                ll_bg.setVisibility(View.GONE);
                edt.setFocusable(false);
                edt.setFocusableInTouchMode(false);
                edt.setCursorVisible(false);
            }

            @Override
            public void onKeyboardShow(int height) {
                keyboardVisible = true;
                if (!CommonUtil.INSTANCE.getSoftKeyboard()) return;

                Log.i("TAG", "setSoftKeyBoardListener: "+height);
                // Bottom padding equal to the keyboard height lifts the panel's content above the
                // keyboard. For example, a height of 800 leaves 800 pixels below it. Setting the
                // same params again requests a new layout.
                ViewGroup.LayoutParams layoutParams = bptt.getLayoutParams();
                bptt.setPadding(0,0,0,height);
                bptt.setLayoutParams(layoutParams);

                bptt.setVisibility(View.VISIBLE);
                ll_bg.setVisibility(View.VISIBLE);
                edt.setFocusable(true);
                edt.setFocusableInTouchMode(true);
                edt.setCursorVisible(true);
                edt.requestFocus();
            }
        });

        // The click and touch handlers are installed only while the flag is on. A view holds one
        // of each, so every call replaces the earlier ones.
        if (!CommonUtil.INSTANCE.getSoftKeyboard()) return;
        // 设置输入框点击监听
        edt.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                // Because this toggles, a tap while the keyboard is already up can close it
                // instead of opening it.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        // 处理触摸事件
        edt.setOnTouchListener(new View.OnTouchListener() {
            // This counter belongs to this listener instance and counts every touch event,
            // including down and up. A single tap therefore usually reaches two and restores
            // focusability. Returning false lets the EditText handle the touch as usual.
            public int touchCount = 0;
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                touchCount++;
                if (touchCount == 2) {
                    // 当触摸监听被调用两次时，再次设置可获得焦点为可编辑
                    touchCount = 0;
                    edt.setFocusable(true);
                    edt.setFocusableInTouchMode(true);
                    edt.setCursorVisible(true);
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * 设置发送监听器
     */
    public void setSendListener(SendListener listener) {
        this.sendListener = listener;
    }

    /**
     * 插入@提及
     */
    public void insertMention(String atUserContent, EditText editText) {
        // Replaces any typed text with "@" plus the given content and moves the cursor to the end.
        // For example, "user1" becomes "@user1" with the selection at 6.
        editText.setText("@" +atUserContent);
        editText.setSelection(editText.getText().toString().length());
    }

    /**
     * 切换软键盘的显示状态
     */
    public static void showSoftKeyboard(Context context){
        InputMethodManager inputMethodManager =
                (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void reset() {
    }

    /**
     * 发送监听器接口
     */
    public interface SendListener {
        void onSend(String text, boolean isKeyboardVisible);
    }

    public void bindViews(
            final Context context,
            final RelativeLayout rl,
            TextView tv_input,
            final View ll_bg,
            LinearLayout ll_send,
            final EditText edt,
            final LinearLayout bptt) {

        // 初始化键盘高度观察者
        keyboardObserver = new KeyboardHeightObserver((android.app.Activity) context);

        // 点击输入框，显示EditText 键盘获取焦点，弹起软键盘
        tv_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before setupKeyboardListener, which returns before
                // installing the input handlers when the flag is off.
                CommonUtil.INSTANCE.setSoftKeyboard(true);
                // 显示键盘监听
                setupKeyboardListener(context, rl, bptt, ll_bg, edt);

                // 清除之前的输入
                edt.setText("");
                //开始显示软键盘
                showSoftKeyboard(context);

            }
        });

        ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt.setText("");
                showSoftKeyboard(context);
            }
        });

        // 发送按钮点击事件处理
        ll_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means input made only of spaces counts as empty and is not sent.
                String sendMsg = edt.getText().toString().trim();

                // 检查消息是否为空
                if (!TextUtils.isEmpty(sendMsg)) {
                    // 发送消息逻辑
                    sendListener.onSend(sendMsg, keyboardVisible);

                    // 清空输入框
                    edt.setText("");
                }
                // Runs whether or not anything was sent, so the field is always emptied and the
                // keyboard toggled after a tap.
                edt.setText(null);
                showSoftKeyboard(context);
            }
        });
    }

}
