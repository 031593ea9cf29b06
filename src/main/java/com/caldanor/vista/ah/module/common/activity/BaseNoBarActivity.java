/*
 * Activity base whose status bar setup is left empty for subclasses to handle.
 */
package com.caldanor.vista.ah.module.common.activity;

/**
 * 不设置状态栏样式的 Activity 基类（页面自己处理沉浸式状态栏）
 */
public abstract class BaseNoBarActivity extends BaseActivity {

    @Override
    protected void initStatusBar() {
        // 子类自己设置状态栏
    }
}
