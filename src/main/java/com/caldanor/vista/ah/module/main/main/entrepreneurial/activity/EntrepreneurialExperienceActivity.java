/*
 * Reuses the employment experience-exchange screen for entrepreneurship by overriding three hooks:
 * the module type string, the title and the fragment to show.
 */
package com.caldanor.vista.ah.module.main.main.entrepreneurial.activity;

import android.support.v4.app.Fragment;

import com.caldanor.vista.ah.module.main.main.employment.activity.EmploymentExperienceActivity;
import com.caldanor.vista.ah.module.main.main.entrepreneurial.fragment.EntrepreneurialExperienceFragment;

/**
 * 创业经验交流：与就业的经验交流相同，模块类型为 entre，列表页为 EntrepreneurialExperienceFragment。
 * 视图绑定沿用父类的 EmploymentExperienceActivity_ViewBinding。
 */
public class EntrepreneurialExperienceActivity extends EmploymentExperienceActivity {

    @Override
    protected String getModuleType() {
        return "entre";
    }

    @Override
    protected String getTitleName() {
        return "创业经验交流";
    }

    @Override
    protected Fragment createFragment() {
        // Returns a new fragment instance on each call.
        return new EntrepreneurialExperienceFragment();
    }
}
