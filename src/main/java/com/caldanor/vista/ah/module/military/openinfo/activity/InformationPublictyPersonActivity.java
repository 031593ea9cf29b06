/*
 * Shows the person-information screen. It supplies its layout id, places an
 * InformationPersonFragment into the container view and sets the title text, while the back button
 * closes the screen.
 */
package com.caldanor.vista.ah.module.military.openinfo.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.military.openinfo.fragment.InformationPersonFragment;

public class InformationPublictyPersonActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int initLayout() {
        return R.layout.activity_my_registry_base_info;
    }

    @Override
    public void initView() {
        getSupportFragmentManager().beginTransaction().add(R.id.container, new InformationPersonFragment()).commit();
        tvTitle.setText("人员信息");
    }

    /**
     * Only iv_back is wired, so the default branch does nothing for any other view; finishAty
     * comes from BaseActivity.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            default:
                break;
        }
    }
}
