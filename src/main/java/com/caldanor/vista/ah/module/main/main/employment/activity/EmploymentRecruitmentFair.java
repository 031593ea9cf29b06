/*
 * Lists job fairs for the current region through PagedListActivity, adding the region code to each
 * page request. A tapped row with a url opens it in WebLinkActivity with a fixed title, sharing
 * and collecting turned off and the title bar shown; rows without a url ignore the tap.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.main.employment.adapter.EmploymentFairAdapter;
import com.caldanor.vista.ah.module.main.main.employment.bean.RecruitmentFairListBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 招聘会列表（当前地区），点击打开活动页面。
 */
public class EmploymentRecruitmentFair extends PagedListActivity<RecruitmentFairListBean.DataBean.ListBean> {

    public EmploymentRecruitmentFair() {
        super("招聘会", "http://203.0.113.10:8001/tyjr-employment-api/employment/jobfair/getList", "GET_JOB_FAIR_LIST", "暂无招聘会",
                RecruitmentFairListBean.DataBean.ListBean.class);
    }

    @Override
    protected BaseQuickAdapter<RecruitmentFairListBean.DataBean.ListBean, ?> createAdapter() {
        // Glide is bound to this activity, so image loads for the rows follow the screen's
        // lifecycle.
        return new EmploymentFairAdapter(R.layout.adapter_employment_fair, dataAll, Glide.with(this));
    }

    @Override
    protected void putParams(Map<String, Object> params) {
        // Each list request carries the current region code, so the list matches the region chosen
        // in the app at request time.
        params.put("regionCode", UserInfoManager.getCurrentRegionCode(mContext));
    }

    @Override
    protected void openItem(RecruitmentFairListBean.DataBean.ListBean item) {
        // An empty url leaves the tap without effect.
        if (TextUtil.isEmpty(item.getUrl())) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("link", item.getUrl());
        map.put("titleName", "招聘会");
        map.put("hasShare", false);
        map.put("hasCollect", false);
        map.put("hasTitle", true);
        startAty(WebLinkActivity.class, map);
    }
}
