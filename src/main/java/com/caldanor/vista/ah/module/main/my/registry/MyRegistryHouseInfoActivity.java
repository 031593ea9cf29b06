/*
 * Hosts a MilitaryHouseFragment in R.id.container to show housing information, passing a non-empty
 * idCard intent extra as the fragment's argument. The public setRightVisible shows or hides the
 * title text button by Utils.isMilitary. A click on that button opens HouseInfoFeedbackActivity
 * only when the fragment's mapHouse has entries.
 */
package com.caldanor.vista.ah.module.main.my.registry;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.my.militaryinfo.activity.HouseInfoFeedbackActivity;
import com.caldanor.vista.ah.module.main.my.militaryinfo.fragment.MilitaryHouseFragment;

import java.util.HashMap;
import java.util.Map;

public class MyRegistryHouseInfoActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;

    /**
     * Created in initView; onViewClicked reads its mapHouse to decide whether feedback is allowed.
     */
    private MilitaryHouseFragment baseFragment;
    private String idCard;

    @Override
    public int initLayout() {
        return R.layout.activity_my_registry_house_info;
    }

    @Override
    public void initView() {
        baseFragment = new MilitaryHouseFragment();
        // An empty or missing idCard leaves the fragment without arguments and this activity's
        // idCard null.
        if (getIntent() != null) {
            if (!TextUtil.isEmpty(getIntent().getStringExtra("idCard"))) {
                idCard = getIntent().getStringExtra("idCard");
                Bundle bundle = new Bundle();
                bundle.putString("idCard", getIntent().getStringExtra("idCard"));
                baseFragment.setArguments(bundle);
            }
        }

        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, baseFragment).commit();

        tvTitle.setText("住房信息");

    }

    /**
     * Nothing here calls this, so tvTitleText keeps its layout visibility until a caller invokes
     * it.
     */
    public void setRightVisible() {
        if (Utils.isMilitary(mContext)) {
            tvTitleText.setVisibility(View.VISIBLE);
        } else {
            tvTitleText.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_title_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_title_text:
                //如果有值才能反馈
                if (baseFragment.mapHouse != null && baseFragment.mapHouse.size() != 0) {
                    Map<String, String> params = new HashMap<>();
                    if (!TextUtil.isEmpty(idCard)) {
                        params.put("idCard", "" + idCard);
                    }
                    // The feedback screen always gets the fixed type "relocation" and a
                    // housing-feedback title; idCard is added only when present.
                    params.put("type", "relocation");
                    params.put("title", "住房信息反馈");
                    startAty(HouseInfoFeedbackActivity.class, params);
                }
                break;
        }
    }
}
