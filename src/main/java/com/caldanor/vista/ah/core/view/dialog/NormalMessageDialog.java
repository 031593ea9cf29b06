/*
 * Builds a dialog with an optional title, a message and two buttons. The Builder stores title,
 * message, cancelability and each button's text, color resource and listener; create(theme) picks
 * the style, inflates R.layout.dialog_normal_message and applies them. A null or empty title hides
 * the title row, and the message is always set. A null text keeps the layout's wording, a color of
 * -1 keeps its color, and an unset cancel listener makes a cancel tap dismiss the dialog, while an
 * unset confirm listener makes the confirm tap do nothing.
 */
package com.caldanor.vista.ah.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;

/**
 * Dialog with a title, a message and two buttons, built through Builder. Button listeners
 * receive the dialog and a DialogInterface button code; no click dismisses the dialog by itself,
 * so listeners call dismiss.
 */
public class NormalMessageDialog extends Dialog {

    public NormalMessageDialog(Context context) {
        super(context);
    }

    public NormalMessageDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;
        private String title;
        private String message;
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
         * A null or empty title hides the title row in create instead of showing it blank.
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The message row is always shown; create passes the message through
         * TextUtil.isEmptyConvert.
         */
        public Builder setMessage(String message) {
            this.message = message;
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

        /**
         * A theme of 0 selects R.style.dialog_message_normal; any other value is used as the style
         * resource.
         */
        public NormalMessageDialog create(int theme) {
            // Example: create(0) gives the same style as NormalDialog, and any nonzero argument is
            // passed to Dialog as a style resource id.
            final NormalMessageDialog dialog = new NormalMessageDialog(context,
                    theme == 0 ? R.style.dialog_message_normal : theme);
            // The layout is inflated with a null parent, then set as the dialog's content before
            // its views are looked up.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_normal_message, null);
            dialog.setContentView(layout);
            TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
            TextView tv_message = (TextView) layout.findViewById(R.id.tv_message);
            TextView tv_confirm = (TextView) layout.findViewById(R.id.tv_confirm);
            TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);
            // TextUtils.isEmpty treats both null and "" as empty, so either one sets the title
            // view to GONE.
            if (TextUtils.isEmpty(title)) {
                tv_title.setVisibility(View.GONE);
            } else {
                tv_title.setText(title);
            }
            tv_message.setText(TextUtil.isEmptyConvert(message));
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
