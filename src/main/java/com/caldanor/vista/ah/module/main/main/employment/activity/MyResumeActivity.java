/*
 * Shows the signed-in user's resume and opens the matching edit screen for each section. initView
 * sets up seven non-scrolling lists, each bound to one of the list fields, then calls
 * initResumeData and registers RefreshReceiver. initResumeData posts a request tagged
 * "GET_RESUME", parses the reply into MyResumeBean, caches the scalar values in the string and int
 * fields, refills the lists in place and updates the header, the expected-job block and the
 * education block. onViewClicked and the item listeners read those cached values to build the
 * parameter map for each editor. A broadcast with the action "refresh_my_resume" reloads
 * everything, and onDestroy unregisters the receiver and cancels any request still carrying the
 * tag.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.GlideShowUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.view.CircleImageView;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.employment.adapter.ResumeCredentialsAdapter;
import com.caldanor.vista.ah.module.main.main.employment.adapter.ResumeEdusAdapter;
import com.caldanor.vista.ah.module.main.main.employment.adapter.ResumeExAdapter;
import com.caldanor.vista.ah.module.main.main.employment.adapter.ResumeLanguagesAdapter;
import com.caldanor.vista.ah.module.main.main.employment.adapter.ResumeProjectsAdapter;
import com.caldanor.vista.ah.module.main.main.employment.adapter.ResumeSkillsAdapter;
import com.caldanor.vista.ah.module.main.main.employment.adapter.ResumeTrainingsAdapter;
import com.caldanor.vista.ah.module.main.main.employment.bean.MyResumeBean;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：我的简历
 */
public class MyResumeActivity extends BaseActivity {
    /**
     * Every cached scalar starts at "" or 0, so onViewClicked can build its maps before the first
     * response arrives. Until initResumeData succeeds, each editor therefore opens with empty
     * values.
     */
    private String expectIndustry = "";
    private String expectIndustryCode = "";
    private String cantName = "";
    private String cantCode = "";
    private String expectPosition = "";
    private String salaryRange = "";
    private String salaryRangeId = "";
    /**
     * Zero means no value. It counts together with an empty education when initResumeData decides
     * whether to hide llAge.
     */
    private int workYear = 0;
    private int age = 0;
    private String school = "";
    private String education = "";
    private String nature = "";
    private String profession = "";
    private String eduStartYear = "";
    private String eduEndYear = "";
    private String sex = "";
    private String birthDate = "";
    private String name = "";
    private String joinWorkDate = "";
    private String photoUrl = "";
    private String phone = "";
    /**
     * Holds the data of the last response that passed the success check, and stays null until
     * then. The ll_expect and ll_education branches read it directly when it is non-null.
     */
    private MyResumeBean.DataBean data;
    /**
     * Each list object is handed to its adapter once in initView and is never replaced.
     * initResumeData clears and refills these same objects, so the adapters see the new rows after
     * notifyDataSetChanged.
     */
    private List<MyResumeBean.DataBean.ListBean> listEXData = new ArrayList<>();
    private List<MyResumeBean.DataBean.CredentialsBean> listCredentialsData = new ArrayList<>();
    private List<MyResumeBean.DataBean.EdusBean> listEdusData = new ArrayList<>();
    private List<MyResumeBean.DataBean.LanguagesBean> listLanguagesData = new ArrayList<>();
    private List<MyResumeBean.DataBean.ProjectsBean> listProjectsData = new ArrayList<>();
    private List<MyResumeBean.DataBean.SkillsBean> listSkillsData = new ArrayList<>();
    private List<MyResumeBean.DataBean.TrainingsBean> listTrainingsData = new ArrayList<>();
    private String jobNature = "";
    private String jobStatus = "";
    private String nowLive = "";
    private String accountLocation = "";
    private String email = "";
    private String marriage = "";
    private String politicalStatus = "";
    private String overseas = "";
    private String selfEvaluate = "";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //简历个人信息
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.ll_age)
    LinearLayout llAge;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_ex)
    TextView tvEx;
    @BindView(R.id.tv_years_old)
    TextView tvYearsOld;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    //简历期望工作
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_job_name)
    TextView tvJobName;
    @BindView(R.id.tv_job_city)
    TextView tvJobCity;
    @BindView(R.id.tv_job_money)
    TextView tvJobMoney;
    //简历教育信息
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_major)
    TextView tvMajor;
    @BindView(R.id.tv_nature)
    TextView tvNature;
    @BindView(R.id.tv_education_years)
    TextView tvEducationYears;

    @BindView(R.id.recyclerView_certificate)
    RecyclerView recyclerViewCertificate;
    @BindView(R.id.recyclerView_education)
    RecyclerView recyclerViewEducation;
    @BindView(R.id.recyclerView_language)
    RecyclerView recyclerViewLanguage;
    @BindView(R.id.recyclerView_project)
    RecyclerView recyclerViewProject;
    @BindView(R.id.recyclerView_major)
    RecyclerView recyclerViewMajor;
    @BindView(R.id.recyclerView_train)
    RecyclerView recyclerViewTrain;
    /**
     * The seven add icons are hidden by initResumeData when their list holds exactly five entries.
     */
    @BindView(R.id.iv_add_ex)
    ImageView ivAddEx;
    @BindView(R.id.iv_add_certificate)
    ImageView ivAddCertificate;
    @BindView(R.id.iv_add_education_ex)
    ImageView ivAddEducationEx;
    @BindView(R.id.iv_add_language)
    ImageView ivAddLanguage;
    @BindView(R.id.iv_add_project_ex)
    ImageView ivAddProjectEx;
    @BindView(R.id.iv_add_major)
    ImageView ivAddMajor;
    @BindView(R.id.iv_add_train_ex)
    ImageView ivAddTrainEx;
    /**
     * Built once in initView around the list fields above and notified after each successful load.
     */
    private ResumeExAdapter resumeExAdapter;
    private ResumeCredentialsAdapter resumeCredentialsAdapter;
    private ResumeEdusAdapter resumeEdusAdapter;
    private ResumeLanguagesAdapter resumeLanguagesAdapter;
    private ResumeProjectsAdapter resumeProjectsAdapter;
    private ResumeSkillsAdapter resumeSkillsAdapter;
    private ResumeTrainingsAdapter resumeTrainingsAdapter;
    @BindView(R.id.ll_nature)
    LinearLayout llNature;

    /**
     * Created from this activity in initView, so Glide ties image loads for the header to this
     * activity's lifecycle.
     */
    private RequestManager glide;
    /**
     * Registered in registerBroadCast and unregistered in onDestroy when it is non-null.
     */
    private RefreshReceiver refreshReceiver;

    @Override
    public void initView() {
        tvTitle.setText("我的简历");
        glide = Glide.with(this);
        // Because the overridden canScrollVertically returns false, this list never scrolls
        // vertically on its own. With nested scrolling also turned off below, scroll gestures are
        // left to whatever contains the list. Each of the six lists that follow is set up the same
        // way.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Keeps the list from taking focus. Each of the other lists does the same.
        recyclerView.setFocusable(false);
        recyclerViewCertificate.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerViewCertificate.setNestedScrollingEnabled(false);
        recyclerViewCertificate.setHasFixedSize(true);
        recyclerViewCertificate.setFocusable(false);
        recyclerViewEducation.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerViewEducation.setNestedScrollingEnabled(false);
        recyclerViewEducation.setHasFixedSize(true);
        recyclerViewEducation.setFocusable(false);
        recyclerViewLanguage.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerViewLanguage.setNestedScrollingEnabled(false);
        recyclerViewLanguage.setHasFixedSize(true);
        recyclerViewLanguage.setFocusable(false);
        recyclerViewProject.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerViewProject.setNestedScrollingEnabled(false);
        recyclerViewProject.setHasFixedSize(true);
        recyclerViewProject.setFocusable(false);
        recyclerViewMajor.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerViewMajor.setNestedScrollingEnabled(false);
        recyclerViewMajor.setHasFixedSize(true);
        recyclerViewMajor.setFocusable(false);
        recyclerViewTrain.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerViewTrain.setNestedScrollingEnabled(false);
        recyclerViewTrain.setHasFixedSize(true);
        recyclerViewTrain.setFocusable(false);
        // The adapter receives listEXData itself, not a copy made here. That is why initResumeData
        // must refill the list in place and must not assign a new list. Every adapter below
        // follows the same rule.
        resumeExAdapter = new ResumeExAdapter(R.layout.adapter_resume_ex, listEXData);
        recyclerView.setAdapter(resumeExAdapter);
        resumeCredentialsAdapter = new ResumeCredentialsAdapter(R.layout.adapter_resume_credentials, listCredentialsData);
        recyclerViewCertificate.setAdapter(resumeCredentialsAdapter);
        resumeEdusAdapter = new ResumeEdusAdapter(R.layout.adapter_resume_edu, listEdusData);
        recyclerViewEducation.setAdapter(resumeEdusAdapter);
        resumeLanguagesAdapter = new ResumeLanguagesAdapter(R.layout.adapter_resume_languages, listLanguagesData);
        recyclerViewLanguage.setAdapter(resumeLanguagesAdapter);
        resumeProjectsAdapter = new ResumeProjectsAdapter(R.layout.adapter_resume_project, listProjectsData);
        recyclerViewProject.setAdapter(resumeProjectsAdapter);
        resumeSkillsAdapter = new ResumeSkillsAdapter(R.layout.adapter_resume_major, listSkillsData);
        recyclerViewMajor.setAdapter(resumeSkillsAdapter);
        resumeTrainingsAdapter = new ResumeTrainingsAdapter(R.layout.adapter_resume_trainings, listTrainingsData);
        recyclerViewTrain.setAdapter(resumeTrainingsAdapter);
        // Turns the tapped work-experience row into the key map that MyResumeExActivity receives.
        // When the row's isEmpty() reports true, it sends the same empty values and id -1 that the
        // add icon sends.
        resumeExAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                if (!listEXData.get(position).isEmpty()) {
                    map.put("companyName", listEXData.get(position).getCompanyName());
                    map.put("workDetails", listEXData.get(position).getWorkContent());
                    map.put("expectIndustry", listEXData.get(position).getIndustry());
                    map.put("expectIndustryCode", listEXData.get(position).getIndustryCode());
                    // The keys do not match the getter names: the position goes under
                    // "checkPosition" and the dates go under "eduStartYear" and "eduEndYear". The
                    // iv_add_ex branch in onViewClicked uses these same keys.
                    map.put("checkPosition", listEXData.get(position).getPosition());
                    map.put("eduStartYear", listEXData.get(position).getStartTime());
                    map.put("eduEndYear", listEXData.get(position).getEndTime());
                    map.put("id", listEXData.get(position).getId());
                    map.put("salary", listEXData.get(position).getSalary());
                } else {
                    map.put("companyName", "");
                    map.put("workDetails", "");
                    map.put("expectIndustry", "");
                    map.put("expectIndustryCode", "");
                    map.put("checkPosition", "");
                    map.put("eduStartYear", "");
                    map.put("eduEndYear", "");
                    // An id of -1 is sent whenever no existing row is being edited, both here and
                    // in the add-icon branches that put an id.
                    map.put("id", -1);
                    map.put("salary", "");
                }
                startAty(MyResumeExActivity.class, map);
            }
        });
        // Works like the experience handler, carrying the project fields to
        // MyResumeProjectExActivity.
        resumeProjectsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                if (!listProjectsData.get(position).isEmpty()) {
                    map.put("company", listProjectsData.get(position).getCompany());
                    map.put("endTime", listProjectsData.get(position).getEndTime());
                    map.put("startTime", listProjectsData.get(position).getStartTime());
                    map.put("desc", listProjectsData.get(position).getDesc());
                    map.put("duties", listProjectsData.get(position).getDuties());
                    map.put("name", listProjectsData.get(position).getName());
                    map.put("id", listProjectsData.get(position).getId());
                } else {
                    map.put("company", "");
                    map.put("endTime", "");
                    map.put("startTime", "");
                    map.put("desc", "");
                    map.put("duties", "");
                    map.put("name", "");
                    map.put("id", -1);
                }
                startAty(MyResumeProjectExActivity.class, map);
            }
        });
        // Works like the experience handler for education rows. It sends the display value under
        // "education" and the raw getEducation() value under "educationCode".
        resumeEdusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                if (!listEdusData.get(position).isEmpty()) {
                    map.put("name", listEdusData.get(position).getName());
                    map.put("startTime", listEdusData.get(position).getStartTime());
                    map.put("endTime", listEdusData.get(position).getEndTime());
                    map.put("profession", listEdusData.get(position).getProfession());
                    map.put("isUnified", listEdusData.get(position).getIsUnified());
                    map.put("education", listEdusData.get(position).getEducationValue());
                    map.put("educationCode", listEdusData.get(position).getEducation());
                    map.put("id", listEdusData.get(position).getId());
                } else {
                    map.put("name", "");
                    map.put("endTime", "");
                    map.put("startTime", "");
                    map.put("profession", "");
                    map.put("isUnified", "");
                    map.put("education", "");
                    map.put("id", -1);
                }
                startAty(MyResumeEduExActivity.class, map);
            }
        });
        // Works like the experience handler, carrying the training course, organ, dates and id to
        // MyResumeTrainingExActivity.
        resumeTrainingsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                if (!listTrainingsData.get(position).isEmpty()) {
                    map.put("course", listTrainingsData.get(position).getCourse());
                    map.put("organ", listTrainingsData.get(position).getOrgan());
                    map.put("startTime", listTrainingsData.get(position).getStartTime());
                    map.put("endTime", listTrainingsData.get(position).getEndTime());
                    map.put("id", listTrainingsData.get(position).getId());
                } else {
                    map.put("course", "");
                    map.put("organ", "");
                    map.put("startTime", "");
                    map.put("endTime", "");
                    map.put("id", -1);
                }
                startAty(MyResumeTrainingExActivity.class, map);
            }
        });
        // Sends the language row's language, listenSay and readWrite values with its id.
        resumeLanguagesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                if (!listLanguagesData.get(position).isEmpty()) {
                    map.put("language", listLanguagesData.get(position).getLanguage());
                    map.put("listenSay", listLanguagesData.get(position).getListenSay());
                    map.put("readWrite", listLanguagesData.get(position).getReadWrite());
                    map.put("id", listLanguagesData.get(position).getId());
                } else {
                    map.put("language", "");
                    map.put("listenSay", "");
                    map.put("readWrite", "");
                    map.put("id", -1);
                }
                startAty(MyResumeLanguageExActivity.class, map);
            }
        });
        // The duration from getUseDuration() goes under the key "userDuration", the same key the
        // iv_add_major branch uses.
        resumeSkillsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                if (!listSkillsData.get(position).isEmpty()) {
                    map.put("name", listSkillsData.get(position).getName());
                    map.put("userDuration", listSkillsData.get(position).getUseDuration());
                    map.put("level", listSkillsData.get(position).getLevel());
                    map.put("id", listSkillsData.get(position).getId());
                } else {
                    map.put("name", "");
                    map.put("userDuration", "");
                    map.put("level", "");
                    map.put("id", -1);
                }
                startAty(MyResumeSkillExActivity.class, map);
            }
        });
        // Sends the credential's name, the getGetTime() value and its id to
        // MyResumeCredentialsExActivity.
        resumeCredentialsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                if (!listCredentialsData.get(position).isEmpty()) {
                    map.put("name", listCredentialsData.get(position).getName());
                    map.put("getTime", listCredentialsData.get(position).getGetTime());
                    map.put("id", listCredentialsData.get(position).getId());
                } else {
                    map.put("name", "");
                    map.put("getTime", "");
                    map.put("id", -1);
                }
                startAty(MyResumeCredentialsExActivity.class, map);
            }
        });
        // The first load starts before the receiver is registered. Any refresh broadcast after
        // that point triggers a fresh call of initResumeData.
        initResumeData();
        registerBroadCast();
    }

    /**
     * Registers against this activity with a filter for the single action "refresh_my_resume".
     * Each matching broadcast reloads the resume for as long as the activity is alive.
     */
    private void registerBroadCast() {
        refreshReceiver = new RefreshReceiver();// 实例化BroadcastReceiver子类 &  IntentFilter
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_my_resume");
        registerReceiver(refreshReceiver, intentFilter); // 注册BroadcastReceiver
    }

    //刷新简历信息
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the filter accepts only this action. Any
            // other intent delivered here is ignored.
            if ("refresh_my_resume".equals(intent.getAction())) {
                initResumeData();
            }
        }
    }

    /**
     * Posts with no parameters under the tag "GET_RESUME", which onDestroy uses to cancel the
     * call. Only onSuccess and onErrorToken act; the loading, error and network-error callbacks do
     * nothing.
     */
    private void initResumeData() {
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-employment-api/employment/support/selectAllInfo", "GET_RESUME", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // The reply can arrive after the activity has begun finishing, so the handler
                // returns before touching any view or field.
                if (isFinishing()) {
                    return;
                }
                Gson gson = new Gson();
                // A fresh Gson parses the whole reply into MyResumeBean. The null check on the
                // next line covers a parse that yields no object.
                MyResumeBean bean = gson.fromJson(result, MyResumeBean.class);
                // The success branch runs only when the bean exists, its code equals the literal
                // "P00000" and data is non-null. Any other outcome falls to the placeholder
                // branch.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null) {
                    data = bean.getData();
                    // Every string passes through TextUtil.isEmptyConvert before it is cached. The
                    // ll_expect and ll_education clicks later re-read some of these fields
                    // straight from data, without this step.
                    expectIndustry = TextUtil.isEmptyConvert(data.getExpectIndustry());
                    expectIndustryCode = TextUtil.isEmptyConvert(data.getExpectIndustryCode());
                    cantName = TextUtil.isEmptyConvert(data.getCantName());
                    cantCode = TextUtil.isEmptyConvert(data.getCantCode());
                    expectPosition = TextUtil.isEmptyConvert(data.getExpectPosition());
                    salaryRange = TextUtil.isEmptyConvert(data.getSalaryRange());
                    salaryRangeId = TextUtil.isEmptyConvert(data.getSalaryRangeId());
                    // These are plain int getters, so zero is the only "absent" marker the later
                    // visibility check can see.
                    workYear = data.getWorkYear();
                    age = data.getAge();
                    sex = TextUtil.isEmptyConvert(data.getSex());
                    birthDate = TextUtil.isEmptyConvert(data.getBirthDate());
                    name = TextUtil.isEmptyConvert(data.getName());
                    joinWorkDate = TextUtil.isEmptyConvert(data.getJoinWorkDate());
                    photoUrl = TextUtil.isEmptyConvert(data.getPhotoUrl());
                    phone = TextUtil.isEmptyConvert(data.getPhone());
                    school = TextUtil.isEmptyConvert(data.getSchool());
                    education = TextUtil.isEmptyConvert(data.getEducation());
                    nature = TextUtil.isEmptyConvert(data.getEduNature());
                    profession = TextUtil.isEmptyConvert(data.getProfession());
                    eduStartYear = TextUtil.isEmptyConvert(data.getEduStartYear());
                    eduEndYear = TextUtil.isEmptyConvert(data.getEduEndYear());
                    jobNature = TextUtil.isEmptyConvert(data.getJobNature());
                    jobStatus = TextUtil.isEmptyConvert(data.getJobStatusValue());
                    nowLive = TextUtil.isEmptyConvert(data.getNowLive());
                    accountLocation = TextUtil.isEmptyConvert(data.getAccountLocation());
                    email = TextUtil.isEmptyConvert(data.getEmail());
                    marriage = TextUtil.isEmptyConvert(data.getMarriageValue());
                    politicalStatus = TextUtil.isEmptyConvert(data.getPoliticalStatusValue());
                    overseas = TextUtil.isEmptyConvert(data.getOverseas());
                    selfEvaluate = TextUtil.isEmptyConvert(data.getSelfEvaluate());
                    // Clearing and then adding keeps the same list object that resumeExAdapter
                    // holds. Assigning a new list would leave the adapter showing the old rows.
                    listEXData.clear();
                    listEXData.addAll(data.getList());
                    // The add icon hides only at exactly five entries. For example, four entries
                    // leave it visible, and after a refresh that brings a fifth, it disappears.
                    // The other six lists use the same rule.
                    if (listEXData.size() == 5) {
                        ivAddEx.setVisibility(View.GONE);
                    } else {
                        ivAddEx.setVisibility(View.VISIBLE);
                    }
                    listCredentialsData.clear();
                    listCredentialsData.addAll(data.getCredentials());
                    if (listCredentialsData.size() == 5) {
                        ivAddCertificate.setVisibility(View.GONE);
                    } else {
                        ivAddCertificate.setVisibility(View.VISIBLE);
                    }
                    listEdusData.clear();
                    listEdusData.addAll(data.getEdus());
                    if (listEdusData.size() == 5) {
                        ivAddEducationEx.setVisibility(View.GONE);
                    } else {
                        ivAddEducationEx.setVisibility(View.VISIBLE);
                    }
                    listLanguagesData.clear();
                    listLanguagesData.addAll(data.getLanguages());
                    if (listLanguagesData.size() == 5) {
                        ivAddLanguage.setVisibility(View.GONE);
                    } else {
                        ivAddLanguage.setVisibility(View.VISIBLE);
                    }
                    listProjectsData.clear();
                    listProjectsData.addAll(data.getProjects());
                    if (listProjectsData.size() == 5) {
                        ivAddProjectEx.setVisibility(View.GONE);
                    } else {
                        ivAddProjectEx.setVisibility(View.VISIBLE);
                    }
                    listSkillsData.clear();
                    listSkillsData.addAll(data.getSkills());
                    if (listSkillsData.size() == 5) {
                        ivAddMajor.setVisibility(View.GONE);
                    } else {
                        ivAddMajor.setVisibility(View.VISIBLE);
                    }
                    listTrainingsData.clear();
                    listTrainingsData.addAll(data.getTrainings());
                    if (listTrainingsData.size() == 5) {
                        ivAddTrainEx.setVisibility(View.GONE);
                    } else {
                        ivAddTrainEx.setVisibility(View.VISIBLE);
                    }
                    // A name that TextUtil.isEmpty treats as empty is shown as the placeholder
                    // text "暂未设置".
                    if (!TextUtil.isEmpty(name)) {
                        tvName.setText(TextUtil.isEmptyConvert(name));
                    } else {
                        tvName.setText("暂未设置");
                    }
                    // Loads the cached photoUrl into the round header through GlideShowUtils, with
                    // icon_default_header_my as the fallback drawable.
                    GlideShowUtils.GlidePicture(glide, photoUrl, ivHeader, R.drawable.icon_default_header_my, true);
                    // The summary row is hidden only when all three values are absent. For
                    // example, workYear 3, age 0 and an empty education keep it visible, showing
                    // "3年经验", "0岁" and a blank education.
                    if (workYear == 0 && age == 0 && TextUtil.isEmpty(education)) {
                        // INVISIBLE hides the row but keeps its space in the layout, unlike the
                        // GONE used for the add icons.
                        llAge.setVisibility(View.INVISIBLE);
                    } else {
                        llAge.setVisibility(View.VISIBLE);
                        tvEx.setText(workYear + "年经验");
                        tvYearsOld.setText(age + "岁");
                        if (!TextUtil.isEmpty(education)) {
                            tvEducation.setText(TextUtil.isEmptyConvert(education));
                        } else {
                            tvEducation.setText("");
                        }
                    }
                    // Whether the expected-job block counts as set depends only on expectIndustry.
                    // When it is set, the block shows expectPosition, cantName and salaryRange
                    // instead.
                    if (TextUtil.isEmpty(expectIndustry)) {
                        tvJobName.setText("暂未设置");
                    } else {
                        tvJobName.setText(TextUtil.isEmptyConvert(expectPosition));
                        tvJobCity.setText(TextUtil.isEmptyConvert(cantName));
                        tvJobMoney.setText(TextUtil.isEmptyConvert(salaryRange));
                    }
                    // The education block is keyed on school. When school is empty, only the
                    // placeholder text shows and llNature is hidden.
                    if (TextUtil.isEmpty(school)) {
                        tvSchool.setText("暂未设置");
                        llNature.setVisibility(View.INVISIBLE);
                    } else {
                        tvSchool.setText(TextUtil.isEmptyConvert(school));
                        tvMajor.setText(TextUtil.isEmptyConvert(profession));
                        tvNature.setText(TextUtil.isEmptyConvert(nature));
                        // The years show only when both ends are present. For example, "2012" and
                        // "2016" give "2012-2016", while a missing end year leaves the field
                        // blank.
                        if (TextUtil.isEmpty(eduStartYear) || TextUtil.isEmpty(eduEndYear)) {
                            tvEducationYears.setText("");
                        } else {
                            tvEducationYears.setText(TextUtil.isEmptyConvert(eduStartYear) + "-" + TextUtil.isEmptyConvert(eduEndYear));
                        }
                        llNature.setVisibility(View.VISIBLE);
                    }
                    // Runs after all seven lists have been refilled, so each list redraws with the
                    // new rows.
                    resumeExAdapter.notifyDataSetChanged();
                    resumeCredentialsAdapter.notifyDataSetChanged();
                    resumeEdusAdapter.notifyDataSetChanged();
                    resumeLanguagesAdapter.notifyDataSetChanged();
                    resumeProjectsAdapter.notifyDataSetChanged();
                    resumeSkillsAdapter.notifyDataSetChanged();
                    resumeTrainingsAdapter.notifyDataSetChanged();
                } else {
                    // In this branch the lists are not cleared and the cached fields keep their
                    // previous values, so a later click still sends the last good data. photoUrl
                    // is "" if no load has succeeded yet.
                    tvName.setText("暂未设置");
                    GlideShowUtils.GlidePicture(glide, photoUrl, ivHeader, R.drawable.icon_default_header_my, true);
                    llAge.setVisibility(View.INVISIBLE);
                    tvJobName.setText("暂未设置");
                    tvSchool.setText("暂未设置");
                    llNature.setVisibility(View.INVISIBLE);
                    resumeExAdapter.notifyDataSetChanged();
                }
            }
        }, new OkGoUtils.onErrorResult() {
            // A server error or network error leaves the screen exactly as it was.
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
                // On a token error, the load is issued again unless the activity is finishing.
                if (isFinishing()) {
                    return;
                }
                initResumeData();
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_my_resume;
    }

    /**
     * ButterKnife sends clicks on all eleven ids to this one handler. Each branch fills a fresh
     * map and passes it to startAty.
     */
    @OnClick({R.id.ll_base, R.id.ll_expect, R.id.ll_education, R.id.iv_back, R.id.iv_add_ex, R.id.iv_add_certificate,
            R.id.iv_add_education_ex, R.id.iv_add_language, R.id.iv_add_project_ex, R.id.iv_add_major, R.id.iv_add_train_ex})
    public void onViewClicked(View view) {
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            // The base-info editor gets the cached personal fields as they were after
            // isEmptyConvert in the last successful load.
            case R.id.ll_base:
                map.put("sex", sex);
                map.put("name", name);
                map.put("photoUrl", photoUrl);
                map.put("birthDate", birthDate);
                map.put("joinWorkDate", joinWorkDate);
                map.put("phone", phone);
                map.put("nowLive", nowLive);
                map.put("accountLocation", accountLocation);
                map.put("email", email);
                map.put("marriage", marriage);
                map.put("politicalStatus", politicalStatus);
                map.put("overseas", overseas);
                map.put("selfEvaluate", selfEvaluate);
                startAty(MyResumeBaseActivity.class, map);
                break;
            // When a load has succeeded, the five industry, cant and position fields are
            // overwritten with the raw values from data before being sent. The salary and job
            // fields always come from the cache. The else branch sends the cached values
            // unchanged.
            case R.id.ll_expect:
                if (data != null) {
                    expectIndustry = data.getExpectIndustry();
                    expectIndustryCode = data.getExpectIndustryCode();
                    cantName = data.getCantName();
                    cantCode = data.getCantCode();
                    expectPosition = data.getExpectPosition();
                    map.put("expectIndustry", expectIndustry);
                    map.put("expectIndustryCode", expectIndustryCode);
                    map.put("cantName", cantName);
                    map.put("cantCode", cantCode);
                    map.put("expectPosition", expectPosition);
                    map.put("salaryRange", salaryRange);
                    map.put("salaryRangeId", salaryRangeId);
                    map.put("jobNature", jobNature);
                    map.put("jobStatus", jobStatus);
                    startAty(MyResumeExpectActivity.class, map);
                } else {
                    map.put("expectIndustry", expectIndustry);
                    map.put("expectIndustryCode", expectIndustryCode);
                    map.put("cantName", cantName);
                    map.put("cantCode", cantCode);
                    map.put("expectPosition", expectPosition);
                    map.put("salaryRange", salaryRange);
                    map.put("salaryRangeId", salaryRangeId);
                    map.put("jobNature", jobNature);
                    map.put("jobStatus", jobStatus);
                    startAty(MyResumeExpectActivity.class, map);
                }
                break;
            // Works like ll_expect: with data present, the six education fields are refreshed from
            // data, overwriting the cached values, before being sent.
            case R.id.ll_education:
                if (data != null) {
                    school = data.getSchool();
                    education = data.getEducation();
                    nature = data.getEduNature();
                    profession = data.getProfession();
                    eduStartYear = data.getEduStartYear();
                    eduEndYear = data.getEduEndYear();
                    map.put("school", school);
                    map.put("education", education);
                    map.put("nature", nature);
                    map.put("profession", profession);
                    map.put("eduStartYear", eduStartYear);
                    map.put("eduEndYear", eduEndYear);
                    startAty(MyResumeEducationActivity.class, map);
                } else {
                    map.put("school", school);
                    map.put("education", education);
                    map.put("nature", nature);
                    map.put("profession", profession);
                    map.put("eduStartYear", eduStartYear);
                    map.put("eduEndYear", eduEndYear);
                    startAty(MyResumeEducationActivity.class, map);
                }
                break;
            case R.id.iv_back:
                finishAty();
                break;
            // Each add branch sends empty values so the editor opens blank. The experience,
            // education, project and training branches also send id -1, matching an empty row tap.
            case R.id.iv_add_ex:
                map.put("companyName", "");
                map.put("workDetails", "");
                map.put("expectIndustry", "");
                map.put("expectIndustryCode", "");
                map.put("checkPosition", "");
                map.put("eduStartYear", "");
                map.put("eduEndYear", "");
                map.put("id", -1);
                map.put("salary", "");
                startAty(MyResumeExActivity.class, map);
                break;
            case R.id.iv_add_certificate:
                map.put("name", "");
                map.put("getTime", "");
                startAty(MyResumeCredentialsExActivity.class, map);
                break;
            case R.id.iv_add_education_ex:
                map.put("name", "");
                map.put("endTime", "");
                map.put("startTime", "");
                map.put("profession", "");
                map.put("isUnified", "");
                map.put("education", "");
                map.put("id", -1);
                startAty(MyResumeEduExActivity.class, map);
                break;
            case R.id.iv_add_language:
                map.put("language", "");
                map.put("listenSay", "");
                map.put("readWrite", "");
                startAty(MyResumeLanguageExActivity.class, map);
                break;
            case R.id.iv_add_project_ex:
                map.put("company", "");
                map.put("endTime", "");
                map.put("startTime", "");
                map.put("desc", "");
                map.put("duties", "");
                map.put("name", "");
                map.put("id", -1);
                startAty(MyResumeProjectExActivity.class, map);
                break;
            case R.id.iv_add_major:
                map.put("name", "");
                map.put("userDuration", "");
                map.put("level", "");
                startAty(MyResumeSkillExActivity.class, map);
                break;
            case R.id.iv_add_train_ex:
                map.put("course", "");
                map.put("organ", "");
                map.put("startTime", "");
                map.put("endTime", "");
                map.put("id", -1);
                startAty(MyResumeTrainingExActivity.class, map);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_RESUME");
    }
}
