/*
 * Shows app toasts through a lazily created singleton. init must supply a Context before any
 * display call, because every method builds its views or toasts from it. Two reused Toast
 * instances keep repeated messages from stacking. toast, with the custom layout_toast view, serves
 * toast and toastLong, while the static toast1, with the system look, serves
 * displayToastWithQuickClose. displayToastLong makes a new plain toast on every call.
 */
package com.caldanor.vista.ah.core.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.caldanor.vista.ah.R;

public class ToastUtils {
    //主线程Handler,用于在主线程显示Toast
    private static Handler handler = new Handler(Looper.getMainLooper());
    //Toast变量,主要是避免重复new Toast出来
    private static Toast toast1 = null;
    /**
     * Guards toast1 so that checking for it and creating it happen as one step.
     */
    private static Object synObj = new Object();//同步锁

    private Context context;
    private static ToastUtils toastUtils;
    private Toast toast;

    /**
     * Double-checked locking: the first check outside the lock skips locking once the instance
     * exists.
     */
    public static ToastUtils getInstance() {
        if (toastUtils == null) {
            synchronized (ToastUtils.class) {
                if (toastUtils == null) {
                    toastUtils = new ToastUtils();
                }
            }
        }
        return toastUtils;
    }

    public void init(Context c) {
        this.context = c;
    }

    public Toast toast(String str) {
        return displayToastShort(str);
    }

    public Toast toastLong(String str) {
        return displayToastShortLong(str);
    }

    public Toast displayToastShortLong(String toastCont) {
        View view;
        // Gravity and duration are set only when the shared toast is first built. Whichever of
        // displayToastShort and displayToastShortLong runs first therefore fixes the duration for
        // later calls of both.
        if (toast == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
            toast = new Toast(context);
            toast.setView(view);
            TextView textView = view.findViewById(R.id.tv_toast);
            textView.setText(toastCont);

            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            // Later calls reuse the existing view and replace only the text in tv_toast.
            view = toast.getView();
            TextView textView = view.findViewById(R.id.tv_toast);
            textView.setText(toastCont);
        }
        toast.show();
        return toast;
    }

    public Toast displayToastShort(String toastCont) {
        View view;
        if (toast == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
            toast = new Toast(context);
            toast.setView(view);
            TextView textView = view.findViewById(R.id.tv_toast);
            textView.setText(toastCont);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            view = toast.getView();
            TextView textView = view.findViewById(R.id.tv_toast);
            textView.setText(toastCont);
        }
        toast.show();
        return toast;
    }

    public void displayToastLong(String showText) {
        Toast.makeText(context, showText, Toast.LENGTH_LONG).show();
    }

    //防止重复弹出Toast,避免长时间显示
    public void displayToastWithQuickClose(final String message) {
        // The worker thread only posts to the main-thread handler, so the toast is always created
        // and shown on the main thread, whichever thread calls this.
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {//在主线程执行代码
                        synchronized (synObj) {
                            if (toast1 != null) {
                                // Reusing toast1 replaces the text of the existing toast instead
                                // of queueing a new toast for each message.
                                toast1.setText(message);
                                toast1.setDuration(Toast.LENGTH_SHORT);
                            } else {
                                toast1 = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                            }
                            toast1.show();
                        }
                    }
                });
            }
        }).start();

    }

}
