/*
 * Shows a screen with a fixed title and the empty-data page layout, and loads no data; the back
 * button finishes it.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryrehabilitation;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;

public class HealthMonitoringActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int initLayout() {
        return R.layout.activity_medical_examination_report;
    }

    @Override
    public void initView() {
        tvTitle.setText("健康监测");
        showPageLayout(R.drawable.icon_empty_other,"暂无数据",false);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back)
            finishAty();
    }
}
