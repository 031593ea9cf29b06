package com.caldanor.vista.ah.module.main.main.home.building;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;

import java.util.ArrayList;

/**
 * 党建学习：学习要点翻转卡片（正面为要点与出处，点击翻到背面看原文出处）
 */
public class PartyBuildingStudyActivity extends BaseActivity {

    private TextView tvTitle;
    private RecyclerView recyclerView;
    private InnerPartyRegulationAdapter adapter;
    private ArrayList<LearningPointsBean.DataBean.ListBean> dataList = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_party_building_study;
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        tvTitle.setText("党建学习");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAty();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        adapter = new InnerPartyRegulationAdapter(this, dataList);
        recyclerView.setAdapter(adapter);
        adapter.setData(initData(), this);
    }

    /**
     * 学习要点（党章原文）
     */
    private ArrayList<LearningPointsBean.DataBean.ListBean> initData() {
        ArrayList<LearningPointsBean.DataBean.ListBean> list = new ArrayList<>();
        list.add(new LearningPointsBean.DataBean.ListBean(
                "中国共产党是中国工人阶级的先锋队，同时是中国人民和中华民族的先锋队，是中国特色社会主义事业的领导核心。",
                "《中国共产党章程》", "《中国共产党章程》总纲"));
        list.add(new LearningPointsBean.DataBean.ListBean(
                "中国共产党党员是中国工人阶级的有共产主义觉悟的先锋战士。",
                "《中国共产党章程》", "《中国共产党章程》第一章 党员 第二条"));
        list.add(new LearningPointsBean.DataBean.ListBean(
                "党员必须全心全意为人民服务，不惜牺牲个人的一切，为实现共产主义奋斗终身。",
                "《中国共产党章程》", "《中国共产党章程》第一章 党员 第二条"));
        list.add(new LearningPointsBean.DataBean.ListBean(
                "党的最高理想和最终目标是实现共产主义。",
                "《中国共产党章程》", "《中国共产党章程》总纲"));
        return list;
    }
}
