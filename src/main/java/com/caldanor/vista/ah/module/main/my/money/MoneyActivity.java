/*
 * A screen for the money page with almost no logic of its own: it supplies activity_money as its
 * layout, sets the bars to no system-window fitting, dark status text and the primary navigation
 * color, and closes when iv_back is tapped.
 */
package com.caldanor.vista.ah.module.main.my.money;

import android.view.View;

import butterknife.OnClick;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;

public class MoneyActivity extends BaseActivity {
    @Override
    public void initView() {
        immersionBar.reset()
                .fitsSystemWindows(false)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.colorPrimary)
                .init();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_money;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // There is only one case, so a click from any other view routed here does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }
}
