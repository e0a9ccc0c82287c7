package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.mm.mainvideo.R;

/**
 * Builds the app's centred dialogs. Set up through the chained setters, then shown with a
 * listener for its two buttons; without a title and message of its own it is the privacy
 * dialog. A confirm dialog (createDialog) is shown by setListener, the last call of its chain.
 */
public class DialogBuilder {

    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }

    public static DialogBuilder instance;
    public Context context;
    public int style = R.style.UpdateDialog;
    public int gravity = Gravity.CENTER;
    public boolean cancelable = true;
    public Dialog dialog;
    /** The confirm dialog's question and button texts; null for the privacy dialog. */
    public String title;
    public String cancelText;
    public String confirmText;

    public static synchronized DialogBuilder getInstance() {
        if (instance == null) {
            instance = new DialogBuilder();
        }
        return instance;
    }

    public DialogBuilder setStyle(int style) {
        this.style = style;
        return this;
    }

    public DialogBuilder setContext(Activity context) {
        this.context = context;
        return this;
    }

    public DialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder createDialog(Context context, String title, String cancelText, String confirmText) {
        this.context = context;
        this.title = title;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        return this;
    }

    public DialogBuilder show(Activity activity, String title, String cancelText, String confirmText) {
        return createDialog(activity, title, cancelText, confirmText);
    }

    public DialogBuilder setListener(DialogListener listener) {
        show(listener);
        return this;
    }

    public Dialog show(DialogListener listener) {
        dialog = new Dialog(context, style);
        dialog.setContentView(R.layout.dialog_common);
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
        if (title != null) {
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
            dialog.findViewById(R.id.dialog_content).setVisibility(android.view.View.GONE);
            ((TextView) dialog.findViewById(R.id.dialog_cancel)).setText(cancelText);
            ((TextView) dialog.findViewById(R.id.dialog_confirm)).setText(confirmText);
            title = null;
        } else {
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(R.string.privacy_title);
            ((TextView) dialog.findViewById(R.id.dialog_content)).setText(R.string.privacy_content);
        }
        final Dialog shown = dialog;
        dialog.findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            shown.dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            shown.dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        dialog.show();
        return dialog;
    }
}
