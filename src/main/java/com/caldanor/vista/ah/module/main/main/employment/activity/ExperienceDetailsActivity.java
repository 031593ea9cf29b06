/*
 * Shows one experience post in a WebView and, when the logged-in user wrote it, offers a delete
 * button in the title bar. initView reads the extras, decides whether to show that button, sets
 * RESULT_CHANGED and loads the link. The delete button opens a confirm dialog whose confirm button
 * calls deletePost. deletePost posts the id under the tag DELETE_EXPERIENCE, and only a success
 * reply switches the result to RESULT_DELETED and closes the screen. onDestroy cancels that tag,
 * and every reply callback first checks isFinishing so that a reply arriving while the screen
 * closes does nothing.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.WebViewUtils;
import com.caldanor.vista.ah.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.bean.NormalBean;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

/**
 * 经验帖详情：网页显示帖子（extra link），本人发的帖子可删除。
 * 返回时结果码 1000（列表刷新该行），删除成功后结果码 1001（列表移除该行）。
 */
public class ExperienceDetailsActivity extends BaseActivity {
    /**
     * Set in initView, so any exit without a successful delete hands this code back to the caller.
     */
    public static final int RESULT_CHANGED = 1000;
    /**
     * Replaces RESULT_CHANGED only after the server accepts the delete.
     */
    public static final int RESULT_DELETED = 1001;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Read from the intent through TextUtil.isEmptyConvert in initView; deletePost sends it as the
     * "id" parameter.
     */
    private String id = "";
    /**
     * Page shown in the WebView; when it is empty, nothing is loaded.
     */
    private String link = "";

    @Override
    public int initLayout() {
        return R.layout.activity_experience_details;
    }

    @Override
    public void initView() {
        tvTitle.setText("帖子详情");
        id = TextUtil.isEmptyConvert(getIntent().getStringExtra("id"));
        link = TextUtil.isEmptyConvert(getIntent().getStringExtra("link"));
        String postUserId = TextUtil.isEmptyConvert(getIntent().getStringExtra("postUserId"));
        String myUserId = TextUtil.isEmptyConvert(UserInfoManager.getUserId(mContext));
        // All three checks must pass: logged in, a poster id is present, and it equals the current
        // user's id. The isEmpty check means a missing poster id never counts as a match.
        if (UserInfoManager.getLoginState(mContext) && !TextUtil.isEmpty(postUserId) && postUserId.equals(myUserId)) {
            tvTitleText.setText("删除");
            tvTitleText.setTextColor(getResources().getColor(R.color.red_f13232));
            tvTitleText.setVisibility(View.VISIBLE);
        } else {
            tvTitleText.setVisibility(View.GONE);
        }
        // Set before the page loads, so leaving by the back key or the back icon reports
        // RESULT_CHANGED; deletePost overrides it only on success.
        setResult(RESULT_CHANGED);
        WebViewUtils.webSetting(this, webView, false);
        // Keeps every link the page follows inside this WebView; returning true tells the WebView
        // that this code has handled the load itself.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // With an empty link the WebView stays blank, but the delete button can still be shown.
        if (!TextUtil.isEmpty(link)) {
            webView.loadUrl(link);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_title_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_title_text:
                NormalMessageDialog.Builder builder = new NormalMessageDialog.Builder(mContext);
                builder.setTitle(getString(R.string.prompt));
                builder.setMessage("确认删除此帖子吗？");
                // The dialog is dismissed before deletePost runs, so it is gone while the request
                // is in flight.
                builder.setConfirmButton("确定", R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        deletePost();
                    }
                });
                builder.setCancelButton(getString(R.string.cancel), R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create(R.style.dialog_message_normal_white).show();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the post id with the tag DELETE_EXPERIENCE so that onDestroy can cancel it. Success
     * closes the screen with RESULT_DELETED; every other outcome only shows a toast and keeps the
     * screen open.
     */
    private void deletePost() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-employment-api/employment/share/delete", "DELETE_EXPERIENCE", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                // A null bean skips both the toast and the result change.
                NormalBean bean = new Gson().fromJson(result, NormalBean.class);
                if (bean != null) {
                    // The server message is shown for any code, so a rejected delete also reports
                    // its reason.
                    ToastUtils.getInstance().toast("" + bean.getMsg());
                    // Only P00000 counts as success; any other code leaves the result at
                    // RESULT_CHANGED.
                    if ("P00000".equals(bean.getCode())) {
                        setResult(RESULT_DELETED);
                        finishAty();
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMessage) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils.getInstance().toast("" + errorMessage);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // On a token error, the same delete request with the same id is sent again.
                deletePost();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back key first steps back through the WebView's page history; it leaves the screen
        // only when there is no earlier page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, and the pending delete is cancelled by
        // its tag afterwards.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "DELETE_EXPERIENCE");
    }
}
