/*
 * Shows a fixed list of eight level tiers in a vertical list, each row with a level label, a
 * numeric range and a tier title. initView fills dataList through initData first, then hands that
 * list to a RuleDescriptionAdapter, so the adapter starts with every row. The back button closes
 * the screen through finishAty.
 */
package com.caldanor.vista.ah.module.main.my.rule;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RuleDescriptionActivity extends BaseActivity {

    /**
     * Backing list shared with the adapter; it is only ever appended to, so each call to initData
     * adds another eight rows.
     */
    private List<RuleDescriptionBean> dataList = new ArrayList<>();
    private RuleDescriptionAdapter adapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @Override
    public int initLayout() {
        return R.layout.activity_rule_description;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Must run before the adapter is built so the first layout pass already has all eight
        // rows.
        initData();
        adapter = new RuleDescriptionAdapter(R.layout.adapter_rule_description, dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    private void initData() {
        // Each row holds a level label, a range kept as display text and never parsed, and a tier
        // title, in that order.
        dataList.add(new RuleDescriptionBean("一级","0-50","蜻蜓点水"));
        dataList.add(new RuleDescriptionBean("二级","51-200","初试锋芒"));
        dataList.add(new RuleDescriptionBean("三级","201-500","崭露头角"));
        dataList.add(new RuleDescriptionBean("四级","501-1000","手不释卷"));
        dataList.add(new RuleDescriptionBean("五级","1001-2000","融会贯通"));
        dataList.add(new RuleDescriptionBean("六级","2001-5000","出口成章"));
        dataList.add(new RuleDescriptionBean("七级","5001-8000","才识过人"));
        dataList.add(new RuleDescriptionBean("八级","8001-12000","汗牛充栋"));
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() { finishAty(); }
}
