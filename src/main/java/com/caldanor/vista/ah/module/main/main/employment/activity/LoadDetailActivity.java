/*
 * Base for screens that fetch one record with a GET request and show it. A subclass passes the
 * url, the tag and the data class to the constructor, then calls load from initView. load shows a
 * progress dialog and initData builds the parameters through putParams and sends the request. A
 * reply with code P00000 and non-null data hides the page layout and is passed to showData; any
 * other reply or error shows the empty page, and a network failure shows a retry page that reruns
 * the request. onDestroy cancels requests with the tag.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.employment.bean.ResultBean;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 加载一条记录的详情页（面试邀请、创业基地详情）的共同部分：带对话框请求一次，成功时交给 showData，
 * 失败显示空页面，断网显示网络错误页（点击重试）。电话行用 callPhone 拨打 showData 填入的 phone。
 */
public abstract class LoadDetailActivity<D> extends BaseActivity {
    /**
     * Filled by subclasses in showData and read by callPhone; empty until then.
     */
    protected String phone = "";
    private ProgressDialog dialog;
    private final String url;
    private final String tag;
    private final Type type;

    protected LoadDetailActivity(String url, String tag, Class<D> dataClass) {
        this.url = url;
        this.tag = tag;
        // Builds the parameterised type at runtime because D is erased. For example,
        // InterviewDetailsBean.DataBean.class gives ResultBean<InterviewDetailsBean.DataBean>,
        // which Gson needs to parse the data field.
        this.type = TypeToken.getParameterized(ResultBean.class, dataClass).getType();
    }

    /**
     * 请求参数
     */
    protected abstract void putParams(Map<String, Object> params);

    /**
     * 显示成功应答的 data
     */
    protected abstract void showData(D data);

    /**
     * 显示对话框并请求，子类在 initView 末尾调用
     */
    protected void load() {
        // The dialog is created only here, and every initData callback dismisses it, so requests
        // must start through load.
        dialog = new ProgressDialog(mContext);
        dialog.show(mContext, "", true, null);
        initData();
    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        putParams(params);
        OkGoUtils.getInstance().Get(url, tag, null, params, new OkGoUtils.onLoadingPage() {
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
                ResultBean<D> bean = new Gson().fromJson(result, type);
                // All three conditions are needed; a success code with null data still falls to
                // the empty page.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                    hidePageLayout();
                    showData(bean.getData());
                } else {
                    // Uses the server's message when there is one, otherwise the default "no data"
                    // text.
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
                        // The retry page reuses the same dialog and request, so params are rebuilt
                        // through putParams on each try.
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
                // The dialog stays up across this re-send and is dismissed by the callbacks of the
                // new request.
                initData();
            }
        });
    }

    /**
     * 拨打 phone，没有号码时提示 emptyToast
     */
    protected void callPhone(String emptyToast) {
        // emptyToast is shown instead of dialling when showData has not yet stored a number.
        if (TextUtil.isEmpty(phone)) {
            ToastUtils.getInstance().toast(emptyToast);
        } else {
            Utils.callPhone(mContext, phone);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still running under this screen's tag, so its reply is not
        // delivered.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), tag);
    }
}
