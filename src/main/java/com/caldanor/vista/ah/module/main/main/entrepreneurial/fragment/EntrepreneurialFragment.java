/*
 * Reuses the employment news list for entrepreneurship news by setting three inherited fields in
 * its constructor: the title resource, the module name and the request tag.
 */
package com.caldanor.vista.ah.module.main.main.entrepreneurial.fragment;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.employment.fragment.EmploymentNewsFragment;

/**
 * 创业资讯列表页（参数 position、type：news_policy、news_establish、news_industry、news_market）。
 * 与就业服务资讯同一页面，数据来自 entrepreneurship/getInfoList；视图由 EmploymentNewsFragment_ViewBinding 绑定。
 */
public class EntrepreneurialFragment extends EmploymentNewsFragment {

    public EntrepreneurialFragment() {
        titleRes = R.string.entrepreneurship;
        module = "entrepreneurship";
        infoTag = "GET_ENTREPRENEURLAL_NEWS_INFO";
    }
}
