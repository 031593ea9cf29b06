/*
 * Shows one tax-subsidy confirmation record and lets the user confirm it. initView reads the
 * record id from the launching intent. When an id is present, it shows a loading dialog, and
 * initData fetches the record by GET and fills in the company, name, masked id number and work
 * time. The submit button posts the same id through submit; on success the activity sets result
 * code 10001 and closes. Both requests are tagged so onDestroy can cancel them, and every callback
 * returns early once the activity is finishing.
 */
package com.caldanor.vista.ah.module.main.main.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.IdCardUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.message.bean.TaxInfoBean;
import com.caldanor.vista.ah.module.main.main.message.bean.TaxInfoSubmitBean;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

/**
 * 确认身份
 */

public class TaxRecognitionActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_card_id)
    TextView tvCardId;
    @BindView(R.id.tv_work_time)
    TextView tvWorkTime;
    /**
     * Record id taken from the intent extra "id". It is set only when that extra is non-empty and
     * is the sole parameter of both requests.
     */
    private String id;
    /**
     * Loading dialog shared by both requests. It is created only on the path where an id exists.
     */
    private ProgressDialog dialog;

    @Override
    public int initLayout() {
        return R.layout.layout_tax_recognition;
    }

    @Override
    public void initView() {
        tvTitle.setText("税收补贴确认");

        // With no id there is nothing to load, so the empty page is shown and no request is sent.
        if (TextUtil.isEmpty(getIntent().getStringExtra("id"))) {
            showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
        } else {
            id = getIntent().getStringExtra("id");
            dialog = new ProgressDialog(mContext);
            // The dialog is shown before the request so that each success, error and network-error
            // callback has something to dismiss.
            dialog.show(mContext, getResources().getString(R.string.loading), true, null);
            initData();
        }

    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                // Reuses the same dialog with a "submitting" message; every callback of submit
                // dismisses it.
                dialog.show(mContext, "提交中", true, null);
                submit();
                break;

        }
    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // Tagged "TAX_INFO" so onDestroy can cancel it. The callbacks that follow handle, in
        // order: success, a server error, a network failure and a token error.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/tax/getInfoById", "TAX_INFO", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // The isFinishing check stops view updates once the user has left the screen.
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // Clears any empty or network-error page shown earlier, for example before a retry
                // from the network-error page.
                hidePageLayout();
                TaxInfoBean taxInfoBean = new Gson().fromJson(result, TaxInfoBean.class);
                // Fields are filled only when the response parses, carries code P00000 and has
                // data. Any other outcome shows the empty page.
                if (taxInfoBean != null && "P00000".equals(taxInfoBean.getCode()) && taxInfoBean.getData() != null) {
                    TaxInfoBean.DataBean dataBean = taxInfoBean.getData();
                    tvCompany.setText("你是否为" + dataBean.getEnterpriseName() + "员工？");
                    tvName.setText("" + dataBean.getSoldierName());
                    // The identity code goes through IdCardUtils.idEncrypt before display. The ""
                    // prefix turns a null value into the text "null" rather than throwing.
                    tvCardId.setText("" + IdCardUtils.idEncrypt("" + dataBean.getIdentityCode()));
                    tvWorkTime.setText("" + dataBean.getWorkTime());

                } else {
                    showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String result) {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // The retry action on the network-error page shows the loading dialog again and
                // repeats the whole fetch through initData.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        dialog.show(mContext, getResources().getString(R.string.loading), true, null);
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
                // On a token error the fetch is simply issued again, and the loading dialog stays
                // up for the new request.
                initData();
            }
        });

    }

    private void submit() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // Posts the same id under the tag "TAX_UPDATE", which onDestroy also cancels.
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-employment-api/employment/tax/updateStatus", "TAX_UPDATE", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                TaxInfoSubmitBean taxInfoSubmitBean = new Gson().fromJson(result, TaxInfoSubmitBean.class);
                if (taxInfoSubmitBean != null && "P00000".equals(taxInfoSubmitBean.getCode())) {
                    // Returns result code 10001 to the launching screen, then closes this one.
                    setResult(10001);
                    finishAty();
                } else {
                    // On a failure code the server's message is toasted. If the response did not
                    // parse, an empty text is used.
                    ToastUtils.getInstance().toast("" + (taxInfoSubmitBean != null ? taxInfoSubmitBean.getMsg() : ""));
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String result) {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // The server error text is shown exactly as received.
                ToastUtils.getInstance().toast("" + result);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // The retry action on the network-error page shows the "submitting" dialog again
                // and posts the confirmation once more.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        dialog.show(mContext, "提交中", true, null);
                        submit();
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                submit();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both tags drops any fetch or submit still in flight when the screen is
        // destroyed.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "TAX_INFO");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "TAX_UPDATE");
    }

}
