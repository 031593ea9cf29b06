/*
 * Hosts a WebView that loads the URL passed in the "link" argument. It shows an empty-state page
 * when the link is empty and a retry page when there is no network. Full-screen video from the
 * page is handled by a WebChromeClient that moves the video view into mFrameLayout, hides the
 * WebView and forces landscape, then reverses all of this on exit; isVideoFullScreen exposes that
 * state to the host. The host calls onBackPress for in-page back navigation, and lifecycle
 * callbacks pause, resume and finally destroy the WebView.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.MyApplication;
import com.caldanor.vista.ah.core.util.NetUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.WebViewUtils;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;

/**
 * 文艺展播（网页版）：加载参数 link 的网页；网页视频全屏时放入本页的 mFrameLayout 并横屏
 */
public class NewArtBroadcastFragment extends LazyBaseFragment {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;

    /**
     * Stored in onAttach; WebView setup, the network checks and orientation changes all use it.
     */
    private Activity activity;
    private String link;
    /**
     * Public so the host can tell whether a video is currently full screen.
     */
    public boolean isVideoFullScreen = false;

    /**
     * Factory that puts the link into the arguments, where initView reads it.
     */
    public static NewArtBroadcastFragment getInstance(String link) {
        NewArtBroadcastFragment fragment = new NewArtBroadcastFragment();
        Bundle bundle = new Bundle();
        bundle.putString("link", link);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_new_art_broadcast_web;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void initView() {
        // Without arguments, link stays null and loadUrl shows the empty-state page.
        if (getArguments() != null) {
            link = getArguments().getString("link");
        }
        WebViewUtils.webSetting(activity, webView, true);
        WebViewUtils.webShowProgressBar(progressBar, webView);
        webView.setWebChromeClient(new WebChromeClient() {
            // Per-client state of the one full-screen view currently shown; null when none is
            // shown.
            private View mCustomView;
            private CustomViewCallback mCustomViewCallback;

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // Only one full-screen view can be shown. A second request is refused by telling
                // the WebView at once that its view is hidden.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                isVideoFullScreen = true;
                mCustomView = view;
                mFrameLayout.addView(mCustomView);
                mCustomViewCallback = callback;
                // The WebView is hidden so that only the video fills the container while in full
                // screen.
                webView.setVisibility(View.GONE);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                // Restores the WebView even when no custom view was tracked, so the page cannot
                // stay hidden.
                webView.setVisibility(View.VISIBLE);
                if (mCustomView == null) {
                    return;
                }
                isVideoFullScreen = false;
                mCustomView.setVisibility(View.GONE);
                mFrameLayout.removeView(mCustomView);
                // Tells the WebView its full-screen view is gone; the callback is then dropped
                // with mCustomView.
                mCustomViewCallback.onCustomViewHidden();
                mCustomView = null;
                // Always switches to portrait on exit, whatever the orientation was before full
                // screen.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                super.onHideCustomView();
            }
        });
        // Scales page text by the app's font scale; for example, a scale of 1.25 gives a zoom of
        // 125 percent, and the int cast drops any fraction.
        webView.getSettings().setTextZoom((int) (MyApplication.getInstance().getFontScale() * 100));
        loadUrl();
    }

    private void loadUrl() {
        // Clears any empty or error page from an earlier attempt before choosing which one to
        // show.
        hidePageLayout();
        if (TextUtil.isEmpty(link)) {
            showPageLayout(R.drawable.icon_empty_other, "暂无数据");
            return;
        }
        if (NetUtils.isNetworkAvailable(activity)) {
            webView.loadUrl(link);
        } else {
            showNetLayout(new OnErrorNetListener() {
                @Override
                public void onErrorNetClick() {
                    // The retry button checks the network again and reloads only when a connection
                    // is available; otherwise it shows a toast and stays on the error page.
                    if (NetUtils.isNetworkAvailable(activity)) {
                        loadUrl();
                    } else {
                        ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                    }
                }
            });
        }
    }

    /**
     * @return true 时宿主可以关闭页面；false 表示已在网页内后退
     */
    public boolean onBackPress() {
        // Steps back through the page history first; the host should close only when this returns
        // true.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Loads a blank page before destroying, so the current page, including any playing
            // media, is replaced first.
            webView.loadUrl("about:blank");
            webView.destroy();
            // Nulled so that later calls to onPause, onResume or onBackPress pass their null
            // checks and skip the destroyed view.
            webView = null;
        }
        super.onDestroy();
    }
}
