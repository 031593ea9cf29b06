/*
 * Shows the user's browsing history as a paged list with pull-to-refresh and load-more. A refresh,
 * including the automatic one on open, resets page to 1 and calls getListDate, which replaces the
 * rows; scrolling to the bottom increments page and calls LoadMore, which appends. Both requests
 * send the same limit and page values and mutate list, which the adapter also holds, then call
 * notifyDataSetChanged. Tapping a row opens that record's url in WebLinkActivity.
 */
package com.caldanor.vista.ah.module.main.main.my;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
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
 * @ClassName: BrowseRecordsActivity.java
 * @Description: java类作用描述 ：浏览记录
 */
public class BrowseRecordsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Glide request manager for this activity, handed to the adapter for loading cover images.
     */
    private RequestManager glide;
    BrowseRecordsAdapter adapter;
    /**
     * Page size, sent as the limit query value on every request.
     */
    private final int limit = 10;
    /**
     * 1-based number of the last page requested; onLoadMore increments it before LoadMore sends,
     * and LoadMore decrements it when that request fails, so a retry asks for the same page again.
     */
    private int page = 1;

    /**
     * Backing data shared with the adapter; adapter positions are indices into this list, which is
     * why the click handler reads list.get(position).
     */
    List<BrowseRecordsBean.DataBean.ListBean> list = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_browserecords;
    }

    @Override
    public void initView() {
        immersionBar.reset().statusBarColor(R.color.red_eb0f0f).fitsSystemWindows(true).init();
        glide = Glide.with(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BrowseRecordsAdapter(R.layout.adapter_browse_records, list, glide);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                // Extras passed to WebLinkActivity through startAty: the record's url and title,
                // with share and collect off and the title bar and close button on.
                map.put("link", list.get(position).getUrl());
                map.put("titleName", list.get(position).getShowTitle());
                map.put("hasShare", false);
                map.put("hasCollect", false);
                map.put("hasTitle", true);
                map.put("hasClose", true);
                map.put("isLikeCount", "1");
                startAty(WebLinkActivity.class, map);
            }
        });
        // Load more only fires once the rows overflow the screen, so a short first page does not
        // immediately trigger a request for page 2.
        smartRefresh.setEnableLoadMoreWhenContentNotFull(false);
        smartRefresh.setEnableOverScrollDrag(false);
        smartRefresh.setEnableOverScrollBounce(false);
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        // The first load comes from this automatic refresh, which reaches getListDate through the
        // refresh listener registered below.
        smartRefresh.autoRefresh();
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advance before the request so LoadMore asks for the next page; after page 1 has
                // loaded, this sends page=2.
                page++;
                LoadMore();
            }
        });
        //下拉刷新初始化
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from the first page; old rows stay on screen until the
                // new data arrives and replaces them.
                page = 1;
                getListDate();
            }
        });
        iv_back.setOnClickListener(this);
        tv_title.setText("浏览记录");
    }

    /**
     * Fetches the page held in page and appends its rows to list. Past the isFinishing check,
     * every path finishes the footer: with no-more-data when the server reports currPage equal to
     * totalPage or returns an empty list, otherwise normally so more pages can load.
     */
    public void LoadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        OkGoUtils.getInstance()
                .Get("http://203.0.113.10:8001/tyjr-app-api/application/useraction/list", "GETBROWSERECORDLIST", null, map, new OkGoUtils.onLoadingPage() {
                            @Override
                            public void onLoading() {

                            }
                        }, result -> {
                            // Callbacks can arrive after the activity has started closing;
                            // returning early avoids touching views that are being torn down.
                            if (isFinishing()) {
                                return;
                            }
                            BrowseRecordsBean bean = new Gson().fromJson(result, BrowseRecordsBean.class);
                            if (bean != null && "P00000".equals(bean.getCode())) {
                                if (bean.getData() != null && bean.getData().getList().size() > 0) {
                                    list.addAll(bean.getData().getList());
                                    adapter.notifyDataSetChanged();
                                    // Example: with totalPage 3, the response for page 3 has
                                    // currPage 3, so the footer switches to no-more-data and
                                    // further loads stop.
                                    if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {
                                        smartRefresh.finishLoadMoreWithNoMoreData();
                                    } else {
                                        smartRefresh.finishLoadMore();
                                    }
                                } else {
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                // A response whose code is not P00000, or that parses to null,
                                // turns load more off entirely and rolls page back to the last
                                // page that loaded.
                                smartRefresh.finishLoadMore();
                                smartRefresh.setEnableLoadMore(false);
                                page--;
                            }
                        }, new OkGoUtils.onErrorResult() {
                            @Override
                            public void onError(String msg) {
                                if (isFinishing()) {
                                    return;
                                }
                                // Undo the increment made in onLoadMore so the next attempt
                                // requests the same page.
                                page--;
                                smartRefresh.finishLoadMore();
                                ToastUtils.getInstance().toast("" + msg);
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
                                // A token error rolls the page back and finishes the footer; the
                                // other error paths also show a toast.
                                page--;
                                smartRefresh.finishLoadMore();
                            }
                        }
                );
    }

    /**
     * 请求页面数据
     */
    private void getListDate() {
        // Sends page, which the refresh listener has just set to 1; on success the existing rows
        // are replaced rather than appended.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        OkGoUtils.getInstance()
                .Get("http://203.0.113.10:8001/tyjr-app-api/application/useraction/list", "GETBROWSERECORDLIST", null, map, new OkGoUtils.onLoadingPage() {
                            @Override
                            public void onLoading() {

                            }
                        }, new OkGoUtils.onSuccessResult() {
                            @Override
                            public void onSuccess(String result) {
                                if (isFinishing()) {
                                    return;
                                }
                                // Removes any empty-state layout left by an earlier empty result,
                                // and finishRefresh stops the header animation whatever the
                                // response contains.
                                hidePageLayout();
                                smartRefresh.finishRefresh();
                                BrowseRecordsBean bean = new Gson().fromJson(result, BrowseRecordsBean.class);
                                if (bean != null && "P00000".equals(bean.getCode())) {
                                    if (bean.getData() != null && bean.getData().getList().size() > 0) {
                                        list.clear();
                                        list.addAll(bean.getData().getList());
                                        adapter.notifyDataSetChanged();
                                        // If the first page is also the last (for example
                                        // totalPage 1 and currPage 1), load more is turned off;
                                        // otherwise it is turned on again and setNoMoreData(false)
                                        // clears a no-more-data footer left by an earlier
                                        // load-more.
                                        if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {
                                            smartRefresh.setEnableLoadMore(false);
                                        } else {
                                            smartRefresh.setEnableLoadMore(true);
                                            smartRefresh.setNoMoreData(false);
                                        }
                                    } else {
                                        // An empty result shows the empty-state layout and turns
                                        // load more off; list is left as it was before the call.
                                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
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
                            @Override
                            public void onError(String msg) {
                                if (isFinishing()) {
                                    return;
                                }
                                // Failures only stop the header animation; rows and page stay as
                                // they were.
                                hidePageLayout();
                                smartRefresh.finishRefresh();
                            }
                        }, new OkGoUtils.onErrorNetResult() {
                            @Override
                            public void onErrorNet() {
                                if (isFinishing()) {
                                    return;
                                }
                                smartRefresh.finishRefresh();
                            }
                        }, new OkGoUtils.onErrorTokenResult() {
                            @Override
                            public void onErrorToken() {
                                if (isFinishing()) {
                                    return;
                                }
                                smartRefresh.finishRefresh();
                            }
                        }
                );
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, and it closes the activity.
        switch (v.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            default:
                break;
        }
    }
}
