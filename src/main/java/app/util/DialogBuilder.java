/*
 * Runs one shared dialog at a time. Each open call replaces dialog with a new one built from
 * dialog_common, using the current style, gravity and cancelable values, and shows it at once.
 * Button clicks dismiss that dialog, then call whichever of listener or buttonListener is set at
 * the moment of the click. releaseOnDestroy watches the owning activity so that its destruction
 * drops the context, dialog and listeners the singleton holds.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.mm.common.app.VersionResultBean;
import com.mm.mainvideo.R;

/**
 * Builds the app's centred dialogs (privacy, confirm, permission, update). A dialog shows as soon
 * as its texts are given (create, show with texts, setContent); the chained setters apply to it,
 * and the listener set last gets its button clicks.
 */
public class DialogBuilder {

    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }

    public interface ButtonListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * The single shared builder. Its fields persist between dialogs, so a style, gravity or
     * cancelable value set for one dialog carries over to the next.
     */
    public static DialogBuilder instance;
    public Context context;
    public int style = R.style.UpdateDialog;
    public int gravity = Gravity.CENTER;
    public boolean cancelable = true;
    public DialogListener listener;
    public ButtonListener buttonListener;
    /**
     * The most recently opened dialog. setGravity and setCancelable change it while it is showing,
     * and show() and dismiss() act on it.
     */
    public Dialog dialog;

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

    /**
     * Stores the activity that the privacy show(DialogListener) reads its strings from, so this
     * must be called before that method.
     */
    public DialogBuilder setContext(Activity context) {
        this.context = context;
        releaseOnDestroy(context);
        return this;
    }

    public DialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(gravity);
        }
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
        return this;
    }

    /**
     * Setting one kind of listener clears the other, so the click handlers in open call exactly
     * the one set last.
     */
    public DialogBuilder setListener(DialogListener listener) {
        this.listener = listener;
        this.buttonListener = null;
        return this;
    }

    public DialogBuilder setButtonListener(ButtonListener buttonListener) {
        this.buttonListener = buttonListener;
        this.listener = null;
        return this;
    }

    /** A confirm dialog: its question and the texts of its two buttons. */
    public DialogBuilder create(Context context, String title, String cancelText, String confirmText) {
        // The null content hides the body text, leaving only the title and the two buttons.
        open(context, title, null, cancelText, confirmText);
        return this;
    }

    public void show(Activity activity, String title, String cancelText, String confirmText) {
        open(activity, title, null, cancelText, confirmText);
    }

    /** The update dialog: the new version and what it brings. */
    public DialogBuilder setContent(Activity activity, VersionResultBean version) {
        // update_title is formatted with the version string and the version's content fills the
        // body; an empty content hides the body.
        open(activity, activity.getString(R.string.update_title, version.getVersion()), version.getContent(),
                activity.getString(R.string.update_later), activity.getString(R.string.update_now));
        return this;
    }

    /** The privacy dialog. */
    public Dialog show(DialogListener listener) {
        // The listener is set before open so the new dialog's buttons reach it. The returned
        // dialog is already showing.
        setListener(listener);
        open(context, context.getString(R.string.privacy_title), context.getString(R.string.privacy_content),
                context.getString(R.string.privacy_disagree), context.getString(R.string.privacy_agree));
        return dialog;
    }

    /**
     * Shows the last dialog again after it was dismissed; it does nothing when there is no dialog
     * or it is already showing.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void releaseOnDestroy(Context context) {
        // Contexts without a lifecycle, such as an application context, get no cleanup hook.
        if (!(context instanceof LifecycleOwner)) {
            return;
        }
        ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            // The owner check skips the reset when the builder has since moved to another
            // activity's context, so destroying an older screen does not clear the newer dialog.
            if (event == Lifecycle.Event.ON_DESTROY && this.context == owner) {
                this.context = null;
                dialog = null;
                listener = null;
                buttonListener = null;
            }
        });
    }

    private void open(Context context, String title, String content, String cancelText, String confirmText) {
        this.context = context;
        releaseOnDestroy(context);
        // style is read only here, so setStyle must come before the opening call to affect this
        // dialog. Gravity and cancelable are applied here and also by their setters afterwards.
        dialog = new Dialog(context, style);
        dialog.setContentView(R.layout.dialog_common);
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        TextView contentView = dialog.findViewById(R.id.dialog_content);
        contentView.setText(content);
        // GONE rather than INVISIBLE, so a title-only dialog keeps no empty space for the body.
        contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.dialog_cancel)).setText(cancelText);
        ((TextView) dialog.findViewById(R.id.dialog_confirm)).setText(confirmText);
        // Captures this dialog so each button dismisses its own window, even after dialog has been
        // replaced or cleared on destroy.
        final Dialog shown = dialog;
        dialog.findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            shown.dismiss();
            // Listeners are read at click time, so one set after create(...) still gets the click;
            // listener takes precedence over buttonListener.
            if (listener != null) {
                listener.onConfirm();
            } else if (buttonListener != null) {
                buttonListener.onConfirm();
            }
        });
        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            shown.dismiss();
            if (listener != null) {
                listener.onCancel();
            } else if (buttonListener != null) {
                buttonListener.onCancel();
            }
        });
        dialog.show();
    }
}
