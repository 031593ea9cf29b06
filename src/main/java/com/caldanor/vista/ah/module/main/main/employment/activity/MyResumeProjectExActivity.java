/*
 * Edits one project-experience entry of a resume, either as a new entry or as an existing one
 * identified by an Intent "id". The String fields hold the form's values: initView seeds them from
 * Intent extras, MyResumeEditActivity results update the four text fields through
 * onActivityResult, and date pickers set the two dates. Saving validates every field, then adds
 * directly or asks for confirmation and updates; delete also asks first. A successful request
 * broadcasts "refresh_my_resume" and closes the screen, and onDestroy cancels any pending request
 * by its tag.
 */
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
 * Validation and the request bodies read the String fields below, never the TextViews, which only
 * display them.
 */
public class MyResumeProjectExActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_duty)
    TextView tvDuty;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    /**
     * The "" initializers only last until initView, which overwrites each of these from the
     * Intent; getStringExtra yields null when an extra is absent.
     */
    private String company="";
    private String desc="";
    private String endTime="";
    private String startTime="";
    private String duties="";
    private String name="";
    /**
     * -1 is the sentinel for a new entry: it selects add instead of update on save and hides the
     * delete button.
     */
    private int id=-1;
    /**
     * Sent only by updateExperience; initView does not read it from the Intent.
     */
    private String salary="";
    /**
     * Set true in initView when an id was supplied.
     */
    private boolean edit=false;

    @Override
    public int initLayout() {
        return R.layout.activity_my_resume_project_ex;
    }

    @Override
    public void initView() {
        tvTitle.setText("项目经验");
        tvTitleText.setText("保存");
        tvTitleText.setTextColor(getResources().getColor(R.color.black_283342));
        company = getIntent().getStringExtra("company");
        endTime = getIntent().getStringExtra("endTime");
        startTime = getIntent().getStringExtra("startTime");
        desc = getIntent().getStringExtra("desc");
        duties = getIntent().getStringExtra("duties");
        name = getIntent().getStringExtra("name");
        // The id decides the mode of the whole screen, so it must be read before the branch below.
        id = getIntent().getIntExtra("id", -1);
        if (id != -1) {
            tvName.setText(TextUtil.isEmptyConvert(company));
            tvProjectName.setText(TextUtil.isEmptyConvert(name));
            // Dates are shown only as a pair: if either is empty both labels are blanked, but the
            // fields keep whatever the Intent gave them.
            if (!TextUtil.isEmpty(startTime) && !TextUtil.isEmpty(endTime)) {
                tvTimeStart.setText(startTime);
                tvTimeEnd.setText(endTime);
            } else {
                tvTimeStart.setText("");
                tvTimeEnd.setText("");
            }
            tvDuty.setText(TextUtil.isEmptyConvert(duties));
            tvDesc.setText(TextUtil.isEmptyConvert(desc));
            tvDelete.setVisibility(View.VISIBLE);
            edit = true;
        } else {
            // Placeholders go into the labels only; the fields stay as read, so the save checks
            // still catch an untouched field.
            tvName.setText("请输入公司名称");
            tvProjectName.setText("请输入项目名称");
            tvTimeStart.setText("请选择项目开始时间");
            tvTimeEnd.setText("请选择项目结束时间");
            tvDuty.setText("请输入个人职责");
            tvDesc.setText("请输入项目描述");
            // Grey, non-bold text marks a placeholder; onActivityResult and the date pickers
            // switch a label to black bold once a real value arrives.
            tvName.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvProjectName.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvTimeStart.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvTimeEnd.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvDuty.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvDesc.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(tvName, false);
            Utils.setBold(tvProjectName, false);
            Utils.setBold(tvTimeStart, false);
            Utils.setBold(tvTimeEnd, false);
            Utils.setBold(tvDuty, false);
            Utils.setBold(tvDesc, false);
            tvDelete.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.iv_back, R.id.tv_delete, R.id.ll_desc, R.id.ll_duty, R.id.ll_time_end, R.id.ll_time_start, R.id.ll_name, R.id.ll_project_name, R.id.tv_title_text})
    public void onViewClicked(View view) {
        // For the text fields this map becomes the extras for MyResumeEditActivity, and the
        // request code passed with it is how onActivityResult knows which field to update.
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ll_desc:
                // The two long-text fields pass tag 3 and the two name fields pass tag 0; the
                // current value goes in as "inputStr" so the editor opens prefilled.
                map.put("tag", 3);
                map.put("inputStr", desc);
                map.put("title", "项目描述");
                startAtyForResult(MyResumeEditActivity.class, map, 1004);
                break;
            case R.id.ll_duty:
                map.put("tag", 3);
                map.put("inputStr", duties);
                map.put("title", "个人职责");
                startAtyForResult(MyResumeEditActivity.class, map, 1003);
                break;
            case R.id.ll_name:
                map.put("tag", 0);
                map.put("inputStr", company);
                map.put("title", "所属公司");
                startAtyForResult(MyResumeEditActivity.class, map, 1002);
                break;
            case R.id.ll_project_name:
                map.put("tag", 0);
                map.put("inputStr", name);
                map.put("title", "项目名称");
                startAtyForResult(MyResumeEditActivity.class, map, 1001);
                break;
            case R.id.ll_time_end:
                // Stays null when no end date exists yet; otherwise the picker opens on the
                // current date.
                Calendar curEndDate = null;
                if(!TextUtil.isEmpty(endTime)) {
                    // Only the part before a space is parsed, so "2021-03-05 00:00:00" gives
                    // ["2021","03","05"].
                    String[] date=endTime.split(" ")[0].split("-");
                    curEndDate=Calendar.getInstance();
                    // Calendar months are zero-based, hence the -1: "03" becomes month index 2
                    // (March), day 5.
                    curEndDate.set(Integer.valueOf(date[0]), Integer.valueOf(date[1])-1, Integer.valueOf(date[2]));
                }
                PickerViewUtils.showTimePicker(mContext, "选择日期", new PickerViewUtils.onTimePickListener() {
                    @Override
                    public void onPick(Date date) {
                        int[] ymd = DateUtils.getYMD(date);
                        // Months and days below 10 get a leading zero, so ymd {2021, 3, 5} becomes
                        // "2021-03-05", the same shape the parsing above splits.
                        endTime = ymd[0] + "-" + (ymd[1] < 10 ? "0" + ymd[1] : ymd[1]) + "-" + (ymd[2] < 10 ? "0" + ymd[2] : ymd[2]);
                        tvTimeEnd.setText(endTime);
                        tvTimeEnd.setTextColor(getResources().getColor(R.color.black_282828));
                        Utils.setBold(tvTimeEnd, true);
                    }
                }, curEndDate);
                break;
            case R.id.ll_time_start:
                // Same seeding as the end date, but from startTime.
                Calendar curStartDate = null;
                if(!TextUtil.isEmpty(startTime)) {
                    String[] date=startTime.split(" ")[0].split("-");
                    curStartDate=Calendar.getInstance();
                    curStartDate.set(Integer.valueOf(date[0]), Integer.valueOf(date[1])-1, Integer.valueOf(date[2]));
                }
                PickerViewUtils.showTimePicker(mContext, "选择日期", new PickerViewUtils.onTimePickListener() {
                    @Override
                    public void onPick(Date date) {
                        int[] ymd = DateUtils.getYMD(date);
                        // Same zero-padded yyyy-MM-dd format as the end date, e.g. ymd {2020, 11,
                        // 7} gives "2020-11-07".
                        startTime = ymd[0] + "-" + (ymd[1] < 10 ? "0" + ymd[1] : ymd[1]) + "-" + (ymd[2] < 10 ? "0" + ymd[2] : ymd[2]);
                        tvTimeStart.setText(startTime);
                        tvTimeStart.setTextColor(getResources().getColor(R.color.black_282828));
                        Utils.setBold(tvTimeStart, true);
                    }
                }, curStartDate);
                break;
            case R.id.tv_delete:
                //删除
                NormalMessageDialog.Builder normalBuilder3 = new NormalMessageDialog.Builder(mContext);
                // Deletion runs only from the confirm button; cancel just dismisses, and the field
                // values stay as they are.
                normalBuilder3.setTitle(getString(R.string.prompt));
                normalBuilder3.setMessage("确认删除此工作经验吗？");
                normalBuilder3.setConfirmButton("确定", R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteExperience();
                    }
                });

                normalBuilder3.setCancelButton(getString(R.string.cancel), R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                normalBuilder3.create(R.style.dialog_message_normal_white).show();
                break;
            case R.id.tv_title_text:
                //保存
                    if(TextUtil.isEmpty(name)){
                        ToastUtils.getInstance().toast("请输入项目名称");
                        return;
                    }
                    if(TextUtil.isEmpty(company)){
                        ToastUtils.getInstance().toast("请输入公司名称");
                        return;
                    }
                    if(TextUtil.isEmpty(startTime)){
                        ToastUtils.getInstance().toast("请选择在职时间");
                        return;
                    }
                    if(TextUtil.isEmpty(endTime)){
                        ToastUtils.getInstance().toast("请选择在职时间");
                        return;
                    }
                    if(TextUtil.isEmpty(duties)){
                        ToastUtils.getInstance().toast("请输入个人职责");
                        return;
                    }
                    if(TextUtil.isEmpty(desc)){
                        ToastUtils.getInstance().toast("请输入项目描述");
                        return;
                    }
                    // Emoji checks run only after all six fields are known to be non-empty.
                    if(EmojiFilterUtils.hasEmoji(name)){
                        ToastUtils.getInstance().toast("请不要输入表情符号");
                        return;
                    }
                    if(EmojiFilterUtils.hasEmoji(company)){
                        ToastUtils.getInstance().toast("请不要输入表情符号");
                        return;
                    }
                    if(EmojiFilterUtils.hasEmoji(duties)){
                        ToastUtils.getInstance().toast("请不要输入表情符号");
                        return;
                    }
                    if(EmojiFilterUtils.hasEmoji(desc)){
                        ToastUtils.getInstance().toast("请不要输入表情符号");
                        return;
                    }
                // A new entry is posted at once, while an existing one needs confirmation before
                // it is overwritten.
                if (id == -1) {
                    addExperience();
                } else {
                    NormalMessageDialog.Builder normalBuilder4 = new NormalMessageDialog.Builder(mContext);
                    normalBuilder4.setTitle(getString(R.string.prompt));
                    normalBuilder4.setMessage("按照最新的编辑保存信息吗？");
                    normalBuilder4.setConfirmButton("确定", R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            updateExperience();
                        }
                    });

                    normalBuilder4.setCancelButton(getString(R.string.cancel), R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    normalBuilder4.create(R.style.dialog_message_normal_white).show();
                }
                break;
        }
    }

    private void addExperience() {
        // The body is built from the current fields on each call, so a retry after a token error
        // sends the latest values.
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("company", TextUtil.isEmptyConvert(company));
        map.put("duties", TextUtil.isEmptyConvert(duties));
        map.put("startTime", TextUtil.isEmptyConvert(startTime));
        map.put("endTime", TextUtil.isEmptyConvert(endTime));
        map.put("desc", TextUtil.isEmptyConvert(desc));
        // The request tag must match the one cancelled in onDestroy.
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-employment-api/employment/resume/related/savePorject", "SAVE_PROJECT_EXPERIENCE", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // Skips the toast, broadcast and finish if the screen is already closing by the
                // time the response arrives.
                if (isFinishing()) {
                    return;
                }
                // A null parse result (for example an empty body) makes the callback do nothing.
                NormalBean baseResult = new Gson().fromJson(result, NormalBean.class);
                if (baseResult != null) {
                    // "P00000" is the success code; on any other code the server's message is
                    // shown and the screen stays open for another try.
                    if ("P00000".equals(baseResult.getCode())) {
                        ToastUtils.getInstance().toast(baseResult.getMsg());
                        Intent it = new Intent();
                        // Broadcasts the refresh_my_resume action, so any receiver registered for
                        // it can reload the resume before this screen closes.
                        it.setAction("refresh_my_resume");
                        sendBroadcast(it);
                        finishAty();
                    } else {
                        ToastUtils.getInstance().toast(baseResult.getMsg());
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            // The error and network-failure callbacks are empty, so on those outcomes the screen
            // simply stays as it is with no message.
            @Override
            public void onError(String msg) {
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
                // Re-issues the whole add request unless the screen is closing; each further token
                // error triggers another call.
                addExperience();
            }
        });

    }

    private void updateExperience() {
        Map<String, Object> map = new HashMap<>();
        // Unlike add, the body carries the id of the entry being replaced and the salary field.
        map.put("id", id);
        map.put("name", name);
        map.put("company", TextUtil.isEmptyConvert(company));
        map.put("duties", TextUtil.isEmptyConvert(duties));
        map.put("startTime", TextUtil.isEmptyConvert(startTime));
        map.put("endTime", TextUtil.isEmptyConvert(endTime));
        map.put("desc", TextUtil.isEmptyConvert(desc));
        map.put("salary", TextUtil.isEmptyConvert(salary));
        // Same response handling as addExperience: success broadcasts the refresh action and
        // finishes, anything else only toasts.
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-employment-api/employment/resume/related/updatePorject", "UPDATE_PROJECT_EXPERIENCE", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                NormalBean baseResult = new Gson().fromJson(result, NormalBean.class);
                if (baseResult != null) {
                    if ("P00000".equals(baseResult.getCode())) {
                        ToastUtils.getInstance().toast(baseResult.getMsg());
                        Intent it = new Intent();
                        it.setAction("refresh_my_resume");
                        sendBroadcast(it);
                        finishAty();
                    } else {
                        ToastUtils.getInstance().toast(baseResult.getMsg());
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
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
                // Retries the update with the current field values, again guarded by isFinishing.
                updateExperience();
            }
        });

    }

    private void deleteExperience() {
        Map<String, Object> map = new HashMap<>();
        // Only the id is sent; the other field values play no part in deletion.
        map.put("id", id);
        // The response is handled as in add and update, and the DELETE tag is cancelled in
        // onDestroy.
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-employment-api/employment/resume/related/delPorject", "DELETE_PROJECT_EXPERIENCE", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                NormalBean baseResult = new Gson().fromJson(result, NormalBean.class);
                if (baseResult != null) {
                    if ("P00000".equals(baseResult.getCode())) {
                        ToastUtils.getInstance().toast(baseResult.getMsg());
                        Intent it = new Intent();
                        it.setAction("refresh_my_resume");
                        sendBroadcast(it);
                        finishAty();
                    } else {
                        ToastUtils.getInstance().toast(baseResult.getMsg());
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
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
                deleteExperience();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes map back to fields: 1001 project name, 1002 company, 1003 duties, 1004
        // description, matching onViewClicked. Only a non-null data Intent is checked; the result
        // code is not inspected.
        switch (requestCode) {
            case 1001:
                if (data != null) {
                    // The editor's "input" extra replaces the field, which is what save validates
                    // and sends, and the label is switched from placeholder style to black bold.
                    name = data.getStringExtra("input");
                    tvProjectName.setText(name);
                    tvProjectName.setTextColor(getResources().getColor(R.color.black_282828));
                    Utils.setBold(tvProjectName, true);
                }
                break;
            case 1002:
                if (data != null) {
                    company = data.getStringExtra("input");
                    tvName.setText(company);
                    tvName.setTextColor(getResources().getColor(R.color.black_282828));
                    Utils.setBold(tvName, true);
                }
                break;
            case 1003:
                if (data != null) {
                    duties = data.getStringExtra("input");
                    tvDuty.setText(duties);
                    tvDuty.setTextColor(getResources().getColor(R.color.black_282828));
                    Utils.setBold(tvDuty, true);
                }
                break;
            case 1004:
                if (data != null) {
                    desc = data.getStringExtra("input");
                    tvDesc.setText(desc);
                    tvDesc.setTextColor(getResources().getColor(R.color.black_282828));
                    Utils.setBold(tvDesc, true);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the three tags stops pending requests from this screen; the isFinishing
        // checks in the callbacks cover responses that were already on their way.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "SAVE_PROJECT_EXPERIENCE");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "UPDATE_PROJECT_EXPERIENCE");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "DELETE_PROJECT_EXPERIENCE");
    }
}
