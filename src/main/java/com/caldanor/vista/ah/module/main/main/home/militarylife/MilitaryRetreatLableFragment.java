/*
 * Shows a horizontal strip of labels over a container that holds one list fragment at a time.
 * lazyLoad fetches the labels once for the current region and then selects the first one.
 * Selecting a label updates every label's selected flag, refreshes the strip, and replaces the
 * container's content with a new MilitaryRetreatFragment built for that label's code. lableList is
 * the same list object the adapter displays, and selected remembers the current index so that a
 * repeated selection is ignored.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.main.main.home.militarylife.adapter.MilitaryRetreatLableAdapter;
import com.caldanor.vista.ah.module.main.main.home.militarylife.bean.RetreatLableBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 先进典型：上方分类标签，下方为所选分类的先进典型列表（MilitaryRetreatFragment，type=xjdx，
 * 按标签的 tabType 筛选）。列表中的音频在收到 MessageSocket 111 时暂停（由列表页处理）。
 */
public class MilitaryRetreatLableFragment extends LazyBaseFragment {

    private RecyclerView rvLable;
    private MilitaryRetreatLableAdapter lableAdapter;
    /**
     * This exact list instance is handed to the adapter. It must be changed in place
     * (clear/addAll), not reassigned, or the adapter would keep showing the old list.
     */
    private List<RetreatLableBean.LableBean> lableList = new ArrayList<>();
    /**
     * -1 means nothing is selected yet. Without it, the first selectLable(0) after loading would
     * match the guard and be skipped.
     */
    private int selected = -1;

    @Override
    public int initLayout() {
        return R.layout.fragment_military_retreat_lable;
    }

    @Override
    public void initView() {
        // 视图在 onViewCreated 中初始化（此时才能取到根视图）
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up here rather than in initView, as the existing comment there notes;
        // the adapter and click listener depend on rvLable existing.
        rvLable = view.findViewById(R.id.rv_lable);
        rvLable.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        lableAdapter = new MilitaryRetreatLableAdapter(R.layout.item_retreat_lable, lableList);
        rvLable.setAdapter(lableAdapter);
        lableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                selectLable(position);
            }
        });
    }

    /**
     * 从后台取分类标签（只取一次），取到后选中第一个
     */
    @Override
    protected void lazyLoad() {
        // Labels are fetched only while the list is empty. After a failed or empty response the
        // list stays empty, so the next lazyLoad tries again.
        if (!lableList.isEmpty()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The labels are scoped to the current region code; the same code is passed on to each
        // list fragment in selectLable.
        params.put("cantCode", UserInfoManager.getCurrentRegionCode(getContext()));
        params.put("unitCode", "xjdx");
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/index/getNewsLabelInfo", "GET_RETREAT_LABLES", null, params, null,
                new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        RetreatLableBean bean = new Gson().fromJson(result, RetreatLableBean.class);
                        // The response can arrive after the fragment is detached. selectLable
                        // needs the context and child fragment manager, so the update is dropped
                        // then, and also when the response has no labels.
                        if (!isAdded() || bean == null || bean.getData() == null || bean.getData().isEmpty()) {
                            return;
                        }
                        // The list is replaced in place because the adapter holds a reference to
                        // it.
                        lableList.clear();
                        lableList.addAll(bean.getData());
                        selectLable(0);
                    }
                }, null, null, null);
    }

    /**
     * 选中标签并换上该分类的列表
     */
    private void selectLable(int position) {
        // Tapping the label that is already selected does nothing, so no fresh list fragment is
        // created and the current list keeps its state.
        if (position == selected) {
            return;
        }
        selected = position;
        // Clears every other label's flag so that exactly one label shows as selected; for
        // example, selecting index 2 of 4 sets flags false, false, true, false.
        for (int i = 0; i < lableList.size(); i++) {
            lableList.get(i).setSelected(i == position);
        }
        lableAdapter.notifyDataSetChanged();

        // A new fragment is built for each selection, and replace discards the previous one; the
        // label's code is passed as tabType.
        MilitaryRetreatFragment fragment = new MilitaryRetreatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "xjdx");
        bundle.putString("tabType", lableList.get(position).getCode());
        bundle.putString("regionCode", UserInfoManager.getCurrentRegionCode(getContext()));
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the swap happen even after the host's state is saved, for
        // example when the label response arrives in the background; in that case the transaction
        // can be lost on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_retreat_list, fragment).commitAllowingStateLoss();
    }
}
