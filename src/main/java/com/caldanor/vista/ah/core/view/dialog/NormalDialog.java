/*
 * Builds a dialog with a title and two buttons. The Builder collects the title and its weight,
 * cancelability, and each button's text, color resource and listener; create inflates
 * R.layout.dialog_normal under R.style.dialog_message_normal and applies them. A null text keeps
 * the layout's wording and a color of -1 keeps its color. A confirm tap goes to the confirm
 * listener with BUTTON_POSITIVE and does nothing when none is set. A cancel tap goes to the cancel
 * listener with BUTTON_NEGATIVE, or dismisses the dialog when there is none.
 */
package com.caldanor.vista.ah.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;

/**
 * Confirmation dialog with one title line and two buttons, built through Builder. Button
 * listeners receive the dialog and a DialogInterface button code; no click dismisses the dialog
 * by itself, so listeners call dismiss.
 */
public class NormalDialog extends Dialog {

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;
        private String title;
        private boolean bold;
        /**
         * Defaults to true, so the back key closes the dialog unless setCancle(false) is called.
         */
        private boolean cancel = true;
        private String confirm_btnText;
        /**
         * -1 means no color was chosen; create calls getColor only for other values.
         */
        private int confirm_btnColor = -1;
        private DialogInterface.OnClickListener confirm_btnClickListener;
        private String cancel_btnText;
        private int cancel_btnColor = -1;
        private DialogInterface.OnClickListener cancel_btnClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancle(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        /**
         * 设置标题，bold为true时加粗
         */
        public Builder setTitle(String title, boolean bold) {
            this.title = title;
            this.bold = bold;
            return this;
        }

        /**
         * color is a color resource id, or -1 to keep the layout's own text color.
         */
        public Builder setConfirmButton(String text, int color, DialogInterface.OnClickListener listener) {
            this.confirm_btnText = text;
            this.confirm_btnColor = color;
            this.confirm_btnClickListener = listener;
            return this;
        }

        /**
         * Same contract as setConfirmButton, except that a null listener makes a cancel tap
         * dismiss the dialog.
         */
        public Builder setCancelButton(String text, int color, DialogInterface.OnClickListener listener) {
            this.cancel_btnText = text;
            this.cancel_btnColor = color;
            this.cancel_btnClickListener = listener;
            return this;
        }

        public NormalDialog create() {
            // Final so the click listeners below can hand this same dialog to the caller's
            // listener.
            final NormalDialog dialog = new NormalDialog(context, R.style.dialog_message_normal);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
            dialog.setContentView(layout);
            TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
            TextView tv_confirm = (TextView) layout.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);
            // The title row is never hidden here, even with no title; the text goes through
            // TextUtil.isEmptyConvert first.
            tv_title.setText(TextUtil.isEmptyConvert(title));
            tv_title.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // A null button text leaves the text the layout already shows.
            if (confirm_btnText != null) {
                tv_confirm.setText(confirm_btnText);
            }
            if (cancel_btnText != null) {
                tv_cancel.setText(cancel_btnText);
            }
            if (confirm_btnColor != -1) {
                // The color is a resource id, looked up through the context's resources here.
                tv_confirm.setTextColor(context.getResources().getColor(confirm_btnColor));
            }
            if (cancel_btnColor != -1) {
                tv_cancel.setTextColor(context.getResources().getColor(cancel_btnColor));
            }
            // Without a confirm listener the tap is ignored and the dialog stays open.
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (confirm_btnClickListener != null) {
                        confirm_btnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            // Unlike confirm, cancel falls back to dismiss when no listener is set.
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancel_btnClickListener != null) {
                        cancel_btnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // The back key follows the builder's flag.
            dialog.setCancelable(cancel);
            return dialog;
        }
    }
}
