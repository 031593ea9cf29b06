package com.caldanor.vista.ah.module.military.study;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;

/**
 * 在线学习：承载 StudyFragment（推荐、学习视频、党建三个标签），由应用入口"在线学习"打开。
 */
public class StudyActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_study;
    }

    @Override
    public void initView() {
        getSupportFragmentManager().beginTransaction().add(R.id.container, new StudyFragment()).commit();
    }
}
