/*
 * Shows a paged, pull-to-refresh list of people loaded from a server, with the title picked from
 * the type extra. initView reads the type and organCode extras, wires up the list and the refresh
 * and load-more listeners, then fetches page 1. getData sends page, type, limit and organCode and
 * merges the reply into dataList. Every path shares the page field: refresh resets it to 1,
 * load-more raises it before the request, and the failure paths lower it again so the next attempt
 * asks for the same page. The request tag is cancelled in onDestroy.
 */
package com.caldanor.vista.ah.module.main.manager;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.manager.netpower.PersonBookAdapter;
import com.caldanor.vista.ah.module.main.manager.netpower.PersonBookBean;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 视频家访：服务对象通讯录（参数 type=video），点击人员发起视频通话
 */
public class VideoBooksActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String type;
    private String organCode;
    /**
     * 1-based. Raised before a load-more request and lowered back when that request fails.
     */
    private int page = 1;
    /**
     * Page size and the test for more data: a page of exactly 15 rows turns load-more on, and a
     * shorter page turns it off.
     */
    private int limit = 15;
    /**
     * Backing list shared with the adapter. It is changed in place and then notifyDataSetChanged
     * is called, so replacing the reference would cut it off from the adapter.
     */
    private List<PersonBookBean.DataBean.ListBean> dataList = new ArrayList<>();
    private PersonBookAdapter adapter;

    @Override
    public int initLayout() {
        return R.layout.activity_video_books;
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        organCode = TextUtil.isEmptyConvert(getIntent().getStringExtra("organCode"));
        // Any type other than the exact string "video", null included, gives the second title.
        tvTitle.setText("video".equals(type) ? "视频家访" : "服务对象");
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PersonBookAdapter(R.layout.item_friends_books, dataList, Glide.with(this));
        recyclerView.setAdapter(adapter);
        // The position is not used; a tap on any row goes through the same permission check before
        // a call starts.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // 视频通话：先检查相机和录音权限
            if (checkPermission()) {
                startCall();
            }
        });
        // Load-more stays off until a full page arrives, so a short first page never triggers a
        // second request.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            // Refresh restarts at page 1 so the reply replaces dataList instead of being appended.
            page = 1;
            getData();
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request; the failure paths undo this.
            page++;
            getData();
        });
        getData();
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("type", type);
        map.put("limit", limit);
        map.put("organCode", organCode);
        // The tag passed here is the one cancelled in onDestroy.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-manager-api/manager/cadre/getAllList", "MANAGER_VIDEO_BOOKS", null, map,
                () -> {
                }, data -> {
                    // The reply can arrive while the activity is closing; returning early keeps it
                    // from touching the views of a finishing screen.
                    if (isFinishing()) {
                        return;
                    }
                    // Both indicators are stopped whichever gesture started the request.
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    hidePageLayout();
                    PersonBookBean bean = null;
                    try {
                        // A body that fails to parse leaves bean null and takes the same branch as
                        // a rejected response.
                        bean = new Gson().fromJson(data, PersonBookBean.class);
                    } catch (Exception e) {
                    }
                    // Only a reply with the expected code and a non-null list is merged; anything
                    // else counts as a failed load.
                    if (bean != null && "P00000".equals(bean.getCode()) && bean.getData() != null && bean.getData().getList() != null) {
                        // Page 1 replaces the list and later pages append; for example, page 2
                        // with 15 rows takes dataList from 15 to 30.
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(bean.getData().getList());
                        adapter.notifyDataSetChanged();
                        // Exactly limit rows may mean more exist: 15 keeps load-more on, 7 turns
                        // it off.
                        smartRefresh.setEnableLoadMore(bean.getData().getList().size() == limit);
                        // Covers a first page that succeeds but is empty.
                        if (dataList.size() == 0) {
                            showPageLayout(R.drawable.icon_empty_other, "暂无人员", false);
                        }
                    } else if (page == 1) {
                        showPageLayout(R.drawable.icon_empty_other, "暂无人员", false);
                    } else {
                        // A failed later page is stepped back so the next load-more asks for it
                        // again, and the rows already shown stay.
                        page--;
                    }
                }, error -> {
                    if (isFinishing()) {
                        return;
                    }
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    // Here page 1 shows the empty layout, while a later page only steps back.
                    if (page > 1) {
                        page--;
                    } else {
                        showPageLayout(R.drawable.icon_empty_other, "暂无人员", false);
                    }
                }, () -> {
                    if (isFinishing()) {
                        return;
                    }
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    // Unlike the error path, this one shows the network layout even after a later
                    // page fails. Its retry restarts at page 1 and drops the current page
                    // position.
                    if (page > 1) {
                        page--;
                    }
                    showNetLayout(false, () -> {
                        page = 1;
                        getData();
                    });
                }, () -> {
                    if (isFinishing()) {
                        return;
                    }
                    // This callback only stops the indicators and changes no data or page.
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finishAty();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same tag that getData gave the request.
        OkGoUtils.getInstance().cancel("MANAGER_VIDEO_BOOKS");
    }
}
