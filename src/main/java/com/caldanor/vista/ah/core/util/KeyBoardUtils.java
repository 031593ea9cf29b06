/*
 * Shows and hides the soft keyboard through the system InputMethodManager, and an instance bound
 * to one activity reports when the keyboard opens or closes. The static helpers need no instance
 * and act on the focused view, a list of views or one EditText. The constructor reads the screen
 * height and the decor view once. setOnKeyboardChangeListener then compares the window's visible
 * frame with that height after each layout pass. It keeps the last small offset in
 * virtualKeyboardHeight so that later show events subtract it.
 */
package com.caldanor.vista.ah.core.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 软键盘工具类，显示/隐藏软键盘，监听键盘状态
 */

public class KeyBoardUtils {
    Activity mContext;
    View rootView;//activity的根视图
    int screenHeight = 0;//屏幕高度
    /**
     * Threshold between a bottom bar and an open keyboard: an offset below this counts as no
     * keyboard.
     */
    int screenHeight6 = 0;//屏幕高度 / 6
    /**
     * Holds the last offset below screenHeight6. It starts at 0, so a show event that comes before
     * any hide event reports the full offset.
     */
    int virtualKeyboardHeight = 0;//默认的(虚拟)键盘高度
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    public KeyBoardUtils(Activity context) {
        this.mContext = context;
        screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        screenHeight6 = screenHeight / 6;
        rootView = mContext.getWindow().getDecorView();
    }


    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyBoard(Activity context) {
        // With no focused view there is no window token to pass, so nothing is hidden.
        View view = context.getCurrentFocus();
        if (null != view) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏软键盘 多个输入框
     */
    public static void hideSoftKeyBoard(Context context, List<View> views) {
        if (null == views) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (View view : views) {
            // Each element must be non-null, because a null view throws here on getWindowToken.
            manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void hideSoftKeyBoard(Context context, EditText editText) {
        if (editText != null) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void showSoftKeyBoardDelay(final EditText editText, int delay) {
        // A new Timer is made on each call. The task runs once after delay milliseconds on the
        // Timer's own thread, not on the UI thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, delay);
    }

    public static void showSoftKeyBoard(EditText editText) {
        ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
    }


    public void setOnKeyboardChangeListener(KeyboardChangeListener listener) {
        // Any layout listener added by an earlier call is removed before the new one is added.
        if (mLayoutListener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        }
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Posting moves the measurement to a later message on the view's queue, which runs
                // after the current layout callback has returned.
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        Rect rect = new Rect();
                        rootView.getWindowVisibleDisplayFrame(rect);
                        // Example: screenHeight 1920 gives screenHeight6 320. A frame bottom of
                        // 1794 gives offset 126, which raises a hide event and stores 126. A later
                        // bottom of 1000 gives offset 920 and calls onKeyboardShow(794).
                        int offset = screenHeight - rect.bottom;//键盘高度

                        if (offset < screenHeight6) {//如果offset 小于屏幕的 1/6 时，说明该键盘为（虚拟）默认键盘，
                            virtualKeyboardHeight = offset;
                            if (listener != null) {
                                listener.onKeyboardHide();
                            }
                        } else {
                            if (listener != null) {
                                listener.onKeyboardShow(offset - virtualKeyboardHeight);
                            }
                        }
                    }
                });
            }
        });
    }

    public interface KeyboardChangeListener {
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide();
    }
}
