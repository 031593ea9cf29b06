/*
 * Shows one job passed in by the caller and lets a logged-in user apply for it. initView fills the
 * text views, joins the address parts and adds tag chips, all from the serializable extra data,
 * while the position id used for applying comes separately from the id extra. onViewClicked sends
 * a user who is not logged in to LoginActivity and otherwise calls applyJob. applyJob posts the id
 * behind a progress dialog and, on code P00000, turns the apply button into a disabled 已投递 label.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.caldanor.vista.ah.module.main.main.employment.bean.EmploymentJobBean;
import com.caldanor.vista.ah.module.main.my.login.activity.LoginActivity;
import com.lzy.okgo.OkGo;

import org.apmem.tools.layouts.FlowLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 职位详情：显示列表传来的职位（extra "data"，id 为 extra "id"），可投递简历。
 */
public class EmploymentJobDetails extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_company_state)
    TextView tvCompanyState;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_apply)
    TextView tvApply;

    /**
     * The position id that applyJob sends; it is read from its own extra, not from the data item.
     */
    private String id = "";
    /**
     * Created on the first apply and reused for later attempts.
     */
    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_employment_job_details;
    }

    @Override
    public void initView() {
        tvTitle.setText("职位详情");
        // The id is read before the null check on the item, so applying still sends it even when
        // no item was passed and the views keep their layout text.
        id = TextUtil.isEmptyConvert(getIntent().getStringExtra("id"));
        EmploymentJobBean.DataBean.ListBean item = (EmploymentJobBean.DataBean.ListBean) getIntent().getSerializableExtra("data");
        if (item == null) {
            return;
        }
        tvName.setText(TextUtil.isEmptyConvert(item.getName()));
        tvMoney.setText(TextUtil.isEmptyConvert(item.getSalary()));
        tvCompany.setText(TextUtil.isEmptyConvert(item.getCompany()));
        // "0" shows 未上市; any other value, null included, shows 已上市.
        tvCompanyState.setText("0".equals(item.getOnline()) ? "未上市" : "已上市");
        String address = "";
        // Non-empty parts are joined with single spaces in this order, with no leading space; e.g.
        // {"P", "", "A", "S"} gives "P A S".
        String[] parts = {item.getProvinceName(), item.getCityName(), item.getAreaName(), item.getStreetAddress()};
        for (String part : parts) {
            if (!TextUtil.isEmpty(part)) {
                address = address + (address.length() > 0 ? " " : "") + TextUtil.isEmptyConvert(part);
            }
        }
        tvAddress.setText(address);
        // Cleared first so that running this again does not duplicate the chips.
        flowLayout.removeAllViews();
        String[] tags = {item.getCityName(), item.getWorkExperience(), item.getEducation()};
        for (String tag : tags) {
            if (TextUtil.isEmpty(tag)) {
                continue;
            }
            // Each non-empty tag becomes one chip. The chip is inflated against the flow layout to
            // get its layout params and is then added by hand; empty tags produce no chip.
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.adapter_employment_job_item, flowLayout, false);
            TextView tvTag = relativeLayout.findViewById(R.id.tv_tag);
            tvTag.setText(TextUtil.isEmptyConvert(tag));
            flowLayout.addView(relativeLayout);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_apply:
                if (!UserInfoManager.getLoginState(mContext)) {
                    startAty(LoginActivity.class);
                    return;
                }
                applyJob();
                break;
            default:
                break;
        }
    }

    /**
     * 投递简历
     */
    private void applyJob() {
        if (dialog == null) {
            dialog = new ProgressDialog(mContext);
        }
        // The dialog is shown before the request goes out and is dismissed in the success, error
        // and network callbacks.
        dialog.show(mContext, "", true, null);
        Map<String, Object> params = new HashMap<>();
        params.put("positionId", id);
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-employment-api/employment/position/apply", "APPLY_JOB", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // A callback that arrives after the screen has started finishing returns before it
                // touches the dialog or the views.
                if (isFinishing()) {
                    return;
                }
                dialog.dialogDismiss();
                NormalBean bean = new Gson().fromJson(result, NormalBean.class);
                // Any reply that parses shows its message. Only code P00000 also relabels and
                // disables the button, which stops a second application for this job from this
                // screen.
                if (bean != null) {
                    ToastUtils.getInstance().toast("" + bean.getMsg());
                    if ("P00000".equals(bean.getCode())) {
                        tvApply.setText("已投递");
                        tvApply.setEnabled(false);
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMessage) {
                if (isFinishing()) {
                    return;
                }
                // Request errors show the server's message and network failures show the generic
                // network hint; both dismiss the dialog first.
                dialog.dialogDismiss();
                ToastUtils.getInstance().toast("" + errorMessage);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                dialog.dialogDismiss();
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // A token error sends the application again without dismissing the dialog, and
                // applyJob then shows the dialog again.
                applyJob();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any application still pending under APPLY_JOB.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "APPLY_JOB");
    }
}
