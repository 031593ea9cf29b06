/*
 * Screen for editing the highest-education part of a resume: school, education level, education
 * nature, major and a start/end year range. Initial values arrive as intent extras and fill the
 * labels, with gray placeholders for empty ones. Two GET requests then load the level and nature
 * options into the lists behind the single-column pickers. School and major are typed in a
 * separate edit screen whose result comes back through onActivityResult, while the pickers write
 * the chosen text and its server code into fields directly. Saving checks all six values, may ask
 * for confirmation, posts them, broadcasts a refresh and closes, and onDestroy cancels outstanding
 * requests by tag.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyResumeEducationActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_nature)
    TextView tvNature;
    @BindView(R.id.tv_major)
    TextView tvMajor;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Current display values; they start from intent extras in initView and change as the user
     * edits, and both the save checks and the save request read them from here.
     */
    private String school = "";
    private String education = "";
    private String nature = "";
    private String profession = "";
    private String eduStartYear = "";
    private String eduEndYear = "";
    /**
     * Server codes for the chosen level and nature; only the pickers assign them, and the save
     * request sends these codes rather than the display text.
     */
    private String educationCode = "";
    private String natureCode = "";
    /**
     * Option lists from the two getEdu requests; each starts empty and is filled on a successful
     * response, so until then the matching picker does not open.
     */
    private List<ResumeEducationBean.DataBean> dataEdu = new ArrayList<>();
    private List<ResumeEducationBean.DataBean> dataEduNature = new ArrayList<>();
    private int tag = -1;
    /**
     * Becomes true when any value arrives pre-filled, which makes the save ask for confirmation
     * before posting.
     */
    private boolean edit = false;


    @Override
    public int initLayout() {
        return R.layout.activity_my_resume_education;
    }

    @Override
    public void initView() {
        // Sets up the header as a title plus a visible save action in the title bar's text view.
        tvTitle.setText("最高学历");
        tvTitleText.setText("保存");
        tvTitleText.setTextColor(getResources().getColor(R.color.black_282828));
        tvTitleText.setVisibility(View.VISIBLE);
        // Extras may be absent; each value is tested with TextUtil.isEmpty below, so a missing
        // extra shows the gray placeholder instead of text.
        school = getIntent().getStringExtra("school");
        education = getIntent().getStringExtra("education");
        nature = getIntent().getStringExtra("nature");
        profession = getIntent().getStringExtra("profession");
        eduStartYear = getIntent().getStringExtra("eduStartYear");
        eduEndYear = getIntent().getStringExtra("eduEndYear");
        // Each of the five blocks below either shows a gray, non-bold prompt when the value is
        // empty, or shows the value and marks the screen as editing existing data.
        if (TextUtil.isEmpty(school)) {
            tvSchool.setText("请编辑学校名称");
            tvSchool.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(tvSchool, false);
        } else {
            tvSchool.setText(TextUtil.isEmptyConvert(school));
            edit = true;
        }
        if (TextUtil.isEmpty(education)) {
            tvEducation.setText("请选择学历");
            tvEducation.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(tvEducation, false);
        } else {
            tvEducation.setText(TextUtil.isEmptyConvert(education));
            edit = true;
        }
        if (TextUtil.isEmpty(nature)) {
            tvNature.setText("请选择学历性质");
            tvNature.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(tvNature, false);
        } else {
            tvNature.setText(TextUtil.isEmptyConvert(nature));
            edit = true;
        }
        if (TextUtil.isEmpty(profession)) {
            tvMajor.setText("请编辑专业");
            tvMajor.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(tvMajor, false);
        } else {
            tvMajor.setText(TextUtil.isEmptyConvert(profession));
            edit = true;
        }
        // The time row decides between placeholder and value by the start year alone; with a start
        // year but no end year the label is blanked rather than showing half a range, while 2010
        // and 2014 render as 2010-2014.
        if (TextUtil.isEmpty(eduStartYear)) {
            tvTime.setText("请选择时间段");
            tvTime.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(tvTime, false);
        } else {
            if (TextUtil.isEmpty(eduStartYear) || TextUtil.isEmpty(eduEndYear)) {
                tvTime.setText("");
            } else {
                tvTime.setText(TextUtil.isEmptyConvert(eduStartYear) + "-" + TextUtil.isEmptyConvert(eduEndYear));
            }
            edit = true;
        }
        // Both option requests are sent without waiting on each other; the pickers use whatever
        // has arrived by the time they are tapped.
        initEdu();
        initEduNature();
    }

    /**
     * Loads education level options with type=education; on success it appends the entries to
     * dataEdu, on failure it shows a toast, and on a token error it sends the same request again.
     */
    private void initEdu() {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("type", "education");
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/support/getEdu", "GET_EDU",
                null,
                dataMap, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String str) {
                        // Callbacks can arrive after the screen has begun closing, so each one
                        // returns early instead of touching views or showing toasts.
                        if (isFinishing()) {
                            return;
                        }
                        Gson gson = new Gson();
                        // Option responses are parsed into ResumeEducationBean, whose entries
                        // supply a display value and a code.
                        ResumeEducationBean res = gson.fromJson(str, ResumeEducationBean.class);
                        // "P00000" is the server's success code
                        if (res != null && "P00000".equals(res.getCode())) {
                            // A success code with null or empty data leaves the list unchanged.
                            if (res.getData() != null && res.getData().size() > 0) {
                                dataEdu.addAll(res.getData());
                            }
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String str) {
                        if (isFinishing()) {
                            return;
                        }
                        ToastUtils.getInstance().toast("学历选项加载失败");
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                        ToastUtils.getInstance().toast("学历选项加载失败，请检查网络");
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        // Re-issues the identical request.
                        initEdu();
                    }
                });
    }

    /**
     * Same request as initEdu but with type=nature, filling dataEduNature; its error and
     * network-failure callbacks do nothing, so a failed load only shows up as the nature picker
     * not opening.
     */
    private void initEduNature() {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("type", "nature");
        // Shares the GET_EDU tag with initEdu, so the single cancel in onDestroy stops both
        // requests.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/support/getEdu", "GET_EDU",
                null,
                dataMap, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String str) {
                        if (isFinishing()) {
                            return;
                        }
                        Gson gson = new Gson();
                        ResumeEducationBean res = gson.fromJson(str, ResumeEducationBean.class);
                        if (res != null && "P00000".equals(res.getCode())) {
                            if (res.getData() != null && res.getData().size() > 0) {
                                dataEduNature.addAll(res.getData());
                            }
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String str) {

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
                        initEduNature();
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_title_text,
            R.id.ll_school, R.id.ll_education,
            R.id.ll_nature, R.id.ll_major,
            R.id.ll_time})
    public void onViewClicked(View view) {
        // Extras for the edit screen; only the school and major branches fill it.
        Map<String, Object> dataMap = new HashMap<>();
        switch (view.getId()) {
            case R.id.iv_back:
                // Back leaves without saving, so unsaved edits are dropped.
                finishAty();
                break;
            case R.id.tv_title_text:
                // Checks run in field order and stop at the first empty one, so only one toast
                // appears per tap; both missing-year cases show the same time-range prompt.
                if (TextUtil.isEmpty(school)) {
                    ToastUtils.getInstance().toast("请输入学校名称");
                } else if (TextUtil.isEmpty(education)) {
                    ToastUtils.getInstance().toast("请选择学历");
                } else if (TextUtil.isEmpty(nature)) {
                    ToastUtils.getInstance().toast("请选择学历性质");
                } else if (TextUtil.isEmpty(profession)) {
                    ToastUtils.getInstance().toast("请输入专业");
                } else if (TextUtil.isEmpty(eduStartYear)) {
                    ToastUtils.getInstance().toast("请选择时间段");
                } else if (TextUtil.isEmpty(eduEndYear)) {
                    ToastUtils.getInstance().toast("请选择时间段");
                } else {
                    // existing data: ask before overwriting it
                    if (edit) {
                        // Confirming dismisses the dialog and then saves; cancelling only
                        // dismisses, leaving the edits on screen unsaved.
                        final NormalMessageDialog.Builder builder = new NormalMessageDialog.Builder(mContext);
                        builder.setTitle(getString(R.string.prompt));
                        builder.setMessage("按照最新的编辑保存信息吗？");
                        builder.setConfirmButton("确定", R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                updateResume();
                            }
                        });
                        builder.setCancelButton(getString(R.string.cancel), R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create(R.style.dialog_message_normal_white).show();
                    } else {
                        // A resume with no pre-filled values saves without a prompt.
                        updateResume();
                    }
                }
                break;
            case R.id.ll_school:
                // The edit screen receives tag 0, the current school and a title; the edited text
                // is read back in onActivityResult.
                dataMap.put("tag", 0);
                dataMap.put("inputStr", school);
                dataMap.put("title", "学校");
                startAtyForResult(MyResumeEditActivity.class, dataMap);
                break;
            case R.id.ll_education:
                // The picker opens only once the options have loaded; a tap before that does
                // nothing.
                if (dataEdu != null && dataEdu.size() > 0) {
                    // Preselects the row whose value equals the current text, so a match on the
                    // third entry gives 2; with no match or no current value it stays on row 0.
                    Integer choose = 0;
                    if (!TextUtil.isEmpty(education)) {
                        for (int i = 0; i < dataEdu.size(); i++) {
                            String value = dataEdu.get(i).getValue();
                            if (education.equals(value)) {
                                choose = i;
                                break;
                            }
                        }
                    }
                    List<String> option = new ArrayList<>();
                    for (int i = 0; i < dataEdu.size(); i++) {
                        option.add(dataEdu.get(i).getValue());
                    }
                    PickerViewUtils.showPickerView(mContext, "学历", option,
                            new PickerViewUtils.onPickListenerOnePick() {
                                @Override
                                public void onPick(String str) {
                                    // The code scan has no break, so if two entries share a value
                                    // the later one's code is kept; if none matches, educationCode
                                    // keeps its previous value.
                                    education = str;
                                    for (int i = 0; i < dataEdu.size(); i++) {
                                        String value = dataEdu.get(i).getValue();
                                        if (education.equals(value)) {
                                            educationCode = dataEdu.get(i).getCode();
                                        }
                                    }
                                    tag = 0;
                                    tvEducation.setText(education);
                                    tvEducation.setTextColor(getResources().getColor(R.color.black_282828));
                                    Utils.setBold(tvEducation, true);
                                }
                            }, choose);
                }
                break;
            case R.id.ll_nature:
                // Mirrors the education branch over dataEduNature, storing the picked text in
                // nature and its code in natureCode.
                if (dataEduNature != null && dataEduNature.size() > 0) {
                    Integer choose = 0;
                    if (!TextUtil.isEmpty(nature)) {
                        for (int i = 0; i < dataEduNature.size(); i++) {
                            String value = dataEduNature.get(i).getValue();
                            if (nature.equals(value)) {
                                choose = i;
                                break;
                            }
                        }
                    }
                    List<String> option = new ArrayList<>();
                    for (int i = 0; i < dataEduNature.size(); i++) {
                        option.add(dataEduNature.get(i).getValue());
                    }
                    PickerViewUtils.showPickerView(mContext, "学历性质", option,
                            new PickerViewUtils.onPickListenerOnePick() {
                                @Override
                                public void onPick(String str) {
                                    nature = str;
                                    for (int i = 0; i < dataEduNature.size(); i++) {
                                        String value = dataEduNature.get(i).getValue();
                                        if (nature.equals(value)) {
                                            natureCode = dataEduNature.get(i).getCode();
                                        }
                                    }
                                    tag = 1;
                                    tvNature.setText(nature);
                                    tvNature.setTextColor(getResources().getColor(R.color.black_282828));
                                    Utils.setBold(tvNature, true);
                                }
                            }, choose);
                }
                break;
            case R.id.ll_major:
                // Same edit screen as for school, passed tag 1 with the current major.
                dataMap.put("tag", 1);
                dataMap.put("inputStr", profession);
                dataMap.put("title", "专业");
                startAtyForResult(MyResumeEditActivity.class, dataMap);
                break;
            case R.id.ll_time:
                // Start-year column: every year from 1900 through the current year, so index i is
                // year 1900+i.
                List<String> yearList = new ArrayList<>();
                for (int i = 1900; i <= DateUtils.getThisYear(); i++) {
                    yearList.add(String.valueOf(i));
                }
                // end year options for each start year: the years after it
                List<List<String>> yearListChild = new ArrayList<>();
                // yearListChild is index-aligned with yearList; start year Y offers Y+1 through
                // next year, so start 1995 offers 1996 onward and the current year offers only
                // next year.
                for (int i = 1900; i <= DateUtils.getThisYear(); i++) {
                    List<String> oneYear = new ArrayList<>();
                    for (int j = i + 1; j <= DateUtils.getThisYear() + 1; j++) {
                        oneYear.add(String.valueOf(j));
                    }
                    yearListChild.add(oneYear);
                }
                // defaults to 2000 when no start year is set
                Integer startChoose = 100;
                // Finds the index of the stored start year, so 1995 gives 95; years are unique, so
                // at most one index matches despite the missing break.
                if (!TextUtil.isEmpty(eduStartYear)) {
                    for (int i = 0; i < yearList.size(); i++) {
                        String child = yearList.get(i);
                        if (eduStartYear.equals(child)) {
                            startChoose = i;
                        }
                    }
                }
                // The end year is looked up in the child list of the preselected start, so for
                // start 1995 and end 1999 endChoose is 3; an end year not after the start keeps 0,
                // the first year after it.
                List<String> yearListChildOption = yearListChild.get(startChoose);
                Integer endChoose = 0;
                if (!TextUtil.isEmpty(eduEndYear)) {
                    for (int i = 0; i < yearListChildOption.size(); i++) {
                        String child = yearListChildOption.get(i);
                        if (eduEndYear.equals(child)) {
                            endChoose = i;
                        }
                    }
                }
                PickerViewUtils.showPickerView(mContext, "选择日期",
                        yearList, yearListChild, new PickerViewUtils.onPickListener() {
                            @Override
                            public void onPick(String str1, String str2, String str3) {
                                // Start and end are stored together as the picked strings, and the
                                // label always shows both as start-end.
                                eduStartYear = str1;
                                eduEndYear = str2;
                                tag = 2;
                                tvTime.setText(TextUtil.isEmptyConvert(eduStartYear) + "-" + TextUtil.isEmptyConvert(eduEndYear));
                                tvTime.setTextColor(getResources().getColor(R.color.black_282828));
                                Utils.setBold(tvTime, true);
                            }
                        }, startChoose, endChoose);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the full resume record with only the education fields filled; every other key is sent
     * as an empty string.
     */
    private void updateResume() {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("name", "");
        dataMap.put("photoUrl", "");
        dataMap.put("sex", "");
        dataMap.put("birthDate", "");
        dataMap.put("joinWorkDate", "");
        dataMap.put("expectPositionId", "");
        dataMap.put("expectPosition", "");
        dataMap.put("expectIndustryCode", "");
        dataMap.put("expectIndustry", "");
        dataMap.put("cantCode", "");
        dataMap.put("cantName", "");
        dataMap.put("school", school);
        // Codes, not display text, are sent for level and nature.
        dataMap.put("education", educationCode);
        dataMap.put("eduNature", natureCode);
        dataMap.put("profession", profession);
        dataMap.put("eduStartYear", eduStartYear);
        dataMap.put("eduEndYear", eduEndYear);
        dataMap.put("salaryRange", "");
        dataMap.put("salaryRangeId", "");
        dataMap.put("phone", "");
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-employment-api/employment/support/update", "UPDATE_RESUME",
                null,
                dataMap, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String str) {
                        if (isFinishing()) {
                            return;
                        }
                        Gson gson = new Gson();
                        NormalBean res = gson.fromJson(str, NormalBean.class);
                        // On the success code it shows the server message, broadcasts
                        // refresh_my_resume so any receiver registered for that action can reload,
                        // then closes; another code shows the server message, and a body that
                        // parses to null shows nothing.
                        if (res != null && "P00000".equals(res.getCode())) {
                            ToastUtils.getInstance().toast(TextUtil.isEmptyConvert(res.getMsg()));
                            Intent intent = new Intent();
                            intent.setAction("refresh_my_resume");
                            sendBroadcast(intent);
                            finishAty();
                        } else if (res != null) {
                            ToastUtils.getInstance().toast(TextUtil.isEmptyConvert(res.getMsg()));
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String str) {
                        if (isFinishing()) {
                            return;
                        }
                        ToastUtils.getInstance().toast("保存失败");
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                        ToastUtils.getInstance().toast("保存失败，请检查网络");
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        // Re-sends the save with the current field values.
                        updateResume();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001: school edited, 1002: major edited
        if (resultCode == 1001) {
            if (data != null) {
                String input = data.getStringExtra("input");
                // Updates both the stored value read by the save and the label, switching the
                // label from placeholder style to the filled style.
                school = input;
                tvSchool.setText(input);
                tvSchool.setTextColor(getResources().getColor(R.color.black_282828));
                Utils.setBold(tvSchool, true);
            }
        }
        if (resultCode == 1002) {
            if (data != null) {
                String input = data.getStringExtra("input");
                // Same handling as the school branch, applied to the major.
                profession = input;
                tvMajor.setText(input);
                tvMajor.setTextColor(getResources().getColor(R.color.black_282828));
                Utils.setBold(tvMajor, true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by tag any requests still running so their callbacks do not fire after the
        // screen is gone; GET_EDU covers both option loads.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_EDU");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "UPDATE_RESUME");
    }
}
