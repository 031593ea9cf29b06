/*
 * Shows a static page whose only logic is setting the title text and closing when the back button
 * is clicked.
 */
package com.caldanor.vista.ah.module.military.step.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;

public class StepMessageActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int initLayout() {
        return R.layout.activity_step_message;
    }

    @Override
    public void initView() {
        tvTitle.setText("计步规则");


    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Any clicked view other than the back button is ignored.
        if (view.getId() == R.id.iv_back) {
            finishAty();
        }
    }
}
