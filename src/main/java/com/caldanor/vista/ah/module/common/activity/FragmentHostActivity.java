package com.caldanor.vista.ah.module.common.activity;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.caldanor.vista.ah.R;

/**
 * 承载没有宿主的 Fragment（帮助、专属服务、军人）：extras titleName 为标题，fragment 为 Fragment 类名
 */
public class FragmentHostActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_fragment_host;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("titleName"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finishAty());
        if (getSupportFragmentManager().findFragmentById(R.id.fl_fragment) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_fragment, Fragment.instantiate(this, getIntent().getStringExtra("fragment"))).commit();
        }
    }
}
