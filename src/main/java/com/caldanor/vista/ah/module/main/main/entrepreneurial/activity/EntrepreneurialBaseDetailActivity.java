/*
 * Shows the detail page for one entrepreneurship base on top of LoadDetailActivity. initView reads
 * the base id and the caller's coordinates from the intent, then calls load(). putParams sends
 * those three values as the request parameters, and showData fills the views from the returned
 * DataBean. showData also stores the phone number in the inherited phone field, which the tel
 * row's click handler later passes to callPhone.
 */
package com.caldanor.vista.ah.module.main.main.entrepreneurial.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.main.main.employment.activity.LoadDetailActivity;
import com.caldanor.vista.ah.module.main.main.entrepreneurial.bean.EntrepreneurialBaseDetailBean;

import java.util.Map;

/**
 * 创业基地详情。extras：organId（基地 id），longitude、latitude（当前位置，用于计算距离）。
 */
public class EntrepreneurialBaseDetailActivity extends LoadDetailActivity<EntrepreneurialBaseDetailBean.DataBean> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;

    /**
     * These three fields start as empty strings and are replaced in initView before load() runs,
     * so putParams never sees values left over from the field declarations.
     */
    private String organId = "";
    private String longitude = "";
    private String latitude = "";

    public EntrepreneurialBaseDetailActivity() {
        // Passes the endpoint, a request tag and the item class to LoadDetailActivity, which
        // parses data into EntrepreneurialBaseDetailBean.DataBean.
        super("http://203.0.113.10:8001/tyjr-employment-api/employment/businessbase/getInfoById", "GET_ENTREPRENEURIAL_DETAIL", EntrepreneurialBaseDetailBean.DataBean.class);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_entrepreneurial_base_detail;
    }

    @Override
    public void initView() {
        tvTitle.setText("创业基地");
        organId = TextUtil.isEmptyConvert(getIntent().getStringExtra("organId"));
        longitude = TextUtil.isEmptyConvert(getIntent().getStringExtra("longitude"));
        latitude = TextUtil.isEmptyConvert(getIntent().getStringExtra("latitude"));
        // This call must come after the three extras are read, because putParams builds the
        // request from them.
        load();
    }

    @Override
    protected void putParams(Map<String, Object> params) {
        // The server's parameter key is id, even though the extra was read as organId.
        params.put("id", organId);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
    }

    @Override
    protected void showData(EntrepreneurialBaseDetailBean.DataBean data) {
        tvName.setText(TextUtil.isEmptyConvert(data.getBaseName()));
        tvType.setText(TextUtil.isEmptyConvert(data.getStationType()));
        // The unit is appended only when a distance is present: "2.5" becomes "2.5km", while an
        // empty distance leaves the view blank rather than showing "km" on its own.
        tvDistance.setText(TextUtil.isEmpty(data.getDistance()) ? "" : TextUtil.isEmptyConvert(data.getDistance()) + "km");
        tvAddress.setText(TextUtil.isEmptyConvert(data.getAddress()));
        // Assigning phone here is what lets the ll_tel click act on this base's number, so a click
        // that comes before the data arrives finds phone still unset by this class.
        phone = TextUtil.isEmptyConvert(data.getPhone());
        tvTel.setText(phone);
        tvIntroduce.setText(TextUtil.isEmptyConvert(data.getIntroduce()));
    }

    @OnClick({R.id.iv_back, R.id.ll_tel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ll_tel:
                // The string passed here is the message shown when there is no phone number to
                // call.
                callPhone("暂无联系方式");
                break;
            default:
                break;
        }
    }
}
