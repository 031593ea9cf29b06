/*
 * Lays a single state view, with an icon, a message and an optional retry button, over part of a
 * page, and later removes it so the page is as it was. Both show methods call hide() first, so the
 * previous overlay, title listener and hidden children are undone before a new one is built. The
 * fields parent, pageView, hiddenChildren, titleView and titleListener hold everything hide()
 * needs to reverse. showOnRoot stacks the overlay in a FrameLayout and can keep it below a title
 * bar; showInContainer either stacks it or hides the existing children.
 */
package com.caldanor.vista.ah.module.common;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldanor.vista.ah.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 基类页面状态层（空数据 / 网络错误）：把一个状态视图盖在页面内容上，隐藏时移除并恢复原样。
 */
public class PageLayoutHelper {

    /**
     * 重试点击
     */
    public interface OnRetryListener {
        /**
         * Runs after hide() has already removed the overlay, so an implementation may show a new
         * state at once.
         */
        void onRetry();
    }

    /**
     * The overlay currently attached; null means nothing is shown, which is what isShowing()
     * reports.
     */
    private View pageView;
    private ViewGroup parent;
    /**
     * 容器为 LinearLayout 等无法叠放的布局时，被隐藏的子视图及其原可见性
     */
    private final Map<View, Integer> hiddenChildren = new HashMap<>();
    /**
     * First child of a vertical LinearLayout root; its bottom edge becomes the overlay's top
     * margin. Only showOnRoot sets it, together with titleListener, and hide() clears both.
     */
    private View titleView;
    private View.OnLayoutChangeListener titleListener;

    /**
     * 在根布局上显示状态层。
     *
     * @param content     可叠放的根容器（Activity 的 android.R.id.content 或 Fragment 外包的 FrameLayout）
     * @param coverTitle  true：盖住整个页面；false：根布局为纵向 LinearLayout 时留出第一个子视图（标题栏）
     */
    public void showOnRoot(FrameLayout content, int drawableRes, String msg, boolean showRetry, boolean coverTitle,
                           final OnRetryListener listener) {
        // Clears any overlay first, so each helper holds at most one, even when content is null.
        hide();
        if (content == null) {
            return;
        }
        View page = inflate(content, drawableRes, msg, showRetry, listener);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        content.addView(page, params);
        parent = content;
        pageView = page;
        // getChildCount() already includes the overlay just added, so more than one child means an
        // original root sits at index 0 beneath it.
        if (!coverTitle && content.getChildCount() > 1) {
            View root = content.getChildAt(0);
            // Only a vertical LinearLayout with at least two children is treated as title plus
            // body; any other root leaves the overlay covering everything.
            if (root instanceof LinearLayout && ((LinearLayout) root).getOrientation() == LinearLayout.VERTICAL
                    && ((LinearLayout) root).getChildCount() > 1) {
                titleView = ((LinearLayout) root).getChildAt(0);
                // Applied once now; if the title has not been laid out yet its bottom is 0, and
                // the listener below corrects the margin after layout.
                applyTitleMargin();
                titleListener = new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                               int oldRight, int oldBottom) {
                        if (bottom != oldBottom) {
                            applyTitleMargin();
                        }
                    }
                };
                titleView.addOnLayoutChangeListener(titleListener);
            }
        }
    }

    private void applyTitleMargin() {
        if (pageView == null || titleView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = pageView.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            // A GONE title takes no space, so the margin is 0; otherwise it is the title's bottom,
            // e.g. a title ending at 144 px gives topMargin 144.
            int top = titleView.getVisibility() == View.GONE ? 0 : titleView.getBottom();
            // setLayoutParams requests a new layout, so it is skipped when the margin has not
            // changed.
            if (((FrameLayout.LayoutParams) lp).topMargin != top) {
                ((FrameLayout.LayoutParams) lp).topMargin = top;
                pageView.setLayoutParams(lp);
            }
        }
    }

    /**
     * 在指定容器里显示状态层：可叠放的容器直接盖上；其他容器先隐藏原有子视图
     */
    public void showInContainer(ViewGroup container, int drawableRes, String msg, boolean showRetry,
                                final OnRetryListener listener) {
        hide();
        if (container == null) {
            return;
        }
        View page = inflate(container, drawableRes, msg, showRetry, listener);
        // These layouts can overlap children, so the overlay is simply added on top of them.
        if (container instanceof FrameLayout || container instanceof RelativeLayout) {
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // Runs before the overlay is added, so the overlay itself is not hidden. Each child's
            // earlier visibility is saved, so hide() puts INVISIBLE or GONE children back as they
            // were.
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                hiddenChildren.put(child, child.getVisibility());
                child.setVisibility(View.GONE);
            }
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The container may itself have been hidden, which would keep the overlay out of sight.
        container.setVisibility(View.VISIBLE);
        parent = container;
        pageView = page;
    }

    private View inflate(ViewGroup parent, int drawableRes, String msg, boolean showRetry, final OnRetryListener listener) {
        View page = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_base_page_state, parent, false);
        ImageView icon = page.findViewById(R.id.base_page_icon);
        TextView message = page.findViewById(R.id.base_page_message);
        TextView retry = page.findViewById(R.id.base_page_retry);
        // An explicit drawable wins; with 0 and retry shown, the network-error icon is used; with
        // 0 and no retry, the icon is hidden.
        if (drawableRes != 0) {
            icon.setImageResource(drawableRes);
            icon.setVisibility(View.VISIBLE);
        } else if (showRetry) {
            icon.setImageResource(R.drawable.base_page_net_error);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        // A null or empty message falls back to the network-error text when retry is shown, and
        // otherwise to the empty-data text.
        if (TextUtils.isEmpty(msg)) {
            msg = parent.getContext().getString(showRetry ? R.string.base_page_net_error : R.string.base_page_empty);
        }
        message.setText(msg);
        if (showRetry) {
            retry.setVisibility(View.VISIBLE);
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The overlay is removed before the listener runs, so a reload that shows a
                    // state again starts from a clear page.
                    hide();
                    if (listener != null) {
                        listener.onRetry();
                    }
                }
            });
        } else {
            retry.setVisibility(View.GONE);
        }
        return page;
    }

    /**
     * 是否正在显示
     */
    public boolean isShowing() {
        return pageView != null;
    }

    /**
     * 移除状态层并恢复容器原有子视图
     */
    public void hide() {
        // Each step checks or clears its own state, so calling hide() with nothing shown changes
        // nothing; both show methods rely on this.
        if (titleView != null && titleListener != null) {
            titleView.removeOnLayoutChangeListener(titleListener);
        }
        titleView = null;
        titleListener = null;
        if (parent != null && pageView != null) {
            parent.removeView(pageView);
        }
        for (Map.Entry<View, Integer> entry : hiddenChildren.entrySet()) {
            entry.getKey().setVisibility(entry.getValue());
        }
        hiddenChildren.clear();
        parent = null;
        pageView = null;
    }
}
