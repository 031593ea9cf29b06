/*
 * Shows the strength-data menu and routes its two entries. One opens the service-target list; the
 * other opens the military rest unit detail, which signed-in military workers see directly for
 * their own organ while other users first pick a unit in MilitaryRestActivity.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.service.exclusive.ExclusiveDetailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 网上服务实力
 */
public class NetPowerActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int initLayout() {
        return R.layout.activity_net_power;
    }

    @Override
    public void initView() {
        tvTitle.setText("实力数据");
    }


    /**
     * The back arrow and both menu entries share this handler.
     */
    @OnClick({ R.id.iv_back,R.id.tv_fwdx, R.id.tv_jxjg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fwdx:
                startAty(ServiceTargetActivity.class);
                break;
            case R.id.tv_jxjg:
                // Military workers skip the picker; the extras match those MilitaryRestActivity
                // sends when a unit is chosen, which are organId plus type "netPower".
                if (Utils.isMilitaryWorker(mContext)) {
                    UserInfoManager.getOrginId(mContext);
                    Map<String, Object> map = new HashMap<>();
                    map.put("organId", UserInfoManager.getOrginId(mContext));
                    map.put("type", "netPower");
                    startAty(ExclusiveDetailActivity.class, map);
                } else {
                    startAty(MilitaryRestActivity.class);
                }
                break;
            case R.id.iv_back:
                finishAty();
                break;
        }
    }
}
