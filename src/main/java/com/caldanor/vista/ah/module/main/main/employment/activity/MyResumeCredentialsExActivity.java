package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.DateUtils;
import com.caldanor.vista.ah.core.util.EmojiFilterUtils;
import com.caldanor.vista.ah.core.util.PickerViewUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.bean.NormalBean;
import com.lzy.okgo.OkGo;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 证书：新增（未传 id 时为 -1）、编辑、删除。保存成功后发送 refresh_my_resume 广播并关闭。
 */
public class MyResumeCredentialsExActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_get_time)
    TextView tvGetTime;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    private String name = "";
    private String getTime = "";//yyyy-MM
    private int id = -1;//编辑情况下的 id

    @Override
    public int initLayout() {
        return R.layout.activity_my_resume_credentials_ex;
    }

    @Override
    public void initView() {
        tvTitle.setText("证书");
        tvTitleText.setText("保存");
        tvTitleText.setTextColor(getResources().getColor(R.color.black_283342));
        tvTitleText.setVisibility(View.VISIBLE);
        name = TextUtil.isEmptyConvert(getIntent().getStringExtra("name"));
        getTime = TextUtil.isEmptyConvert(getIntent().getStringExtra("getTime")).split(" ")[0];
        id = getIntent().getIntExtra("id", -1);
        showValue(tvName, name, "请输入证书名称");
        showValue(tvGetTime, getTime, "请选择获取时间");
        tvDelete.setVisibility(id != -1 ? View.VISIBLE : View.GONE);
    }

    private void showValue(TextView textView, String value, String hint) {
        if (TextUtil.isEmpty(value)) {
            textView.setText(hint);
            textView.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(textView, false);
        } else {
            textView.setText(value);
            textView.setTextColor(getResources().getColor(R.color.black_282828));
            Utils.setBold(textView, true);
        }
    }

    private Calendar toCalendar(String date) {
        if (TextUtil.isEmpty(date)) {
            return null;
        }
        String[] ym = date.split(" ")[0].split("-");
        if (ym.length < 2) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Integer.valueOf(ym[0]), Integer.valueOf(ym[1]) - 1, 1);
        return calendar;
    }

    private String format(Date date) {
        int[] ymd = DateUtils.getYMD(date);
        return ymd[0] + "-" + (ymd[1] < 10 ? "0" + ymd[1] : ymd[1]);
    }

    @OnClick({R.id.iv_back, R.id.tv_title_text, R.id.tv_delete, R.id.ll_name, R.id.ll_get_time})
    public void onViewClicked(View view) {
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ll_name:
                map.put("tag", 0);
                map.put("inputStr", name);
                map.put("title", "证书名称");
                startAtyForResult(MyResumeEditActivity.class, map, 1001);
                break;
            case R.id.ll_get_time:
                PickerViewUtils.showTimePickerYearMonth(mContext, "获取时间", new PickerViewUtils.onTimePickListener() {
                    @Override
                    public void onPick(Date date) {
                        getTime = format(date);
                        showValue(tvGetTime, getTime, "");
                    }
                }, toCalendar(getTime));
                break;
            case R.id.tv_title_text:
                if (TextUtil.isEmpty(name)) {
                    ToastUtils.getInstance().toast("请输入证书名称");
                    return;
                }
                if (TextUtil.isEmpty(getTime)) {
                    ToastUtils.getInstance().toast("请选择获取时间");
                    return;
                }
                if (EmojiFilterUtils.hasEmoji(name)) {
                    ToastUtils.getInstance().toast("请不要输入表情符号");
                    return;
                }
                if (id == -1) {
                    saveCredentials("http://203.0.113.10:8001/tyjr-employment-api/employment/resume/related/saveCredentials", "SAVE_CREDENTIALS_EXPERIENCE");
                } else {
                    //按照最新的编辑保存信息吗？
                    NormalMessageDialog.Builder builder = new NormalMessageDialog.Builder(mContext);
                    builder.setTitle(getString(R.string.prompt));
                    builder.setMessage("按照最新的编辑保存信息吗？");
                    builder.setConfirmButton("确定", R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            saveCredentials("http://203.0.113.10:8001/tyjr-employment-api/employment/resume/related/updateCredentials", "UPDATE_CREDENTIALS_EXPERIENCE");
                        }
                    });
                    builder.setCancelButton(getString(R.string.cancel), R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.create(R.style.dialog_message_normal_white).show();
                }
                break;
            case R.id.tv_delete:
                NormalMessageDialog.Builder builder = new NormalMessageDialog.Builder(mContext);
                builder.setTitle(getString(R.string.prompt));
                builder.setMessage("确认删除此证书吗？");
                builder.setConfirmButton("确定", R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        deleteCredentials();
                    }
                });
                builder.setCancelButton(getString(R.string.cancel), R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create(R.style.dialog_message_normal_white).show();
                break;
            default:
                break;
        }
    }

    /**
     * 新增或修改（修改时带 id）
     */
    private void saveCredentials(final String url, final String tag) {
        Map<String, Object> paramMap = new HashMap<>();
        if (id != -1) {
            paramMap.put("id", id);
        }
        paramMap.put("name", name);
        paramMap.put("getTime", getTime);
        post(url, tag, paramMap);
    }

    private void deleteCredentials() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", id);
        post("http://203.0.113.10:8001/tyjr-employment-api/employment/resume/related/deleteCredentials", "DELETE_CREDENTIALS_EXPERIENCE", paramMap);
    }

    private void post(final String url, final String tag, final Map<String, Object> paramMap) {
        OkGoUtils.getInstance().POST(url, tag, null, paramMap, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                NormalBean normalBean = new Gson().fromJson(result, NormalBean.class);
                if (normalBean != null) {
                    ToastUtils.getInstance().toast(normalBean.getMsg());
                    if ("P00000".equals(normalBean.getCode())) {
                        Intent intent = new Intent();
                        intent.setAction("refresh_my_resume");//发送广播到我的简历 刷新数据
                        sendBroadcast(intent);
                        finishAty();
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorStr) {
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                post(url, tag, paramMap);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1001://证书名称
                name = data.getStringExtra("input");
                showValue(tvName, name, "请输入证书名称");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "SAVE_CREDENTIALS_EXPERIENCE");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "UPDATE_CREDENTIALS_EXPERIENCE");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "DELETE_CREDENTIALS_EXPERIENCE");
    }
}
