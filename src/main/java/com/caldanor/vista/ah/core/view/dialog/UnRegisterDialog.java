/*
 * Builds a modal confirm/cancel dialog from the dialog_unregister layout. A Builder collects the
 * message, button labels, optional text colours and click listeners, and create(theme) inflates
 * the layout, fills the message and button views and wires their clicks. The confirm button
 * reports BUTTON_POSITIVE, while both the cancel button and the close icon report BUTTON_NEGATIVE
 * to the same cancel listener. No click dismisses the dialog by itself, so listeners must call
 * dismiss on the DialogInterface they receive.
 */
package com.caldanor.vista.ah.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;

public class UnRegisterDialog extends Dialog {
    public UnRegisterDialog(Context context) {
        super(context);
    }

    public UnRegisterDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;
        private String confirm_btnText;
        private String cancel_btnText;
        private DialogInterface.OnClickListener confirm_btnClickListener;

        private DialogInterface.OnClickListener cancel_btnClickListener;
        private String message;
        /**
         * Defaults to false, so the dialog cannot be closed by back press or an outside touch
         * unless setCancle(true) is called before create.
         */
        private boolean cancel;
        private ImageView ivClose;
        /**
         * -1 means keep the text colour from the layout. Any other value is treated as a colour
         * resource id and resolved through getResources().getColor in create.
         */
        private int cancel_btnColor = -1;
        private int confirm_btnColor = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancle(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setConfirmButton(String text, int color, DialogInterface.OnClickListener listener) {
            this.confirm_btnText = text;
            this.confirm_btnColor = color;
            this.confirm_btnClickListener = listener;
            return this;
        }


        public Builder setCancelButton(String text,int color, DialogInterface.OnClickListener listener) {
            this.cancel_btnText = text;
            this.cancel_btnColor = color;
            this.cancel_btnClickListener = listener;
            return this;
        }
        /**
         * A theme of 0 selects R.style.dialog_message_normal, and any other value is passed to the
         * Dialog constructor as a style resource. Each call inflates a fresh layout, so one
         * Builder can create several dialogs, with ivClose then pointing at the latest one's icon.
         */
        public UnRegisterDialog create(int theme) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final UnRegisterDialog dialog;
            if (theme == 0) {
                dialog = new UnRegisterDialog(context, R.style.dialog_message_normal);
            } else {
                dialog = new UnRegisterDialog(context, theme);
            }
            View layout = inflater.inflate(R.layout.dialog_unregister, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            TextView tv_confirm = (TextView) layout.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);
            TextView tv_message = (TextView) layout.findViewById(R.id.tv_message);
            ivClose = layout.findViewById(R.id.iv_close);
            tv_message.setText(TextUtil.isEmptyConvert(message));
            // A label left unset is null, which the TextView shows as empty text.
            tv_confirm.setText(confirm_btnText);
            tv_cancel.setText(cancel_btnText);
            if(cancel_btnColor != -1){
                tv_cancel.setTextColor(context.getResources().getColor(cancel_btnColor));
            }
            if(confirm_btnColor != -1){
                tv_confirm.setTextColor(context.getResources().getColor(confirm_btnColor));
            }
            // The listener fields are read when the click happens, not when create runs. Setting a
            // button listener on the Builder after create therefore still changes what an existing
            // dialog calls.
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirm_btnClickListener != null) {
                        confirm_btnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancel_btnClickListener != null) {
                        cancel_btnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            // The close icon reuses the cancel listener, so with no cancel listener set, tapping
            // it does nothing.
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancel_btnClickListener != null) {
                        cancel_btnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            dialog.setContentView(layout);
            if (!cancel) {
                dialog.setCancelable(false);
            } else {
                dialog.setCancelable(true);
            }
            return dialog;
        }
    }
}
