/*
 * Generic in-app browser. initView reads the intent extras into fields, shapes the title bar, sets
 * a default result, configures the WebView, loads the link and, when collecting is enabled,
 * fetches the collect state from the server. The WebView client keeps http(s) navigation inside
 * the page and hands other schemes to openOtherScheme, which subclasses may override. Fullscreen
 * media is shown in a separate layout and tracked by mCustomView, which goBack checks before page
 * history. The title-bar back button and the hardware back key both go through goBack, and
 * onDestroy destroys the WebView and nulls it, which the later null checks rely on.
 */
package com.caldanor.vista.ah.module.common.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.NetUtils;
import com.caldanor.vista.ah.core.util.ShareUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.military.activity.activity.AtyDetailsActivity;
import com.caldanor.vista.ah.module.military.study.StudyCollectBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用网页
 * Shows the page of extra link. Extras: titleName (title bar text), hasTitle (title bar shown,
 * default true), hasClose (close button, default false), hasShare (share button, default
 * false), and for sharing itemTitle and picUrl. On leaving, the result code is 1000 with the
 * extra itemId, which lists read as "this item may have changed".
 * hasCollect shows the collect control for itemId (bigType, type, itemTitle, picUrl as the collection
 * keeps them); collecting and un-collecting go through AtyDetailsActivity.postCollect, which leaves
 * result 1033 with itemId after an un-collect; after a collect the page answers 1000 with itemId again.
 */
public class WebLinkActivity extends BaseActivity {

    /**
     * Set in initView before the page loads, so leaving by back, close or the system back key
     * carries it with itemId unless a later setResult replaces it.
     */
    public static final int RESULT_PAGE_CLOSED = 1000;

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private FrameLayout mFullScreenLayout;
    private TextView tvTitle;
    private ImageView ivClose;
    private ImageView ivShare;
    private ImageView ivCollect;

    /**
     * Filled once in initView from the intent extras; subclasses see them as protected fields.
     */
    protected String link;
    protected String titleName;
    protected String itemId;
    protected String itemTitle;
    protected String picUrl;
    protected boolean hasShare;
    protected boolean hasTitle;
    protected boolean hasClose;
    protected boolean hasCollect;
    protected String type;
    protected String bigType;
    /**
     * Starts false and changes only when the status request or a collect call succeeds; it decides
     * which icon showCollect draws and what the next tap asks for.
     */
    private boolean isCollect;

    /**
     * Non-null while a fullscreen view from the page is shown; the callback is kept so the WebView
     * can be told when that view is dismissed.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    @Override
    public int initLayout() {
        return R.layout.activity_web_link;
    }

    @Override
    public void initView() {
        immersionBar.reset().statusBarColor(R.color.red_eb0f0f).fitsSystemWindows(true).init();
        mWebView = (WebView) findViewById(R.id.webView);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mFullScreenLayout = (FrameLayout) findViewById(R.id.mFrameLayout);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        ivCollect = (ImageView) findViewById(R.id.iv_collect);

        Intent intent = getIntent();
        link = intent.getStringExtra("link");
        titleName = intent.getStringExtra("titleName");
        itemId = intent.getStringExtra("itemId");
        itemTitle = intent.getStringExtra("itemTitle");
        picUrl = intent.getStringExtra("picUrl");
        hasShare = intent.getBooleanExtra("hasShare", false);
        hasTitle = intent.getBooleanExtra("hasTitle", true);
        hasClose = intent.getBooleanExtra("hasClose", false);
        hasCollect = intent.getBooleanExtra("hasCollect", false);
        type = intent.getStringExtra("type");
        bigType = intent.getStringExtra("bigType");

        findViewById(R.id.rl_title).setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        tvTitle.setText(TextUtil.isEmptyConvert(titleName));
        ivClose.setVisibility(hasClose ? View.VISIBLE : View.GONE);
        ivShare.setVisibility(hasShare ? View.VISIBLE : View.GONE);
        ivCollect.setVisibility(hasCollect ? View.VISIBLE : View.GONE);
        // A tap asks for the opposite of the current state; isCollect flips only inside
        // postCollect's callback, so the icon does not change until that callback runs.
        ivCollect.setOnClickListener(v -> doCollect(!isCollect));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        Intent result = new Intent();
        result.putExtra("itemId", itemId);
        setResult(RESULT_PAGE_CLOSED, result);

        // The WebView is configured before loadUrl, so the first load already uses these settings
        // and clients.
        initWebView();
        loadUrl();
        if (hasCollect) {
            getCollectStatus();
        }
    }

    private void showCollect() {
        ivCollect.setImageResource(isCollect ? R.drawable.icon_aty_collected : R.drawable.icon_aty_collect);
    }

    /**
     * 收藏状态（praise/collectStatus），与 StudyVideoActivity 一致
     */
    private void getCollectStatus() {
        // Same three keys that doCollect sends, so the status and the collect call refer to the
        // same item.
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        map.put("bigType", bigType);
        map.put("type", type);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/praise/collectStatus", "WEB_LINK_COLLECT_STATUS", null, map, () -> {
        }, result -> {
            StudyCollectBean bean = new Gson().fromJson(result, StudyCollectBean.class);
            // A reply that arrives after the page started finishing is ignored; only a matching
            // code updates the state, with data "1" meaning collected and any other value meaning
            // not collected.
            if (!isFinishing() && bean != null && "P00000".equals(bean.getCode())) {
                isCollect = "1".equals(bean.getData());
                showCollect();
            }
        }, null, null, null);
    }

    private void doCollect(final boolean collect) {
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        map.put("bigType", bigType);
        map.put("type", type);
        // Un-collecting sends only the three item keys; title, cover and link are added only when
        // collecting.
        if (collect) {
            map.put("itemTitle", TextUtil.isEmptyConvert(itemTitle));
            map.put("coverPictures", TextUtil.isEmptyConvert(picUrl));
            map.put("url", TextUtil.isEmptyConvert(link));
        }
        AtyDetailsActivity.postCollect(this, "WEB_LINK_COLLECT", collect, map, "itemId", () -> {
            isCollect = collect;
            showCollect();
            if (collect) {
                setResult(RESULT_PAGE_CLOSED, new Intent().putExtra("itemId", itemId));
            }
        });
    }

    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are on for script-driven pages; wide viewport with overview
        // mode scales the page to the screen width, and zoom is off.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        // Secure pages will not load plain-http subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView follow web links itself; any other scheme goes
                // to openOtherScheme, and returning true stops the WebView from trying to load it.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                openOtherScheme(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar appears at each page start and hides on finish; onProgressChanged also
                // hides it once progress reaches 100, whichever comes first.
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title beginning with http is skipped as well.
                super.onReceivedTitle(view, title);
                // The page's own title is shown only when the caller passed none.
                if (TextUtil.isEmpty(titleName) && title != null && !title.startsWith("http")) {
                    tvTitle.setText(title);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // A second fullscreen request while one is open is refused by telling the WebView
                // at once that it is hidden.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                mCustomView = view;
                mCustomViewCallback = callback;
                mFullScreenLayout.addView(view);
                mFullScreenLayout.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
                // Fullscreen media is forced to landscape; hideCustomView later sets portrait
                // rather than restoring the earlier orientation.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
    }

    private void hideCustomView() {
        // The WebView is made visible before the null check, so a call with no custom view open
        // only re-shows it.
        mWebView.setVisibility(View.VISIBLE);
        if (mCustomView == null) {
            return;
        }
        mFullScreenLayout.removeView(mCustomView);
        mFullScreenLayout.setVisibility(View.GONE);
        // The callback tells the WebView its fullscreen view is gone so the media can leave
        // fullscreen.
        if (mCustomViewCallback != null) {
            mCustomViewCallback.onCustomViewHidden();
        }
        mCustomView = null;
        mCustomViewCallback = null;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 加载前先判断网络，无网络时显示重试页
     */
    private void loadUrl() {
        // An empty link shows an empty page with a message and no retry, and nothing is loaded.
        if (TextUtil.isEmpty(link)) {
            showPageLayout(R.drawable.icon_empty_other, "链接地址为空", false);
            return;
        }
        if (NetUtils.isNetworkAvailable(mContext)) {
            hidePageLayout();
            mWebView.loadUrl(link);
        } else {
            // The retry button checks the network again: when it is back, loadUrl runs from the
            // start; otherwise a toast asks the user to check settings and the retry page stays.
            showNetLayout(false, new OnErrorNetListener() {
                @Override
                public void onErrorNetClick() {
                    if (NetUtils.isNetworkAvailable(mContext)) {
                        loadUrl();
                    } else {
                        ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                    }
                }
            });
        }
    }

    /**
     * Links that are not http(s) (tel:, mailto:, app schemes) go to the app that handles them.
     */
    protected void openOtherScheme(String url) {
        try {
            // Only a missing handler is caught; the page is left where it is.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // Nothing on the phone handles it; the page stays as it is.
        }
    }

    private void share() {
        // Example: with itemTitle empty and titleName "News", title and description both come from
        // titleName; with itemTitle "A", the title is "A" and the description is still from
        // titleName.
        final String shareTitle = TextUtil.isEmpty(itemTitle) ? TextUtil.isEmptyConvert(titleName) : itemTitle;
        final String shareDesc = TextUtil.isEmptyConvert(titleName);
        ShareUtils.showShareDialog(mContext, new ShareUtils.onShareQQListener() {
            @Override
            public void onQQ() {
                ShareUtils.sharePageToQQ(link, shareTitle, shareDesc, picUrl);
                ToastUtils.getInstance().toast("暂未开放QQ分享");
            }
        }, new ShareUtils.onShareWeChatFriendListener() {
            @Override
            public void onWeChatFriend() {
                shareToWx(shareTitle, shareDesc, ShareUtils.SHARE_TO_WX_FRIEND);
            }
        }, new ShareUtils.onShareWeChatSpaceListener() {
            @Override
            public void onWeChatSpace() {
                shareToWx(shareTitle, shareDesc, ShareUtils.SHARE_TO_WX_SPACE);
            }
        }, new ShareUtils.onShareWeiboListener() {
            @Override
            public void onWeibo() {
                ToastUtils.getInstance().toast("暂未开放微博分享");
            }
        });
    }

    private void shareToWx(String title, String desc, int scene) {
        // With no picture URL, the app's bundled share logo is used as the thumbnail.
        if (TextUtil.isEmpty(picUrl)) {
            ShareUtils.sharePageToWx(mContext, link, title, desc, R.mipmap.ic_share_logo, scene);
        } else {
            ShareUtils.sharePageToWx(mContext, link, title, desc, picUrl, scene);
        }
    }

    /**
     * Back in the page's history, or out of the page when there is none.
     */
    protected void goBack() {
        // Order matters: fullscreen media closes first, then page history is used, and only then
        // does the activity finish.
        if (mCustomView != null) {
            hideCustomView();
        } else if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            closePage();
        }
    }

    protected void closePage() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled here; repeats from a held key and all other keys go
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the WebView's processing together with the activity.
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // A blank page stops any playing media before the view goes away.
            mWebView.loadUrl("about:blank");
            // After destroy the field is nulled, so later goBack and lifecycle calls see null and
            // skip the WebView.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
