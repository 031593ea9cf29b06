/*
 * Lets the user edit the job-expectation part of a resume: desired position, industry, city,
 * salary range, job nature and job status. initView seeds each field from intent extras and shows
 * a placeholder for empty ones, then loads the salary ranges and job-status options from the
 * server into lists that back the in-place pickers. Position, industry and city are picked in
 * child activities, whose results come back through onActivityResult keyed by result code. Saving
 * checks four required fields, may ask for confirmation, then posts every field, broadcasts a
 * refresh action and closes. onDestroy cancels the three tagged requests.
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
import com.caldanor.vista.ah.core.util.PickerViewUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.bean.NormalBean;
import com.caldanor.vista.ah.module.main.main.employment.bean.QueryByTypeBean;
import com.caldanor.vista.ah.module.main.main.employment.bean.ResumeSalaryBean;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * describe 我的简历 期望
 */
public class MyResumeExpectActivity extends BaseActivity {
    /**
     * Each row shows either a grey, non-bold placeholder or the current value; after a new choice
     * the row's text turns black and bold.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_job_name)
    TextView tvJobName;
    @BindView(R.id.tv_want_industry)
    TextView tvWantIndustry;
    @BindView(R.id.tv_want_city)
    TextView tvWantCity;
    @BindView(R.id.tv_want_salary)
    TextView tvWantSalary;
    @BindView(R.id.tv_want_nature)
    TextView tvWantNature;
    @BindView(R.id.tv_want_state)
    TextView tvWantState;

    /**
     * Filled by initSalary. It stays empty until the response arrives, and while it is empty,
     * tapping the salary row opens nothing.
     */
    private List<ResumeSalaryBean.DataBean> dataSalary = new ArrayList<>();

    /**
     * Most fields come in pairs: a display name plus the code sent to the server. jobNature holds
     * a code ("1"–"3"), jobStatus holds display text, and jobStatusId and jobNatureId are the
     * codes actually posted.
     */
    private String expectIndustry = "";
    private String expectIndustryCode = "";
    private String cantName = "";
    private String cantCode = "";
    private String expectPosition = "";
    private String salaryRangeId = "";
    private String salaryRange = "";//薪资要求
    /**
     * Set when any field arrives non-empty from the intent. On save it decides whether a
     * confirmation dialog is shown first.
     */
    private boolean edit = false;
    private String jobNature = "";
    private String jobStatus = "";
    private String jobStatusId = "";
    private String jobNatureId = "";

    /**
     * Options from the queryByType request. getValue is the text shown in the picker, and getCode
     * is what gets posted as jobStatus.
     */
    private List<QueryByTypeBean.DataBean> dataJobState = new ArrayList<>();

    @Override
    public void initView() {
        // The right-hand title text is shown and used as the save button, handled in
        // onViewClicked.
        tvTitle.setText("求职期望");
        tvTitleText.setText("保存");
        tvTitleText.setTextColor(getResources().getColor(R.color.black_282828));
        tvTitleText.setVisibility(View.VISIBLE);
        // getStringExtra returns null for an absent extra, so these fields can become null instead
        // of their empty-string defaults. jobStatusId is not passed in; it is resolved later by
        // matching text.
        expectIndustry = getIntent().getStringExtra("expectIndustry");
        expectIndustryCode = getIntent().getStringExtra("expectIndustryCode");
        cantName = getIntent().getStringExtra("cantName");
        cantCode = getIntent().getStringExtra("cantCode");
        expectPosition = getIntent().getStringExtra("expectPosition");
        salaryRange = getIntent().getStringExtra("salaryRange");
        salaryRangeId = getIntent().getStringExtra("salaryRangeId");
        jobNature = getIntent().getStringExtra("jobNature");
        jobStatus = getIntent().getStringExtra("jobStatus");

        // Each block follows the same rule: an empty value gets a grey, unbold placeholder, and a
        // present value is shown and marks the screen as editing existing data.
        if (TextUtil.isEmpty(expectPosition)){
            tvJobName.setText("请输入期望职业");
            tvJobName.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(tvJobName,false);
        }else {
            tvJobName.setText(expectPosition);
            edit = true;
        }
        if (TextUtil.isEmpty(expectIndustry)){
            tvWantIndustry.setText("请选择期望行业");
            tvWantIndustry.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(tvWantIndustry,false);
        }else {
            tvWantIndustry.setText(expectIndustry);
            edit = true;
        }
        if (TextUtil.isEmpty(cantName)){
            tvWantCity.setText("请选择工作城市");
            tvWantCity.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(tvWantCity,false);
        }else {
            tvWantCity.setText(cantName);
            edit = true;
        }
        if (TextUtil.isEmpty(salaryRange)){
            tvWantSalary.setText("请选择薪资要求");
            tvWantSalary.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(tvWantSalary,false);
        }else {
            tvWantSalary.setText(salaryRange);
            edit = true;
        }
        // jobNature arrives as a code, for example "2", which is displayed as 兼职. A non-empty code
        // other than "1"–"3" sets no text but is still copied into jobNatureId.
        if (TextUtil.isEmpty(jobNature)){
            tvWantNature.setText("请选择工作性质");
            tvWantNature.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(tvWantNature,false);
        }else {
            if ("1".equals(jobNature)){
                tvWantNature.setText("全职");
            }else if ("2".equals(jobNature)){
                tvWantNature.setText("兼职");
            }else if ("3".equals(jobNature)){
                tvWantNature.setText("实习");
            }
            jobNatureId = jobNature;
            edit = true;
        }
        // Unlike jobNature, jobStatus arrives as display text. Its code is filled in once
        // initJobState has the option list.
        if (TextUtil.isEmpty(jobStatus)){
            tvWantState.setText("请选择求职状态");
            tvWantState.setTextColor(getResources().getColor(R.color.gray_cccccc));
            Utils.setBold(tvWantState,false);
        }else {
            tvWantState.setText(jobStatus);
            edit = true;
        }
        // Both requests are asynchronous and run independently. The salary and status pickers only
        // work once their lists have been filled.
        initSalary();
        initJobState();
    }

    /**
     * Requests the job-status options with type=jobStatus, tagged QUERY_BY_TYPE so onDestroy can
     * cancel it. The loading, general-error and network-error callbacks do nothing.
     */
    private void initJobState(){
        Map<String,Object> map = new HashMap<>();
        map.put("type","jobStatus");
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-employment-api/employment/support/queryByType", "QUERY_BY_TYPE", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // Skips parsing and state changes once the activity is finishing.
                if (isFinishing()){
                    return;
                }
                QueryByTypeBean queryByTypeBean = new Gson().fromJson(result, QueryByTypeBean.class);
                if (queryByTypeBean != null){
                    if ("P00000".equals(queryByTypeBean.getCode())){
                        // Results are appended. The loop then sets jobStatusId to the code of the
                        // option whose value equals the incoming jobStatus text. It does not
                        // break, so if several options match, the last one wins. Example:
                        // jobStatus "在职" matching an option with code "2" gives jobStatusId "2".
                        dataJobState.addAll(queryByTypeBean.getData());
                        for (int i = 0; i < dataJobState.size(); i++) {
                            String serviceName = dataJobState.get(i).getValue();
                            if (jobStatus != null && jobStatus.equals(serviceName)){
                                jobStatusId = dataJobState.get(i).getCode();
                            }
                        }
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String result) {
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()){
                    return;
                }
                // On a token callback, the same request is issued again. This repeats each time
                // that callback fires while the activity is not finishing.
                initJobState();
            }
        });
    }

    /**
     * Requests the salary ranges without parameters, under tag GET_SALARY. It follows the same
     * callback pattern as initJobState.
     */
    private void initSalary(){
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-employment-api/employment/support/getSalaryRange", "GET_SALARY", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()){
                    return;
                }
                ResumeSalaryBean resumeSalaryBean = new Gson().fromJson(result, ResumeSalaryBean.class);
                if (resumeSalaryBean != null){
                    if ("P00000".equals(resumeSalaryBean.getCode())){
                        // Only a non-null, non-empty data list is appended, so an empty response
                        // leaves the salary row inert.
                        if (resumeSalaryBean.getData() != null && resumeSalaryBean.getData().size() > 0){
                            dataSalary.addAll(resumeSalaryBean.getData());
                        }
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String result) {
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()){
                    return;
                }
                initSalary();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_title_text,R.id.ll_want_job,R.id.ll_want_industry, R.id.ll_want_salary, R.id.ll_want_city,R.id.ll_want_nature,R.id.ll_want_state})
    public void onViewClicked(View view) {
        // A fresh map per click, used only as extras for the child activities started below.
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.ll_want_job:
                // The current value is passed so the child screen can prefill it. The answer comes
                // back in onActivityResult with result code 1003.
                map.put("expectPosition",expectPosition);
                startAtyForResult(MyResumeJobNameActivity.class, map);
                break;
            case R.id.ll_want_industry:
                map.put("expectIndustry",expectIndustry);
                map.put("expectIndustryCode",expectIndustryCode);
                startAtyForResult(MyResumeIndustryActivity.class,map);
                break;
            case R.id.ll_want_salary:
                // Preselects the entry whose id equals salaryRangeId and falls back to index 0.
                // Example: ids [a, b, c] with salaryRangeId "b" gives postion 1.
                if (dataSalary != null && dataSalary.size() > 0){
                    int postion = 0;//默认选中第一个
                    if (!TextUtil.isEmpty(salaryRangeId)){
                        for (int i = 0; i < dataSalary.size(); i++) {
                            String code = dataSalary.get(i).getId();
                            if (salaryRangeId.equals(code)){
                                postion = i;
                                break;
                            }
                        }
                    }
                    // Labels are built in list order, so picker index i corresponds to dataSalary
                    // index i.
                    List<String> dataStr = new ArrayList<>();
                    for (int i = 0; i < dataSalary.size(); i++) {
                        dataStr.add(dataSalary.get(i).getRange());
                    }
                    PickerViewUtils.showPickerView(mContext, "薪资要求", dataStr, new PickerViewUtils.onPickListenerOnePick() {
                        @Override
                        public void onPick(String salary) {
                            // The picker returns the label, not an index. The id is taken from the
                            // first entry with that range text, so duplicate labels resolve to the
                            // earliest id.
                            salaryRange = salary;
                            for (int i = 0; i < dataSalary.size(); i++) {
                                String range = dataSalary.get(i).getRange();
                                if (salary.equals(range)){
                                    salaryRangeId = dataSalary.get(i).getId();
                                    break;
                                }
                            }

                            tvWantSalary.setText(salaryRange);
                            tvWantSalary.setTextColor(getResources().getColor(R.color.black_282828));
                            Utils.setBold(tvWantSalary,true);
                        }
                    },postion);
                }
                break;
            case R.id.ll_want_city:
                map.put("cantName",cantName);
                // City selection returns with result code 1001, carrying cityName and cityCode.
                startAtyForResult(ResumeCityActivity.class,map);
                break;
            case R.id.ll_want_nature:
                // Fixed labels, where list index i corresponds to code i+1.
                List<String> nature = new ArrayList<>();
                nature.add("全职");
                nature.add("兼职");
                nature.add("实习");
                int position = 0;
                // Here jobNature holds a code. For example, "3" preselects index 2 (实习) and also
                // syncs jobNatureId to "3". An empty value keeps index 0.
                if (!TextUtil.isEmpty(jobNature)) {
                    if ("1".equals(jobNature)) {
                        position = 0;
                        jobNatureId = "1";
                    } else if ("2".equals(jobNature)) {
                        position = 1;
                        jobNatureId = "2";
                    } else if ("3".equals(jobNature)) {
                        position = 2;
                        jobNatureId = "3";
                    }
                }
                PickerViewUtils.showPickerView(mContext, "工作性质", nature, new PickerViewUtils.onPickListenerOnePick() {
                    @Override
                    public void onPick(String str) {
                        // The picked label is converted to its code and the label is displayed;
                        // then jobNature is overwritten with the code so the next opening
                        // preselects correctly. Example: picking 兼职 gives jobNatureId "2", row
                        // text 兼职 and jobNature "2".
                        jobNature = str;
                        if (jobNature.equals("全职")) {
                            jobNatureId = "1";
                        } else if (jobNature.equals("兼职")) {
                            jobNatureId = "2";
                        } else if (jobNature.equals("实习")) {
                            jobNatureId = "3";
                        }

                        tvWantNature.setText(jobNature);
                        jobNature = jobNatureId;
                        tvWantNature.setTextColor(getResources().getColor(R.color.black_282828));
                        Utils.setBold(tvWantNature, true);
                    }
                }, position);
                break;
            case R.id.ll_want_state:
                // Works like the salary picker, except matching uses the display text in jobStatus
                // rather than an id. With no match, the first option is preselected.
                if (dataJobState != null && dataJobState.size() > 0){
                    int postionState = 0;//默认选中第一个
                    if (!TextUtil.isEmpty(jobStatus)){
                        for (int i = 0; i < dataJobState.size(); i++) {
                            String status = dataJobState.get(i).getValue();
                            if (jobStatus.equals(status)){
                                postionState = i;
                                break;
                            }
                        }
                    }
                    List<String> dataStrState = new ArrayList<>();
                    for (int i = 0; i < dataJobState.size(); i++) {
                        dataStrState.add(dataJobState.get(i).getValue());
                    }
                    PickerViewUtils.showPickerView(mContext, "求职状态", dataStrState, new PickerViewUtils.onPickListenerOnePick() {
                        @Override
                        public void onPick(String jobState) {
                            // jobStatus keeps the label for display and preselection. jobStatusId
                            // takes the code of the first option with that text.
                            jobStatus = jobState;
                            for (int i = 0; i < dataJobState.size(); i++) {
                                String status = dataJobState.get(i).getValue();
                                if (jobState.equals(status)){
                                    jobStatusId = dataJobState.get(i).getCode();
                                    break;
                                }
                            }

                            tvWantState.setText(jobStatus);
                            tvWantState.setTextColor(getResources().getColor(R.color.black_282828));
                            Utils.setBold(tvWantState,true);
                        }
                    },postionState);
                }
                break;
            case R.id.tv_title_text:
                // Checks are made in order: position, industry, city, salary. The first empty one
                // shows a toast and aborts. Job nature and status are optional and are posted as
                // whatever code they hold, possibly empty.
                if (TextUtil.isEmpty(expectPosition)){
                    ToastUtils.getInstance().toast("请输入职位名称");
                    return;
                }
                if (TextUtil.isEmpty(expectIndustry)){
                    ToastUtils.getInstance().toast("请选择行业");
                    return;
                }
                if (TextUtil.isEmpty(cantName)){
                    ToastUtils.getInstance().toast("请选择城市");
                    return;
                }
                if (TextUtil.isEmpty(salaryRange)){
                    ToastUtils.getInstance().toast("请选择薪资要求");
                    return;
                }
                // When data came in pre-filled, saving asks for confirmation. Confirm dismisses
                // the dialog and posts; cancel only dismisses. For a fresh entry, the post happens
                // directly.
                if (edit){
                    NormalMessageDialog.Builder builder = new NormalMessageDialog.Builder(mContext);
                    builder.setTitle(getString(R.string.prompt));
                    builder.setMessage("按照最新的编辑保存信息吗？");
                    builder.setConfirmButton("确定", R.color.blue_0070f9,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    updateResume();
                                }
                            });
                    builder.setCancelButton(getString(R.string.cancel), R.color.blue_0070f9,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create(R.style.dialog_message_normal_white).show();
                }else {
                    updateResume();
                }
                break;
        }
    }

    /**
     * Builds the update body from the current fields at call time. Keys from other resume sections
     * are sent as empty strings. Nature and status are sent as their codes.
     */
    private void updateResume(){
        Map<String,Object> map = new HashMap<>();
        map.put("name","");
        map.put("photoUrl","");
        map.put("sex","");
        map.put("birthDate","");
        map.put("joinWorkDate","");
        map.put("expectPosition",expectPosition);
        map.put("expectIndustryCode",expectIndustryCode);
        map.put("expectIndustry",expectIndustry);
        map.put("cantCode",cantCode);
        map.put("cantName",cantName);
        map.put("school","");
        map.put("education","");
        map.put("eduNature","");
        map.put("profession","");
        map.put("eduStartYear","");
        map.put("eduEndYear","");
        map.put("salaryRange",salaryRange);
        map.put("salaryRangeId",salaryRangeId);
        map.put("jobNature",jobNatureId);
        map.put("jobStatus",jobStatusId);
        // Posted under tag UPDATE_RESUME, which onDestroy cancels.
        OkGoUtils.getInstance().POST("http://203.0.113.1:8001/tyjr-employment-api/employment/support/update", "UPDATE_RESUME", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                NormalBean stringSuccess = new Gson().fromJson(result, NormalBean.class);
                if (stringSuccess != null) {
                    // On the matching code, the server message is shown, a refresh_my_resume
                    // broadcast is sent so listeners can reload, and the screen closes. Any other
                    // code only shows the message and keeps the user here.
                    if ("P00000".equals(stringSuccess.getCode())) {
                        ToastUtils.getInstance().toast(TextUtil.isEmptyConvert(stringSuccess.getMsg()));
                        Intent intent = new Intent();
                        intent.setAction("refresh_my_resume");
                        sendBroadcast(intent);
                        finishAty();
                    } else {
                        ToastUtils.getInstance().toast(TextUtil.isEmptyConvert(stringSuccess.getMsg()));
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String message) {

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
                // The retry rebuilds the body from the fields as they are now, not as they were on
                // the first attempt.
                updateResume();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatch is on resultCode, not requestCode. Each child returns its choice as a name/code
        // pair, and a null Intent leaves everything unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        // City result: both name and code are stored, because updateResume posts cantName and
        // cantCode.
        if (resultCode == 1001){//城市
            if (data != null) {
                String cityName = data.getStringExtra("cityName");
                String cityCode = data.getStringExtra("cityCode");

                cantName = cityName;
                cantCode = cityCode;
                tvWantCity.setText(cityName);
                tvWantCity.setTextColor(getResources().getColor(R.color.black_282828));
                Utils.setBold(tvWantCity,true);
            }
        }else  if (resultCode == 1002){//行业
            if (data != null) {
                String checkName = data.getStringExtra("checkName");
                String checkCode = data.getStringExtra("checkCode");

                expectIndustry = checkName;
                expectIndustryCode = checkCode;
                tvWantIndustry.setText(checkName);
                tvWantIndustry.setTextColor(getResources().getColor(R.color.black_282828));
                Utils.setBold(tvWantIndustry,true);
            }
        }else if (resultCode == 1003){//职位
            if (data != null) {
                String input = data.getStringExtra("checkPosition");
                expectPosition = input;
                tvJobName.setText(input);
                tvJobName.setTextColor(getResources().getColor(R.color.black_282828));
                Utils.setBold(tvJobName,true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending request by tag when the screen goes away. The isFinishing checks in
        // the callbacks cover responses that arrive while it is finishing.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_SALARY");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "QUERY_BY_TYPE");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "UPDATE_RESUME");
    }

    @Override
    public int initLayout() {
        // Layout resource that holds the rows bound above.
        return R.layout.activity_my_resume_expect;
    }
}
