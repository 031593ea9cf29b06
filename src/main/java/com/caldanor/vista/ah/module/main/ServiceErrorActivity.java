/*
 * Shows the service-error screen. The on-screen back icon closes only this activity, while the
 * hardware back key goes through the app's exit helper.
 */
package com.caldanor.vista.ah.module.main;

import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;

public class ServiceErrorActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_service_error;
    }

    @Override
    public void initView() {

    }

    /**
     * Bound by the generated view binding, which calls this after debouncing clicks on iv_back.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is routed to Utils.clickToExit instead of finishing this screen,
        // unlike the back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 退出系统
            Utils.clickToExit();
            return false;
        }

        // Every key returns false without calling super, so this method never consumes a key.
        return false;
    }
}
