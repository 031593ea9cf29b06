/*
 * Screen for adding, editing or deleting one education entry of a resume. The launching intent
 * supplies the entry's values and its id, and an id of -1 selects add mode. The entry is held in
 * plain string fields that date pickers, option pickers and a separate text-editor activity
 * overwrite as the user works. Degree options are fetched from the server into dataEdu so the
 * degree picker can map a label to the code that is submitted. Save and delete send a form map,
 * and on a "P00000" reply they broadcast "refresh_my_resume" and close; every request is tagged so
 * onDestroy can cancel it.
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
import com.caldanor.vista.ah.module.main.main.employment.bean.ResumeEducationBean;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One activity serves both modes: the id extra read in initView decides which fields are checked
 * on save and whether the delete button is shown.
 */
public class MyResumeEduExActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.tv_profession)
    TextView tvProfession;
    @BindView(R.id.tv_isUnified)
    TextView tvIsUnified;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Current form values, later sent to the server. The initializers are overwritten in initView
     * by getStringExtra, which returns null for absent extras, so in add mode these usually start
     * as null. education holds the label shown to the user and educationCode the server code sent
     * on save.
     */
    private String name = "", profession = "", endTime = "", startTime = "", isUnified = "", education = "",
            educationCode = "";
    /**
     * Server id of the entry being edited; -1 means a new entry, and it is sent as "id" on update
     * and delete.
     */
    private int id = -1;

    private boolean edit = false;

    /**
     * Degree options from the GET_EDU request, in server order; the degree picker's labels and
     * indices follow this list.
     */
    private List<ResumeEducationBean.DataBean> dataEdu = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_my_resume_edu_ex;
    }

    @Override
    public void initView() {
        tvTitle.setText("教育经历");
        tvTitleText.setText("保存");
        tvTitleText.setTextColor(getResources().getColor(R.color.black_283342));

        // Copy the entry from the launching intent into the fields so that saving unchanged data
        // resubmits these same values.
        name = getIntent().getStringExtra("name");
        endTime = getIntent().getStringExtra("endTime");
        startTime = getIntent().getStringExtra("startTime");
        profession = getIntent().getStringExtra("profession");
        isUnified = getIntent().getStringExtra("isUnified");
        education = getIntent().getStringExtra("education");
        educationCode = getIntent().getStringExtra("educationCode");
        id = getIntent().getIntExtra("id", -1);
        // A real id means edit mode: show the stored values in the default style and reveal the
        // delete button.
        if (id != -1) {
            tvSchoolName.setText(TextUtil.isEmptyConvert(name));
            tvProfession.setText(TextUtil.isEmptyConvert(profession));
            // Start and end are shown only as a pair; if either is empty, both views are cleared
            // so a half-filled range is never displayed.
            if (TextUtil.isEmpty(startTime) || TextUtil.isEmpty(endTime)) {
                tvStartTime.setText("");
                tvEndTime.setText("");
            } else {
                tvStartTime.setText(startTime);
                tvEndTime.setText(endTime);
            }
            // Only "0" shows "否"; any other value, null included, shows "是". The picker below uses
            // the matching order, with "否" at index 0.
            if ("0".equals(isUnified)) {
                tvIsUnified.setText(TextUtil.isEmptyConvert("否"));
            } else {
                tvIsUnified.setText(TextUtil.isEmptyConvert("是"));
            }
            tvEducation.setText(TextUtil.isEmptyConvert(education));
            tvDelete.setVisibility(View.VISIBLE);
            edit = true;
        } else {
            // Add mode shows prompt text in gray, non-bold; each picker or editor result later
            // recolours its own view dark and bold once a real value exists.
            tvSchoolName.setText("请输入学校名称");
            tvProfession.setText("请输入专业名称");
            tvStartTime.setText("请选择开始时间");
            tvEndTime.setText("请选择结束时间");
            tvIsUnified.setText("请选择是否统招");
            tvEducation.setText("请输入学历");
            tvSchoolName.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvProfession.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvStartTime.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvEndTime.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvIsUnified.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvEducation.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(tvSchoolName, false);
            Utils.setBold(tvProfession, false);
            Utils.setBold(tvStartTime, false);
            Utils.setBold(tvEndTime, false);
            Utils.setBold(tvIsUnified, false);
            Utils.setBold(tvEducation, false);
            tvDelete.setVisibility(View.GONE);
        }

        // The degree list is loaded in both modes, so the degree picker usually has options by the
        // time the user taps it.
        initEdu();
    }


    /**
     * Fetches the degree options (type "education") into dataEdu. The list is replaced only when
     * the reply has code "P00000" and a non-empty data array, so an empty or failed reply keeps
     * whatever list was there before.
     */
    private void initEdu() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "education");

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/support/getEdu",
                "GET_EDU", null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String response) {
                        // The reply can arrive after the user has left; touching fields of a
                        // finishing activity is skipped.
                        if (isFinishing()) {
                            return;
                        }
                        ResumeEducationBean resumeEducationBean = new Gson().fromJson(response, ResumeEducationBean.class);
                        if (resumeEducationBean != null) {
                            if ("P00000".equals(resumeEducationBean.getCode())) {
                                if (resumeEducationBean.getData() != null && resumeEducationBean.getData().size() > 0) {
                                    dataEdu.clear();
                                    dataEdu.addAll(resumeEducationBean.getData());
                                }
                            }
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String e) {

                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {

                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    // On a token error the same request is simply issued again, unless the
                    // activity is finishing; it repeats on each further token error.
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        initEdu();
                    }
                }

        );
    }


    @OnClick({R.id.iv_back, R.id.ll_school_name, R.id.ll_startTime, R.id.ll_endTime, R.id.ll_profession,
            R.id.ll_isUnified, R.id.ll_education, R.id.tv_title_text, R.id.tv_delete})
    public void onViewClicked(View view) {
        // Shared by the cases that open the text editor: "tag", "inputStr" (the current value) and
        // "title" are passed to MyResumeEditActivity.
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ll_school_name:
                map.put("tag", 0);
                map.put("inputStr", name);
                map.put("title", "学校名称");
                // The edited text comes back in onActivityResult under request code 1001 and
                // replaces name.
                startAtyForResult(MyResumeEditActivity.class, map, 1001);
                break;
            case R.id.ll_startTime:
                Calendar startCalendar = null;
                if (!TextUtil.isEmpty(startTime)) {
                    // Expects "yyyy-MM-dd", optionally followed by a space and a time. "2015-09-01
                    // 00:00:00" splits to ["2015","09","01"], so the picker opens on that date; if
                    // no start date is set, a null calendar is passed instead.
                    String[] strings = startTime.split(" ")[0].split("-");
                    startCalendar = Calendar.getInstance();
                    // Calendar months are zero-based, so the parsed "09" becomes 8.
                    startCalendar.set(Integer.valueOf(strings[0]),
                            Integer.valueOf(strings[1]) - 1,
                            Integer.valueOf(strings[2]));
                }

                PickerViewUtils.showTimePicker(mContext, "选择日期", new PickerViewUtils.onTimePickListener() {
                    @Override
                    public void onPick(Date data) {
                        int[] times = DateUtils.getYMD(data);
                        // Rebuilds the date as year-month-day and zero-pads values below 10. For
                        // times {2019, 3, 7} the result is "2019-03-07", the same form that the
                        // parsing above reads back.
                        startTime = times[0] + "-" + (times[1] < 10 ? ("0" + times[1]) : times[1]) + "-"
                                + (times[2] < 10 ? ("0" + times[2]) : times[2]);
                        tvStartTime.setText(startTime);
                        tvStartTime.setTextColor(getResources().getColor(R.color.black_282828));
                        Utils.setBold(tvStartTime, true);
                    }
                }, startCalendar);
                break;
            case R.id.ll_endTime:
                Calendar endCalendar = null;
                if (!TextUtil.isEmpty(endTime)) {
                    // Same parsing as for the start date, so an end date in "yyyy-MM-dd[ time]"
                    // form reopens the picker on that day.
                    String[] strings = endTime.split(" ")[0].split("-");
                    endCalendar = Calendar.getInstance();
                    endCalendar.set(Integer.valueOf(strings[0]),
                            Integer.valueOf(strings[1]) - 1,
                            Integer.valueOf(strings[2]));
                }

                PickerViewUtils.showTimePicker(mContext, "选择日期", new PickerViewUtils.onTimePickListener() {
                    @Override
                    public void onPick(Date data) {
                        int[] times = DateUtils.getYMD(data);
                        endTime = times[0] + "-" + (times[1] < 10 ? ("0" + times[1]) : times[1]) + "-"
                                + (times[2] < 10 ? ("0" + times[2]) : times[2]);
                        tvEndTime.setText(endTime);
                        tvEndTime.setTextColor(getResources().getColor(R.color.black_282828));
                        Utils.setBold(tvEndTime, true);
                    }
                }, endCalendar);

                break;
            case R.id.ll_profession:
                map.put("tag", 0);
                map.put("inputStr", profession);
                map.put("title", "专业");
                startAtyForResult(MyResumeEditActivity.class, map, 1003);
                break;
            case R.id.ll_isUnified:
                List<String> listUnified = new ArrayList<>();
                listUnified.add("否");
                listUnified.add("是");
                // Index of the preselected picker row: 1 only for "1", and 0 for "0", unknown
                // values and empty input.
                int unifiedPos = 0;
                if (!TextUtil.isEmpty(isUnified)) {
                    if (isUnified.equals("0")) {
                        unifiedPos = 0;
                    } else if (isUnified.equals("1")) {
                        unifiedPos = 1;
                    } else {
                        unifiedPos = 0;
                    }
                }
                PickerViewUtils.showPickerView(mContext, "是否统招", listUnified, new PickerViewUtils.onPickListenerOnePick() {
                    @Override
                    public void onPick(String unified) {
                        // Stores the code, not the label: "否" becomes "0" and any other pick
                        // becomes "1", matching how initView turns the code back into a label.
                        if (unified.equals("否")) {
                            isUnified = "0";
                        } else {
                            isUnified = "1";
                        }

                        tvIsUnified.setText(unified);
                        tvIsUnified.setTextColor(getResources().getColor(R.color.black_282828));
                        Utils.setBold(tvIsUnified, true);
                    }
                }, unifiedPos);
                break;
            case R.id.ll_education:
                // With no options loaded yet, no picker is shown; the else branch starts a new
                // fetch and the user has to tap again once it arrives.
                if (dataEdu != null && dataEdu.size() > 0) {
                    // Preselects the first option whose label equals the current education; if
                    // none match, the first row (index 0) is used.
                    int eduPos = 0;
                    if (!TextUtil.isEmpty(education)) {
                        for (int i = 0; i < dataEdu.size(); i++) {
                            String value = dataEdu.get(i).getValue();
                            if (education.equals(value)) {
                                eduPos = i;
                                break;
                            }
                        }
                    }
                    List<String> listEducation = new ArrayList<>();
                    for (int i = 0; i < dataEdu.size(); i++) {
                        String value = dataEdu.get(i).getValue();
                        listEducation.add(value);
                    }
                    PickerViewUtils.showPickerView(mContext, "学历", listEducation, new PickerViewUtils.onPickListenerOnePick() {
                        @Override
                        public void onPick(String unified) {
                            education = unified;
                            // The loop has no break, so if several options share a label,
                            // educationCode takes the code of the last one.
                            for (int i = 0; i < dataEdu.size(); i++) {
                                String value = dataEdu.get(i).getValue();
                                if (education.equals(value)) {
                                    educationCode = dataEdu.get(i).getCode();
                                }
                            }
                            tvEducation.setText(education);
                            tvEducation.setTextColor(getResources().getColor(R.color.black_282828));
                            Utils.setBold(tvEducation, true);
                        }
                    }, eduPos);
                } else {
                    // Retry for a degree list that is still empty, for example after an earlier
                    // fetch failed.
                    initEdu();
                }
                break;
            case R.id.tv_title_text:
                // Add mode checks every field before posting; edit mode skips these checks and
                // only asks for confirmation before updating.
                if (id == -1) {
                    // Checks run in display order and stop at the first failure, so only one toast
                    // is shown per tap.
                    if (TextUtil.isEmpty(name)) {
                        ToastUtils.getInstance().toast("请输入学校名称");
                        return;
                    }
                    if (TextUtil.isEmpty(education)) {
                        ToastUtils.getInstance().toast("请输入学历");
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
                    if (TextUtil.isEmpty(profession)) {
                        ToastUtils.getInstance().toast("请输入专业");
                        return;
                    }
                    if (TextUtil.isEmpty(isUnified)) {
                        ToastUtils.getInstance().toast("请选择是否统招");
                        return;
                    }
                    // The free-text values are also rejected when they contain emoji, with the
                    // same message for each.
                    if (EmojiFilterUtils.hasEmoji(name)) {
                        ToastUtils.getInstance().toast("请不要输入表情符号");
                        return;
                    }
                    if (EmojiFilterUtils.hasEmoji(education)) {
                        ToastUtils.getInstance().toast("请不要输入表情符号");
                        return;
                    }
                    if (EmojiFilterUtils.hasEmoji(profession)) {
                        ToastUtils.getInstance().toast("请不要输入表情符号");
                        return;
                    }
                    addExperience();
                } else {
                    // Confirmation for an edit; only the confirm button calls updateExperience,
                    // and cancel just closes the dialog.
                    NormalMessageDialog.Builder builder = new NormalMessageDialog.Builder(mContext);
                    builder.setTitle(getString(R.string.prompt));
                    builder.setMessage("按照最新的编辑保存信息吗？");
                    builder.setConfirmButton("确定", R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            updateExperience();
                        }
                    });
                    builder.setCancelButton(getString(R.string.cancel), R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create(R.style.dialog_message_normal_white).show();
                }
                break;
            case R.id.tv_delete:
                // Delete also needs confirmation; the button is visible only in edit mode, so id
                // holds a real entry here.
                NormalMessageDialog.Builder builder1 = new NormalMessageDialog.Builder(mContext);
                builder1.setTitle(getString(R.string.prompt));
                builder1.setMessage("确认删除此教育经历吗？");
                builder1.setConfirmButton("确定", R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteExperience();
                    }
                });
                builder1.setCancelButton(getString(R.string.cancel), R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder1.create(R.style.dialog_message_normal_white).show();
                break;
        }
    }

    /**
     * Posts a new entry. On "P00000" it toasts the server message, broadcasts "refresh_my_resume"
     * and finishes; on other codes it only toasts the message. An unparseable reply gives no
     * feedback.
     */
    private void addExperience() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("profession", TextUtil.isEmptyConvert(profession));
        map.put("isUnified", TextUtil.isEmptyConvert(isUnified));
        map.put("startTime", TextUtil.isEmptyConvert(startTime));
        map.put("endTime", TextUtil.isEmptyConvert(endTime));
        // The "education" parameter carries educationCode from the degree picker, not the label
        // the user saw.
        map.put("education", TextUtil.isEmptyConvert(educationCode));

        // The tag must match the one cancelled in onDestroy.
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-employment-api/employment/resume/related/saveEdu",
                "SAVE_EDU_EXPERIENCE", null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String response) {
                        if (isFinishing()) {
                            return;
                        }
                        // Any reply is parsed as a NormalBean; only its code and msg are used.
                        NormalBean normalBean = new Gson().fromJson(response, NormalBean.class);
                        if (normalBean != null) {
                            if ("P00000".equals(normalBean.getCode())) {
                                ToastUtils.getInstance().toast(normalBean.getMsg());
                                Intent intent = new Intent();
                                intent.setAction("refresh_my_resume");
                                sendBroadcast(intent);
                                finishAty();
                            } else {
                                ToastUtils.getInstance().toast(normalBean.getMsg());
                            }
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String e) {

                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {

                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    // As with the fetch, a token error re-posts the same entry unless the activity
                    // is finishing.
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        addExperience();
                    }
                });
    }

    /**
     * Same form as addExperience plus the entry id; success and failure handling are the same.
     */
    private void updateExperience() {
        Map<String, Object> map = new HashMap<>();
        // id is valid here because this path is reached only when id is not -1.
        map.put("id", id);
        map.put("name", name);
        map.put("profession", TextUtil.isEmptyConvert(profession));
        map.put("isUnified", TextUtil.isEmptyConvert(isUnified));
        map.put("startTime", TextUtil.isEmptyConvert(startTime));
        map.put("endTime", TextUtil.isEmptyConvert(endTime));
        map.put("education", TextUtil.isEmptyConvert(educationCode));

        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-employment-api/employment/resume/related/updateEdu",
                "UPDATE_EDU_EXPERIENCE", null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String response) {
                        if (isFinishing()) {
                            return;
                        }
                        NormalBean normalBean = new Gson().fromJson(response, NormalBean.class);
                        if (normalBean != null) {
                            if ("P00000".equals(normalBean.getCode())) {
                                ToastUtils.getInstance().toast(normalBean.getMsg());
                                Intent intent = new Intent();
                                intent.setAction("refresh_my_resume");
                                sendBroadcast(intent);
                                finishAty();
                            } else {
                                ToastUtils.getInstance().toast(normalBean.getMsg());
                            }
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String e) {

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
                        updateExperience();
                    }
                });
    }

    /**
     * Sends just the entry id; on "P00000" the resume screen is told to refresh through the
     * broadcast and this screen closes.
     */
    private void deleteExperience() {
        Map<String, Object> map = new HashMap<>();
        // id is always a real entry here, since the delete button is hidden in add mode.
        map.put("id", id);

        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-employment-api/employment/resume/related/deleteEdu",
                "DELETE_EDU_EXPERIENCE", null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String response) {
                        if (isFinishing()) {
                            return;
                        }
                        NormalBean normalBean = new Gson().fromJson(response, NormalBean.class);
                        if (normalBean != null) {
                            if ("P00000".equals(normalBean.getCode())) {
                                ToastUtils.getInstance().toast(normalBean.getMsg());
                                Intent intent = new Intent();
                                intent.setAction("refresh_my_resume");
                                sendBroadcast(intent);
                                finishAty();
                            } else {
                                ToastUtils.getInstance().toast(normalBean.getMsg());
                            }
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String e) {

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

    /**
     * Receives text from MyResumeEditActivity, returned under the "input" extra. resultCode is not
     * checked, so any non-null reply intent overwrites the field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 1001 is the request code used for the school name.
            case 1001:
                if (data != null) {
                    name = data.getStringExtra("input");
                    tvSchoolName.setText(name);
                    tvSchoolName.setTextColor(getResources().getColor(R.color.black_282828));
                    Utils.setBold(tvSchoolName, true);
                }
                break;
            case 1002:
                if (data != null) {
                    education = data.getStringExtra("input");
                    tvEducation.setText(education);
                    tvEducation.setTextColor(getResources().getColor(R.color.black_282828));
                    Utils.setBold(tvEducation, true);
                }
                break;
            // 1003 is the request code used for the profession field.
            case 1003:
                if (data != null) {
                    profession = data.getStringExtra("input");
                    tvProfession.setText(profession);
                    tvProfession.setTextColor(getResources().getColor(R.color.black_282828));
                    Utils.setBold(tvProfession, true);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels each request this screen may have started, by the tags passed to OkGoUtils, so
        // no callback runs against the destroyed activity.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "SAVE_EDU_EXPERIENCE");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "UPDATE_EDU_EXPERIENCE");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "DELETE_EDU_EXPERIENCE");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_EDU");
    }
}
