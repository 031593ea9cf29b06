/*
 * Shows the same remote web page as a tab of SearchWorkActivity, with HTML5 video able to go
 * fullscreen. initView records a visit, sets up the WebView and progress bar, and loads the page,
 * or offers a network-retry layout when offline. Its WebChromeClient puts the fullscreen view into
 * the host's mFrameLayout in landscape and restores the WebView in portrait on exit, tracking this
 * in isVideoFullScreen. Pause and resume go on to the WebView, and onBackPress steps back through
 * page history before the host may finish.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.MyApplication;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.LogUtils;
import com.caldanor.vista.ah.core.util.NetUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.WebViewUtils;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;

import java.util.HashMap;

//怀旧剧场
public class SearchNostalgiaTheatreFragment extends LazyBaseFragment {

    private String link = "https://t.youku.com/yep/page/m/f4cj2l3rc6?wh_weex=true&isNeedBaseImage=1";
    /**
     * Assigned in onAttach; everything in initView reads it, including the fullscreen handling
     * that needs its public mFrameLayout.
     */
    private SearchWorkActivity activity;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Flipped to true when a fullscreen view is accepted and back to false when it is removed.
     */
    public boolean isVideoFullScreen = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if this fragment is placed in any other activity type.
        this.activity = (SearchWorkActivity) activity;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_nostalgia_theatre;
    }

    public static final SearchNostalgiaTheatreFragment newInstance() {
        return new SearchNostalgiaTheatreFragment();
    }

    @Override
    protected void lazyLoad() {
    }


    @Override
    public void initView() {
        activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Fires on every view creation, not once per fragment instance.
        recordShow();
        WebViewUtils.webSetting(activity, webView, true);

        //显示进度条
        WebViewUtils.webShowProgressBar(progressBar, webView);
        loadUrl();
        //处理 html 视频全屏
        webView.setWebChromeClient(new WebChromeClient() {
            // mCustomView marks an active fullscreen view, and mCustomViewCallback is what
            // notifies the page when it closes.
            private View mCustomView;
            private CustomViewCallback mCustomViewCallback;

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // 如果一个视图已经存在，那么立刻终止
                super.onShowCustomView(view, callback);
                // Only one fullscreen view at a time: an extra request is answered immediately as
                // already hidden.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
               SearchNostalgiaTheatreFragment.this.isVideoFullScreen = true;
                mCustomView = view;
                // Stores the view and callback that onHideCustomView will later remove and notify,
                // then swaps the WebView out and turns the screen to landscape.
                activity.mFrameLayout.addView(mCustomView);
                mCustomViewCallback = callback;
                webView.setVisibility(View.GONE);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                // Shown again unconditionally, so a hide with nothing recorded still leaves the
                // WebView visible.
                webView.setVisibility(View.VISIBLE);
                if (mCustomView == null) {
                    return;
                }
               SearchNostalgiaTheatreFragment.this.isVideoFullScreen = false;
                mCustomView.setVisibility(View.GONE);
                // Remove the custom view from its container.
                activity.mFrameLayout.removeView(mCustomView);
                // Notifies the page before mCustomView is cleared, which reopens the slot for the
                // next fullscreen request.
                mCustomViewCallback.onCustomViewHidden();
                mCustomView = null;
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                super.onHideCustomView();
            }
        });

        //设置 webview 的字体
        Configuration configuration = super.getResources().getConfiguration();
        // The app's font scale becomes a truncated percentage: a scale of 1.5 sets a text zoom of
        // 150.
        configuration.fontScale = MyApplication.getInstance().getFontScale();
        webView.getSettings().setTextZoom((int) (configuration.fontScale * 100));

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the visible tab reloads the page; webView is null before binding and after
        // onDestroy, hence the check.
        if (!isVisibleToUser) {
            if (webView != null) {
                webView.reload();
            }
        }
    }

    /**
     * 加载信息前需要判断是否处于网络状态
     */
    private void loadUrl() {
        hidePageLayout();
        hideLoadingLayout();
        // Base-class error and loading layouts were hidden first, so a failed earlier attempt does
        // not stay on screen.
        if (checkNetWorkState(activity)) {
            webView.loadUrl(link);
        } else {
            // The retry listener rechecks connectivity; on success it hides the error page and
            // runs loadUrl again, otherwise it shows a toast asking the user to check the network.
            showNetLayout(new OnErrorNetListener() {
                @Override
                public void onErrorNetClick() {
                    if (NetUtils.isNetworkAvailable(activity)) {
                        hidePageLayout();
                        loadUrl();
                    } else {
                        ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                    }
                }
            });
        }
    }

    private static boolean checkNetWorkState(Context context) {
        boolean flag = false;
        if (!NetUtils.isNetworkAvailable(context)) {
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The page is blanked, then the WebView is destroyed and the field nulled so later
            // lifecycle calls skip it.
            webView.loadUrl("about:blank");
            webView.destroy();
            webView = null;
        }
        // Static on WebViewUtils, so it is released here rather than left for the next screen.
        if (WebViewUtils.slowlyProgressBar != null) {
            WebViewUtils.slowlyProgressBar.destroy();
            WebViewUtils.slowlyProgressBar = null;
        }
        super.onDestroy();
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

    //是否按finish()结束
    public boolean onBackPress() {
        // false means back was handled inside the WebView; true means its history is exhausted and
        // the caller should finish.
        if (webView.canGoBack()) {
            webView.goBack();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 记录怀旧剧场访问统计
     */
    private void recordShow() {
        // GET tagged RECORD_SHOW with no parameters; only the second callback does anything, and
        // it logs the reply.
        HashMap params = new HashMap<>();
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/artshow/getNostalgicTheatre", "RECORD_SHOW", null, params, () -> {
        }, s -> {
            LogUtils.e("埋点统计 " + s);
        }, s -> {
        }, () -> {
        }, () -> {
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same tag as recordShow to drop the request once the view is gone.
        OkGoUtils.getInstance().cancel("RECORD_SHOW");
    }
}
