/*
 * Shows a satisfaction page in two parts: initView starts a content request whose HTML body is
 * rendered in the WebView, and every onResume starts a status request that sets the start button's
 * text and enabled state. The status handler stores an unsubmitted questionnaire item in
 * mDataBean, and the start button's click passes that item's id as "questId" to
 * MilitaryScoreActivity. Each request has its own ProgressDialog and request tag, and onDestroy
 * cancels both tags. Every callback returns early once the activity is finishing, so no view of a
 * closing screen is touched.
 */
package com.caldanor.vista.ah.module.main.my.satisfaction;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.DrawableUtil;
import com.caldanor.vista.ah.core.util.LogUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的满意度
 */
public class MySatisfactionActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_satisfaction_start)
    TextView mTvSatisfactionStart;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * dialog1 belongs to the content request and dialog to the status request, so the two
     * requests, which can overlap at startup, each dismiss only their own spinner.
     */
    private ProgressDialog dialog1;
    private ProgressDialog dialog;

    @Override
    public void initView() {
        mTvTitle.setText("满意度");
        getDurationBase("wd_myd");
        getContent();
        // The start button is shown only when Utils.isMilitary returns true for this context; GONE
        // also removes it from the layout.
        if (Utils.isMilitary(mContext)) {
            mTvSatisfactionStart.setVisibility(View.VISIBLE);
        } else {
            mTvSatisfactionStart.setVisibility(View.GONE);
        }

        DrawableUtil.setTextSolidTheme(mTvSatisfactionStart, 1, 100, getResources().getColor(R.color.red_e60012));

    }

    /**
     * Status is fetched again on every resume, so coming back from the scoring screen re-reads
     * whether the score was submitted and updates the button.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getStatus();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_my_satisfaction;
    }


    @OnClick({R.id.iv_back, R.id.tv_satisfaction_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_satisfaction_start:

                Map<String, Object> maps = new HashMap<>();
                // The button is enabled only in the status branch that also assigns mDataBean, and
                // a disabled TextView gets no clicks, so when this runs mDataBean holds the last
                // unsubmitted item the status loop saw.
                maps.put("questId", mDataBean.getId());
                startAty(MilitaryScoreActivity.class, maps);
                break;
        }
    }

    private void getContent() {
        // The dialog is created once and reused if getContent is called again.
        if (dialog1 == null) {
            dialog1 = new ProgressDialog(mContext);
        }
        dialog1.show(mContext, "", true, null);

        Map<String, Object> maps = new HashMap<>();
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-military-api/military/ques/text", "SATISFACTION_CONTENT", null,
                maps, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, result -> {
                    if (isFinishing()) {
                        return;
                    }
                    dialog1.dialogDismiss();
                    SatisfactionContentBean satisfactionContentBean = JSONObject.parseObject(result,
                            SatisfactionContentBean.class);
                    // Only a response whose code equals "P00000" is rendered; its msg field
                    // carries the HTML, and any other code leaves the WebView empty without a
                    // message.
                    if (satisfactionContentBean != null && satisfactionContentBean.getCode() != null && satisfactionContentBean.getCode().equals("P00000")) {

                        // The default encoding and the charset in the MIME type passed to loadData
                        // are both UTF-8, so non-ASCII text in the HTML renders correctly.
                        webView.getSettings().setDefaultTextEncodingName("UTF-8");
                        webView.loadData(satisfactionContentBean.getMsg(), "text/html; charset=UTF-8", null);
                    }
                    LogUtils.e("我的满意度内容: " + result);


                }, error -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (dialog1 != null) {
                        dialog1.dialogDismiss();
                    }

                }, () -> {
                    // The network-error and token-error callbacks only close the spinner; unlike
                    // the list screen, nothing is retried here.
                    if (isFinishing()) {
                        return;
                    }
                    if (dialog1 != null) {
                        dialog1.dialogDismiss();
                    }
                }, () -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (dialog1 != null) {
                        dialog1.dialogDismiss();
                    }
                });

    }

    /**
     * Written only by getStatus and read by the start button's click.
     */
    private SatisfactionBean.DataBean mDataBean;

    private void getStatus() {
        if (dialog == null) {
            dialog = new ProgressDialog(mContext);
        }
        dialog.show(mContext, "", true, null);

        Map<String, Object> maps = new HashMap<>();
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-military-api/military/ques/getQuesStatus", "SATISFACTION_SURVEY", null,
                maps, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, result -> {
                    if (isFinishing()) {
                        return;
                    }
                    dialog.dialogDismiss();
                    SatisfactionBean satisfactionBean = JSONObject.parseObject(result, SatisfactionBean.class);
                    if (satisfactionBean != null) {
                        if (satisfactionBean.getCode() != null && satisfactionBean.getCode().equals("P00000")) {
                            // The loop overwrites the button for each item, so the last item
                            // decides its text and enabled flag. Example: scoreStatus values "1"
                            // then null leave the button enabled with mDataBean set to the second
                            // item; null then "1" set mDataBean to the first item but leave the
                            // button disabled with the submitted text.
                            if (satisfactionBean.getData() != null && satisfactionBean.getData().isEmpty() == false) {
                                for (int i = 0; i < satisfactionBean.getData().size(); i++) {
                                    SatisfactionBean.DataBean dataBean = satisfactionBean.getData().get(i);
                                    if (dataBean.getScoreStatus() != null && dataBean.getScoreStatus().equals("1")) {
                                        //已经提交过
                                        setTextType("本次评分已提交", false);
                                    } else {
                                        mDataBean = dataBean;
                                        setTextType("开始评分", true);
                                    }
                                }
                            } else {
                                // A null or empty data list, a code other than "P00000" and an
                                // unparsable response all end in the same not-started text with
                                // the button disabled.
                                setTextType("评分未开始", false);
                            }
                        } else {
                            setTextType("评分未开始", false);
                        }
                    } else {
                        setTextType("评分未开始", false);
                    }
                    LogUtils.e("我的满意度状态: " + result);

                }, error -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }

                }, () -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                }, () -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                });

    }

    /**
     * Sets the text and the enabled flag together; passing false also stops onViewClicked from
     * being called for this button.
     */
    private void setTextType(String content, boolean isSubmit) {
        mTvSatisfactionStart.setText(content);
        mTvSatisfactionStart.setEnabled(isSubmit);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged "SATISFACTION_SURVEY" and "SATISFACTION_CONTENT", the status and content requests.
        OkGoUtils.getInstance().cancel("SATISFACTION_SURVEY");
        OkGoUtils.getInstance().cancel("SATISFACTION_CONTENT");

    }
}
