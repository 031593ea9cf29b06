/*
 * Shows learning points as a horizontal list that settles one card at a time. initView sets up the
 * RecyclerView with a PagerSnapHelper and an InnerPartyRegulationAdapter over an empty list, then
 * calls initData. initData fetches the points through OkGoUtils and parses the JSON with Gson;
 * errors are shown as a toast.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 党建学习：学习要点翻转卡片（正面为要点与出处，点击翻到背面看原文出处）
 */
public class PartyBuildingStudyActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private InnerPartyRegulationAdapter adapter;
    /**
     * Starts empty and is handed to the adapter; a successful fetch passes a new list to
     * adapter.setData instead of filling this one.
     */
    private ArrayList<LearningPointsBean.DataBean.ListBean> dataList = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_party_building_study;
    }

    @Override
    public void initView() {
        tvTitle.setText("党建学习");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Snaps scrolling so a single card comes to rest in view.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        adapter = new InnerPartyRegulationAdapter(this, dataList);
        recyclerView.setAdapter(adapter);
        initData();
    }

    /**
     * 学习要点
     */
    private void initData() {
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/party/getLearningPoints", "LEARNING_POINTS", null, null, () -> {
        }, result -> {
            LearningPointsBean bean = new Gson().fromJson(result, LearningPointsBean.class);
            // The adapter is updated only while the activity is not finishing and the response has
            // the expected code and a non-null list.
            if (!isFinishing() && bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null && bean.getData().getList() != null) {
                adapter.setData(new ArrayList<>(bean.getData().getList()), this);
            }
        }, error -> ToastUtils.getInstance().toast(error), null, null);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finishAty();
    }
}
