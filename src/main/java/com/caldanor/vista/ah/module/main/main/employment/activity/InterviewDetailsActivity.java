/*
 * Shows one interview invitation loaded through LoadDetailActivity. The constructor fixes the
 * endpoint, the tag GET_INTERVIEW_INFO and the data class. initView reads the id extra and calls
 * load, putParams sends that id, and showData fills the eight text fields. The phone row dials the
 * number that showData stored in the inherited phone field.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.main.main.employment.bean.InterviewDetailsBean;

import java.util.Map;

/**
 * 面试邀请详情，由消息（extra "id"）或应聘进度打开。
 */
public class InterviewDetailsActivity extends LoadDetailActivity<InterviewDetailsBean.DataBean> {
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

    public InterviewDetailsActivity() {
        // LoadDetailActivity wraps this data class as ResultBean<InterviewDetailsBean.DataBean>
        // when it parses the reply.
        super("http://203.0.113.10:8001/tyjr-employment-api/employment/position/getInterviewInfo", "GET_INTERVIEW_INFO", InterviewDetailsBean.DataBean.class);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_interview_details;
    }

    @Override
    public void initView() {
        tvTitle.setText("面试邀请");
        // Must be set before load, because putParams reads it while the request is built.
        id = TextUtil.isEmptyConvert(getIntent().getStringExtra("id"));
        load();
    }

    @Override
    protected void putParams(Map<String, Object> params) {
        params.put("id", id);
    }

    @Override
    protected void showData(InterviewDetailsBean.DataBean data) {
        // Each value passes through TextUtil.isEmptyConvert before it is shown.
        tvPosition.setText(TextUtil.isEmptyConvert(data.getPositionName()));
        tvCompany.setText(TextUtil.isEmptyConvert(data.getCompany()));
        tvTime.setText(TextUtil.isEmptyConvert(data.getInterviewTime()));
        tvAddress.setText(TextUtil.isEmptyConvert(data.getAddress()));
        tvContacts.setText(TextUtil.isEmptyConvert(data.getContacts()));
        // Stored in the inherited field as well as shown, so callPhone can dial it. Before a
        // successful reply it is still empty, and tapping the row only shows the toast.
        phone = TextUtil.isEmptyConvert(data.getPhone());
        tvPhone.setText(phone);
        tvRemark.setText(TextUtil.isEmptyConvert(data.getRemark()));
    }

    @OnClick({R.id.iv_back, R.id.ll_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ll_phone:
                callPhone("暂无联系电话");
                break;
            default:
                break;
        }
    }
}
