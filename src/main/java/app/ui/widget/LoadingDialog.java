/*
 * Full-screen dialog that shows the layout_loading view, inflated once in the constructor. show
 * and dismiss check isShowing, so repeated calls do nothing.
 */
package app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.liveroom.AppResources;

public class LoadingDialog extends Dialog {

    public Context context;
    public View contentView;

    public LoadingDialog(Context context) {
        this(context, AppResources.DialogTypeRes.CustomDialog);
    }

    /**
     * The one-argument constructor passes the CustomDialog theme.
     */
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(AppResources.LayoutRes.layout_loading, null);
        initView();
    }

    private void initView() {
        // The back key cancels the dialog, but touches outside it do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        setContentView(contentView);
    }

    @Override
    public void dismiss() {
        // dismiss only runs while the dialog is showing, so dismissing a hidden dialog is a no-op.
        if (null != context && null != contentView && this.isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        if (!this.isShowing())
            super.show();
    }
}
