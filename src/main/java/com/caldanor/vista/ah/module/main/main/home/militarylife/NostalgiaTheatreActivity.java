/*
 * Screen that sets its title and shows an empty-state page straight away, with a back button that
 * finishes the activity.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;

public class NostalgiaTheatreActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int initLayout() {
        return R.layout.activity_nostalgia_theatre;
    }

    @Override
    public void initView() {
        tvTitle.setText("怀旧剧场");
        // Nothing is requested; the empty-state page is the screen's only content.
        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }
}
