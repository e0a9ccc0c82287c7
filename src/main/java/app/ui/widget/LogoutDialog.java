/*
 * Builds and immediately shows a full-screen, non-cancelable prompt dialog from settings gathered
 * in LogoutDialogBuilder. build copies the builder's fields into a LogoutDialog and then inflates
 * the dialog_logout layout. That step picks a header icon, formats the message, wires up to two
 * buttons and shows the window. After that, changing a field changes nothing on screen except the
 * listeners, which a button reads through its getter at click time.
 */
package app.ui.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.mm.common.customview.SuperTextView;

import app.liveroom.AppResources;

/**
 * 提示弹框，由 LogoutDialogBuilder 构建后立即显示
 */
public class LogoutDialog {

    public Context context;
    public String content;
    public String leftText;
    public String rightText;
    public LogoutDialogListener leftListener;
    public LogoutDialogListener rightListener;
    /**
     * The three icon flags are checked in the order warn, call, cry, and the first true one wins.
     */
    public boolean call;
    public boolean warn;
    public boolean cry;
    public Dialog dialog;

    /**
     * Copies fields only; no views are created until build calls inflateAndShow.
     */
    public LogoutDialog(LogoutDialogBuilder builder) {
        this.context = builder.context;
        this.warn = builder.warn;
        this.call = builder.call;
        this.cry = builder.cry;
        this.content = builder.content;
        this.leftText = builder.leftText;
        this.rightText = builder.rightText;
        this.leftListener = builder.leftListener;
        this.rightListener = builder.rightListener;
    }

    public interface LogoutDialogListener {
        void onAction();
    }

    private void inflateAndShow() {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(AppResources.LayoutRes.dialog_logout, null);
        final ImageView ivHeader = view.findViewById(AppResources.IdRes.iv_header);
        final TextView tvContent = view.findViewById(AppResources.IdRes.tv_content);
        final SuperTextView tvLeft = view.findViewById(AppResources.IdRes.tv_left);
        final SuperTextView tvRight = view.findViewById(AppResources.IdRes.tv_right);

        // When no flag is set, the header keeps whatever visibility the layout gives it.
        if (warn) {
            ivHeader.setVisibility(View.VISIBLE);
            ivHeader.setImageResource(AppResources.DrawableRes.logout_icon_warn);
        } else if (call) {
            ivHeader.setVisibility(View.VISIBLE);
            ivHeader.setImageResource(AppResources.DrawableRes.logout_icon_call);
        } else if (cry) {
            ivHeader.setVisibility(View.VISIBLE);
            ivHeader.setImageResource(AppResources.DrawableRes.logout_icon_cry);
        }
        // content must be non-null. A message containing the customer-service marker is split on
        // it: the text before it is shown plainly, then the marker, then parts[1] in the link
        // color and clickable. Example: "A" + marker + "B" gives parts ["A", "B"]; any parts after
        // the second are not shown.
        if (content.contains("客服电话")) {
            final String[] parts = content.split("客服电话");
            SpanUtils.with(tvContent)
                    .append(parts[0])
                    .append("客服电话")
                    .append(parts[1])
                    .setForegroundColor(ContextCompat.getColor(context, AppResources.ColorRes.common_color_5190cd))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // Each tap asks for the PHONE permission group. On grant, the text
                            // after the marker is dialed as the number; on denial nothing happens.
                            PermissionUtils.permission("PHONE").callback(new PermissionUtils.SimpleCallback() {
                                @SuppressLint("MissingPermission")
                                @Override
                                public void onGranted() {
                                    PhoneUtils.call(parts[1]);
                                }

                                @Override
                                public void onDenied() {

                                }
                            }).request();
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // The link keeps its color but drops the default underline.
                            ds.setUnderlineText(false);
                        }
                    })
                    .create();
        } else if (content.contains("无法再次注册帐号")) {
            // Messages containing this phrase are treated as HTML, so tags in them are rendered.
            tvContent.setText(Html.fromHtml(content));
        } else {
            tvContent.setText(content);
        }

        // An empty leftText leaves the left button with its layout text and no listener, but still
        // visible; the right button is hidden instead.
        if (!TextUtils.isEmpty(leftText)) {
            tvLeft.setText(leftText);
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs. The listener is fetched
                    // through the getter on click, so one set after build still fires.
                    dialog.dismiss();
                    if (getLeftListener() != null) {
                        getLeftListener().onAction();
                    }
                }
            });
        }

        // An empty rightText hides the right button entirely.
        if (TextUtils.isEmpty(rightText)) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setText(rightText);
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (getRightListener() != null) {
                        getRightListener().onAction();
                    }
                }
            });
        }

        // The dialog is created after the click handlers. They only read the field when clicked,
        // by which time it has been assigned.
        dialog = new Dialog(context);
        // The dialog is shown first, and the content view and window settings are applied to its
        // live window afterwards.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        // Neither the back key nor outside taps close it; only the buttons do.
        dialog.setCancelable(false);
        // A translucent color resource serves as the full-screen window background behind the
        // centered content.
        window.setBackgroundDrawableResource(AppResources.ColorRes.common_color_33000000);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        // Clearing these flags and requesting a visible soft input state let the window take focus
        // and show the keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Setters on a built dialog only update fields; the inflated view is not rebuilt.
     */
    public LogoutDialog setContext(Context context) {
        this.context = context;
        return this;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public LogoutDialogListener getLeftListener() {
        return leftListener;
    }

    public void setLeftListener(LogoutDialogListener leftListener) {
        this.leftListener = leftListener;
    }

    public LogoutDialogListener getRightListener() {
        return rightListener;
    }

    public void setRightListener(LogoutDialogListener rightListener) {
        this.rightListener = rightListener;
    }

    public boolean isCall() {
        return call;
    }

    public void setCall(boolean call) {
        this.call = call;
    }

    public boolean isCry() {
        return cry;
    }

    public void setCry(boolean cry) {
        this.cry = cry;
    }

    public boolean isWarn() {
        return warn;
    }

    public void setWarn(boolean warn) {
        this.warn = warn;
    }

    /**
     * Every field defaults to false or null. context and content must be set before build, since
     * inflation and content.contains use them.
     */
    public static class LogoutDialogBuilder {

        public Context context;
        public boolean warn;
        public boolean call;
        public boolean cry;
        public String content;
        public String leftText;
        public String rightText;
        public LogoutDialogListener leftListener;
        public LogoutDialogListener rightListener;

        public LogoutDialogBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public LogoutDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public LogoutDialogBuilder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public LogoutDialogBuilder setLeftListener(LogoutDialogListener leftListener) {
            this.leftListener = leftListener;
            return this;
        }

        public LogoutDialogBuilder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public LogoutDialogBuilder setRightListener(LogoutDialogListener rightListener) {
            this.rightListener = rightListener;
            return this;
        }

        public LogoutDialogBuilder setCall(boolean call) {
            this.call = call;
            return this;
        }

        public LogoutDialogBuilder setCry(boolean cry) {
            this.cry = cry;
            return this;
        }

        public LogoutDialogBuilder setWarn(boolean warn) {
            this.warn = warn;
            return this;
        }

        /**
         * Each call creates and shows a new dialog.
         */
        public LogoutDialog build() {
            LogoutDialog dialog = new LogoutDialog(this);
            dialog.inflateAndShow();
            return dialog;
        }
    }
}
