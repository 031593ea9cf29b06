/*
 * Shows the claim-progress timeline for one activityId: it fetches the step records with a tagged
 * GET, files each record under its step number, and redraws five fixed rows with icons, colours,
 * connector lines and optional sub-items. initView paints every row as not reached and then starts
 * the first load behind a progress dialog; later loads come from pull-to-refresh. The isLoading
 * flag passed through initData decides whether finishLoading closes the dialog or the refresh
 * header. Every callback returns early once the activity is finishing, and onDestroy cancels
 * outstanding requests by TAG.
 */
package com.caldanor.vista.ah.module.military.service.protection.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.military.service.protection.bean.PayBackBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 理赔进度：五个固定步骤（提交申请、材料受理、审核办理、核定金额、款项发放）。
 * 已到达的步骤显示状态图标、说明和时间，未到达的显示灰点。Extra: activityId.
 */
public class PayBackActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.iv_state_step_1)
    ImageView ivStateStep1;
    @BindView(R.id.view_line_bottom_step_1)
    View viewLineBottomStep1;
    @BindView(R.id.tv_title_step_1)
    TextView tvTitleStep1;
    @BindView(R.id.tv_content_step_1)
    TextView tvContentStep1;
    @BindView(R.id.view_line_top_step_2)
    View viewLineTopStep2;
    @BindView(R.id.iv_state_step_2)
    ImageView ivStateStep2;
    @BindView(R.id.view_line_bottom_step_2)
    View viewLineBottomStep2;
    @BindView(R.id.tv_title_step_2)
    TextView tvTitleStep2;
    @BindView(R.id.tv_content_step_2)
    TextView tvContentStep2;
    @BindView(R.id.view_line_top_step_3)
    View viewLineTopStep3;
    @BindView(R.id.iv_state_step_3)
    ImageView ivStateStep3;
    @BindView(R.id.view_line_bottom_step_3)
    View viewLineBottomStep3;
    @BindView(R.id.tv_title_step_3)
    TextView tvTitleStep3;
    @BindView(R.id.tv_content_step_3)
    TextView tvContentStep3;
    @BindView(R.id.view_line_top_step_4)
    View viewLineTopStep4;
    @BindView(R.id.iv_state_step_4)
    ImageView ivStateStep4;
    @BindView(R.id.view_line_bottom_step_4)
    View viewLineBottomStep4;
    @BindView(R.id.tv_title_step_4)
    TextView tvTitleStep4;
    @BindView(R.id.tv_content_step_4)
    TextView tvContentStep4;
    @BindView(R.id.view_line_top_step_5)
    View viewLineTopStep5;
    @BindView(R.id.iv_state_step_5)
    ImageView ivStateStep5;
    @BindView(R.id.tv_title_step_5)
    TextView tvTitleStep5;
    @BindView(R.id.tv_content_step_5)
    TextView tvContentStep5;
    @BindView(R.id.ll_content_step_1)
    LinearLayout llContentStep1;
    @BindView(R.id.ll_content_step_2)
    LinearLayout llContentStep2;
    @BindView(R.id.ll_content_step_3)
    LinearLayout llContentStep3;
    @BindView(R.id.ll_content_step_4)
    LinearLayout llContentStep4;
    @BindView(R.id.ll_content_step_5)
    LinearLayout llContentStep5;
    @BindView(R.id.iv_state_no_step_1)
    ImageView ivStateNoStep1;
    @BindView(R.id.iv_state_no_step_2)
    ImageView ivStateNoStep2;
    @BindView(R.id.iv_state_no_step_3)
    ImageView ivStateNoStep3;
    @BindView(R.id.iv_state_no_step_4)
    ImageView ivStateNoStep4;
    @BindView(R.id.iv_state_no_step_5)
    ImageView ivStateNoStep5;
    @BindView(R.id.ll_child_step_3)
    LinearLayout llChildStep3;
    @BindView(R.id.ll_child_step_5)
    LinearLayout llChildStep5;
    @BindView(R.id.tv_child_step_3_1)
    TextView tvChildStep31;
    @BindView(R.id.tv_child_step_3_2)
    TextView tvChildStep32;
    @BindView(R.id.tv_child_step_3_3)
    TextView tvChildStep33;
    @BindView(R.id.tv_child_step_5_1)
    TextView tvChildStep51;
    @BindView(R.id.tv_child_step_5_2)
    TextView tvChildStep52;
    @BindView(R.id.iv_arrow_step_1)
    ImageView ivArrowStep1;
    @BindView(R.id.iv_arrow_step_2)
    ImageView ivArrowStep2;
    @BindView(R.id.iv_arrow_step_3)
    ImageView ivArrowStep3;
    @BindView(R.id.iv_arrow_step_4)
    ImageView ivArrowStep4;
    @BindView(R.id.iv_arrow_step_5)
    ImageView ivArrowStep5;

    /**
     * Tag attached to every request in initData, so that onDestroy can cancel all pending ones
     * with one call.
     */
    private static final String TAG = "GET_INSURE_PROGRESS";
    /**
     * Value of the activityId extra, read once in initView and sent as the only query parameter of
     * every load, refresh and retry.
     */
    private String activityId;
    /**
     * Created once in initView and reused for the first load and for every retry from the
     * network-error page.
     */
    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_pay_back;
    }

    @Override
    public void initView() {
        tvTitle.setText("理赔进度");
        activityId = TextUtil.isEmptyConvert(getIntent().getStringExtra("activityId"));
        // Paging is not used: load-more is disabled and its footer hidden, leaving only
        // pull-to-refresh.
        Utils.hideSmartFreshFooter(classicsFooter);
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passing false routes the end of this load to the refresh header instead of the
                // dialog.
                initData(false);
            }
        });
        // Draws all five rows as not reached, so the screen has a consistent empty state before
        // the first response arrives.
        showSteps(null);
        dialog = new ProgressDialog(mContext);
        // The first load runs behind the dialog, which is why initData gets true here.
        dialog.show(mContext, "", true, null);
        initData(true);
    }

    /**
     * Requests the progress for activityId and ends in one of four outcomes: success, server
     * error, network error or token error. isLoading must match how the load was started (true for
     * the dialog, false for pull-to-refresh), because every outcome except the token case hands it
     * to finishLoading.
     */
    private void initData(final boolean isLoading) {
        Map<String, Object> map = new HashMap<>();
        map.put("activityId", activityId);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/insure/getProgress", TAG, null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        // A response can arrive after the screen has begun closing; returning here
                        // keeps the callback away from the views.
                        if (isFinishing()) {
                            return;
                        }
                        finishLoading(isLoading);
                        // Only the success path calls hidePageLayout; the other outcomes leave the
                        // page layout as it is.
                        hidePageLayout();
                        PayBackBean bean = new Gson().fromJson(result, PayBackBean.class);
                        // Only this code counts as success. Any other parsed code shows the
                        // server's msg as a toast, and a result that Gson turns into null shows
                        // the generic failure text.
                        if (bean != null && "P00000".equals(bean.getCode())) {
                            showSteps(bean.getData());
                        } else if (bean != null) {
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
                        // The rows already drawn stay on screen; this path only stops the
                        // indicator and shows a failure toast.
                        finishLoading(isLoading);
                        ToastUtils.getInstance().toast("数据加载失败");
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                        finishLoading(isLoading);
                        // Shows the network-error page. Tapping it always retries as a dialog
                        // load, whatever kind of load failed, so the dialog is shown again before
                        // initData(true).
                        showNetLayout(false, new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                dialog.show(mContext, "", true, null);
                                initData(true);
                            }
                        });
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        // Repeats the same request with the same isLoading and does not stop the
                        // indicator first, so the dialog or refresh header stays up until the
                        // repeated request reaches another outcome.
                        initData(isLoading);
                    }
                });
    }

    /**
     * Stops whichever indicator the load started with: the dialog for first loads and retries, the
     * refresh header for pull-to-refresh.
     */
    private void finishLoading(boolean isLoading) {
        if (isLoading) {
            if (dialog != null) {
                dialog.dialogDismiss();
            }
        } else {
            smartRefresh.finishRefresh();
        }
    }

    /**
     * 按返回的步骤记录刷新五个步骤；没有记录的步骤显示为未到达。
     */
    private void showSteps(List<PayBackBean.DataBean> steps) {
        // The index equals the step number, so the array has six slots and slot 0 stays unused.
        // Records that are null or have a step outside 1-5 are dropped, and when two records share
        // a step the later one wins. Example: steps [1, 2, 2, 7] fill slots 1 and 2, slot 2 with
        // the second step-2 record, and leave slots 3-5 null, so those rows draw as not reached.
        PayBackBean.DataBean[] byStep = new PayBackBean.DataBean[6];
        if (steps != null) {
            for (PayBackBean.DataBean step : steps) {
                if (step != null && step.getStep() >= 1 && step.getStep() <= 5) {
                    byStep[step.getStep()] = step;
                }
            }
        }
        // Step 1 has no line above it and step 5 has none below, hence the null line arguments at
        // the two ends.
        showStep(byStep[1], ivStateStep1, ivStateNoStep1, tvTitleStep1, tvContentStep1, llContentStep1, ivArrowStep1, null, viewLineBottomStep1);
        showStep(byStep[2], ivStateStep2, ivStateNoStep2, tvTitleStep2, tvContentStep2, llContentStep2, ivArrowStep2, viewLineTopStep2, viewLineBottomStep2);
        showStep(byStep[3], ivStateStep3, ivStateNoStep3, tvTitleStep3, tvContentStep3, llContentStep3, ivArrowStep3, viewLineTopStep3, viewLineBottomStep3);
        showStep(byStep[4], ivStateStep4, ivStateNoStep4, tvTitleStep4, tvContentStep4, llContentStep4, ivArrowStep4, viewLineTopStep4, viewLineBottomStep4);
        showStep(byStep[5], ivStateStep5, ivStateNoStep5, tvTitleStep5, tvContentStep5, llContentStep5, ivArrowStep5, viewLineTopStep5, null);
        // Only steps 3 and 5 have sub-item views: three for step 3 and two for step 5.
        showChildren(byStep[3], llChildStep3, tvChildStep31, tvChildStep32, tvChildStep33);
        showChildren(byStep[5], llChildStep5, tvChildStep51, tvChildStep52);
    }

    /**
     * Renders one row. A null step means not reached: the grey dot replaces the state icon, the
     * arrow and content are hidden, and the title and both lines turn grey. A reached step counts
     * as passed unless its state is exactly "0", so a null or unexpected state still shows the
     * success icon. The line above a reached row is always green, but the line below is green only
     * when the step passed, so a failed step breaks the green path.
     */
    private void showStep(PayBackBean.DataBean step, ImageView ivState, ImageView ivStateNo, TextView tvTitle,
                          TextView tvContent, LinearLayout llContent, ImageView ivArrow, View lineTop, View lineBottom) {
        int green = getResources().getColor(R.color.green_3d996d);
        int gray = getResources().getColor(R.color.gray_dddddd);
        if (step == null) {
            ivState.setVisibility(View.GONE);
            ivStateNo.setVisibility(View.VISIBLE);
            ivArrow.setVisibility(View.GONE);
            llContent.setVisibility(View.GONE);
            tvTitle.setTextColor(getResources().getColor(R.color.gray_999999));
            if (lineTop != null) {
                lineTop.setBackgroundColor(gray);
            }
            if (lineBottom != null) {
                lineBottom.setBackgroundColor(gray);
            }
            return;
        }
        boolean passed = !"0".equals(step.getState());
        ivState.setVisibility(View.VISIBLE);
        ivState.setImageResource(passed ? R.drawable.icon_success : R.drawable.icon_fail);
        ivStateNo.setVisibility(View.GONE);
        ivArrow.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.VISIBLE);
        tvTitle.setTextColor(getResources().getColor(passed ? R.color.black_141414 : R.color.red_e60012));
        // Content and createTime are joined with a newline, and when content is empty only the
        // time shows. Example: content "A" with createTime "T" gives "A\nT", and empty content
        // with "T" gives "T".
        String content = TextUtil.isEmptyConvert(step.getContent());
        if (!TextUtil.isEmpty(step.getCreateTime())) {
            content = TextUtil.isEmpty(content) ? step.getCreateTime() : content + "\n" + step.getCreateTime();
        }
        tvContent.setText(content);
        if (lineTop != null) {
            lineTop.setBackgroundColor(green);
        }
        if (lineBottom != null) {
            lineBottom.setBackgroundColor(passed ? green : gray);
        }
    }

    /**
     * Splits the step's children on commas and fills the given views in order, trimming each part.
     * Parts beyond the number of views are dropped, views without a part are hidden, and the
     * container is hidden when there are no parts. Example: " a, b" for step 3 shows "a" and "b"
     * and hides the third view. Because String.split drops trailing empty strings, a value made
     * only of commas gives no parts and hides the container.
     */
    private void showChildren(PayBackBean.DataBean step, LinearLayout llChild, TextView... children) {
        String[] texts = step == null || TextUtil.isEmpty(step.getChildren()) ? new String[0] : step.getChildren().split(",");
        llChild.setVisibility(texts.length > 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < children.length; i++) {
            if (i < texts.length) {
                children[i].setVisibility(View.VISIBLE);
                children[i].setText(texts[i].trim());
            } else {
                children[i].setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finishAty();
    }

    @Override
    protected void onDestroy() {
        // Cancels requests still pending under TAG before the activity is torn down; the
        // isFinishing checks cover responses that are already being delivered.
        OkGoUtils.getInstance().cancel(TAG);
        super.onDestroy();
    }
}
