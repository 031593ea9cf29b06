/*
 * Declares only a callback: getChildView receives the popup, its content view and that layout's
 * resource id.
 */
package com.caldanor.vista.ah.module.main.my.registry;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 通用弹窗的回调：弹窗的内容布局加载后交给调用方设置其中的视图。
 */
public class CommonPopWindow {

    public interface ViewClickListener {
        void getChildView(PopupWindow popupWindow, View view, int layoutResId);
    }
}
