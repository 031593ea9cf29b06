// Stand-in for BasePopup 2.x (not served): a popup built from onCreateContentView(), shown under an anchor (or centred) over a dimmed mask, backed by android.widget.PopupWindow.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private static final int MASK_COLOR = 0x99000000;

    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final FrameLayout mRootLayout;
    private final View mContentView;

    private boolean mBackPressEnable = true;
    private boolean mAllowDismissWhenTouchOutside = true;
    private boolean mAlignBackground = false;
    private boolean mDismissing = false;
    private OnDismissListener mOnDismissListener;

    /**
     * Builds the content at once (onCreateContentView runs before the subclass's own fields are set).
     * The back key closes the popup (PopupWindow's own handling, without the dismiss animation).
     */
    public BasePopupWindow(Context context) {
        mContext = context;
        mRootLayout = new FrameLayout(context);
        mRootLayout.setFocusableInTouchMode(true);
        mRootLayout.setBackgroundColor(MASK_COLOR);
        mRootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches that reach the root missed the content: they are on the mask.
                if (event.getAction() == MotionEvent.ACTION_UP && mAllowDismissWhenTouchOutside) {
                    dismiss();
                }
                return true;
            }
        });
        mContentView = onCreateContentView();
        if (mContentView != null) {
            ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
            FrameLayout.LayoutParams params = lp == null
                    ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new FrameLayout.LayoutParams(lp);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) lp;
                params.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
            }
            if (lp instanceof FrameLayout.LayoutParams) {
                params.gravity = ((FrameLayout.LayoutParams) lp).gravity;
            }
            if (params.gravity == -1 || params.gravity == Gravity.NO_GRAVITY) {
                params.gravity = Gravity.TOP | Gravity.START;
            }
            mContentView.setClickable(true);
            mRootLayout.addView(mContentView, params);
        }
        mPopupWindow = new PopupWindow(mRootLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDismissing = false;
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Inflates a layout for onCreateContentView, keeping the layout params of its root. */
    public View createPopupById(int layoutId) {
        if (layoutId == 0) {
            return null;
        }
        FrameLayout parent = new FrameLayout(mContext);
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        if (mContentView != null && id != 0) {
            return (T) mContentView.findViewById(id);
        }
        return null;
    }

    public Context getContext() {
        return mContext;
    }

    public View getContentView() {
        return mContentView;
    }

    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        mBackPressEnable = backPressEnable;
        return this;
    }

    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean dismissWhenTouchOutside) {
        mAllowDismissWhenTouchOutside = dismissWhenTouchOutside;
        return this;
    }

    /** true: the mask starts below the anchor, leaving the anchor and what is above it clear. */
    public BasePopupWindow setAlignBackground(boolean alignBackground) {
        mAlignBackground = alignBackground;
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /** Shows the popup in the middle of the screen. */
    public void showPopupWindow() {
        View decor = decorView();
        if (decor == null || isShowing()) {
            return;
        }
        if (mContentView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
            params.gravity = Gravity.CENTER;
            mContentView.setLayoutParams(params);
        }
        mRootLayout.setPadding(0, 0, 0, 0);
        mPopupWindow.setFocusable(mBackPressEnable);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.showAtLocation(decor, Gravity.NO_GRAVITY, 0, 0);
        afterShow();
    }

    /** Shows the content right under anchor, over a mask on the rest of the screen. */
    public void showPopupWindow(View anchor) {
        if (anchor == null) {
            showPopupWindow();
            return;
        }
        View decor = decorView();
        if (decor == null || isShowing()) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int anchorBottom = location[1] + anchor.getHeight();
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        int windowHeight = decor.getHeight() > 0 ? decor.getHeight() : frame.bottom;
        // Focusable, the popup takes the back key and closes; otherwise the Activity gets it.
        mPopupWindow.setFocusable(mBackPressEnable);
        if (mAlignBackground) {
            mRootLayout.setPadding(0, 0, 0, 0);
            mPopupWindow.setHeight(Math.max(0, windowHeight - anchorBottom));
            mPopupWindow.showAsDropDown(anchor, 0, 0);
        } else {
            mRootLayout.setPadding(0, anchorBottom, 0, 0);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.showAtLocation(decor, Gravity.NO_GRAVITY, 0, 0);
        }
        afterShow();
    }

    private void afterShow() {
        mDismissing = false;
        mRootLayout.requestFocus();
        Animation show = onCreateShowAnimation();
        if (show != null && mContentView != null) {
            mContentView.clearAnimation();
            mContentView.startAnimation(show);
        }
    }

    /** Plays the dismiss animation, if any, then closes (and calls the dismiss listener). */
    public void dismiss() {
        if (!isShowing() || mDismissing) {
            return;
        }
        Animation hide = mContentView == null ? null : onCreateDismissAnimation();
        if (hide == null) {
            mPopupWindow.dismiss();
            return;
        }
        mDismissing = true;
        hide.setFillAfter(true);
        hide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mContentView.post(new Runnable() {
                    @Override
                    public void run() {
                        mContentView.clearAnimation();
                        if (mPopupWindow.isShowing()) {
                            mPopupWindow.dismiss();
                        }
                        mDismissing = false;
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mContentView.clearAnimation();
        mContentView.startAnimation(hide);
    }

    private View decorView() {
        Activity activity = activity(mContext);
        if (activity == null || activity.isFinishing() || activity.getWindow() == null) {
            return null;
        }
        return activity.getWindow().getDecorView();
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * This stub's listener adds nothing to PopupWindow.OnDismissListener, while the library's also
     * has onBeforeDismiss, which can stop a dismiss; that method does not exist here, so nothing
     * can veto closing.
     */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }
}
