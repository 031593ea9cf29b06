/*
 * Screen for choosing meeting attendees from one team. It loads the members for the teamId extra,
 * checks the ones already chosen, lets a tap toggle each row, and returns the checked members from
 * the title-bar action. initView builds the list and starts the first load behind a progress
 * dialog; pull-to-refresh and the network retry repeat the same request, and each result callback
 * returns early if the activity is finishing. The first successful load takes the earlier choice
 * from the "selected" extra, and later loads take it from the rows checked at that moment, so a
 * refresh keeps the user's edits.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择参会人员（军休干部）：列出本小组成员，已选人员默认勾选；完成后以 resultCode 10001 返回 "data"
 */
public class StartMettingAddPersonActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvTitleText;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefresh;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place and then the
     * adapter is notified.
     */
    private List<PersonBean> mDatas = new ArrayList<>();
    private StartMettingAddPersonAdapter addPersonAdapter;
    private ProgressDialog dialog;
    private String teamId;

    @Override
    public int initLayout() {
        return R.layout.activity_start_metting_add_person;
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvTitleText = findViewById(R.id.tv_title_text);
        recyclerView = findViewById(R.id.recyclerView);
        smartRefresh = findViewById(R.id.smartRefresh);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvTitleText.setOnClickListener(this);

        tvTitle.setText("选择人员");
        tvTitleText.setText("完成");
        tvTitleText.setTextColor(getResources().getColor(R.color.gray_666666));
        // Null if the starting intent lacks the extra; it is passed on as the request parameter as
        // it is.
        teamId = getIntent().getStringExtra("teamId");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        addPersonAdapter = new StartMettingAddPersonAdapter(R.layout.item_start_metting_add_person, mDatas, Glide.with(this));
        recyclerView.setAdapter(addPersonAdapter);
        addPersonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mDatas directly, which works because the adapter was built on
                // this list; only the tapped row is redrawn.
                PersonBean bean = mDatas.get(position);
                bean.setSelected(!bean.isSelected());
                adapter.notifyItemChanged(position);
            }
        });

        // The member request carries no page parameter, so only pull-to-refresh is enabled.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPersonList();
            }
        });
        dialog = new ProgressDialog(mContext);
        dialog.show(mContext, "", true, null);
        getPersonList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_title_text:
                // Checked rows are collected in list order. An empty selection is still returned
                // with result code 10001, while the back button finishes without calling
                // setResult.
                ArrayList<PersonBean> result = new ArrayList<>();
                for (PersonBean bean : mDatas) {
                    if (bean.isSelected()) {
                        result.add(bean);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("data", result);
                setResult(10001, intent);
                finishAty();
                break;
            default:
                break;
        }
    }

    /**
     * 小组成员
     */
    private void getPersonList() {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/team/selectPerson", "TEAM_GET_PERSON", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {
                // A response can arrive after the screen has started closing; the views are then
                // left alone.
                if (isFinishing()) {
                    return;
                }
                smartRefresh.finishRefresh();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // A parse failure leaves teamPersonBean null, which leads to the generic failure
                // toast below.
                TeamPersonBean teamPersonBean = null;
                try {
                    teamPersonBean = new Gson().fromJson(response, TeamPersonBean.class);
                } catch (Exception e) {
                }
                // Only this exact code is treated as success; any other parsed code shows the
                // server's message.
                if (teamPersonBean != null && "P00000".equals(teamPersonBean.getCode())) {
                    // Snapshot of the rows checked before the list is replaced. The new beans are
                    // fresh parsed objects, so their selection is rebuilt by matching ids.
                    List<PersonBean> current = new ArrayList<>();
                    for (PersonBean old : mDatas) {
                        if (old.isSelected()) {
                            current.add(old);
                        }
                    }
                    // An empty mDatas means no members have been shown yet, so the intent's choice
                    // applies. After a first load that returned no members, later loads also use
                    // the intent's choice.
                    boolean loaded = !mDatas.isEmpty();
                    mDatas.clear();
                    if (teamPersonBean.getData() != null && teamPersonBean.getData().size() > 0) {
                        hidePageLayout();
                        // contains() uses PersonBean.equals, so only PersonBean items with the
                        // same id match. Example: if selected holds ids a and c and the team
                        // returns a, b and c, rows a and c start checked.
                        List<?> selected = loaded ? current : (List<?>) getIntent().getSerializableExtra("selected");
                        for (PersonBean bean : teamPersonBean.getData()) {
                            bean.setSelected(selected != null && selected.contains(bean));
                            mDatas.add(bean);
                        }
                    } else {
                        // The list was already cleared, so a refresh that returns no members
                        // empties the screen.
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                    }
                    addPersonAdapter.notifyDataSetChanged();
                } else if (teamPersonBean != null) {
                    // Adding "" turns a null message into the text "null" instead of passing null.
                    ToastUtils.getInstance().toast(teamPersonBean.getMsg() + "");
                } else {
                    ToastUtils.getInstance().toast("数据加载失败");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                if (isFinishing()) {
                    return;
                }
                smartRefresh.finishRefresh();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                ToastUtils.getInstance().toast("数据加载失败");
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                smartRefresh.finishRefresh();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // The retry shows the dialog again before requesting, because the callbacks above
                // dismissed it.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        if (dialog != null) {
                            dialog.show(mContext, "", true, null);
                        }
                        getPersonList();
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                // Only ends the loading state; no message or page is shown for this case.
                if (isFinishing()) {
                    return;
                }
                smartRefresh.finishRefresh();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests sent under the same tag that getPersonList uses.
        OkGoUtils.getInstance().cancel("TEAM_GET_PERSON");
    }
}
