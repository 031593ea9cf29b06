/*
 * Shows a bottom share sheet and routes each tap to a per-target listener. The constructor applies
 * R.style.dialog_share, inflates the layout, sends every row's click to this dialog's onClick, and
 * pins the window to the bottom at full width. onClick dismisses first, then picks the listener by
 * view id; the cancel row matches no branch, so it only closes the sheet. Listeners are read at
 * click time, so they can be set after show, and an unset listener makes that tap just close the
 * sheet.
 */
package com.caldanor.vista.ah.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.caldanor.vista.ah.R;

/**
 * Bottom sheet with the four share targets (QQ, WeChat friend, WeChat Moments, Weibo) and a
 * cancel row. A tap on a target closes the sheet and calls that target's listener.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Each may stay null; onClick checks before calling.
     */
    private OnQQClickListener qqClickListener;
    private OnWeChatFriendClickListener weChatFriendClickListener;
    private OnWeChatSpaceClickListener weChatSpaceClickListener;
    private OnWeiboClickListener weiboClickListener;

    public ShareDialog(Context context) {
        super(context, R.style.dialog_share);
        setContentView(R.layout.dialog_share);
        // This dialog is the click listener for all five rows, so every tap goes through onClick.
        findViewById(R.id.tv_share_qq).setOnClickListener(this);
        findViewById(R.id.tv_share_wechat_friend).setOnClickListener(this);
        findViewById(R.id.tv_share_wechat_space).setOnClickListener(this);
        findViewById(R.id.tv_share_weibo).setOnClickListener(this);
        findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            // Bottom gravity with full width and wrap-content height makes the sheet span the
            // screen's bottom edge, as tall as its rows.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Creates the sheet and shows it at once.
     *
     * @param cancelable whether the back key and a touch outside close it
     */
    public static ShareDialog show(Context context, boolean cancelable) {
        // The dialog is already visible when returned, so callers set listeners on it afterwards.
        ShareDialog dialog = new ShareDialog(context);
        dialog.setCancelable(cancelable);
        // A touch outside follows the same flag as the back key.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismiss runs before any listener, so the sheet is already closing when the share
        // target's code runs.
        dismiss();
        int id = view.getId();
        if (id == R.id.tv_share_qq) {
            if (qqClickListener != null) {
                qqClickListener.onItemClick(view);
            }
        } else if (id == R.id.tv_share_wechat_friend) {
            if (weChatFriendClickListener != null) {
                weChatFriendClickListener.onItemClick(view);
            }
        } else if (id == R.id.tv_share_wechat_space) {
            if (weChatSpaceClickListener != null) {
                weChatSpaceClickListener.onItemClick(view);
            }
        } else if (id == R.id.tv_share_weibo) {
            if (weiboClickListener != null) {
                weiboClickListener.onItemClick(view);
            }
        }
    }

    public void setQQClickListener(OnQQClickListener listener) {
        this.qqClickListener = listener;
    }

    public void setWeChatFriendClickListener(OnWeChatFriendClickListener listener) {
        this.weChatFriendClickListener = listener;
    }

    public void setWeChatSpaceClickListener(OnWeChatSpaceClickListener listener) {
        this.weChatSpaceClickListener = listener;
    }

    public void setWeiboClickListener(OnWeiboClickListener listener) {
        this.weiboClickListener = listener;
    }

    /**
     * Each interface gets the tapped row's view.
     */
    public interface OnQQClickListener {
        void onItemClick(View view);
    }

    public interface OnWeChatFriendClickListener {
        void onItemClick(View view);
    }

    public interface OnWeChatSpaceClickListener {
        void onItemClick(View view);
    }

    public interface OnWeiboClickListener {
        void onItemClick(View view);
    }
}
