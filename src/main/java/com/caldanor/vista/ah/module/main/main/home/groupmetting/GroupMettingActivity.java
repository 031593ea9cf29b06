/*
 * Lists a team's meetings fetched page by page from a remote endpoint. Pull-to-refresh reloads
 * from page 1, and load-more appends the next page. getMettingList replaces the whole list and
 * uses the server's current and total page to decide whether load-more is enabled. getMoreMettings
 * appends items and rolls the page back when a request fails. Both share the page field, the list
 * that backs the adapter, and a request tag that onDestroy uses to cancel pending calls. The
 * start-meeting button is shown only to managers, military workers, or a caller flagged as team
 * leader in the intent.
 */
package com.caldanor.vista.ah.module.main.main.home.groupmetting;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GroupMettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_metting)
    TextView tvMetting;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_metting_count)
    TextView tvMettingCount;
    @BindView(R.id.ll_none)
    LinearLayout llNone;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;

    /**
     * Passed to the adapter as its data and only cleared or appended in place, so the adapter
     * keeps seeing this same list object.
     */
    private ArrayList<MettingBean.DataBean.ListBean> meetingList;
    private GroupMettingPersonAdapter adapter;
    /**
     * Read from the intent in initView. Starting a meeting is refused when it is empty.
     */
    private String teamId = "";
    /**
     * One-based page number read into each request map. It is incremented before a load-more
     * request and decremented again when that request fails.
     */
    private int page = 1;
    /**
     * Page size for refresh and load-more. It is also the minimum row count that onRestart asks
     * for.
     */
    private int limit = 15;
    private ProgressDialog dialog;
    private boolean isLeader;


    @Override
    public void initView() {
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        getDurationBase("jxdj_sxjl");
        teamId = getIntent().getStringExtra("teamId");
        isLeader = getIntent().getBooleanExtra("isLeader", false);
        String title = getIntent().getStringExtra("title");
        // A missing or empty title extra falls back to the default title.
        if (title == null || TextUtil.isEmpty(title)) {
            tvTitle.setText("思想交流");
        } else {
            tvTitle.setText("" + getIntent().getStringExtra("title"));
        }
        // Load-more stays off until a response reports that its current page differs from its
        // total page.
        smartRefresh.setEnableLoadMore(false);

        tvTitleText.setText("历史记录");
        tvTitleText.setVisibility(View.GONE);

        // Managers and military workers always see the start-meeting button; anyone else sees it
        // only when the intent marks them as leader.
        if (Utils.isManager(mContext) || Utils.isMilitaryWorker(mContext)){
            tvMetting.setVisibility(View.VISIBLE);
        }else {
            if (isLeader) {
                tvMetting.setVisibility(View.VISIBLE);
            } else {
                tvMetting.setVisibility(View.GONE);
            }
        }
        // Shown before the first fetch and dismissed by whichever callback of getMettingList
        // fires.
        dialog = new ProgressDialog(mContext);
        dialog.show(mContext, "", true, null);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        meetingList = new ArrayList<>();
        adapter = new GroupMettingPersonAdapter(R.layout.item_group_metting_person, meetingList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HashMap<String, Object> map = new HashMap<>();
                // The click position indexes meetingList directly, which works because it is the
                // adapter's own data list.
                map.put("meetingId", meetingList.get(position).getId());
                startAty(GroupMettingDetailActivity.class, map);
            }
        });

        getMettingList(limit);

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the refresh replace the list from the start.
                page = 1;
                getMettingList(limit);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; the failure callbacks of
                // getMoreMettings undo this.
                page++;
                getMoreMettings();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        int loadedPage = page;
        page = 1;
        if (adapter.getItemCount() < limit) {
            getMettingList(limit);
        } else {
            getMettingList(adapter.getItemCount());
        }
        page = loadedPage;
    }

    /**
     * Fetches one page of the given size and replaces the whole list with it. Military users send
     * their teamId, military workers send an empty teamId, and other roles send no teamId at all.
     */
    private void getMettingList(final int limit) {
        Map<String, Object> map = new HashMap<>();
        if (Utils.isMilitary(this)) {
            map.put("teamId", teamId);
        } else if (Utils.isMilitaryWorker(this)) {
            map.put("teamId", "");
        }
        map.put("limit", limit);
        map.put("page", page);
        map.put("type", "1");
        // The tag is shared with getMoreMettings so that onDestroy can cancel either request.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/team/getHwMeetingList", "TEAM_LIST", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // Views are not touched once the activity is finishing.
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
                Gson gson = new Gson();
                MettingBean bean = gson.fromJson(result, MettingBean.class);
                // Only a response with the expected code and a non-null list is shown; anything
                // else switches to the empty-state layout.
                if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null && bean.getData().getList() != null) {
                    meetingList.clear();
                    meetingList.addAll(bean.getData().getList());
                    adapter.notifyDataSetChanged();
                    // The count comes from the server's total, not from the number of rows loaded.
                    tvMettingCount.setText("会议（" + bean.getData().getTotalCount() + "）");
                    if (bean.getData() != null && bean.getData().getList().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        llNone.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        llNone.setVisibility(View.VISIBLE);
                    }
                    // When the current page equals the total page there is nothing more to fetch.
                    // Otherwise load-more is re-armed and any earlier no-more-data state from
                    // getMoreMettings is cleared.
                    if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                        smartRefresh.setNoMoreData(false);
                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                    llNone.setVisibility(View.VISIBLE);
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String result) {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
                ToastUtils.getInstance().toast(getResources().getString(R.string.net_error));
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
                // The base activity's network-error layout retries with the same page size, and
                // with the page field as it stands at retry time. The dialog is recreated first if
                // it has been released.
                showNetLayout(false, new BaseActivity.OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        if (dialog == null) {
                            dialog = new ProgressDialog(mContext);
                        }
                        dialog.show(mContext, "", true, null);
                        getMettingList(limit);
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                // A token failure only stops the dialog and the refresh spinner; the list is left
                // as it was.
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
            }
        });
    }

    /**
     * 加载更多
     */
    public void getMoreMettings() {
        // Requests the page that onLoadMore has just advanced to, using the standard page size,
        // and appends the result to the existing rows.
        Map<String, Object> map = new HashMap<>();
        if (Utils.isMilitary(this)) {
            map.put("teamId", teamId);
        } else if (Utils.isMilitaryWorker(this)) {
            map.put("teamId", "");
        }
        map.put("limit", limit);
        map.put("page", page);
        map.put("type", "1");
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-military-api/military/team/getHwMeetingList", "TEAM_LIST", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                smartRefresh.finishLoadMore();
                Gson gson = new Gson();
                MettingBean bean = gson.fromJson(result, MettingBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    // An empty page marks the end: the footer switches to no-more-data and the
                    // page is not rolled back.
                    if (bean.getData() != null && bean.getData().getList().size() > 0) {
                        meetingList.addAll(bean.getData().getList());
                        adapter.notifyDataSetChanged();
                        // End detection works the same way as in getMettingList: load-more turns
                        // off once the current page reaches the total.
                        if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setEnableLoadMore(true);
                        }
                        tvMettingCount.setText("会议（" + bean.getData().getTotalCount() + "）");
                    } else {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // For a response without the expected code, load-more is disabled and the page
                    // is rolled back so the same page is requested again.
                    smartRefresh.setEnableLoadMore(false);
                    page--;
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String result) {
                if (isFinishing()) {
                    return;
                }
                // Rolling back makes the next load-more retry the same page.
                page--;
                smartRefresh.finishLoadMore();
                // Shows the error text as passed in by the error callback.
                ToastUtils.getInstance().toast("" + result);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                page--;
                smartRefresh.finishLoadMore();
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }
                // Only the page is rolled back.
                page--;
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_metting, R.id.tv_title_text})
    public void onViewClicked(View view) {
        // Dispatches on view id; the history entry sits behind the title text, which initView
        // hides.
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_title_text:
                startAty(GroupMettingHistoryActivity.class);
                break;
            case R.id.tv_metting:  // 发起会议
                // Starting a meeting needs the team id from the intent; without it, a toast
                // appears and nothing opens.
                if (TextUtil.isEmpty(teamId)) {
                    ToastUtils.getInstance().toast("未获取到小组信息");
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("teamId", teamId);
                // onActivityResult only forwards to super. If this activity was stopped in the
                // meantime, onRestart reloads the list when it returns.
                startAtyForResult(StartMettingActivity.class, map);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still in flight under the shared tag.
        OkGoUtils.getInstance().cancel("TEAM_LIST");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_group_metting;
    }
}
