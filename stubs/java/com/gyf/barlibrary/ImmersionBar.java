// Stand-in for ImmersionBar 2.x (not served): status and navigation bar set-up through the Window APIs (colour, dark font, content under or below the status bar, title bar padding).
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    /** Title bars that already got the status bar height added (init may run many times). */
    private static final Map<View, Boolean> PADDED_TITLE_BARS = new WeakHashMap<>();

    private Activity mActivity;
    private Window mWindow;

    private int mStatusBarColor;
    private int mNavigationBarColor;
    private float mStatusBarAlpha;
    private float mNavigationBarAlpha;
    private boolean mStatusBarDarkFont;
    private float mStatusBarDarkFontAlpha;
    private boolean mFits;
    private boolean mKeyboardEnable;
    private View mTitleBar;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
        mWindow = activity.getWindow();
        reset();
    }

    public static ImmersionBar with(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity can not be null");
        }
        return new ImmersionBar(activity);
    }

    /** The bars of the Activity the fragment is in. */
    public static ImmersionBar with(Fragment fragment) {
        if (fragment == null || fragment.getActivity() == null) {
            throw new IllegalArgumentException("Fragment must be attached to an Activity");
        }
        return new ImmersionBar(fragment.getActivity());
    }

    /** Back to the defaults: transparent status bar, black navigation bar, light font, content under the status bar. */
    public ImmersionBar reset() {
        mStatusBarColor = Color.TRANSPARENT;
        mNavigationBarColor = Color.BLACK;
        mStatusBarAlpha = 0f;
        mNavigationBarAlpha = 0f;
        mStatusBarDarkFont = false;
        mStatusBarDarkFontAlpha = 0f;
        mFits = false;
        mKeyboardEnable = false;
        mTitleBar = null;
        return this;
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        mStatusBarColor = ContextCompat.getColor(mActivity, statusBarColorRes);
        return this;
    }

    public ImmersionBar navigationBarColor(int navigationBarColorRes) {
        mNavigationBarColor = ContextCompat.getColor(mActivity, navigationBarColorRes);
        return this;
    }

    /** How much black is laid over both bar colours (0 = none). */
    public ImmersionBar barAlpha(float alpha) {
        mStatusBarAlpha = alpha;
        mNavigationBarAlpha = alpha;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /** statusAlpha: black laid over the status bar where a dark font is not possible (before Android 6). */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        mStatusBarDarkFont = isDarkFont;
        mStatusBarDarkFontAlpha = isDarkFont ? statusAlpha : 0f;
        return this;
    }

    /** true: the content starts below the status bar; false: it is drawn under it. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFits = fits;
        return this;
    }

    /** Moves the content up for the soft keyboard. */
    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    /** A view at the top that is padded by the status bar height so it is not covered. */
    public ImmersionBar titleBar(View view) {
        mTitleBar = view;
        return this;
    }

    public void init() {
        if (mWindow == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            boolean darkFontShown = mStatusBarDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
            float statusAlpha = mStatusBarAlpha;
            if (mStatusBarDarkFont && !darkFontShown) {
                statusAlpha = Math.max(statusAlpha, mStatusBarDarkFontAlpha);
            }
            mWindow.setStatusBarColor(blendBlack(mStatusBarColor, statusAlpha));
            mWindow.setNavigationBarColor(blendBlack(mNavigationBarColor, mNavigationBarAlpha));
            View decor = mWindow.getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (!mFits) {
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (darkFontShown) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            }
            decor.setSystemUiVisibility(flags);
            decor.requestApplyInsets();
        }
        if (mKeyboardEnable) {
            mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (mTitleBar != null && !mFits) {
            padTitleBar(mTitleBar);
        }
    }

    /** Forgets the Activity; the bars keep their last set-up. */
    public void destroy() {
        mTitleBar = null;
        mWindow = null;
        mActivity = null;
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    private void padTitleBar(View view) {
        if (PADDED_TITLE_BARS.containsKey(view) || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(mActivity);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
        PADDED_TITLE_BARS.put(view, Boolean.TRUE);
    }

    private static int blendBlack(int color, float alpha) {
        if (alpha <= 0f) {
            return color;
        }
        float a = Math.min(1f, alpha);
        int r = (int) (Color.red(color) * (1 - a));
        int g = (int) (Color.green(color) * (1 - a));
        int b = (int) (Color.blue(color) * (1 - a));
        int outAlpha = Math.max(Color.alpha(color), (int) (255 * a));
        return Color.argb(outAlpha, r, g, b);
    }
}
