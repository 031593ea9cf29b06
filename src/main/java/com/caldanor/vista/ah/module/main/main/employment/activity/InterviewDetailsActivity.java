package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.view.View;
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
import com.caldanor.vista.ah.module.main.main.employment.bean.InterviewDetailsBean;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

/**
 * 面试邀请详情，由消息（extra "id"）或应聘进度打开。
 */
public class InterviewDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_contacts)
    TextView tvContacts;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    private String id = "";
    private String phone = "";
    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.activity_interview_details;
    }

    @Override
    public void initView() {
        tvTitle.setText("面试邀请");
        id = TextUtil.isEmptyConvert(getIntent().getStringExtra("id"));
        dialog = new ProgressDialog(mContext);
        dialog.show(mContext, "", true, null);
        initData();
    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/position/getInterviewInfo", "GET_INTERVIEW_INFO", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                dialog.dialogDismiss();
                InterviewDetailsBean bean = new Gson().fromJson(result, InterviewDetailsBean.class);
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                    hidePageLayout();
                    InterviewDetailsBean.DataBean data = bean.getData();
                    tvPosition.setText(TextUtil.isEmptyConvert(data.getPositionName()));
                    tvCompany.setText(TextUtil.isEmptyConvert(data.getCompany()));
                    tvTime.setText(TextUtil.isEmptyConvert(data.getInterviewTime()));
                    tvAddress.setText(TextUtil.isEmptyConvert(data.getAddress()));
                    tvContacts.setText(TextUtil.isEmptyConvert(data.getContacts()));
                    phone = TextUtil.isEmptyConvert(data.getPhone());
                    tvPhone.setText(phone);
                    tvRemark.setText(TextUtil.isEmptyConvert(data.getRemark()));
                } else {
                    showPageLayout(R.drawable.icon_empty_other, bean != null && !TextUtil.isEmpty(bean.getMsg()) ? bean.getMsg() : "暂无数据", false);
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMessage) {
                if (isFinishing()) {
                    return;
                }
                dialog.dialogDismiss();
                showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                dialog.dialogDismiss();
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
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
                initData();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ll_phone:
                if (TextUtil.isEmpty(phone)) {
                    ToastUtils.getInstance().toast("暂无联系电话");
                } else {
                    Utils.callPhone(mContext, phone);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_INTERVIEW_INFO");
    }
}
