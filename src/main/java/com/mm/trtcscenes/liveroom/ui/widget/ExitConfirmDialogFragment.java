/*
 * Shows a confirmation dialog that can't be cancelled, with a message and up to two buttons, each
 * wired to an optional callback. Callers set the message and callbacks through the setters before
 * the dialog is built. onCreateDialog fixes the message text and decides which buttons appear. The
 * click listeners read the callback fields only when a button is pressed.
 */
package com.mm.trtcscenes.liveroom.ui.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.generated.AppResources;

public class ExitConfirmDialogFragment extends DialogFragment {
    public PositiveCallback positiveCallback;
    public NegativeCallback negativeCallback;
    public String message;

    public interface PositiveCallback {
        void onClick();
    }

    public interface NegativeCallback {
        void onClick();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), AppResources.Style.TRTCLiveRoomDialogFragment);
        dialog.setContentView(AppResources.Layout.trtcliveroom_dialog_exit_confirm);
        // Back key and outside touches can't dismiss it, and nothing in this class dismisses it
        // either, so closing depends on what the button callbacks do.
        setCancelable(false);
        setupMessage(dialog);
        setupPositiveButton(dialog);
        setupNegativeButton(dialog);
        return dialog;
    }

    private void setupMessage(Dialog dialog) {
        TextView tv = dialog.findViewById(AppResources.Id.tv_message);
        tv.setText(message);
    }

    private void setupPositiveButton(Dialog dialog) {
        Button btnPositive = dialog.findViewById(AppResources.Id.btn_positive);
        // A null callback hides the button instead of leaving one that does nothing; with both
        // callbacks null the dialog shows no buttons.
        if (positiveCallback == null) {
            btnPositive.setVisibility(View.GONE);
            return;
        }
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the field at click time, so a callback replaced after creation is the one
                // invoked, as long as the button was shown.
                positiveCallback.onClick();
            }
        });
    }

    private void setupNegativeButton(Dialog dialog) {
        Button btnNegative = dialog.findViewById(AppResources.Id.btn_negative);
        if (negativeCallback == null) {
            btnNegative.setVisibility(View.GONE);
            return;
        }
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                negativeCallback.onClick();
            }
        });
    }

    public void setMessage(String msg) {
        this.message = msg;
    }

    public void setPositiveCallback(PositiveCallback cb) {
        this.positiveCallback = cb;
    }

    public void setNegativeCallback(NegativeCallback cb) {
        this.negativeCallback = cb;
    }
}
