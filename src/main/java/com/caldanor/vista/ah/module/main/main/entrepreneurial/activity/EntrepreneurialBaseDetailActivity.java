package com.caldanor.vista.ah.module.main.main.entrepreneurial.activity;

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
import com.caldanor.vista.ah.module.main.main.entrepreneurial.bean.EntrepreneurialBaseDetailBean;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

/**
 * 创业基地详情。extras：organId（基地 id），longitude、latitude（当前位置，用于计算距离）。
 */
public class EntrepreneurialBaseDetailActivity extends BaseActivity {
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

    private String organId = "";
    private String longitude = "";
    private String latitude = "";
    private String phone = "";
    private ProgressDialog dialog;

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
        dialog = new ProgressDialog(mContext);
        dialog.show(mContext, "", true, null);
        initData();
    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", organId);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/businessbase/getInfoById", "GET_ENTREPRENEURIAL_DETAIL", null, params, new OkGoUtils.onLoadingPage() {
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
                EntrepreneurialBaseDetailBean bean = new Gson().fromJson(result, EntrepreneurialBaseDetailBean.class);
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                    hidePageLayout();
                    EntrepreneurialBaseDetailBean.DataBean data = bean.getData();
                    tvName.setText(TextUtil.isEmptyConvert(data.getBaseName()));
                    tvType.setText(TextUtil.isEmptyConvert(data.getStationType()));
                    tvDistance.setText(TextUtil.isEmpty(data.getDistance()) ? "" : TextUtil.isEmptyConvert(data.getDistance()) + "km");
                    tvAddress.setText(TextUtil.isEmptyConvert(data.getAddress()));
                    phone = TextUtil.isEmptyConvert(data.getPhone());
                    tvTel.setText(phone);
                    tvIntroduce.setText(TextUtil.isEmptyConvert(data.getIntroduce()));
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

    @OnClick({R.id.iv_back, R.id.ll_tel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ll_tel:
                if (TextUtil.isEmpty(phone)) {
                    ToastUtils.getInstance().toast("暂无联系方式");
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
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_ENTREPRENEURIAL_DETAIL");
    }
}
