/*
 * Shows the about screen: a fixed title, the app's version label, and a back button that closes
 * the screen.
 */
package com.caldanor.vista.ah.module.main.my.about;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.version_name_update)
    TextView versionNameUpdate;
    @BindView(R.id.version_rt)
    RelativeLayout versionRt;

    @Override
    public int initLayout() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        // Resets the immersion bar, colours the status bar red and fits system windows, so the
        // content starts below the status bar.
        immersionBar.reset().statusBarColor(R.color.red_eb0f0f).fitsSystemWindows(true).init();
        tvTitle.setText("关于客户端");
        String versionCode = ""+ getPackageName();
        // The label is "V" followed by whatever Utils.packageName returns for the application
        // context.
        versionNameUpdate.setText("V"+Utils.packageName(getApplicationContext()));

    }

    /**
     * Clicks on both the back button and the version row arrive here, but the switch acts only on
     * back, which closes the screen through finishAty.
     */
    @OnClick({R.id.iv_back, R.id.version_rt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }
}
