/*
 * Shows one activity fetched by id and lets a logged-in user collect, praise or sign up. Unless
 * the activity is marked taken down, initView opens the progress dialog and calls initData, whose
 * success handler stores the response in detail; every render and click reads detail, so the
 * buttons do nothing until a load succeeds. Collecting goes through the static postCollect, which
 * also sets this screen's result, praise updates the counter locally, and sign-up opens
 * AtyInputDataActivity, whose answer flips the button. Every request carries a tag that onDestroy
 * cancels, and each callback returns early once the screen is finishing.
 */
package com.caldanor.vista.ah.module.military.activity.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.bean.NormalBean;
import com.caldanor.vista.ah.module.main.my.login.activity.LoginActivity;
import com.caldanor.vista.ah.module.military.activity.bean.AtyDetailsBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动详情（消息记录中其他类型的活动，如行政赋能）：标题、时间、浏览数、活动内容，可收藏、点赞、报名。
 * Extras: activityId, and deleted ("1" when the activity has been taken down).
 * An un-collect leaves result 1033 with the extra activityId, so "my collections" can drop the row.
 * RecreationalAtyDetailsActivity is this screen too; its committed binding, in another package, sets the
 * bound fields, so they are public.
 */
public class AtyDetailsActivity extends BaseActivity {

    public static final int RESULT_UN_COLLECT = 1033;
    /**
     * The same number, 1001, is also the result code onActivityResult expects from the sign-up
     * screen; the two are checked separately.
     */
    private static final int REQUEST_SIGN_UP = 1001;

    @BindView(R.id.tv_title_str)
    public TextView tvTitleStr;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.webView)
    public WebView webView;
    @BindView(R.id.tv_read_count)
    public TextView tvReadCount;
    @BindView(R.id.tv_favor_count)
    public TextView tvFavorCount;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_create_time)
    public TextView tvCreateTime;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.iv_collect)
    public ImageView ivCollect;
    @BindView(R.id.iv_favor)
    public ImageView ivFavor;

    /**
     * Sent as "id" for the details and praise requests, as "itemId" for collect, and as
     * "activityId" to the sign-up screen.
     */
    private String activityId;
    /**
     * Only the exact value "1" stops loading; the loaded detail carries its own deleted flag,
     * which showSubmit checks.
     */
    private String deleted;
    /**
     * Null until a load succeeds; the click handlers and onActivityResult test it before using it.
     */
    private AtyDetailsBean.DataBean detail;
    /**
     * Stays null on the taken-down path, which returns before creating it, hence the null check in
     * dismissDialog.
     */
    private ProgressDialog dialog;

    /**
     * Each kind of request is tagged so onDestroy can cancel any that are still in flight.
     */
    private static final String TAG_DETAILS = "GET_ACTIVITY_DETAILS";
    private static final String TAG_COLLECT = "ACTIVITY_COLLECT";
    private static final String TAG_PRAISE = "ACTIVITY_PRAISE";

    @Override
    public int initLayout() {
        return R.layout.activity_aty_details;
    }

    @Override
    public void initView() {
        tvTitle.setText("活动详情");
        activityId = TextUtil.isEmptyConvert(getIntent().getStringExtra("activityId"));
        deleted = getIntent().getStringExtra("deleted");
        webView.getSettings().setJavaScriptEnabled(true);
        // Hidden until showSubmit runs after a successful load, so a taken-down or failed page
        // never offers sign-up.
        tvSubmit.setVisibility(View.GONE);
        // Returns before the dialog and the request, so a taken-down activity makes no network
        // call and detail stays null.
        if ("1".equals(deleted)) {
            showPageLayout(R.drawable.icon_empty_other, "该活动已下架", false);
            return;
        }
        dialog = new ProgressDialog(mContext);
        dialog.show(mContext, "", true, null);
        initData();
    }

    /**
     * Fetches the detail with a GET that carries only the id, and Gson parses the body on success.
     * A network failure shows a retry layout that reopens the dialog and calls this method again,
     * and a generic error shows an empty page. A token error repeats the request while the dialog
     * stays up.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", activityId);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/activity/getInfoById", TAG_DETAILS, null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        // Callbacks can arrive after the user has left; returning here avoids
                        // touching the views of a finishing screen.
                        if (isFinishing()) {
                            return;
                        }
                        dismissDialog();
                        hidePageLayout();
                        AtyDetailsBean bean = new Gson().fromJson(result, AtyDetailsBean.class);
                        // Success needs both the code "P00000" and non-null data; a "P00000" body
                        // with null data falls through to the generic failure toast, and so does a
                        // null bean.
                        if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                            detail = bean.getData();
                            showData();
                        } else if (bean != null && !"P00000".equals(bean.getCode())) {
                            ToastUtils.getInstance().toast("" + bean.getMsg());
                        } else {
                            ToastUtils.getInstance().toast("数据加载失败");
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissDialog();
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                        dismissDialog();
                        showNetLayout(false, new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                // dialog is non-null here because initData only runs after
                                // initView has created it.
                                dialog.show(mContext, "", true, null);
                                initData();
                            }
                        });
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        // Reissues the same GET; the dialog stays on screen until a later callback
                        // dismisses it.
                        initData();
                    }
                });
    }

    /**
     * Fills the header and counters from detail and refreshes the three state views, then loads
     * the body. HTML content wins over link, and if both are empty the WebView keeps whatever it
     * already showed.
     */
    private void showData() {
        tvTitleStr.setText(TextUtil.isEmptyConvert(detail.getTitle()));
        tvTime.setText(TextUtil.isEmptyConvert(detail.getStartTime()) + " 至 " + TextUtil.isEmptyConvert(detail.getEndTime()));
        tvCreateTime.setText(TextUtil.isEmptyConvert(detail.getCreateTime()));
        // visitation is shown as the read count and commonQuantity as the praise count.
        tvReadCount.setText(String.valueOf(detail.getVisitation()));
        tvFavorCount.setText(String.valueOf(detail.getCommonQuantity()));
        showCollect();
        showPraise();
        showSubmit();
        if (!TextUtil.isEmpty(detail.getContent())) {
            // Loaded as inline HTML with a null base URL, so relative links or images in the
            // content have nothing to resolve against.
            webView.loadDataWithBaseURL(null, detail.getContent(), "text/html", "utf-8", null);
        } else if (!TextUtil.isEmpty(detail.getLink())) {
            webView.loadUrl(detail.getLink());
        }
    }

    private void showCollect() {
        // Any value other than "1", null included, shows the not-collected icon; putting the
        // literal first keeps equals from throwing on null.
        ivCollect.setImageResource("1".equals(detail.getCollectStatus()) ? R.drawable.icon_aty_collected : R.drawable.icon_aty_collect);
    }

    private void showPraise() {
        ivFavor.setImageResource("1".equals(detail.getPraiseStatus()) ? R.drawable.icon_aty_favored : R.drawable.icon_aty_favor);
    }

    /**
     * The branch order sets priority: taken down beats signed up, which beats ended, so deleted
     * "1" with signStatus "1" shows the taken-down text. Only a runStatus exactly equal to 已结束
     * counts as ended.
     */
    private void showSubmit() {
        // Visible on every branch; only the text and the enabled state differ.
        tvSubmit.setVisibility(View.VISIBLE);
        if ("1".equals(detail.getDeleted())) {
            tvSubmit.setText("活动已下架");
            tvSubmit.setEnabled(false);
        } else if ("1".equals(detail.getSignStatus())) {
            tvSubmit.setText("已报名");
            tvSubmit.setEnabled(false);
        } else if ("已结束".equals(detail.getRunStatus())) {
            tvSubmit.setText("活动已结束");
            tvSubmit.setEnabled(false);
        } else {
            tvSubmit.setText("立即报名");
            tvSubmit.setEnabled(true);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.iv_collect, R.id.iv_favor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_submit:
                // Taps do nothing before a load succeeds; without a login, checkLogin opens
                // LoginActivity and the tap is dropped.
                if (detail == null || !checkLogin()) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // The map goes to startAtyForResult under REQUEST_SIGN_UP, so the answer returns
                // through onActivityResult.
                map.put("status", "1");
                map.put("activityId", activityId);
                map.put("activityName", TextUtil.isEmptyConvert(detail.getTitle()));
                map.put("type", "activity_type");
                startAtyForResult(AtyInputDataActivity.class, map, REQUEST_SIGN_UP);
                break;
            case R.id.iv_collect:
                if (detail == null || !checkLogin()) {
                    return;
                }
                // Toggles: asks to collect when the current status is not "1", and to un-collect
                // when it is.
                doCollect(!"1".equals(detail.getCollectStatus()));
                break;
            case R.id.iv_favor:
                if (detail == null || !checkLogin()) {
                    return;
                }
                // Praise is one-way here: no request undoes it, and a second tap only shows a
                // toast.
                if ("1".equals(detail.getPraiseStatus())) {
                    ToastUtils.getInstance().toast("您已经点过赞了");
                    return;
                }
                doPraise();
                break;
            default:
                break;
        }
    }

    /**
     * Only the login-state flag is checked, not the extra login and certification flags that the
     * splash routing also requires.
     */
    private boolean checkLogin() {
        if (UserInfoManager.getLoginState(mContext)) {
            return true;
        }
        ToastUtils.getInstance().toast("请先登录");
        startAty(LoginActivity.class);
        return false;
    }

    /**
     * 收藏或取消收藏（bigType "activity"）
     */
    private void doCollect(final boolean collect) {
        // Un-collect sends only itemId and bigType; the descriptive fields are added only when
        // collecting.
        Map<String, Object> map = new HashMap<>();
        map.put("itemId", activityId);
        map.put("bigType", "activity");
        if (collect) {
            map.put("itemTitle", TextUtil.isEmptyConvert(detail.getTitle()));
            map.put("activityType", TextUtil.isEmptyConvert(detail.getType()));
            map.put("coverPictures", TextUtil.isEmptyConvert(detail.getCoverImg()));
            map.put("url", TextUtil.isEmptyConvert(detail.getLink()));
            map.put("startTime", TextUtil.isEmptyConvert(detail.getStartTime()));
            map.put("endTime", TextUtil.isEmptyConvert(detail.getEndTime()));
            map.put("runStatus", TextUtil.isEmptyConvert(detail.getRunStatus()));
            map.put("organName", TextUtil.isEmptyConvert(detail.getOrganName()));
            map.put("cityName", TextUtil.isEmptyConvert(detail.getCityName()));
        }
        // The local status flips only in onDone, which postCollect runs after a server success, so
        // on any failure the icon keeps its old state.
        postCollect(this, TAG_COLLECT, collect, map, "activityId", new Runnable() {
            @Override
            public void run() {
                detail.setCollectStatus(collect ? "1" : "0");
                showCollect();
            }
        });
    }

    /**
     * 收藏（collect）或取消收藏：把 map 提交到 praise/collection 或 praise/cancelCollection。成功后提示，
     * 结果为 RESULT_CANCELED；取消收藏后结果为 RESULT_UN_COLLECT，extra idKey 为 map 中的 itemId；然后执行
     * onDone（页面可在其中换上自己的结果）。StudyVideoActivity 也调用它。
     */
    public static void postCollect(final BaseActivity activity, final String tag, final boolean collect,
                                   final Map<String, Object> map, final String idKey, final Runnable onDone) {
        // One request shape serves both directions; collect picks the URL and the toast text and
        // decides which result is set.
        String url = collect ? "http://203.0.113.10:8001/tyjr-app-api/application/praise/collection"
                : "http://203.0.113.10:8001/tyjr-app-api/application/praise/cancelCollection";
        OkGoUtils.getInstance().POST(url, tag, null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        NormalBean bean = new Gson().fromJson(result, NormalBean.class);
                        // Any code other than "P00000" shows the server's msg, while a null bean
                        // shows nothing.
                        if (bean != null && "P00000".equals(bean.getCode())) {
                            ToastUtils.getInstance().toast(collect ? "收藏成功" : "已取消收藏");
                            if (collect) {
                                // The last success wins. Collect then un-collect leaves
                                // RESULT_UN_COLLECT with the id, while un-collect then collect
                                // resets the result to RESULT_CANCELED, so the caller no longer
                                // gets the id to drop.
                                activity.setResult(RESULT_CANCELED);
                            } else {
                                Intent intent = new Intent();
                                // The cast relies on itemId having been put as a String, as
                                // doCollect does.
                                intent.putExtra(idKey, (String) map.get("itemId"));
                                activity.setResult(RESULT_UN_COLLECT, intent);
                            }
                            onDone.run();
                        } else if (bean != null) {
                            ToastUtils.getInstance().toast("" + bean.getMsg());
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        ToastUtils.getInstance().toast(activity.getString(R.string.check_net_setting));
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // On a token error the same call repeats with identical arguments, so the
                        // result and onDone happen only when a retry succeeds.
                        postCollect(activity, tag, collect, map, idKey, onDone);
                    }
                });
    }

    /**
     * 点赞，每人一次
     */
    private void doPraise() {
        // Success marks the praise and adds one to the shown count locally without refetching; for
        // example, a count of 12 becomes 13 and the icon switches to the praised one.
        Map<String, Object> map = new HashMap<>();
        map.put("id", activityId);
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-military-api/military/activity/praise", TAG_PRAISE, null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        if (isFinishing()) {
                            return;
                        }
                        NormalBean bean = new Gson().fromJson(result, NormalBean.class);
                        if (bean != null && "P00000".equals(bean.getCode())) {
                            detail.setPraiseStatus("1");
                            detail.setCommonQuantity(detail.getCommonQuantity() + 1);
                            tvFavorCount.setText(String.valueOf(detail.getCommonQuantity()));
                            showPraise();
                        } else if (bean != null) {
                            ToastUtils.getInstance().toast("" + bean.getMsg());
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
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
                        doPraise();
                    }
                });
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dialogDismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AtyInputDataActivity answers 1001 after a successful sign-up.
        if (requestCode == REQUEST_SIGN_UP && resultCode == 1001 && detail != null) {
            // Marks the sign-up locally and redraws the button, which now reads as signed up
            // unless the activity is taken down.
            detail.setSignStatus("1");
            showSubmit();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels all three tagged requests so none of their callbacks outlive this screen.
        OkGoUtils.getInstance().cancel(TAG_DETAILS);
        OkGoUtils.getInstance().cancel(TAG_COLLECT);
        OkGoUtils.getInstance().cancel(TAG_PRAISE);
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
