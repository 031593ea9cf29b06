/*
 * Loads pages of ten rows with OkGo, parses each reply with Gson into MainInformationListBean, and
 * shows the rows through MainNewsAdapter inside a SmartRefreshLayout. page is shared state:
 * refresh and the error row reset it to 1, load-more increments it, and a failed load-more steps
 * it back in finishLoading. Each request captures the page it asked for, so its callbacks close
 * the matching header or footer. A row tap records the view and position so onActivityResult can
 * raise that row's count. onDestroy cancels any pending request by tag.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 战疫情: the "zyq" information list of the current region, entered from the header of the
 * 军休资讯 "动态" tab. Rows open in WebLinkActivity; coming back adds one to the row's read count.
 */
public class WarEpidemicActivity extends BaseActivity {
    /**
     * The same tag labels each request and the cancel in onDestroy, so closing the screen drops a
     * load still in flight.
     */
    private static final String TAG_LIST = "WAR_EPIDEMIC_LIST";

    private SmartRefreshLayout smartRefresh;
    private MainNewsAdapter mainNewsAdapter;
    /**
     * This same list object is handed to the adapter, so it is only ever cleared or appended to,
     * never reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<MainInformationListBean.DataPageBean.ListBean> showData = new ArrayList<>();
    private final int limit = 10;
    /**
     * 1-based number of the page most recently requested.
     */
    private int page = 1;
    /**
     * -1 means no row has been opened yet; onActivityResult also ignores any position outside the
     * current list.
     */
    private int clickPosition = -1;
    /**
     * The tapped row's view, kept so its read count can be changed in place without rebinding the
     * list.
     */
    private View clickView;

    @Override
    public int initLayout() {
        return R.layout.activity_war_epidemic;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("战疫情");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAty();
            }
        });
        smartRefresh = findViewById(R.id.smartRefresh);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mainNewsAdapter = new MainNewsAdapter(mContext, showData, "zyq", Glide.with(this));
        recyclerView.setAdapter(mainNewsAdapter);
        mainNewsAdapter.setOnItemClickListener(new MainNewsAdapter.OnDetailItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MainInformationListBean.DataPageBean.ListBean data = showData.get(position);
                Map<String, Object> map = new HashMap<>();
                map.put("link", data.getUrl());
                map.put("titleName", getString(R.string.information_details));
                map.put("hasShare", true);
                map.put("hasCollect", true);
                map.put("itemId", data.getId());
                map.put("itemTitle", data.getTitle());
                map.put("type", "home");
                map.put("bigType", "news");
                if (!TextUtil.isEmpty(data.getCoverPictures())) {
                    // Only the first comma-separated cover URL is passed as picUrl, e.g.
                    // "a.jpg,b.jpg" gives "a.jpg".
                    map.put("picUrl", data.getCoverPictures().split(",")[0]);
                }
                // Stored before the detail page starts, because the result that comes back carries
                // no row information.
                clickView = view;
                clickPosition = position;
                // 1001 is the code onActivityResult checks; the result code is not checked there,
                // so a plain back press also raises the count.
                startAtyForResult(WebLinkActivity.class, map, 1001);
            }
        });
        mainNewsAdapter.setOnErrorItemClickListener(new MainNewsAdapter.OnErrorItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Retrying from the error row starts again at page 1 and replaces whatever was
                // listed.
                page = 1;
                loadPage();
            }
        });
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadPage();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before loading; if the load fails, finishLoading steps it back so
                // the next load-more asks for the same page again.
                page++;
                loadPage();
            }
        });
        loadPage();
    }

    private void loadPage() {
        // Captured so each callback acts on the page this request asked for; e.g. a reply for page
        // 3 closes the load-more footer, while a reply for page 1 closes the refresh header.
        final int requested = page;
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", requested);
        map.put("regionCode", UserInfoManager.getCurrentRegionCode(mContext));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/information/zyq",
                TAG_LIST, null, map, new OkGoUtils.onLoadingPage() {
                    // No extra indicator is shown; the refresh layout's own header and footer show
                    // progress.
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String response) {
                        // A reply that arrives after finish() is dropped, so no view of a closing
                        // screen is touched.
                        if (isFinishing()) {
                            return;
                        }
                        showPage(requested, response);
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (isFinishing()) {
                            return;
                        }
                        // On a server error the spinner closes and the message is toasted, but the
                        // listed rows stay as they were.
                        finishLoading(requested);
                        ToastUtils.getInstance().toast(error + "");
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                        finishLoading(requested);
                        // With no network on page 1 the list is emptied and the adapter shows its
                        // network-error row, which reloads page 1 when tapped. On later pages only
                        // a toast appears and the loaded rows stay.
                        if (requested == 1) {
                            showData.clear();
                            mainNewsAdapter.setNetError(true);
                            mainNewsAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                        }
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                        // A token failure only closes the spinner and rolls page back; nothing is
                        // shown here.
                        finishLoading(requested);
                    }
                });
    }

    /**
     * Ends whichever spinner the failed request started. For a load-more it also undoes the
     * page++, so page keeps pointing at the last page actually shown; e.g. page 2 is loaded,
     * load-more of page 3 fails, and page returns to 2.
     */
    private void finishLoading(int requested) {
        if (requested == 1) {
            smartRefresh.finishRefresh();
        } else {
            page--;
            smartRefresh.finishLoadMore();
        }
    }

    private void showPage(int requested, String response) {
        MainInformationListBean bean = new Gson().fromJson(response, MainInformationListBean.class);
        // A reply counts only if it parses, its code equals P00000 and data is present. Anything
        // else takes the failure path, page rollback included.
        if (bean == null || !"P00000".equals(bean.getCode()) || bean.getData() == null) {
            finishLoading(requested);
            // A null parse toasts a fixed message; otherwise the server's msg is shown, and + ""
            // turns a null msg into the text null.
            ToastUtils.getInstance().toast(bean == null ? "数据加载失败" : bean.getMsg() + "");
            return;
        }
        // Page 1 replaces the list, as on refresh; later pages append to it.
        if (requested == 1) {
            smartRefresh.finishRefresh();
            showData.clear();
        } else {
            smartRefresh.finishLoadMore();
        }
        // A good reply with a null list still ends loading and updates the empty state below.
        if (bean.getData().getList() != null) {
            showData.addAll(bean.getData().getList());
        }
        mainNewsAdapter.setNetError(false);
        // Computed after appending, so the empty state reflects the whole list rather than just
        // this page.
        mainNewsAdapter.setEmpty(showData.isEmpty());
        mainNewsAdapter.notifyDataSetChanged();
        // The page is the last when totalPage <= currPage. E.g. totalPage 3 with currPage 3
        // disables load-more and shows the no-more-data footer, while currPage 2 keeps load-more
        // on. A reply missing both counts reads 0 <= 0 and ends paging.
        boolean last = bean.getData().getTotalPage() <= bean.getData().getCurrPage();
        smartRefresh.setEnableLoadMore(!last);
        smartRefresh.setNoMoreData(last);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The bounds check covers the list having been refreshed to fewer rows while the detail
        // page was open.
        if (requestCode == 1001 && clickPosition >= 0 && clickPosition < showData.size()) {
            MainInformationListBean.DataPageBean.ListBean item = showData.get(clickPosition);
            item.setVisitation(item.getVisitation() + 1);
            // Sets the row's text directly instead of notifying the adapter, so nothing rebinds.
            // If the saved view has no tv_read_count, only the bean changes.
            TextView readCount = clickView == null ? null : (TextView) clickView.findViewById(R.id.tv_read_count);
            if (readCount != null) {
                readCount.setText(String.valueOf(item.getVisitation()));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by the shared tag once the screen is torn down; the isFinishing checks in the
        // callbacks handle any reply already on its way.
        OkGoUtils.getInstance().cancel(TAG_LIST);
    }
}
