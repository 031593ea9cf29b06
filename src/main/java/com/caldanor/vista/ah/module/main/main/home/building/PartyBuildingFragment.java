/*
 * Shows a paged list of news items of one type, fetched from a remote endpoint ten at a time,
 * inside a pull-to-refresh layout. initView reads the type and tab position from the arguments and
 * wires the adapter and listeners. The first lazyLoad starts a refresh, which calls initData for
 * page 1, and showData then replaces the whole list. Reaching the end of the list increments page,
 * and LoadMore appends the next page or rolls page back when the load fails. Tapping an item opens
 * a web detail screen for a result, and onActivityResult then raises that item's read count by
 * one.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.ACacheUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.main.main.home.MainInformationListBean;
import com.caldanor.vista.ah.module.main.main.home.MainNewsAdapter;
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

public class PartyBuildingFragment extends LazyBaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;

    private MainNewsAdapter mainNewsAdapter;
    private MainInformationListBean newsInformationBean;
    private Activity activity;
    /**
     * Default list type, replaced by the "type" argument whenever arguments exist; it is sent as
     * the request's type parameter and handed to the adapter.
     */
    private String type = "party_djsh_hdzx";
    private RequestManager glide;
    /**
     * Tab index taken from the arguments, 0 when there are none; only tab 0 caches its first-page
     * response.
     */
    private int position;
    /**
     * Page size sent with every request, for both refresh and load-more.
     */
    private final int limit = 10;
    /**
     * One-based page to request: reset to 1 on refresh, incremented before each load-more, and
     * decremented again when that load fails so the next scroll retries the same page.
     */
    private int page = 1;
    /**
     * True until the first lazyLoad, so the automatic refresh happens once per fragment instance.
     */
    private boolean isFirst = true;
    /**
     * Backing list shared with the adapter; it is cleared, refilled or appended in place and the
     * adapter is then notified, so the adapter never needs a new list.
     */
    private List<MainInformationListBean.DataPageBean.ListBean> showData = new ArrayList<>();
    private ProgressDialog dialog;
    /**
     * The view, position and item of the last tap, kept so onActivityResult can confirm that the
     * row still holds the same object before changing its read count.
     */
    private View clickView;
    private int clickPosition;
    private MainInformationListBean.DataPageBean.ListBean clickItem;
    private int REQUEST_CODE = 1001;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so that network callbacks can check isFinishing and skip touching views once the
        // host is going away.
        this.activity = activity;
    }

    @Override
    public int initLayout() {
        return R.layout.include_rv_has_refresh;
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("type");
            position = getArguments().getInt("position");
        }
        glide = Glide.with(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built with the resolved type, so the arguments must be read before this
        // line.
        mainNewsAdapter = new MainNewsAdapter(getContext(), showData, type, glide);
        recyclerView.setAdapter(mainNewsAdapter);

        // Pull-to-refresh stays off until lazyLoad turns it on, and load-more is not triggered
        // while the rows don't fill the screen.
        smartRefresh.setEnableLoadMoreWhenContentNotFull(false);
        smartRefresh.setEnableOverScrollDrag(false);
        smartRefresh.setEnableOverScrollBounce(false);
        smartRefresh.setEnableRefresh(false);
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        mainNewsAdapter.setOnItemClickListener(new MainNewsAdapter.OnDetailItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Map<String, Object> map = new HashMap<>();
                map.put("link", showData.get(position).getUrl());
                String typeName = showData.get(position).getTypeName();
                map.put("titleName", TextUtil.isEmpty(typeName) ? getString(R.string.information_details) : typeName);
                map.put("hasShare", true);
                map.put("hasCollect", true);
                map.put("itemId", showData.get(position).getId());
                map.put("itemTitle", showData.get(position).getTitle());
                map.put("type", "party");
                map.put("bigType", "news");
                String coverPictures = showData.get(position).getCoverPictures();
                if (!TextUtil.isEmpty(coverPictures)) {
                    // Only the first comma-separated picture is sent, e.g. "a.jpg,b.jpg" gives
                    // "a.jpg"; a value made only of commas, such as ",", splits to an empty array,
                    // which the length check covers.
                    String[] split = coverPictures.split(",");
                    if (split.length > 0) {
                        map.put("picUrl", split[0]);
                    }
                }
                startAtyForResult(WebLinkActivity.class, REQUEST_CODE, map);
                clickView = view;
                clickPosition = position;
                clickItem = showData.get(position);
            }
        });
        mainNewsAdapter.setOnErrorItemClickListener(new MainNewsAdapter.OnErrorItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Retry from the error row: the dialog is created once and reused, and initData
                // requests whatever value page currently holds.
                if (dialog == null) {
                    dialog = new ProgressDialog(getContext());
                }
                dialog.show(getContext(), "", true, null);
                initData();
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; each failure path in LoadMore undoes this.
                page++;
                LoadMore();
            }
        });


    }

    @Override
    protected void lazyLoad() {
        // On the first call, refresh is enabled and started, and the listener set here turns every
        // refresh into a page-1 reload; any later call turns pull-to-refresh off instead.
        if (isFirst) {
            isFirst = false;
            smartRefresh.setEnableRefresh(true);
            smartRefresh.autoRefresh();
            smartRefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Back to page 1 so that the response replaces the list rather than adding to
                    // it.
                    page = 1;
                    initData();
                }
            });
        } else {
            smartRefresh.setEnableRefresh(false);
        }
    }

    /**
     * Requests the current page with limit, type and region code under a fixed tag that onDestroy
     * cancels. Every callback returns early if the activity is finishing and dismisses the dialog
     * if one exists. Success goes to showData, a server error shows the empty-page layout, a
     * network error puts the adapter into its error state, and a token error only stops the
     * refresh animation.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();

        map.put("limit", limit);
        map.put("page", page);
        map.put("type", type);
        map.put("regionCode", UserInfoManager.getCurrentRegionCode(getActivity()));

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/party/getInfo", "GET_PARTY_INFORMATION_LIST",
                null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String resultToServer) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        showData(resultToServer);
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        smartRefresh.finishRefresh();
                        showPageLayout(R.drawable.icon_empty_news, "暂无数据");
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        smartRefresh.finishRefresh();
                        mainNewsAdapter.setNetError(true);
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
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
     * Parses the response and updates list and footer. A parse failure leaves the bean null and
     * falls through to the generic failure toast, and only the code "P00000" counts as success.
     */
    private void showData(String resultToServer) {
        smartRefresh.finishRefresh();
        hidePageLayout();

        Gson gson = new Gson();
        try {
            newsInformationBean = gson.fromJson(resultToServer, MainInformationListBean.class);
        } catch (JsonParseException e) {
            newsInformationBean = null;
        }
        if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode())) {
            if (newsInformationBean.getData() != null && newsInformationBean.getData().getList().size() > 0) {
                if (position == 0) {
                    // Only tab 0 stores the raw JSON in the cache, and only when the list is
                    // non-empty.
                    ACacheUtils.getInstance().putForKey(getContext(), "mainFirstFragmentJson", resultToServer);
                }

                showData.clear();
                showData.addAll(newsInformationBean.getData().getList());
                mainNewsAdapter.notifyDataSetChanged();

                // Load-more is enabled only while more pages remain: totalPage 3 with currPage 1
                // enables it, while totalPage 1 with currPage 1 disables it.
                if (newsInformationBean.getData().getTotalPage() == newsInformationBean.getData().getCurrPage()) {
                    smartRefresh.setEnableLoadMore(false);
                } else {
                    smartRefresh.setEnableLoadMore(true);
                    smartRefresh.setNoMoreData(false);
                }
                mainNewsAdapter.setEmpty(false);
                mainNewsAdapter.setNetError(false);
            } else {
                // A successful response with no rows clears the list and puts the adapter into its
                // empty state.
                showData.clear();
                mainNewsAdapter.notifyDataSetChanged();
                mainNewsAdapter.setEmpty(true);
                smartRefresh.setEnableLoadMore(false);
            }
        } else {
            if (newsInformationBean != null && !"P00000".equals(newsInformationBean.getCode())) {
                // Prefixing with "" turns a null message into the text "null" instead of passing
                // null to the toast.
                ToastUtils.getInstance().toast("" + newsInformationBean.getMsg());
            } else {
                ToastUtils.getInstance().toast("数据加载失败");
            }
        }

    }

    /**
     * Fetches the page already incremented by the load-more listener and appends its rows, using
     * the same query and tag as initData.
     */
    public void LoadMore() {

        Map<String, Object> map = new HashMap<>();


        map.put("limit", limit);
        map.put("page", page);
        map.put("type", type);
        map.put("regionCode", UserInfoManager.getCurrentRegionCode(getActivity()));

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/party/getInfo", "GET_PARTY_INFORMATION_LIST",
                null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String resultToServer) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        Gson gson = new Gson();
                        newsInformationBean = gson.fromJson(resultToServer, MainInformationListBean.class);
                        if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode())) {
                            if (newsInformationBean.getData() != null && newsInformationBean.getData().getList().size() > 0) {
                                showData.addAll(newsInformationBean.getData().getList());
                                mainNewsAdapter.notifyDataSetChanged();

                                // When the last page arrives the footer shows its no-more-data
                                // state; otherwise it just ends the current load so a later scroll
                                // can fetch another page.
                                if (newsInformationBean.getData().getTotalPage() == newsInformationBean.getData().getCurrPage()) {
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                } else {
                                    smartRefresh.finishLoadMore();
                                }
                            } else {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // A non-success code stops further load-more attempts and restores the
                            // page number.
                            smartRefresh.setEnableLoadMore(false);
                            page--;
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // Restores the page number so the next scroll asks for the same page
                        // again.
                        page--;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast("" + error);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        page--;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        page--;
                        smartRefresh.finishLoadMore();
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The count is raised for any result code as long as the request code matches.
        if (requestCode == REQUEST_CODE) {
            // Returning from the detail page counts as one more read of the clicked item
            if (clickPosition < showData.size() && showData.get(clickPosition) == clickItem) {
                int visitation = clickItem.getVisitation();
                // The data item gets the new count, and the row still showing it is updated directly.
                clickItem.setVisitation(visitation + 1);
                // Returns null when that row isn't laid out at the moment; then only the data item
                // is changed.
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(clickPosition);
                if (holder != null) {
                    TextView tvReadCount = holder.itemView.findViewById(R.id.tv_read_count);
                    tvReadCount.setText(String.valueOf(visitation + 1));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // One cancel covers both initData and LoadMore, since both use the same tag.
        OkGoUtils.getInstance().cancel("GET_PARTY_INFORMATION_LIST");
    }
}
