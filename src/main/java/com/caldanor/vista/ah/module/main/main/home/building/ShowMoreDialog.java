/*
 * Builds a full-window "show more" dialog through a Builder. The Builder's setters only record
 * values and return the Builder for chaining. create() sets the dialog_show_more layout, applies
 * the cancel flag, puts the title into its text view, and routes taps on both cancel views to the
 * single stored cancel listener. Each create() call makes a new dialog with its own view
 * references.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldanor.vista.ah.R;

/**
 * This constructor uses the platform's default dialog theme; create() uses the themed constructor
 * with dialog_normal instead.
 */
public class ShowMoreDialog extends Dialog {

    public ShowMoreDialog(Context context) {
        super(context);
    }

    public ShowMoreDialog(Context context, int theme) {
        super(context, theme);
    }


    /**
     * These views belong to this dialog instance; create() sets them.
     */
    private TextView tv_show_more, tv_cancel;
    /**
     * Both cancel views report through the same listener, so a tap on either one gives the same
     * callback.
     */
    private LinearLayout ll_cancel_more;

    public static class Builder {

        private Context context;

        private String title;
        private boolean bold;
        /**
         * Defaults to true, so the dialog can be cancelled by back or an outside touch unless
         * setCancle(false) is called before create().
         */
        private boolean cancel = true;

        private String confirm_btnText;
        private int confirm_btnColor;
        private String cancel_btnText;
        private int cancel_btnColor;

        private OnClickListener confirm_btnClickListener;
        /**
         * Written by both setCancelButton and setCancelLinerlayout, so whichever of them is called
         * last decides the listener.
         */
        private OnClickListener cancel_btnClickListener;


        public Builder(Context context) {
            this.context = context;
        }


        /**
         * @param cancle
         * @return
         */
        public Builder setCancle(boolean cancle) {
            this.cancel = cancle;
            return this;
        }

        /**
         * 设置主标题
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title, boolean bold) {
            this.title = title;
            this.bold = bold;
            return this;
        }

        /**
         * 设置至多两个按钮---确定
         *
         * @param btnText
         * @param btnColor
         * @param listener
         * @return
         */
        public Builder setConfirmButton(String btnText, int btnColor, OnClickListener listener) {
            this.confirm_btnText = btnText;
            this.confirm_btnColor = btnColor;
            this.confirm_btnClickListener = listener;
            return this;
        }

        /**
         * 设置至多两个按钮--取消
         *
         * @param btnText
         * @param btnColor
         * @param listener
         * @return
         */
        public Builder setCancelButton(String btnText, int btnColor, OnClickListener listener) {
            this.cancel_btnText = btnText;
            this.cancel_btnColor = btnColor;
            this.cancel_btnClickListener = listener;
            return this;
        }

        /**
         * 设置取消监听
         */
        public Builder setCancelLinerlayout(OnClickListener listener) {
            // Replaces only the listener and keeps any text and color set earlier through
            // setCancelButton.
            this.cancel_btnClickListener = listener;
            return this;
        }

        /**
         * 创建ShowMoreDialog
         */
        public ShowMoreDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final ShowMoreDialog dialog = new ShowMoreDialog(context, R.style.dialog_normal);
            // 指定自定义布局
            dialog.setContentView(R.layout.dialog_show_more);

            // Unless setCancle(false) was called, touching outside or pressing back cancels the
            // dialog. No cancel listener is
            // attached, so cancelling only dismisses and cancel_btnClickListener is not called.
            dialog.setCanceledOnTouchOutside(cancel); // 点击外部可取消
            dialog.setCancelable(cancel);
            dialog.setOnCancelListener(null);
            // The window animation and a MATCH_PARENT layout in both directions are applied after
            // setContentView, so the dialog fills the whole window.
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // These lookups depend on setContentView above; before it they would return null.
            dialog.tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel_more);
            dialog.ll_cancel_more = (LinearLayout) dialog.findViewById(R.id.ll_cancel_more);
            dialog.tv_show_more = (TextView) dialog.findViewById(R.id.tv_show_more);
            // An unset title passes null, and setText(null) leaves the text view empty.
            dialog.tv_show_more.setText(title);

            //取消按钮
            dialog.ll_cancel_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap does not dismiss the dialog on its own. The listener gets the dialog
                    // and BUTTON_NEGATIVE and must call dismiss if the dialog should close. With
                    // no listener set, the tap does nothing.
                    if (null != cancel_btnClickListener)
                        cancel_btnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            //取消按钮
            dialog.tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != cancel_btnClickListener)
                        cancel_btnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });

            // The dialog comes back unshown, so the caller must call show().
            return dialog;
        }

    }


}
