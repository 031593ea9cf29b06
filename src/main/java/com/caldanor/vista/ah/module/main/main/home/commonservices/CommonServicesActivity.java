/*
 * Shows a screen with a fixed title whose only behaviour is closing itself when the back button is
 * tapped; initLayout names the layout and initView sets the title text.
 */
package com.caldanor.vista.ah.module.main.main.home.commonservices;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;

public class CommonServicesActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void initView() {
        tvTitle.setText("常用服务");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }


    @Override
    public int initLayout() {
        return R.layout.activity_common_service;
    }
}
