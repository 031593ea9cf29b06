/*
 * Shows one fragment, named by class in the fragment extra, under the title from the titleName
 * extra, with a back button that finishes the activity.
 */
package com.caldanor.vista.ah.module.common.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.ah.R;

/**
 * 承载没有宿主的 Fragment（全部服务、帮助、专属服务、军人、在线学习）：extras titleName 为标题，fragment 为 Fragment 类名
 */
public class FragmentHostActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int initLayout() {
        return R.layout.activity_fragment_host;
    }

    @Override
    public void initView() {
        tvTitle.setText(getIntent().getStringExtra("titleName"));
        // Adding is skipped when the container already holds a fragment, as after recreation when
        // the manager has restored the previous one; without the check a duplicate would be
        // stacked on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_fragment) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_fragment, Fragment.instantiate(this, getIntent().getStringExtra("fragment"))).commit();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finishAty();
        }
    }
}
