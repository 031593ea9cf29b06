/*
 * Provides the form for adding, editing or deleting one work-experience entry on a résumé, with
 * company, industry, start and end years, position, work content and monthly salary. initView
 * reads the current values from Intent extras and fills the screen, or shows grey hints when no id
 * is given. Taps on each row open an editor or industry screen for result, or a year-range picker;
 * onActivityResult and the picker callback write the returned values back into the shared fields.
 * The save button checks those fields and then posts an insert or an update, and the delete button
 * posts a delete. After the server reports success, it broadcasts a refresh and closes.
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
import com.caldanor.vista.ah.core.util.EmojiFilterUtils;
import com.caldanor.vista.ah.core.util.DateUtils;
import com.caldanor.vista.ah.core.util.PickerViewUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.NormalMessageDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.bean.NormalBean;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyResumeExActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_job_name)
    TextView tvJobName;
    @BindView(R.id.tv_work_details)
    TextView tvWorkDetails;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_job_money)
    TextView tvJobMoney;

    /**
     * Current form values, shared by initView, the picker callback, onActivityResult and the
     * request methods, which send them exactly as they stand when the request starts.
     */
    private String companyName = "";
    private String workDetails = "";
    private String expectIndustry = "";
    private String expectIndustryCode = "";
    private String checkPosition = "";
    /**
     * Despite the "edu" prefix, these hold the work period's start and end years as picker strings
     * such as "2015", not full dates.
     */
    private String eduStartYear = "";
    private String eduEndYear = "";

    /**
     * -1 marks a new entry; any other value is the server id of an existing entry and decides
     * insert versus update, the delete button's visibility and the "id" request field.
     */
    private int id = -1;
    private String salary = "";

    private boolean edit = false;


    @Override
    public int initLayout() {
        return R.layout.activity_my_resume_ex;
    }

    @Override
    public void initView() {
        tvTitle.setText("工作经历");
        tvTitleText.setText("保存");
        tvTitleText.setTextColor(getResources().getColor(R.color.black_283342));

        // getStringExtra returns null for a missing extra, so these fields can be null; later
        // checks use TextUtil.isEmpty rather than equals("").
        companyName = getIntent().getStringExtra("companyName");

        workDetails = getIntent().getStringExtra("workDetails");

        expectIndustry = getIntent().getStringExtra("expectIndustry");
        expectIndustryCode = getIntent().getStringExtra("expectIndustryCode");

        checkPosition = getIntent().getStringExtra("checkPosition");

        eduStartYear = getIntent().getStringExtra("eduStartYear");

        eduEndYear = getIntent().getStringExtra("eduEndYear");

        id = getIntent().getIntExtra("id", -1);

        salary = getIntent().getStringExtra("salary");

        // Edit mode: show the stored values and offer delete.
        if (id != -1) {

            tvName.setText(TextUtil.isEmptyConvert(companyName));
            tvIndustry.setText(TextUtil.isEmptyConvert(expectIndustry));

            // The period is shown as "start-end" only when both years exist, so a half-filled
            // period shows blank rather than "2015-".
            if (!TextUtil.isEmpty(eduStartYear) && !TextUtil.isEmpty(eduEndYear)) {

                tvTime.setText(eduStartYear + "-" + eduEndYear);
            } else {

                tvTime.setText("");
            }

            tvJobName.setText(TextUtil.isEmptyConvert(checkPosition));
            tvWorkDetails.setText(TextUtil.isEmptyConvert(workDetails));
            tvJobMoney.setText(TextUtil.isEmptyConvert(salary));
            tvDelete.setVisibility(View.VISIBLE);
            edit = true;
        } else {

            // The hints live only in the TextViews and not in the fields, so validation still sees
            // empty values until the user picks or types something.
            tvName.setText("请输入公司名称");
            tvIndustry.setText("请选择行业");
            tvTime.setText("请选择在职时间");
            tvJobName.setText("请输入职位名称");
            tvWorkDetails.setText("请输入工作内容");
            tvJobMoney.setText("请输入月薪");

            // Grey, non-bold text marks a hint; each place that later stores a real value switches
            // the view to black_282828 and bold.
            tvName.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvIndustry.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvTime.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvJobName.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvWorkDetails.setTextColor(getResources().getColor(R.color.gray_cccccc));
            tvJobMoney.setTextColor(getResources().getColor(R.color.gray_cccccc));

            Utils.setBold(tvName, false);
            Utils.setBold(tvIndustry, false);
            Utils.setBold(tvTime, false);
            Utils.setBold(tvJobName, false);
            Utils.setBold(tvWorkDetails, false);
            Utils.setBold(tvJobMoney, false);

            tvDelete.setVisibility(View.GONE);
        }
    }


    /**
     * One handler serves every row; the map is rebuilt on each click and is only filled by the
     * cases that open another screen.
     */
    @OnClick({R.id.iv_back, R.id.tv_title_text, R.id.ll_name, R.id.ll_industry, R.id.ll_time, R.id.ll_job_name, R.id.ll_work_details, R.id.ll_job_money, R.id.tv_delete})
    public void onViewClicked(View view) {

        Map<String, Object> map = new HashMap<>();

        switch (view.getId()) {

            // Text rows open MyResumeEditActivity with a tag, the current text and a title; the
            // edited text comes back through onActivityResult.
            case R.id.ll_job_money:
                map.put("tag", 9);
                map.put("inputStr", salary);
                map.put("title", "月薪");
                startAtyForResult(MyResumeEditActivity.class, map);
                break;
            // The button is only visible when id is not -1, so the confirmed delete always sends a
            // real id.
            case R.id.tv_delete:

                NormalMessageDialog.Builder builder = new NormalMessageDialog.Builder(mContext);
                builder.setTitle(getString(R.string.prompt));
                builder.setMessage("确认删除此工作经验吗？");
                builder.setConfirmButton("确定", R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                        deleteExperience();
                    }
                });
                builder.setCancelButton(getString(R.string.cancel), R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
                builder.create(R.style.dialog_message_normal_white).show();

                break;
            case R.id.ll_name:
                map.put("tag", 2);
                map.put("inputStr", companyName);
                map.put("title", "公司名称");
                startAtyForResult(MyResumeEditActivity.class, map);
                break;
            case R.id.ll_time:

                // 入职年份的数据源
                List<String> staryList = new ArrayList<>();
                // Start years run from 1900 to the current year, so index i holds year 1900 + i.
                for (int i = 1900; i <= DateUtils.getThisYear(); i++) {
                    staryList.add(String.valueOf(i));
                }

                // 离职年份的数据源：每个入职年份对应其之后的年份
                List<List<String>> endList = new ArrayList<List<String>>();
                // endList runs parallel to staryList: entry i lists the years after start year
                // 1900 + i up to the next year. For example, with current year Y, start 2015 gives
                // 2016 to Y + 1.
                for (int i = 1900; i <= DateUtils.getThisYear(); i++) {
                    List<String> starYear = new ArrayList<String>();
                    for (int j = i + 1; j <= DateUtils.getThisYear() + 1; j++) {
                        starYear.add(String.valueOf(j));
                    }
                    endList.add(starYear);
                }

                //初始话默认选中时间
                int startYear = 100;
                int endYear = 0;

                //入职时间
                if (!TextUtil.isEmpty(eduStartYear)) {

                    // Linear search for the stored start year; if it is not in the list, the
                    // default index 100 remains.
                    for (int i = 0; i < staryList.size(); i++) {

                        String year = staryList.get(i);
                        if (eduStartYear.equals(year)) {

                            startYear = i;
                        }
                    }
                }

                //离职时间
                List<String> list = endList.get(startYear);
                if (!TextUtil.isEmpty(eduEndYear)) {

                    for (int j = 0; j < list.size(); j++) {

                        String year1 = list.get(j);
                        if (eduEndYear.equals(year1)) {

                            endYear = j;
                        }
                    }
                }

                PickerViewUtils.showPickerView(mContext, "选择日期", staryList, endList, new PickerViewUtils.onPickListener() {
                    @Override
                    public void onPick(String startTime, String endTime, String date) {

                        // The picked years replace the stored ones at once, before any save, and
                        // the text gets the filled-value style.
                        tvTime.setText(startTime + "-" + endTime);

                        eduStartYear = startTime;
                        eduEndYear = endTime;

                        tvTime.setTextColor(getResources().getColor(R.color.black_282828));
                        Utils.setBold(tvTime, true);
                    }
                }, startYear, endYear);
                break;
            case R.id.ll_industry:
                // The industry screen receives both name and code and returns both, so the two
                // fields stay paired.
                map.put("tag", 1);
                map.put("expectIndustry", expectIndustry);
                map.put("expectIndustryCode", expectIndustryCode);
                startAtyForResult(MyResumeIndustryActivity.class, map);
                break;
            case R.id.ll_job_name:
                map.put("tag", 6);
                map.put("inputStr", checkPosition);
                map.put("title", "职位名称");
                startAtyForResult(MyResumeEditActivity.class, map);
                break;
            case R.id.ll_work_details:
                map.put("tag", 3);
                map.put("inputStr", workDetails);
                map.put("title", "工作内容");
                startAtyForResult(MyResumeEditActivity.class, map);
                break;
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_title_text:

                    // Checks run in this order and stop at the first failure with a toast, so no
                    // request is sent. Salary is sent without a check, and only company name and
                    // work content are tested for emoji.
                    if (TextUtil.isEmpty(companyName)) {

                        ToastUtils.getInstance().toast("请输入公司名称");
                        return;
                    }
                    if (TextUtil.isEmpty(expectIndustry)) {

                        ToastUtils.getInstance().toast("请选择行业");
                        return;
                    }
                    if (TextUtil.isEmpty(eduStartYear)) {

                        ToastUtils.getInstance().toast("请选择在职时间");
                        return;
                    }
                    if (TextUtil.isEmpty(eduEndYear)) {

                        ToastUtils.getInstance().toast("请选择在职时间");
                        return;
                    }
                    if (TextUtil.isEmpty(checkPosition)) {

                        ToastUtils.getInstance().toast("请选择职位名称");
                        return;
                    }
                    if (TextUtil.isEmpty(workDetails)) {

                        ToastUtils.getInstance().toast("请输入工作内容");
                        return;
                    }
                    if (EmojiFilterUtils.hasEmoji(companyName)) {

                        ToastUtils.getInstance().toast("请不要输入表情符号");
                        return;
                    }
                    if (EmojiFilterUtils.hasEmoji(workDetails)) {

                        ToastUtils.getInstance().toast("请不要输入表情符号");
                        return;
                    }

                // A new entry is inserted directly; an existing one is only updated after the user
                // confirms.
                if (id == -1) {

                    //新加
                    addExperience();
                } else {

                    //更新
                    NormalMessageDialog.Builder builder1 = new NormalMessageDialog.Builder(mContext);
                    builder1.setTitle(getString(R.string.prompt));
                    builder1.setMessage("按照最新的编辑保存信息吗？");
                    builder1.setConfirmButton("确定", R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();

                            updateExperience();
                        }
                    });
                    builder1.setCancelButton(getString(R.string.cancel), R.color.blue_0070f9, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    });
                    builder1.create(R.style.dialog_message_normal_white).show();
                }
                break;
        }
    }

    /**
     * 增加工作经验
     */
    private void addExperience() {

        // The insert body has no id; every other field matches the update body.
        final Map<String, Object> map = new HashMap<>();
        map.put("companyName", companyName);
        map.put("industryCode", TextUtil.isEmptyConvert(expectIndustryCode));
        map.put("industry", TextUtil.isEmptyConvert(expectIndustry));
        map.put("startTime", TextUtil.isEmptyConvert(eduStartYear));
        map.put("endTime", TextUtil.isEmptyConvert(eduEndYear));
        map.put("position", TextUtil.isEmptyConvert(checkPosition));
        map.put("workContent", TextUtil.isEmptyConvert(workDetails));
        map.put("salary", TextUtil.isEmptyConvert(salary));

        // The second argument is the same string that onDestroy cancels, so a request still in
        // flight is dropped when the screen is destroyed.
        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-employment-api/employment/support/insertWorkExperience", "SAVE_EXPERIENCE", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {

                // The response can arrive after the user has left; skipping it avoids toasts,
                // broadcasts and finishAty on a closing screen.
                if (isFinishing()) {

                    return;
                }

                Gson gson = new Gson();
                NormalBean normalBean = gson.fromJson(response, NormalBean.class);
                // Only the code "P00000" is treated as success. Any other parsed response shows
                // the server message and keeps the form open so the user can retry.
                if (normalBean != null && "P00000".equals(normalBean.getCode())) {

                    ToastUtils.getInstance().toast(normalBean.getMsg());

                    Intent intent = new Intent();
                    // The "refresh_my_resume" broadcast lets any receiver registered for that
                    // action reload the résumé before this screen closes.
                    intent.setAction("refresh_my_resume");
                    sendBroadcast(intent);

                    finishAty();
                } else if (normalBean != null) {

                    ToastUtils.getInstance().toast(normalBean.getMsg());
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {

            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {

            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {

                // On a token error, the same insert is issued again with the fields as they are at
                // that moment, unless the screen is finishing.
                if (isFinishing()) {

                    return;
                }

                addExperience();
            }
        });
    }

    /**
     * 更新工作经验
     */
    private void updateExperience() {

        // The update body is the insert body plus the entry's id.
        final Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("companyName", companyName);
        map.put("industryCode", TextUtil.isEmptyConvert(expectIndustryCode));
        map.put("industry", TextUtil.isEmptyConvert(expectIndustry));
        map.put("startTime", TextUtil.isEmptyConvert(eduStartYear));
        map.put("endTime", TextUtil.isEmptyConvert(eduEndYear));
        map.put("position", TextUtil.isEmptyConvert(checkPosition));
        map.put("workContent", TextUtil.isEmptyConvert(workDetails));
        map.put("salary", TextUtil.isEmptyConvert(salary));

        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-employment-api/employment/support/updateWorkExperience", "UPDATE_EXPERIENCE", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {

                // Same guard as in addExperience: ignore late responses once the screen is
                // finishing.
                if (isFinishing()) {

                    return;
                }

                Gson gson = new Gson();
                NormalBean normalBean = gson.fromJson(response, NormalBean.class);
                // Same success rule: "P00000" broadcasts and closes, anything else only shows the
                // message.
                if (normalBean != null && "P00000".equals(normalBean.getCode())) {

                    ToastUtils.getInstance().toast(normalBean.getMsg());

                    Intent intent = new Intent();
                    intent.setAction("refresh_my_resume");
                    sendBroadcast(intent);

                    finishAty();
                } else if (normalBean != null) {

                    ToastUtils.getInstance().toast(normalBean.getMsg());
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {

            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {

            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {

                // On a token error, the update is issued again through the same path.
                if (isFinishing()) {

                    return;
                }

                updateExperience();
            }
        });
    }

    /**
     * 删除工作经验
     */
    private void deleteExperience() {

        // Only the id is needed to delete the entry.
        final Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        OkGoUtils.getInstance().POST("http://203.0.113.10:8001/tyjr-employment-api/employment/support/deleteWorkExperience", "DELETE_EXPERIENCE", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {

                if (isFinishing()) {

                    return;
                }

                Gson gson = new Gson();
                NormalBean normalBean = gson.fromJson(response, NormalBean.class);
                // On success the résumé is refreshed and the form closes, so the deleted entry is
                // no longer shown.
                if (normalBean != null && "P00000".equals(normalBean.getCode())) {

                    ToastUtils.getInstance().toast(normalBean.getMsg());

                    Intent intent = new Intent();
                    intent.setAction("refresh_my_resume");
                    sendBroadcast(intent);

                    finishAty();
                } else if (normalBean != null) {

                    ToastUtils.getInstance().toast(normalBean.getMsg());
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {

            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {

            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {

                // On a token error, the delete is repeated unless the screen is finishing.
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

        // Branches on resultCode alone and ignores requestCode, so the code returned by the child
        // screen decides which field is updated.
        switch (resultCode) {

            case 1001:
                //公司名称
                if (data != null) {

                    // Text editors return their text under "input"; a missing extra would store
                    // null and leave the view empty.
                    companyName = data.getStringExtra("input");
                    tvName.setText(companyName);
                    tvName.setTextColor(getResources().getColor(R.color.black_282828));
                    Utils.setBold(tvName, true);
                }
                break;
            case 1002:

                //工作内容
                if (data != null) {

                    workDetails = data.getStringExtra("input");
                    tvWorkDetails.setText(workDetails);
                    tvWorkDetails.setTextColor(getResources().getColor(R.color.black_282828));
                    Utils.setBold(tvWorkDetails, true);
                }
                break;
            case 1003:

                //行业
                if (data != null) {

                    // The industry screen returns name and code under the same keys this screen
                    // sent it.
                    expectIndustry = data.getStringExtra("expectIndustry");
                    expectIndustryCode = data.getStringExtra("expectIndustryCode");

                    tvIndustry.setText(expectIndustry);
                    tvIndustry.setTextColor(getResources().getColor(R.color.black_282828));
                    Utils.setBold(tvIndustry, true);
                }
                break;
            case 1005:
                // 职位名称
                if (data != null) {

                    checkPosition = data.getStringExtra("input");
                    tvJobName.setText(checkPosition);
                    tvJobName.setTextColor(getResources().getColor(R.color.black_282828));
                    Utils.setBold(tvJobName, true);
                }
                break;
            case 1008:

                //月薪
                if (data != null) {

                    salary = data.getStringExtra("input");
                    tvJobMoney.setText(salary);
                    tvJobMoney.setTextColor(getResources().getColor(R.color.black_282828));
                    Utils.setBold(tvJobMoney, true);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the three request tags used by the add, update and delete methods, so their
        // callbacks do not run after destruction.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "SAVE_EXPERIENCE");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "UPDATE_EXPERIENCE");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "DELETE_EXPERIENCE");
    }
}
