/*
 * Shows a paged list of search results loaded from a fixed HTTP search endpoint, filtered by the
 * "param" and "code" values passed in the fragment arguments. initView reads the arguments, sends
 * the first request and then wires the RecyclerView adapter and the refresh/load-more layout.
 * getSearchAppList replaces the list, while LoadMore appends the next page to it. Both write into
 * the shared dataBeanList and read the shared page counter: refresh resets page to 1, and
 * load-more increments it before its request and steps it back when that request fails. Tapping an
 * item opens one of two web activities, chosen by the item's code and name.
 */
package com.caldanor.vista.ah.module.main.main.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.main.localservice.activity.LocalServiceWebLinkActivity;
import com.caldanor.vista.ah.module.main.main.activity.bean.MainMenuBeanNew;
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
 * 搜素栏 下面的列表
 */
public class MainSearchFragment extends LazyBaseFragment {
    /**
     * Search text from the "param" argument, sent unchanged as the "param" query value; it stays
     * null when there are no arguments.
     */
    private String param;
    /**
     * Value of the "code" argument, sent as the "code" query value; it stays null when there are
     * no arguments.
     */
    private String code;
    private RequestManager glide;
    /**
     * The one list the adapter renders: getSearchAppList clears and refills it, and LoadMore
     * appends to it, so it must stay the same instance.
     */
    private List<MainFragmentSearchBean.DataBean.ListBean> dataBeanList;
    MainFragmentSearchAdapter adapter;
    /**
     * 1-based page number sent with every request, for example 1 after a refresh and 2 after the
     * first load-more.
     */
    private int page = 1;
    /**
     * Page size sent as "limit" with both the first-page request and load-more requests.
     */
    private final int limit = 10;
    /**
     * Kept from onAttach so that every network callback can check isFinishing before it touches
     * views.
     */
    private Activity activity;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Every request callback returns early through this reference when the host activity is
        // finishing.
        this.activity = activity;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_mainsearch;
    }

    @Override
    public void initView() {
        glide = Glide.with(this);
        dataBeanList = new ArrayList<>();

        // Without arguments, param and code stay null and are still put into the query map.
        Bundle extras = getArguments();
        if (extras != null) {
            param = extras.getString("param");
            code = extras.getString("code");
        }

        //开启联网请求
        getSearchAppList();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is handed dataBeanList itself, so notifyDataSetChanged after the list is
        // mutated is enough to redraw.
        adapter = new MainFragmentSearchAdapter(R.layout.fragment_main_fragment_search_item, dataBeanList, glide);
        recyclerView.setAdapter(adapter);

        //快速点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Base extras for the non-"msg" paths; "link" is the tapped item's URL.
                Map<String, Object> map = new HashMap<>();
                map.put("link", dataBeanList.get(position).getUrl());
                // Items whose code is "msg" open LocalServiceWebLinkActivity with link, title and
                // newsId, and return before the name check below.
                if ("msg".equals(dataBeanList.get(position).getCode())) {
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("link", dataBeanList.get(position).getUrl());
                    map1.put("titleName", dataBeanList.get(position).getName());
                    map1.put("newsId", dataBeanList.get(position).getId());
                    startAty(LocalServiceWebLinkActivity.class, map1);
                    return;
                }


                // Only an item with exactly this name opens LocalServiceWebLinkActivity with link
                // and title. Every other item opens WebLinkActivity with sharing off, title and
                // close shown, and "1" strings for isCollect and isLikeCount.
                if ("退役一件事".equals(dataBeanList.get(position).getName())) {
                    map.put("titleName", dataBeanList.get(position).getName());
                    startAty(LocalServiceWebLinkActivity.class, map);
                } else {
                    map.put("titleName", dataBeanList.get(position).getName());
                    map.put("hasShare", false);
                    map.put("isCollect", "1");
                    map.put("hasTitle", true);
                    map.put("hasClose", true);
                    map.put("isLikeCount", "1");
                    startAty(WebLinkActivity.class, map);
                }

            }
        });

        // Load-more stays off while the list does not fill the screen, and over-scroll drag and
        // bounce are disabled.
        smartRefresh.setEnableLoadMoreWhenContentNotFull(false);
        smartRefresh.setEnableOverScrollDrag(false);
        smartRefresh.setEnableOverScrollBounce(false);
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before LoadMore reads it, and the failure paths of LoadMore
                // step it back; for example, page 2 becomes 3 for the request and returns to 2 on
                // error.
                page++;
                LoadMore();
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1. finishRefresh runs right after the request is
                // sent, so the header closes without waiting for the response.
                page = 1;
                getSearchAppList();
                smartRefresh.finishRefresh();

            }
        });
    }

    /**
     * Left empty, since loading starts from initView instead.
     */
    @Override
    protected void lazyLoad() {
    }

    /**
     * 模拟返回数据
     */
    public List<MainMenuBeanNew> getSearchData() {
        List<MainMenuBeanNew> listData = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            MainMenuBeanNew mainMenuBeanNew = new MainMenuBeanNew("民政部财政部关于调整部分优抚对象等人员抚恤");
            listData.add(mainMenuBeanNew);
        }
        for (int i = 0; i < 1; i++) {
            MainMenuBeanNew mainMenuBeanNew = new MainMenuBeanNew("军休抚恤优待条例");
            listData.add(mainMenuBeanNew);
        }
        for (int i = 0; i < 1; i++) {
            MainMenuBeanNew mainMenuBeanNew = new MainMenuBeanNew("军休部下达部分通知");
            listData.add(mainMenuBeanNew);
        }
        for (int i = 0; i < 1; i++) {
            MainMenuBeanNew mainMenuBeanNew = new MainMenuBeanNew("财政部下达春节放假通知");
            listData.add(mainMenuBeanNew);
        }
        return listData;
    }

    /**
     * Requests the current page and, on success, replaces the list contents; it also decides
     * whether load-more is enabled.
     */
    private void getSearchAppList() {
        Map<String, Object> map = new HashMap<>();
        map.put("obode", "340100");
        map.put("param", param);
        map.put("code", code);
        map.put("limit", limit);
        map.put("page", page);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/home/search", "GETSEARCHAPPLIST", null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        // When the activity is finishing, the callback returns without touching
                        // any view.
                        if (activity.isFinishing()) {
                            return;
                        }
                        hidePageLayout();
                        Log.e("gao", "测试搜素数据内容-==---" + result);
                        MainFragmentSearchBean mainFragmentSearchBean;
                        // A malformed body becomes null, which leads to the generic "数据加载失败" toast
                        // below.
                        try {
                            mainFragmentSearchBean = new Gson().fromJson(result, MainFragmentSearchBean.class);
                        } catch (JsonParseException e) {
                            mainFragmentSearchBean = null;
                        }
                        // "P00000" is the only response code treated as success.
                        if (mainFragmentSearchBean != null && "P00000".equals(mainFragmentSearchBean.getCode())) {
                            // A missing or empty result list leaves the items already shown in
                            // place and only turns load-more off.
                            if (mainFragmentSearchBean.getData() != null && mainFragmentSearchBean.getData().getList() != null && mainFragmentSearchBean.getData().getList().size() > 0) {
                                if (dataBeanList != null) {
                                    dataBeanList.clear();
                                }
                                dataBeanList.addAll(mainFragmentSearchBean.getData().getList());
                                adapter.notifyDataSetChanged();
                                // Equal totalPage and currPage mean the last page, so load-more is
                                // turned off. For example, totalPage 3 with currPage 1 re-enables
                                // it and clears the no-more-data state.
                                if (mainFragmentSearchBean.getData().getTotalPage() == mainFragmentSearchBean.getData().getCurrPage()) {
                                    smartRefresh.setEnableLoadMore(false);
                                } else {
                                    smartRefresh.setEnableLoadMore(true);
                                    smartRefresh.setNoMoreData(false);
                                }
                            } else {
                                smartRefresh.setEnableLoadMore(false);
                            }
                        } else {
                            // A parsed body with another code shows the server's msg, which reads
                            // "null" if msg is absent; an unparsed body shows the generic failure
                            // text.
                            if (mainFragmentSearchBean != null && !"P00000".equals(mainFragmentSearchBean.getCode())) {
                                ToastUtils.getInstance().toast(mainFragmentSearchBean.getMsg() + "");
                            } else {
                                ToastUtils.getInstance().toast("数据加载失败");
                            }
                        }


                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // On a server error the page layout is hidden and the refresh stops, with
                        // no toast on this path.
                        hidePageLayout();
                        smartRefresh.finishRefresh();

                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // Network and token failures only close the refresh header.
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        smartRefresh.finishRefresh();
                    }
                });
    }

    /**
     * Sends the same query as getSearchAppList for the already incremented page and appends the
     * results, so the onLoadMore listener must raise page first.
     */
    public void LoadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("obode", "340100");
        map.put("param", param);
        map.put("code", code);
        map.put("limit", limit);
        map.put("page", page);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/home/search", "GETSEARCHAPPLIST", null, map,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, result -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                    MainFragmentSearchBean mainFragmentSearchBean = new Gson().fromJson(result, MainFragmentSearchBean.class);
                    if (mainFragmentSearchBean != null && "P00000".equals(mainFragmentSearchBean.getCode())) {
                        // The footer shows no-more-data when totalPage equals currPage; otherwise
                        // it closes normally so another load can follow.
                        if (mainFragmentSearchBean.getData() != null && mainFragmentSearchBean.getData().getList().size() > 0) {
                            dataBeanList.addAll(mainFragmentSearchBean.getData().getList());
                            adapter.notifyDataSetChanged();
                            if (mainFragmentSearchBean.getData().getTotalPage() == mainFragmentSearchBean.getData().getCurrPage()) {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            } else {
                                smartRefresh.finishLoadMore();
                            }
                        } else {
                            // An empty page ends load-more with the no-more-data footer, and page
                            // keeps its incremented value.
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // A response with a non-success code closes the footer, turns load-more
                        // off and steps page back.
                        smartRefresh.finishLoadMore();
                        smartRefresh.setEnableLoadMore(false);
                        page--;
                    }


                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String msg) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // Stepping back means the next load-more requests the same page again; the
                        // server message is then shown.
                        page--;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast(msg + "");

                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        page--;
                        smartRefresh.finishLoadMore();
                        // On a network failure the page is stepped back and a check-your-network
                        // message is shown.
                        ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // A token error steps page back and closes the footer.
                        page--;
                        smartRefresh.finishLoadMore();

                    }
                });
    }

}
