/*
 * Shows a paged list of notices that pull-to-refresh reloads from page one and load-more extends
 * page by page. initData and LoadMore send the same request with the limit, the shared page
 * counter and the current region code; the first replaces showData, the second appends to it.
 * Tapping an item with a non-empty url opens WebLinkActivity for a result and records the item's
 * id. onActivityResult then finds that id and adds one to the item's visitation count. Every
 * network callback returns early once the activity is finishing, and onDestroy cancels requests
 * still pending under the shared tag.
 */
package com.caldanor.vista.ah.module.main.main.home.headline.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.util.Utils;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.main.main.home.NewsInformationBean;
import com.caldanor.vista.ah.module.main.main.home.headline.adapter.HeadLineNewsAdapter;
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

public class HeadLineActivity  extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;


    /**
     * Page size sent with every request.
     */
    private final int limit = 10;
    /**
     * One-based page number shared by both loaders: onRefresh resets it to 1, onLoadMore raises it
     * before the request, and LoadMore's error paths lower it again.
     */
    private int page = 1;
    private RequestManager glide;
    private NewsInformationBean newsInformationBean;
    private HeadLineNewsAdapter headLineNewsAdapter;
    /**
     * Request code passed to WebLinkActivity and checked in onActivityResult.
     */
    private int REQUEST_CODE = 1001;
    private int clickPosition;
    private View clickView;
    /**
     * Id of the last opened item, kept as a String to match against each item's id in
     * onActivityResult.
     */
    private String clickId;
    /**
     * List backing the adapter; it is changed in place with clear and addAll, each time followed
     * by notifyDataSetChanged.
     */
    private List<NewsInformationBean.DataBean.ListBean> showData = new ArrayList<>();
    @Override
    public int initLayout() {
        return R.layout.activity_head_line;
    }

    @Override
    public void initView() {
        tv_title.setText("通知公告");
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        getDurationBase("tzgg_tzgg");
        glide = Glide.with(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        Utils.hideSmartFreshFooter(classicsFooter);
        headLineNewsAdapter = new HeadLineNewsAdapter(mContext, showData, glide);
        recyclerView.setAdapter(headLineNewsAdapter);
        headLineNewsAdapter.setOnItemClickLitener(new HeadLineNewsAdapter.OnDetailItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An item with an empty url does nothing; otherwise its id, title and url go to
                // the detail page as extras.
                String url = showData.get(position).getUrl();
                if (!TextUtil.isEmpty(url)) {
                    Map<String, Object> extras = new HashMap<>();
                    extras.put("link", url);
                    extras.put("titleName", "公告详情");
                    extras.put("hasShare",true);
                    extras.put("hasCollect",true);
                    extras.put("itemId",String.valueOf(showData.get(position).getId()));
                    extras.put("itemTitle",showData.get(position).getTitle());
                    extras.put("type", "notice");
                    extras.put("bigType","news");
                    startAtyForResult(WebLinkActivity.class, extras,REQUEST_CODE);
                    // The click state is stored after the launch and read back when the detail
                    // page returns.
                    clickView=view;
                    clickPosition=position;
                    clickId=String.valueOf(showData.get(position).getId());
                }
            }


        });
        // Load-more stays off until a successful first page reports that more pages exist.
        smartRefresh.setEnableLoadMore(false);
        //列表为空时自动刷新加载数据
        if (showData == null || showData.size() == 0) {
            smartRefresh.autoRefresh();
        }
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts from page 1, and initData replaces the whole list with that
                // page.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before LoadMore runs; if the request fails, it is lowered
                // again, for example 2 back to 1, so the next attempt asks for the same page.
                page++;
                LoadMore();
            }
        });
        // The first page is also requested directly here, apart from any refresh triggered above.
        initData();
    }

    /**
     * Loads the current page and replaces the list. It handles four outcomes: a success code, any
     * other code, a server error and a network failure, plus a token error that resends the
     * request.
     */
    private void initData() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("limit", limit);
        maps.put("page", page);
        maps.put("regionCode", UserInfoManager.getCurrentRegionCode(HeadLineActivity.this));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/information/noticeList",
                "GET_MAIN_NOTICE_LIST",null,
                maps, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String results) {
                // Responses can arrive after the activity starts closing; returning here keeps the
                // callbacks from touching its views.
                if (isFinishing()) {
                    return;
                }
                // Removes any empty-state or network-error layout left by an earlier attempt.
                hidePageLayout();
                newsInformationBean = new Gson().fromJson(results, NewsInformationBean.class);
                if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode())) {
                    // An empty or null list leaves showData unchanged and shows the empty-state
                    // layout instead.
                    if (newsInformationBean.getData().getList() != null &&newsInformationBean.getData().getList().size()>0){
                        showData.clear();
                        showData.addAll(newsInformationBean.getData().getList());
                        headLineNewsAdapter.notifyDataSetChanged();
                        // Equal total and current pages mean this is the last page, for example 1
                        // and 1, so load-more stays off. Otherwise setNoMoreData(false) clears a
                        // no-more-data state left by earlier loading, then load-more is enabled.
                        if (newsInformationBean.getData().getTotalPage() == newsInformationBean.getData().getCurrPage()) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setNoMoreData(false);
                            smartRefresh.setEnableLoadMore(true);
                        }
                    }else {
                        showPageLayout(R.drawable.icon_empty_news, "暂无数据", false);
                    }
                    smartRefresh.finishRefresh();
                } else if (newsInformationBean != null && !"P00000".equals(newsInformationBean.getCode())) {
                    smartRefresh.finishRefresh();
                    ToastUtils.getInstance().toast(newsInformationBean.getMsg() + "");
                } else {
                    smartRefresh.finishRefresh();
                    ToastUtils.getInstance().toast("数据加载失败");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                if (isFinishing()) {
                    return;
                }
                // A server error ends the refresh and shows the empty-state layout.
                smartRefresh.finishRefresh();
                showPageLayout(R.drawable.icon_empty_news, "暂无数据", false);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                smartRefresh.finishRefresh();
                // A network failure shows the retry layout, whose click calls initData again with
                // the current page.
                showNetLayout(false, new BaseActivity.OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        initData();
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()){
                    return;
                }
                // A token error resends the same first-page request.
                initData();
            }
        });


    }

    /**
     * Fetches the page that onLoadMore just raised and appends it. The page number is lowered
     * again only on server or network errors.
     */
    public void LoadMore() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("limit", limit);
        maps.put("page", page);
        maps.put("regionCode", UserInfoManager.getCurrentRegionCode(HeadLineActivity.this));
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/information/noticeList",
                "GET_MAIN_NOTICE_LIST",null,
                maps, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String results) {
                if (isFinishing()) {
                    return;
                }
                newsInformationBean = new Gson().fromJson(results, NewsInformationBean.class);
                // A null response, another code or an empty list all fall to the else branch.
                if (newsInformationBean != null && "P00000".equals(newsInformationBean.getCode()) && newsInformationBean.getData().getList()!=null &&newsInformationBean.getData().getList().size()>0) {
                    showData.addAll(newsInformationBean.getData().getList());
                    headLineNewsAdapter.notifyDataSetChanged();

                    if (newsInformationBean.getData().getTotalPage() == newsInformationBean.getData().getCurrPage()) {
                        // On the last page the footer switches to its no-more-data state; a later
                        // refresh that finds more pages clears it again with setNoMoreData(false).
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    // The load ends and load-more is turned off; the page number stays raised in
                    // this case.
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);

                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                if (isFinishing()) {
                    return;
                }
                smartRefresh.finishLoadMore();
                // Lowering the page again makes the next load-more repeat the failed page.
                page--;
                ToastUtils.getInstance().toast(error + "");
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                smartRefresh.finishLoadMore();
                page--;
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()){
                    return;
                }
                // A token error resends the same page request.
                LoadMore();
            }
        });


    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler; it closes the activity.
        if (view.getId() == R.id.iv_back) {
            finishAty();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No result code is checked: any return from a page opened here counts as one visit, and a
        // null clickId means no item has been opened yet.
        if (requestCode==REQUEST_CODE && clickId != null){
            int index = -1;
            // The search is by id, not by stored position, because a refresh while away may have
            // reordered or replaced the list.
            for (int i = 0; i < showData.size(); i++) {
                if (clickId.equals(String.valueOf(showData.get(i).getId()))) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                int visitationInt = showData.get(index).getVisitation();
                // If the row is off screen, the holder is null and only the model is updated
                // below. For example, a visitation of 5 becomes 6 in the model and shows "6" in a
                // visible row.
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(index);
                if (holder != null) {
                    TextView tvReadCount = (TextView) holder.itemView.findViewById(R.id.tv_read_count);
                    if (tvReadCount != null) {
                        tvReadCount.setText((visitationInt+1)+"");
                    }
                }
                showData.get(index).setVisitation(visitationInt+1);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests under the tag that both initData and LoadMore use.
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(),"GET_MAIN_NOTICE_LIST");
    }
}
