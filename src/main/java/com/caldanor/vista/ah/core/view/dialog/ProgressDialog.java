package com.caldanor.vista.ah.core.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.R;

/**
 * Loading indicator shown while a request runs. One instance is kept per screen; show opens the
 * dialog (or only updates its message when it is already open) and dialogDismiss closes it.
 * The public field dialog is the open Dialog, and null while nothing is shown.
 */
public class ProgressDialog {

    public Dialog dialog;
    private Context context;

    public ProgressDialog(Context context) {
        this.context = context;
    }

    /**
     * @param message    text under the spinner; null or empty shows the spinner alone
     * @param cancelable whether the back key closes the dialog
     * @param listener   called when the user cancels it with the back key, may be null
     */
    public void show(Context context, String message, boolean cancelable, DialogInterface.OnCancelListener listener) {
        if (context != null) {
            this.context = context;
        }
        if (this.context == null) {
            return;
        }
        if (this.context instanceof Activity && ((Activity) this.context).isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            setMessage(dialog, message);
            dialog.setCancelable(cancelable);
            dialog.setOnCancelListener(listener);
            return;
        }
        final Dialog newDialog = new Dialog(this.context, R.style.dialog_progress);
        newDialog.setContentView(R.layout.dialog_progress);
        setMessage(newDialog, message);
        newDialog.setCancelable(cancelable);
        newDialog.setCanceledOnTouchOutside(false);
        newDialog.setOnCancelListener(listener);
        newDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dialog == newDialog) {
                    dialog = null;
                }
            }
        });
        dialog = newDialog;
        newDialog.show();
    }

    private void setMessage(Dialog target, String message) {
        TextView tvMessage = (TextView) target.findViewById(R.id.tv_progress_message);
        if (tvMessage == null) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(message);
            tvMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the dialog if it is open. Safe to call at any time, also after the screen is gone.
     */
    public void dialogDismiss() {
        Dialog current = dialog;
        dialog = null;
        if (current != null && current.isShowing()) {
            try {
                current.dismiss();
            } catch (IllegalArgumentException e) {
                // The window was already detached (the activity finished first).
            }
        }
    }

    public void dismiss() {
        dialogDismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
