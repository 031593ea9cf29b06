/*
 * Reuses the employment case list for entrepreneurship cases by overwriting four inherited
 * settings in the constructor, before any lifecycle method can read them.
 */
package com.caldanor.vista.ah.module.main.main.entrepreneurial.activity;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.main.main.employment.activity.EmploymentCaseActivity;

/**
 * 创业案例：与就业案例相同的分页列表，数据来自 entrecase/getList。
 * 视图由 EmploymentCaseActivity_ViewBinding 绑定（ButterKnife 沿父类查找）。
 */
public class EntrepreneurialCaseActivity extends EmploymentCaseActivity {

    public EntrepreneurialCaseActivity() {
        titleRes = R.string.pioneerCase;
        caseType = "pioneerCase";
        listUrl = "http://203.0.113.10:8001/tyjr-employment-api/employment/entrecase/getList";
        listTag = "ENTRE_CASE_LIST";
    }
}
