/*
 * Shows the meeting history screen: a list using the same row layout and adapter as the meeting
 * list, with pull-to-refresh and load-more both switched off. The back button closes it.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class GroupMettingHistoryActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private ArrayList<MettingBean.DataBean.ListBean> personList;
    private GroupMettingPersonAdapter adapter;

    @Override
    public void initView() {
        tvTitle.setText("会议历史");
        // With both gestures off, rows can change only through personList and a call to notify the
        // adapter.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        personList = new ArrayList<>();
        // The adapter receives personList itself as its data, so rows added to that list appear
        // after the adapter is notified.
        adapter = new GroupMettingPersonAdapter(R.layout.item_group_metting_person, personList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Item clicks are accepted but do nothing.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });


    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Dispatches on view id; only the back button is bound to this handler.
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_group_metting_history;
    }
}
