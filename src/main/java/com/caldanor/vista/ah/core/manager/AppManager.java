/*
 * Keeps a process-wide list of live activities in creation order, so other code can find the
 * newest one or close them all. Activities are added on creation and removed on destruction.
 * currentActivity returns the most recently added one still listed.
 */
package com.caldanor.vista.ah.core.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 栈管理：BaseActivity 在 onCreate 入栈、onDestroy 出栈
 */
public class AppManager {

    private static volatile AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * 入栈
     */
    public void addActivity(Activity activity) {
        if (activity != null) {
            activityStack.add(activity);
        }
    }

    /**
     * 出栈
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            // Only the first matching entry is removed, so an activity added twice stays listed
            // once.
            activityStack.remove(activity);
        }
    }

    /**
     * 当前（最后入栈）的 Activity，栈空时为 null
     */
    public Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * 结束所有 Activity
     */
    public void finishAllActivity() {
        // Iterates over a copy so that removals made while activities finish cannot disturb the
        // loop.
        for (Activity activity : new Stack<Activity>() {{
            addAll(activityStack);
        }}) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
