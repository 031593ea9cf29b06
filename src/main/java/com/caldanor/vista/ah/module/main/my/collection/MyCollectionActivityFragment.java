/*
 * Shows the user's collected activities as a paged list with pull-to-refresh and load-more,
 * fetched from the collection record endpoint with bigType "activity". lazyLoad runs the first
 * fetch once, behind a progress dialog. Refresh resets page to 1 and replaces the list, while
 * load-more increments page and appends to it. Both requests use the tag GET_MY_COLLECT_NEWS, so
 * onDestroy can cancel whichever one is pending. A tap opens a web page for "quse" items and the
 * activity detail screen otherwise, and a 1033 result removes the matching item from the list.
 */
package com.caldanor.vista.ah.module.main.my.collection;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.military.service.recreational.activity.RecreationalAtyDetailsActivity;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectionActivityFragment extends LazyBaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;

    /**
     * Saved in onAttach. Every network callback checks isFinishing on it before touching views,
     * because replies can arrive after the screen has started closing.
     */
    private Activity activity;
    private ProgressDialog dialog;
    private CollectionActivityAdapter myCollectNewsAdapter;
    private RequestManager glide;

    /**
     * Page size sent as "limit" with every request.
     */
    private int limit = 10;
    /**
     * One-based page counter. Load-more increments it before the request and decrements it on
     * error or network failure, so the next pull-up asks for the same page again. For example, if
     * page 2 fails, page drops back to 1 and the next pull-up requests 2 again.
     */
    private int page = 1;

    private int clickPosition;
    private View clickView;

    /**
     * Both item launches pass this request code. onActivityResult reacts to the result code and
     * does not check this value.
     */
    private int REQUEST_CODE_INFO = 1001;

    /**
     * This same list object is handed to the adapter in initView. After that it is only changed in
     * place (clear, addAll, remove), each time followed by a notify call.
     */
    private List<MyCollectionActivityBean.ListBean> showDataInfo = new ArrayList<>();
    /**
     * Makes lazyLoad's dialog-backed fetch run once. Later reloads come only from pull-to-refresh.
     */
    private boolean isFirst = true;

    @Override
    public int initLayout() {
        return R.layout.fragment_my_collection;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void initView() {
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        // The request manager is tied to this fragment's lifecycle and passed to the adapter for
        // row images.
        glide = Glide.with(this);

        Utils.hideSmartFreshFooter(classicsFooter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myCollectNewsAdapter = new CollectionActivityAdapter(R.layout.fragment_activity_item, showDataInfo, glide);
        recyclerView.setAdapter(myCollectNewsAdapter);

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter moves first so loadMoreInfoData sends the next page number.
                page++;
                loadMoreInfoData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passing false makes the callbacks end the refresh animation instead of closing
                // the dialog.
                page = 1;
                initInfoData(false);
            }
        });

        //条目点击事件
        myCollectNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Filled per item and passed to startAtyForResult as launch parameters.
                Map<String, Object> map = new HashMap<>();
                clickPosition = position;
                // Items whose activityType is "quse" open their url in WebLinkActivity with the
                // title 调查问卷 and with share and collect turned off.
                if ("quse".equals(showDataInfo.get(position).getActivityType())) {
                    map.put("link", String.valueOf(showDataInfo.get(position).getUrl()));
                    map.put("titleName", "调查问卷");
                    map.put("hasShare", false);
                    map.put("hasCollect", false);
                    map.put("hasTitle",true);
                    map.put("type", "tour");
                    startAtyForResult(WebLinkActivity.class, REQUEST_CODE_INFO, map);
                } else {
                    // Every other item opens the detail screen keyed by its itemId, converted to a
                    // string.
                    map.put("activityId", TextUtil.isEmptyConvert(String.valueOf(showDataInfo.get(position).getItemId())));
                    startAtyForResult(RecreationalAtyDetailsActivity.class, REQUEST_CODE_INFO, map);
                }

            }
        });
    }

    @Override
    protected void lazyLoad() {
        if (isFirst) {
            isFirst = false;
            // The dialog is created once and kept, so the network-error retry can show it again.
            if (dialog == null) {
                dialog = new ProgressDialog(getContext());
            }
            dialog.show(getContext(), "", true, null);
            initInfoData(true);
        }
    }

    /**
     * 初次请求数据
     */
    private void initInfoData(final boolean isLoading) {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("bigType", "activity");
        // The tag lets onDestroy cancel this request, and map supplies limit, page and bigType.
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-app-api/application/praise/me/collection/record", "GET_MY_COLLECT_NEWS",
                null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String data) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // Each outcome closes only the indicator that started this request: the
                        // refresh header or the dialog.
                        if (!isLoading) {
                            smartRefresh.finishRefresh();
                        } else {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                        }
                        // Clears any empty or error page left from an earlier attempt before the
                        // new result is shown.
                        hidePageLayout();
                        MyCollectionActivityBean myCollection = new Gson().fromJson(data, MyCollectionActivityBean.class);
                        if (myCollection != null) {
                            // A null or empty list shows the empty page and leaves showDataInfo as
                            // it was.
                            if (myCollection.getList() == null || myCollection.getList().size() <= 0) {
                                showPageLayout(R.drawable.icon_empty_other, "暂无收藏");
                            } else {
                                showDataInfo.clear();
                                showDataInfo.addAll(myCollection.getList());
                                myCollectNewsAdapter.notifyDataSetChanged();
                                // Equal totalPage and currPage mark the last page. For example, 3
                                // of 3 disables load-more, while 1 of 3 enables it and clears any
                                // earlier no-more-data state.
                                if (myCollection.getTotalPage() == myCollection.getCurrPage()) {
                                    smartRefresh.setEnableLoadMore(false);
                                } else {
                                    smartRefresh.setEnableLoadMore(true);
                                    smartRefresh.setNoMoreData(false);
                                }
                            }
                        } else {
                            ToastUtils.getInstance().toast("数据加载失败");
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // A failed refresh keeps the rows already shown. Only a failed first load
                        // replaces them with the empty page.
                        if (!isLoading) {
                            smartRefresh.finishRefresh();
                        } else {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                            showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                        }
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (!isLoading) {
                            smartRefresh.finishRefresh();
                        } else {
                            if (dialog != null) {
                                dialog.dialogDismiss();
                            }
                        }
                        // The retry view repeats the request in the same mode and shows the dialog
                        // again if this was the first load.
                        showNetLayout(new OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                if (isLoading) {
                                    dialog.show(getContext(), "", true, null);
                                }
                                initInfoData(isLoading);
                            }
                        });
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // Repeats the same request with the same mode.
                        initInfoData(isLoading);
                    }
                });
    }

    /**
     * 加载更多
     */
    private void loadMoreInfoData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("bigType", "activity");
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-app-api/application/praise/me/collection/record", "GET_MY_COLLECT_NEWS",
                null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String data) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        MyCollectionActivityBean myCollection = new Gson().fromJson(data, MyCollectionActivityBean.class);
                        // A non-empty reply is appended. If that was the last page, the footer
                        // switches to no-more-data. An empty or unparsable reply stops the spinner
                        // and turns load-more off.
                        if (myCollection != null && myCollection.getList() != null && myCollection.getList().size() > 0) {
                            showDataInfo.addAll(myCollection.getList());
                            myCollectNewsAdapter.notifyDataSetChanged();
                            if (myCollection.getTotalPage() == myCollection.getCurrPage()) {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            } else {
                                smartRefresh.finishLoadMore();
                            }
                        } else {
                            smartRefresh.finishLoadMore();
                            smartRefresh.setEnableLoadMore(false);
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String error) {
                        if (activity.isFinishing()) {
                            return;
                        }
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
                        // Repeats the request. page has not changed, so the same page is asked for
                        // again.
                        loadMoreInfoData();
                    }
                });
    }

    //==============================================================startActivityForResult=================================================================================================
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen returns result code 1033 with an activityId extra when the user
        // removes the item from the collection. Only the first item with that id is removed, and
        // the method then returns.
        if (resultCode == 1033) {//取消收藏
            String activityId = data.getStringExtra("activityId");
            if (!TextUtil.isEmpty(activityId)) {
                for (int i = 0; i < showDataInfo.size(); i++) {
                    MyCollectionActivityBean.ListBean listBean = showDataInfo.get(i);
                    if (listBean.getItemId().equals(activityId)) {
                        showDataInfo.remove(listBean);
                        myCollectNewsAdapter.notifyItemRemoved(i);
                        myCollectNewsAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending list request by its shared tag, so no callback runs after the
        // fragment is gone.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_MY_COLLECT_NEWS");
    }

}
