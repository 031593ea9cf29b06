/*
 * Shows a two-level list of industries fetched from the employment support service, lets the user
 * expand groups and pick one child, and returns the pick to the caller. initView reads the
 * caller's extras, wires the adapter's expand and pick callbacks to dataIndustry, then starts the
 * request. The response fills dataIndustry, which the adapter shares, and preselects the child
 * whose code equals the passed expectIndustryCode. checkName and checkCode hold the current pick
 * and are what the save button sends back, with the result code and extra keys chosen by tag.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.employment.adapter.ResumeIndustryAdapter;
import com.caldanor.vista.ah.module.main.main.employment.bean.ResumeIndustryBean;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

/**
 * Title:选择行业
 */
public class MyResumeIndustryActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //Adapter
    private ResumeIndustryAdapter resumeIndustryAdapter;
    //初始化adapter的data数据
    private List<ResumeIndustryBean.DataBean> dataIndustry = new ArrayList<>();
    //选中行业名称
    private String checkName = "";
    /**
     * Code of the picked child; stays empty until a child is picked or the passed code is matched,
     * and the save button returns it as it is.
     */
    private String checkCode = "";
    //传过来的期望行业Name
    private String expectIndustry = "";
    //传过来的期望行业Code
    private String expectIndustryCode = "";
    //来源标记，0与其他值返回不同的结果
    private int tag = 0;

    @Override
    public int initLayout() {
        return R.layout.activity_my_resume_industry;
    }

    @Override
    public void initView() {
        tvTitle.setText("选择行业");
        tvTitleText.setText("保存");
        tvTitleText.setTextColor(getResources().getColor(R.color.black_283342));

        expectIndustry = getIntent().getStringExtra("expectIndustry");
        expectIndustryCode = getIntent().getStringExtra("expectIndustryCode");
        // tag defaults to 0 when the caller sends none, which selects the 1002 result with
        // checkName/checkCode keys.
        tag = getIntent().getIntExtra("tag", 0);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is given dataIndustry itself, so later changes to that list show after
        // notifyDataSetChanged without handing over a new list.
        resumeIndustryAdapter = new ResumeIndustryAdapter(R.layout.adapter_resume_industry, dataIndustry);
        recyclerView.setAdapter(resumeIndustryAdapter);
        resumeIndustryAdapter.setOnOpenClickListener(new ResumeIndustryAdapter.OnOpenItemClickListener() {
            @Override
            public void onItemClick(int position, boolean isOpen) {
                // Sets the group's open flag to whatever the adapter reports, then redraws the
                // whole list.
                if (isOpen) {
                    dataIndustry.get(position).setOpen(true);
                } else {
                    dataIndustry.get(position).setOpen(false);
                }
                resumeIndustryAdapter.notifyDataSetChanged();
            }
        });
        resumeIndustryAdapter.setOnClickListener(new ResumeIndustryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int childPosition) {
                //清除已选中状态
                for (int i = 0; i < dataIndustry.size(); i++) {
                    // Every child in every group is unchecked first, so only one child across all
                    // groups stays checked; picking a child in group 2 unchecks one picked earlier
                    // in group 0.
                    List<ResumeIndustryBean.DataBean.ChildBean> childData =
                            dataIndustry.get(i).getChild();
                    for (int j = 0; j < childData.size(); j++) {
                        childData.get(j).setCheck(false);
                    }
                }
                //选中条目状态
                dataIndustry.get(position).getChild().get(childPosition).setCheck(true);
                resumeIndustryAdapter.notifyDataSetChanged();
                // The pick changes only here and in the preselect pass after loading; opening or
                // closing a group leaves it as it is.
                checkCode = dataIndustry.get(position).getChild().get(childPosition).getCode();
                checkName = dataIndustry.get(position).getChild().get(childPosition).getName();
            }
        });

        //初始化行业数据
        initIndustry();
    }

    /**
     * 初始化行业
     */
    private void initIndustry() {
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-employment-api/employment/support/getIndustry",
                "GET_INDUSTRY",
                null,
                null,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        // Returns early if the activity is finishing, so a late response does not
                        // touch its list.
                        if (isFinishing()) return;
                        ResumeIndustryBean resumeIndustryBean = new Gson().fromJson(result, ResumeIndustryBean.class);
                        // Anything but a non-empty list with code P00000 is ignored, leaving the
                        // list empty and the pick unchanged.
                        if (resumeIndustryBean != null &&
                                "P00000".equals(resumeIndustryBean.getCode()) &&
                                resumeIndustryBean.getData() != null &&
                                resumeIndustryBean.getData().size() > 0) {
                            // Appends instead of replacing; the list starts empty and only a
                            // successful response adds to it.
                            dataIndustry.addAll(resumeIndustryBean.getData());
                            //回显传入的期望行业
                            if (!TextUtil.isEmpty(expectIndustryCode)) {
                                for (int i = 0; i < dataIndustry.size(); i++) {
                                    List<ResumeIndustryBean.DataBean.ChildBean> dataChild = dataIndustry.get(i).getChild();
                                    for (int j = 0; j < dataChild.size(); j++) {
                                        String code = dataChild.get(j).getCode();
                                        // On a match the child is checked, its group opened and
                                        // its name and code taken as the current pick; break ends
                                        // only the inner loop, so the scan goes on through the
                                        // later groups.
                                        if (expectIndustryCode.equals(code)) {
                                            checkName = dataChild.get(j).getName();
                                            checkCode = code;
                                            dataChild.get(j).setCheck(true);
                                            dataIndustry.get(i).setOpen(true);
                                            break;
                                        }
                                    }
                                }
                            }
                            resumeIndustryAdapter.notifyDataSetChanged();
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
                        // A token error starts the same request again, once per error callback,
                        // unless the activity is finishing.
                        if (isFinishing()) return;
                        //重新请求
                        initIndustry();
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_title_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_title_text:
                //确定选中行业
                if (tag == 0) {
                    // tag 0 returns result 1002 with checkName/checkCode; any other tag returns
                    // 1003 under the expectIndustry keys, both carrying the same pick.
                    Intent intent = new Intent();
                    intent.putExtra("checkName", checkName);
                    intent.putExtra("checkCode", checkCode);
                    setResult(1002, intent);
                    finishAty();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("expectIndustry", checkName);
                    intent.putExtra("expectIndustryCode", checkCode);
                    setResult(1003, intent);
                    finishAty();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still in flight under the GET_INDUSTRY tag, the same tag
        // initIndustry uses.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_INDUSTRY");
    }
}
