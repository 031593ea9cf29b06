/*
 * Configures a WebView and ties its page-load progress to a ProgressBar. webSetting turns on
 * JavaScript, DOM and database storage, fits pages to the view width, sets pinch zoom from the
 * caller's flag and keeps http and https navigation inside the same WebView. webShowProgressBar
 * wraps the bar in a SlowlyProgressBar, stores it in the shared static field, and installs a
 * WebChromeClient that forwards each progress report to it. The bar shows while loading and hides
 * 200 ms after progress reaches 100; destroy cancels a pending hide and lets go of the bar.
 */
package com.caldanor.vista.ah.core.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * WebView 通用设置与加载进度条
 */
public class WebViewUtils {

    /**
     * 当前页面使用的进度条（页面销毁时调用 destroy 并置空）
     */
    public static SlowlyProgressBar slowlyProgressBar;

    /**
     * WebView 基本设置
     *
     * @param zoom 是否允许缩放
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void webSetting(Activity activity, WebView webView, boolean zoom) {
        // A null view returns before any setting is touched.
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // A wide viewport with overview mode lays the page out at its own viewport width and then
        // scales it down to fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Pinch zoom follows the zoom flag, but the on-screen zoom buttons stay hidden even when
        // zoom is on.
        settings.setSupportZoom(zoom);
        settings.setBuiltInZoomControls(zoom);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Mixed content mode exists only from API 21, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https links are loaded here, in this same WebView, and reported as
                // handled by returning true; a null url or any other scheme returns false and is
                // left to the WebView's default handling.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 加载时显示进度条，加载完成后隐藏
     */
    public static void webShowProgressBar(ProgressBar progressBar, WebView webView) {
        if (progressBar == null || webView == null) {
            return;
        }
        // Each call replaces the shared field, but the chrome client below holds its own reference
        // in bar, so it keeps driving this bar even after the field is replaced or set to null.
        slowlyProgressBar = new SlowlyProgressBar(progressBar);
        final SlowlyProgressBar bar = slowlyProgressBar;
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100, matching the max set in the constructor.
                bar.setProgress(newProgress);
            }
        });
    }

    /**
     * 平滑显示加载进度
     */
    public static class SlowlyProgressBar {
        /**
         * Null after destroy; every use checks it, so late progress reports and a delayed hide
         * then do nothing.
         */
        private ProgressBar progressBar;
        private final Handler handler = new Handler(Looper.getMainLooper());

        public SlowlyProgressBar(ProgressBar progressBar) {
            this.progressBar = progressBar;
            progressBar.setMax(100);
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
        }

        public void setProgress(int progress) {
            if (progressBar == null) {
                return;
            }
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
            // At 100 the hide waits 200 ms so the full bar is seen briefly; a later report below
            // 100 makes the bar visible again, but a hide already posted still runs.
            if (progress >= 100) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                }, 200);
            }
        }

        public void destroy() {
            // A null token removes every pending hide this handler has posted.
            handler.removeCallbacksAndMessages(null);
            progressBar = null;
        }
    }
}
