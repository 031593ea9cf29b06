/*
 * Lists the positions the user has applied for, through the shared paging logic in
 * PagedListActivity, with its own adapter and row action. Only rows whose applyStatus is 10
 * respond to a tap, by opening InterviewDetailsActivity with the row's id.
 */
package com.caldanor.vista.ah.module.main.main.employment.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.employment.adapter.EmploymentPostListAdapter;
import com.caldanor.vista.ah.module.main.main.employment.bean.EmploymentPostListBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 应聘进度：我投递过的职位及其状态。状态为“邀请面试”的行打开面试详情。
 */
public class EmploymentPostListActivity extends PagedListActivity<EmploymentPostListBean.DataBean.ListBean> {

    public EmploymentPostListActivity() {
        // Passes the screen title, the list endpoint, the request tag, the empty-list text and the
        // row class to PagedListActivity.
        super("应聘进度", "http://203.0.113.10:8001/tyjr-employment-api/employment/position/applyList", "GET_POST_LIST", "暂无应聘记录",
                EmploymentPostListBean.DataBean.ListBean.class);
    }

    @Override
    protected BaseQuickAdapter<EmploymentPostListBean.DataBean.ListBean, ?> createAdapter() {
        // The adapter is built over dataAll, so the rows it shows are the ones the base activity
        // loads into that list.
        return new EmploymentPostListAdapter(R.layout.adapter_employment_post_list, dataAll);
    }

    @Override
    protected void openItem(EmploymentPostListBean.DataBean.ListBean item) {
        // Rows with any other applyStatus do nothing when tapped.
        if (item.getApplyStatus() == 10) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", item.getId());
            startAty(InterviewDetailsActivity.class, map);
        }
    }
}
