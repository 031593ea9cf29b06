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
 * 培训经历：新增（id 为 -1）、编辑、删除。保存成功后发送 refresh_my_resume 广播并关闭。
 */
public class MyResumeTrainingExActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_organ_name)
    TextView tvOrganName;
    @BindView(R.id.tv_course)
    TextView tvCourse;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    private String organ = "";
    private String course = "";
    private String startTime = "";//yyyy-MM-dd
    private String endTime = "";
    private int id = -1;//编辑情况下的 id

    @Override
    public int initLayout() {
        return R.layout.activity_my_resume_training_ex;
    }

    @Override
    public void initView() {
        tvTitle.setText("培训经历");
        tvTitleText.setText("保存");
        tvTitleText.setTextColor(getResources().getColor(R.color.black_283342));
        tvTitleText.setVisibility(View.VISIBLE);
        organ = TextUtil.isEmptyConvert(getIntent().getStringExtra("organ"));
        course = TextUtil.isEmptyConvert(getIntent().getStringExtra("course"));
        startTime = TextUtil.isEmptyConvert(getIntent().getStringExtra("startTime")).split(" ")[0];
        endTime = TextUtil.isEmptyConvert(getIntent().getStringExtra("endTime")).split(" ")[0];
        id = getIntent().getIntExtra("id", -1);
        showValue(tvOrganName, organ, "请输入培训机构");
        showValue(tvCourse, course, "请输入培训课程");
        showValue(tvStartTime, startTime, "请选择开始时间");
        showValue(tvEndTime, endTime, "请选择结束时间");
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
        String[] ymd = date.split(" ")[0].split("-");
        if (ymd.length < 3) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Integer.valueOf(ymd[0]), Integer.valueOf(ymd[1]) - 1, Integer.valueOf(ymd[2]));
        return calendar;
    }

    private String format(Date date) {
        int[] ymd = DateUtils.getYMD(date);
        return ymd[0] + "-" + (ymd[1] < 10 ? "0" + ymd[1] : ymd[1]) + "-" + (ymd[2] < 10 ? "0" + ymd[2] : ymd[2]);
    }

    @OnClick({R.id.tv_title_text, R.id.tv_delete, R.id.iv_back, R.id.ll_organ_name, R.id.ll_course, R.id.ll_startTime, R.id.ll_endTime})
    public void onViewClicked(View view) {
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ll_organ_name:
                map.put("tag", 0);
                map.put("inputStr", organ);
                map.put("title", "培训机构");
                startAtyForResult(MyResumeEditActivity.class, map, 1001);
                break;
            case R.id.ll_course:
                map.put("tag", 0);
                map.put("inputStr", course);
                map.put("title", "培训课程");
                startAtyForResult(MyResumeEditActivity.class, map, 1002);
                break;
            case R.id.ll_startTime:
                PickerViewUtils.showTimePicker(mContext, "开始时间", new PickerViewUtils.onTimePickListener() {
                    @Override
                    public void onPick(Date date) {
                        String time = format(date);
                        if (!TextUtil.isEmpty(endTime) && time.compareTo(endTime) > 0) {
                            ToastUtils.getInstance().toast("开始时间不能晚于结束时间");
                            return;
                        }
                        startTime = time;
                        showValue(tvStartTime, startTime, "");
                    }
                }, toCalendar(startTime));
                break;
            case R.id.ll_endTime:
                PickerViewUtils.showTimePicker(mContext, "结束时间", new PickerViewUtils.onTimePickListener() {
                    @Override
                    public void onPick(Date date) {
                        String time = format(date);
                        if (!TextUtil.isEmpty(startTime) && time.compareTo(startTime) < 0) {
                            ToastUtils.getInstance().toast("结束时间不能早于开始时间");
                            return;
                        }
                        endTime = time;
                        showValue(tvEndTime, endTime, "");
                    }
                }, toCalendar(endTime));
                break;
            case R.id.tv_title_text:
                if (TextUtil.isEmpty(organ)) {
                    ToastUtils.getInstance().toast("请输入培训机构");
                    return;
                }
                if (TextUtil.isEmpty(course)) {
                    ToastUtils.getInstance().toast("请输入培训课程");
                    return;
                }
                if (TextUtil.isEmpty(startTime)) {
                    ToastUtils.getInstance().toast("请选择开始时间");
                    return;
                }
                if (TextUtil.isEmpty(endTime)) {
                    ToastUtils.getInstance().toast("请选择结束时间");
                    return;
                }
                if (EmojiFilterUtils.hasEmoji(organ) || EmojiFilterUtils.hasEmoji(course)) {
                    ToastUtils.getInstance().toast("请不要输入表情符号");
                    return;
                }
                if (id == -1) {
                    saveTraining("http://203.0.113.10:8001/tyjr-employment-api/employment/resume/related/saveTraining", "SAVE_TRAINING_EXPERIENCE");
                } else {
                    //按照最新的编辑保存信息吗？
                    NormalMessageDialog.Builder builder = new NormalMessageDialog.Builder(mContext);
                    builder.setTitle(getString(R.string.prompt));
                    builder.setMessage("按照最新的编辑保存信息吗？");
                    builder.setConfirmButton("确定", R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            saveTraining("http://203.0.113.10:8001/tyjr-employment-api/employment/resume/related/updateTraining", "UPDATE_TRAINING_EXPERIENCE");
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
                builder.setMessage("确认删除此培训经历吗？");
                builder.setConfirmButton("确定", R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        deleteTraining();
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
    private void saveTraining(final String url, final String tag) {
        Map<String, Object> paramMap = new HashMap<>();
        if (id != -1) {
            paramMap.put("id", id);
        }
        paramMap.put("organ", organ);
        paramMap.put("course", course);
        paramMap.put("startTime", startTime);
        paramMap.put("endTime", endTime);
        post(url, tag, paramMap);
    }

    private void deleteTraining() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", id);
        post("http://203.0.113.10:8001/tyjr-employment-api/employment/resume/related/deleteTraining", "DELETE_TRAINING_EXPERIENCE", paramMap);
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
            case 1001://培训机构
                organ = data.getStringExtra("input");
                showValue(tvOrganName, organ, "请输入培训机构");
                break;
            case 1002://培训课程
                course = data.getStringExtra("input");
                showValue(tvCourse, course, "请输入培训课程");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "SAVE_TRAINING_EXPERIENCE");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "UPDATE_TRAINING_EXPERIENCE");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "DELETE_TRAINING_EXPERIENCE");
    }
}
