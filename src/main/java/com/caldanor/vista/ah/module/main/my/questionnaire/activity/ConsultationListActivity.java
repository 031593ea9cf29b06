/*
 * Shows the user's consultation records as a paged list with pull-to-refresh and pull-up
 * load-more. initView wires the adapter to feedBackList, sets up the refresh layout and its
 * listeners, and autoRefresh starts the first load. A refresh resets page to 1 and replaces the
 * rows in getListDate; a load-more increments page and appends rows in LoadMore. Both send the
 * same GET request with limit, page and type and parse the body into FeedBackRecordBean with Gson.
 * Tapping a row opens ConsultationListDetailsActivity with that row's id.
 */
package com.caldanor.vista.ah.module.main.my.questionnaire.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.my.questionnaire.adapter.ConsultationListAdapter;
import com.caldanor.vista.ah.module.main.my.questionnaire.bean.FeedBackRecordBean;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的咨询记录列表
 */
public class ConsultationListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    ConsultationListAdapter adapter;
    /**
     * The adapter is built on this same list, and both request paths change it in place and then
     * call notifyDataSetChanged rather than assigning a new list.
     */
    List<FeedBackRecordBean.DataBean.ListBean> feedBackList;
    private final int limit = 10;  //页面默认加载的条目数
    /**
     * Page numbers start at 1. A refresh resets page to 1, load-more increments it before
     * requesting, and each LoadMore failure path takes the increment back.
     */
    private int page = 1;          //页码

    @Override
    public void initView() {
        immersionBar.reset()
                .statusBarColor(R.color.red_eb0f0f)   //设置状态栏背景颜色
                .fitsSystemWindows(true)
                .init();
        tv_title.setText("我的咨询记录");
        feedBackList = new ArrayList();
        //创建布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ConsultationListAdapter(R.layout.adapter_consultationlist, feedBackList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //咨询记录
                Map<String, Object> map = new HashMap<>();
                // position indexes feedBackList directly, which lines up with the rows because the
                // adapter was given this list.
                map.put("id", feedBackList.get(position).getId());
                startAty(ConsultationListDetailsActivity.class, map);
            }
        });
        //刷新初始化
        smartRefresh.setEnableLoadMoreWhenContentNotFull(false); //是否开启自动加载到底部时，内容不满一页时是否可以上拉加载更多
        smartRefresh.setEnableOverScrollDrag(false);    //是否启用越界拖动（仿苹果效果）
        smartRefresh.setEnableOverScrollBounce(false);  //是否启用越界回弹
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        smartRefresh.autoRefresh();//第一次进入触发自动刷新
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is incremented before the request so that LoadMore asks for the next page.
                page++;
                LoadMore();
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getListDate();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAty();
            }
        });
    }

    /**
     * 上拉加载更多
     */
    public void LoadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("type", "3");
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-manager-api/manager/question/getMyList", "GETMYLIST", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {
                // A response can arrive while the screen is finishing; returning early keeps the
                // callback from touching the list and views.
                if (isFinishing()) { //判断Activity是否关闭
                    return;
                }
                FeedBackRecordBean bean = new Gson().fromJson(response, FeedBackRecordBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    // A page with rows is appended. A missing data object or an empty list ends
                    // paging with the no-more-data footer.
                    if (bean.getData() != null && bean.getData().getList().size() > 0) {
                        feedBackList.addAll(bean.getData().getList());
                        adapter.notifyDataSetChanged();
                        // Example: totalPage 3 and currPage 3 means this was the last page, so the
                        // footer turns to no-more-data; currPage 2 only ends the current load.
                        if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) { //数据全部加载完毕
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.finishLoadMore();
                        }
                    } else {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // With any other code, load-more is turned off and page is rolled back. A
                    // later refresh turns load-more on again only when more than one page exists.
                    smartRefresh.setEnableLoadMore(false);
                    page--;
                    smartRefresh.finishLoadMore();
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String message) {
                if (isFinishing()) { //判断Activity是否关闭
                    return;
                }
                // The rollback makes the next pull-up ask for the same page again; a failed
                // request for page 3 leaves page at 2.
                page--;
                smartRefresh.finishLoadMore();
                ToastUtils.getInstance().toast("" + message);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) { //判断Activity是否关闭
                    return;
                }
                page--;
                smartRefresh.finishLoadMore();
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) { //判断Activity是否关闭
                    return;
                }
                // A token error rolls back the same way but shows no toast.
                page--;
                smartRefresh.finishLoadMore();
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void getListDate() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("type", "3");
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-manager-api/manager/question/getMyList", "GETMYLIST", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()) { //判断Activity是否关闭
                    return;
                }
                // The spinner is stopped before parsing, so the refresh ends whatever the body
                // contains.
                hidePageLayout();
                smartRefresh.finishRefresh();
                FeedBackRecordBean bean = new Gson().fromJson(response, FeedBackRecordBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    // Old rows are cleared only when the new page has rows. An empty result leaves
                    // the list as it was, refreshes the adapter and turns load-more off.
                    if (bean.getData() != null && bean.getData().getList().size() > 0) {
                        if (feedBackList != null) {
                            feedBackList.clear();
                        }
                        feedBackList.addAll(bean.getData().getList());
                        adapter.notifyDataSetChanged();
                        // When the first page is also the last, load-more stays off. Otherwise it
                        // is turned on and any no-more-data state left by an earlier load-more is
                        // reset.
                        if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) { //数据全部加载完毕
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setEnableLoadMore(true);
                            smartRefresh.setNoMoreData(false);
                        }
                    } else {
                        adapter.notifyDataSetChanged();
                        smartRefresh.setEnableLoadMore(false);
                    }
                } else if (bean != null && !"P00000".equals(bean.getCode())) {
                    ToastUtils.getInstance().toast("" + bean.getMsg());
                } else {
                    ToastUtils.getInstance().toast("数据加载失败");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            // Only this error path also calls hidePageLayout; the network and token paths below
            // just stop the refresh.
            @Override
            public void onError(String message) {
                if (isFinishing()) { //判断Activity是否关闭
                    return;
                }
                hidePageLayout();
                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) { //判断Activity是否关闭
                    return;
                }
                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) { //判断Activity是否关闭
                    return;
                }
                smartRefresh.finishRefresh();
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_feedbackrecord;
    }

}
