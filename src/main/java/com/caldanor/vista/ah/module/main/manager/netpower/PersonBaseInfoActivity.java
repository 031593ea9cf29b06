/*
 * Shows a read-only card of one person's basic details, passed in through the launching intent.
 * initView reads four string extras and turns each into a key/value row in a fixed order: name,
 * political status, home address and service management unit. It hands the rows to
 * MilitaryInfoAdapter, and the only interaction on the screen is the back arrow.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.military.openinfo.adapter.MilitaryInfoAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 人员基础信息
 */
public class PersonBaseInfoActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Rows for the adapter, each a map with a "key" label and a "value" text; the adapter is built
     * over this list.
     */
    private List<Map<String, Object>> mapBase = new ArrayList<>();

    private MilitaryInfoAdapter militaryInfoAdapter;


    private String organName;
    private String address;
    private String personName;
    private String politicCountenance;

    @Override
    public int initLayout() {
        return R.layout.activity_person_base_info;
    }

    @Override
    public void initView() {
        // The extra names are "name", "politicCountenance", "organName" and "address"; a missing
        // extra gives null, which is passed to TextUtil.isEmptyConvert as is.
        personName = getIntent().getStringExtra("name");
        politicCountenance = getIntent().getStringExtra("politicCountenance");
        organName = getIntent().getStringExtra("organName");
        address = getIntent().getStringExtra("address");

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        militaryInfoAdapter = new MilitaryInfoAdapter(R.layout.adapter_military_house_item, mapBase);
        recyclerView.setAdapter(militaryInfoAdapter);

        Map<String, Object> name = new HashMap<>();
        name.put("key", "姓名");
        name.put("value", TextUtil.isEmptyConvert(personName));
        mapBase.add(name);


        Map<String, Object> touxian = new HashMap<>();
        touxian.put("key", "政治面貌");
        touxian.put("value", TextUtil.isEmptyConvert(politicCountenance));
        mapBase.add(touxian);

        Map<String, Object> address1 = new HashMap<>();
        address1.put("key", "家庭住址");
        address1.put("value", TextUtil.isEmptyConvert(address));
        mapBase.add(address1);

        Map<String, Object> organizationName = new HashMap<>();
        organizationName.put("key", "服务管理单位");
        organizationName.put("value", TextUtil.isEmptyConvert(organName));
        mapBase.add(organizationName);
        // The rows are added after the adapter is attached, so this single notify refreshes the
        // list once with all four rows.
        militaryInfoAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;

        }
    }
}
