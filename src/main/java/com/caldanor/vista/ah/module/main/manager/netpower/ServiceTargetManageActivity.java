/*
 * Sets up a screen with four tab rows (leader, register, approve, other) above a list backed by a
 * ServiceTargerManageAdapter. initView marks the leader tab selected, then attaches a vertical
 * layout manager and the adapter; nothing here passes data to the adapter, so the list stays
 * empty. Clicks reach onViewClicked through the generated binding: a tab click selects that tab
 * and clears the other three, search and the title arrow only show a toast, and back calls
 * finishAty.
 */
package com.caldanor.vista.ah.module.main.manager.netpower;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServiceTargetManageActivity extends BaseActivity {
    @BindView(R.id.ll_leader)
    LinearLayout llLeader;
    @BindView(R.id.ll_register)
    LinearLayout llRegister;
    @BindView(R.id.ll_approve)
    LinearLayout llApprove;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.manage_recyclerView)
    RecyclerView manageRv;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    /**
     * Created in initManager, which initView calls, so it is null before initView runs.
     */
    private ServiceTargerManageAdapter manageAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_service_target_manager;
    }

    @Override
    public void initView() {
        // Leader starts selected, the same state its click branch sets.
        llLeader.setSelected(true);
        initManager();
    }

    private void initManager() {
        manageRv.setLayoutManager(new LinearLayoutManager(this));
        manageAdapter = new ServiceTargerManageAdapter();
        manageRv.setAdapter(manageAdapter);

    }

    /**
     * These seven ids must match the listeners the binding class attaches; an id not listed never
     * reaches this method.
     */
    @OnClick({R.id.iv_back, R.id.iv_title_search, R.id.iv_title_down, R.id.ll_leader, R.id.ll_register, R.id.ll_approve, R.id.ll_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.iv_title_search:
                ToastUtils.getInstance().toast("点击了搜索");
                break;
            case R.id.iv_title_down:
                ToastUtils.getInstance().toast("点击了下拉框");
                break;
            case R.id.ll_leader:
                llLeader.setSelected(true);
                llRegister.setSelected(false);
                llApprove.setSelected(false);
                llOther.setSelected(false);
                break;
            case R.id.ll_register:
                llLeader.setSelected(false);
                llRegister.setSelected(true);
                llApprove.setSelected(false);
                llOther.setSelected(false);
                break;
            case R.id.ll_approve:
                llLeader.setSelected(false);
                llRegister.setSelected(false);
                llApprove.setSelected(true);
                llOther.setSelected(false);
                break;
            case R.id.ll_other:
                llLeader.setSelected(false);
                llRegister.setSelected(false);
                llApprove.setSelected(false);
                llOther.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged MANAGER_CADRE_LIST when the screen is destroyed; the tag
        // must equal the one used when those requests were sent.
        OkGoUtils.getInstance().cancel("MANAGER_CADRE_LIST");
    }
}
