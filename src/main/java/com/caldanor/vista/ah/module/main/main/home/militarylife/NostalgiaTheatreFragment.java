/*
 * Shows a remote web page in a WebView hosted by MilitaryLifeArtActivity and lets the page's HTML5
 * video go fullscreen. initView sends a visit-record GET, configures the WebView and progress bar,
 * then loads the page or, when offline, shows a retry layout. A WebChromeClient moves the
 * fullscreen view into the host's mFrameLayout, hides the WebView and forces landscape, then
 * reverses all three on exit while keeping isVideoFullScreen current. onBackPress walks the
 * WebView history before letting the host finish.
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
public class NostalgiaTheatreFragment extends LazyBaseFragment {

    private String link = "https://t.youku.com/yep/page/m/f4cj2l3rc6?wh_weex=true&isNeedBaseImage=1";
    /**
     * Set only in onAttach; initView, loadUrl and the chrome client all depend on it, so they
     * cannot run before attachment.
     */
    private MilitaryLifeArtActivity activity;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * True only between an accepted onShowCustomView and its matching onHideCustomView; public so
     * the host can read it.
     */
    public boolean isVideoFullScreen = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException for any other host activity, because the fullscreen
        // code needs that activity's mFrameLayout.
        this.activity = (MilitaryLifeArtActivity) activity;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_nostalgia_theatre;
    }

    public static final NostalgiaTheatreFragment newInstance() {
        return new NostalgiaTheatreFragment();
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void initView() {
        activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Runs each time the view is created, so a recreated view records another visit.
        recordShow();
        WebViewUtils.webSetting(activity, webView, true);

        //显示进度条
        WebViewUtils.webShowProgressBar(progressBar, webView);
        loadUrl();
        //处理 html 视频全屏
        webView.setWebChromeClient(new WebChromeClient() {
            // Non-null exactly while a fullscreen view sits in the host's layout; the callback is
            // kept so the page can be told when that view goes away.
            private View mCustomView;
            private CustomViewCallback mCustomViewCallback;

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // 如果一个视图已经存在，那么立刻终止
                super.onShowCustomView(view, callback);
                // A second fullscreen request while one is already showing is refused at once by
                // reporting it hidden.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
               NostalgiaTheatreFragment.this.isVideoFullScreen = true;
                mCustomView = view;
                activity.mFrameLayout.addView(mCustomView);
                mCustomViewCallback = callback;
                webView.setVisibility(View.GONE);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                // Restored before the null check so the WebView reappears even when no fullscreen
                // view was recorded.
                webView.setVisibility(View.VISIBLE);
                if (mCustomView == null) {
                    return;
                }
               NostalgiaTheatreFragment.this.isVideoFullScreen = false;
                mCustomView.setVisibility(View.GONE);
                // Remove the custom view from its container.
                activity.mFrameLayout.removeView(mCustomView);
                // Tells the page fullscreen has ended; clearing mCustomView afterwards lets the
                // next onShowCustomView be accepted.
                mCustomViewCallback.onCustomViewHidden();
                mCustomView = null;
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                super.onHideCustomView();
            }
        });

        //设置 webview 的字体
        Configuration configuration = super.getResources().getConfiguration();
        // Text zoom is the app font scale as a truncated whole percent: 1.25 gives 125, and 0.875
        // gives 87.
        configuration.fontScale = MyApplication.getInstance().getFontScale();
        webView.getSettings().setTextZoom((int) (configuration.fontScale * 100));

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The page reloads each time the fragment stops being the visible page; the null check
        // covers calls before binding or after onDestroy.
        if (!isVisibleToUser) {
            if (webView!=null){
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
        if (checkNetWorkState(activity)) {
            webView.loadUrl(link);
        } else {
            // Offline path: a retry click checks the network again and, if it is back, calls
            // loadUrl again; otherwise it only shows a toast.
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
            // Blanking the page stops its content before destroy, and nulling the field makes the
            // null checks in the other lifecycle methods skip the dead WebView.
            webView.loadUrl("about:blank");
            webView.destroy();
            webView = null;
        }
        // slowlyProgressBar is static on WebViewUtils, so it outlives this fragment unless it is
        // destroyed and cleared here.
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
        // Returns false when back was used up by going back one page, and true when there is no
        // history, meaning the host should finish.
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
        // Sends a GET with empty params tagged RECORD_SHOW; of the five callbacks only the second
        // acts, and it logs the response string.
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
        // Cancels by the same tag so the visit request does not outlive the view.
        OkGoUtils.getInstance().cancel("RECORD_SHOW");
    }
}
