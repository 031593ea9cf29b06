/*
 * Shows the current user's feedback records as a paged list with pull-to-refresh and pull-up
 * loading, and opens a detail screen when a row is tapped. initView sets up the list, adapter and
 * refresh layout, then starts an automatic refresh. That refresh resets page to 1 and calls
 * getListDate, which replaces the list. Each pull-up increments page and calls LoadMore, which
 * appends the next page. Both requests hit the same endpoint with limit and page and fill the
 * shared feedBackList behind the adapter. Each decides whether more pages remain by comparing the
 * response's total and current page numbers.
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
import com.caldanor.vista.ah.module.main.my.questionnaire.adapter.FeedBackRecordAdapter;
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
 * 我的反馈记录
 */
public class FeedBackRecordActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;

    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;

    /**
     * Adapter built over feedBackList in initView; every change to that list is followed by
     * notifyDataSetChanged so the rows match it.
     */
    FeedBackRecordAdapter adapter;
    /**
     * Backing list shared by the adapter, the click handler and both loaders: refresh replaces its
     * contents, load-more appends, and click positions index into it.
     */
    List<FeedBackRecordBean.DataBean.ListBean> feedBackList;

    //分页的条数
    private final int limit = 10;
    /**
     * 1-based page number sent with each request; reset to 1 on refresh, incremented before each
     * load-more, and decremented again when that load-more fails so the next pull-up asks for the
     * same page.
     */
    private int page = 1;

    @Override
    public int initLayout() {
        return R.layout.activity_feedbackrecord;
    }


    @Override
    public void initView() {
        //设置状态栏
        immersionBar.reset().statusBarColor(R.color.red_eb0f0f).fitsSystemWindows(true).init();
        tv_title.setText("我的反馈记录");

        // Created before the adapter so the adapter is built over a non-null list.
        feedBackList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FeedBackRecordAdapter(R.layout.adapter_feedbackrecord, feedBackList);
        recyclerView.setAdapter(adapter);

        //item点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                // Passes the tapped record's id under the key "id", which
                // FeedBackRecordDetailsActivity reads with getIntExtra("id", 0); position indexes
                // feedBackList, so it matches the row only while the adapter shows that list.
                map.put("id", feedBackList.get(position).getId());
                startAty(FeedBackRecordDetailsActivity.class, map);
            }
        });

        //内容不满一页时是否可以上拉加载更多
        smartRefresh.setEnableLoadMoreWhenContentNotFull(false);
        //设置越界拖动
        smartRefresh.setEnableOverScrollDrag(false);
        smartRefresh.setEnableOverScrollBounce(false);
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        // Triggers the first load through the refresh listener registered below, which sets page
        // to 1 and calls getListDate.
        smartRefresh.autoRefresh();//进入页面下拉刷新一次
        //刷新加载监听
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances to the next page before requesting it, and LoadMore rolls it back on
                // failure; for example, after a refresh page is 1, so the first pull-up requests
                // page 2.
                page += 1;
                LoadMore();
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from the first page, discarding the position reached by
                // load-more.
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
     * 加载更多
     */
    public void LoadMore() {
        // Sends the shared page size and the page already advanced by the load-more listener; the
        // result is appended to the list, not swapped in.
        Map map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-manager-api/manager/question/getMyList", "GETMYLIST",
                null,
                map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, (String result) -> {
                    // Skips all UI updates once the activity is finishing.
                    if (isFinishing()) return;
                    // Gson maps the raw body onto FeedBackRecordBean; a null result or a code
                    // other than "P00000" takes the failure branch below.
                    FeedBackRecordBean feedBackRecordBean = new Gson().fromJson(result, FeedBackRecordBean.class);
                    if (feedBackRecordBean != null && "P00000".equals(feedBackRecordBean.getCode())) {
                        if (feedBackRecordBean.getData() != null && feedBackRecordBean.getData().getList().size() > 0) {
                            // Appends the new page after the rows already shown, keeping earlier
                            // pages in place.
                            feedBackList.addAll(feedBackRecordBean.getData().getList());
                            adapter.notifyDataSetChanged();
                            // Stops further loading on the last page: totalPage 3 with currPage 3
                            // ends loading, while currPage 2 just finishes this load and allows
                            // another pull-up.
                            if (feedBackRecordBean.getData().getTotalPage() == feedBackRecordBean.getData().getCurrPage()) {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            } else {
                                smartRefresh.finishLoadMore();
                            }
                        } else {
                            // An empty page also means there is nothing more to load.
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // On a non-success code, pull-up is switched off and page is stepped back
                        // to the last page actually shown.
                        smartRefresh.setEnableLoadMore(false);
                        page -= 1;
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (isFinishing()) return;
                        // Server error: restore page so the next pull-up requests the same page
                        // again, end the footer animation and show the message.
                        page -= 1;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast("" + error);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) return;
                        // Network failure follows the same rollback, with a toast asking the user
                        // to check the network settings.
                        page -= 1;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) return;
                        // Token failure rolls back and ends loading without a toast.
                        page -= 1;
                        smartRefresh.finishLoadMore();
                    }
                }
        );
    }

    private void getListDate() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit); //每页条数
        map.put("page", page);//页码
        // Same endpoint and parameters as LoadMore; with page reset to 1 this fetches the first
        // page, whose rows replace the list.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-manager-api/manager/question/getMyList", "GETMYLIST",
                null,
                map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        if (isFinishing()) return;
                        // Hides any empty-state page and stops the header spinner before parsing,
                        // so both happen whatever the parsed result is.
                        hidePageLayout();
                        smartRefresh.finishRefresh();
                        FeedBackRecordBean feedBackRecordBean = new Gson().fromJson(result, FeedBackRecordBean.class);

                        if (feedBackRecordBean != null && "P00000".equals(feedBackRecordBean.getCode())) {
                            if (feedBackRecordBean.getData() != null && feedBackRecordBean.getData().getList().size() > 0) {
                                if (feedBackList != null) {
                                    // Old rows are cleared only once a non-empty first page has
                                    // arrived, so a failed refresh leaves the current list
                                    // visible.
                                    feedBackList.clear();
                                }
                                feedBackList.addAll(feedBackRecordBean.getData().getList());
                                adapter.notifyDataSetChanged();
                                // A single page of results (totalPage equal to currPage) disables
                                // pull-up; otherwise pull-up is enabled and any no-more-data state
                                // left by an earlier LoadMore is reset.
                                if (feedBackRecordBean.getData().getTotalPage() == feedBackRecordBean.getData().getCurrPage()) {
                                    smartRefresh.setEnableLoadMore(false);
                                } else {
                                    smartRefresh.setEnableLoadMore(true);
                                    smartRefresh.setNoMoreData(false);//恢复上拉加载状态
                                }
                            } else {
                                // An empty first page shows the empty-state layout, empties the
                                // list and disables pull-up.
                                showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                                feedBackList.clear();
                                adapter.notifyDataSetChanged();
                                smartRefresh.setEnableLoadMore(false);
                            }
                        } else {
                            // Shows the server's message when a body was parsed with a non-success
                            // code, or a generic load-failure text when parsing gave null.
                            if (feedBackRecordBean != null && !"P00000".equals(feedBackRecordBean.getCode())) {
                                ToastUtils.getInstance().toast("" + feedBackRecordBean.getMsg());
                            } else {
                                ToastUtils.getInstance().toast("数据加载失败");
                            }
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (isFinishing()) return;
                        // On error the list and page stay as they were; only the empty-state
                        // layout and the refresh animation are ended, and the message is shown.
                        hidePageLayout();
                        smartRefresh.finishRefresh();
                        ToastUtils.getInstance().toast("" + error);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        // Network and token failures just stop the refresh animation, without a
                        // message.
                        if (isFinishing()) return;
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) return;
                        smartRefresh.finishRefresh();
                    }
                }
        );

    }

}
