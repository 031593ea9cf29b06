/*
 * Paged topic list for one of several channels, chosen by the llfdId intent extra and fetched 10
 * items per page from a single endpoint. initView reads the extra, sets up the list and its
 * listeners in initTopicRecy, and then makes the first request. Pull-to-refresh resets mPage to 1,
 * and the adapter's load-more callback requests the current mPage. After each successful response
 * mPage takes the value RecyclerUtils.loadMore returns, and every failure path marks the adapter's
 * load-more as failed. Tapping a topic opens a screen chosen by llfdId, and onDestroy cancels
 * pending requests tagged ART_SHOW_TOPIC.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.home.militarylife.adapter.ArtBroadcastTopicAdapte;
import com.caldanor.vista.ah.module.main.main.home.militarylife.bean.ArtBroadcastTopicBean;
import com.caldanor.vista.ah.trtc.utils.RecyclerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

/**
 * @describe 专题列表
 */

public class TipicSubjectActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_topic_list)
    RecyclerView mRvTopicList;
    @BindView(R.id.sm_refresh)
    SmartRefreshLayout mSmRefresh;
    /**
     * mPage is 1-based: the first request from initView sends page 1, as pull-to-refresh does.
     */
    private int mPage = 1;
    private ArtBroadcastTopicAdapte mAdapte;
    /**
     * Shown when the first request starts and dismissed by every callback.
     */
    private ProgressDialog dialog;
    /**
     * Channel id from the intent; "1", "2" and "3" select specific channels, and any other value,
     * null included, takes the default branch.
     */
    private String llfdId;

    @Override
    public int initLayout() {
        return R.layout.activity_tipic_subject;
    }

    @Override
    public void initView() {
        mTvTitle.setText("精选专题");
        llfdId = getIntent().getStringExtra("llfdId");
        getDurationBase("jxsh_wyzbzt");
        initTopicRecy();
        // Called after initTopicRecy, so the adapter and dialog exist when the response arrives.
        topicData();
    }

    private void initTopicRecy() {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        dialog.show(this, "加载中", true, null);
        mAdapte = new ArtBroadcastTopicAdapte();
        mRvTopicList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvTopicList.setAdapter(mAdapte);
        // Channel "3" opens TopicLableApprecActivity and every other value opens
        // TopicLableActivity; both receive the topic id and llfdId.
        mAdapte.setOnItemClickListener((adapter, view, position) -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("projectId", mAdapte.getItem(position).getId() + "");
            map.put("llfdId", llfdId);
            if ("1".equals(llfdId)) {
                startAty(TopicLableActivity.class, map);
            } else if ("2".equals(llfdId)) {
                startAty(TopicLableActivity.class, map);
            } else if ("3".equals(llfdId)) {
                startAty(TopicLableApprecActivity.class, map);
            } else {
                startAty(TopicLableActivity.class, map);
            }

        });
        mSmRefresh.setOnRefreshListener(refreshLayout -> {
            // finishRefresh(1500) ends the pull animation after a fixed delay rather than when the
            // data arrives; the request then starts again from page 1.
            refreshLayout.finishRefresh(1500);
            mPage = 1;
            topicData();
        });
        // Load-more requests the current mPage, which was set from RecyclerUtils' return value
        // after the previous successful response.
        mAdapte.setOnLoadMoreListener(() -> {
            topicData();
        }, mRvTopicList);
    }

    /**
     * 文艺广播 -- 分页获取专题列表
     */
    private void topicData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", mPage);
        map.put("limit", 10);
        if ("1".equals(llfdId)) {
            map.put("projectType", "ttfd");
        } else if ("2".equals(llfdId)) {
            map.put("projectType", "onlineClass");
        } else if ("3".equals(llfdId)) {
            // Channel "3" also sends the current region code.
            map.put("projectType", "wm");
            map.put("regionCode", UserInfoManager.getCurrentRegionCode(this));
        } else {
            map.put("projectType", "wyzb");
        }
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/artProjectManagement/list"
                , "ART_SHOW_TOPIC", null, map, () -> {
                }, result -> {
                    dismissDialog();
                    ArtBroadcastTopicBean artBroadcastBean = new Gson().fromJson(result, ArtBroadcastTopicBean.class);
                    if (artBroadcastBean.getCode().equals("P00000") && artBroadcastBean.getData() != null) {
                        // mPage takes RecyclerUtils' return value, so the paging arithmetic for
                        // the next request and the empty-view handling happen there.
                        mPage = RecyclerUtils.getInstance().loadMore(mAdapte, mPage, artBroadcastBean.getData().getList(), mRvTopicList, R.layout.empty_art_broadcast);
                    } else {
                        // A non-success code marks load-more as failed and also shows the empty
                        // layout.
                        mAdapte.loadMoreFail();
                        mAdapte.setEmptyView(R.layout.empty_art_broadcast, (ViewGroup) mRvTopicList.getParent());
                    }
                }, error -> {
                    dismissDialog();
                    mAdapte.loadMoreFail();
                    ToastUtils.getInstance().toast(error);
                }, () -> {
                    // The last two callbacks behave the same way: they mark load-more as failed
                    // and close the dialog.
                    mAdapte.loadMoreFail();
                    dismissDialog();
                }, () -> {
                    mAdapte.loadMoreFail();
                    dismissDialog();
                });
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dialogDismiss();
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any outstanding request tagged "ART_SHOW_TOPIC", the tag used by every topicData
        // call.
        OkGoUtils.getInstance().cancel("ART_SHOW_TOPIC");
    }
}
