/*
 * Shows a news screen with a horizontal strip of category tags and, below it, a paged vertical
 * list of messages for the selected tag, with pull-to-refresh and load-more. getMsgCounts fetches
 * the tags and then calls getListDate for the tag at pos, which replaces the list with page 1;
 * LoadMore appends the next page. The fields page and pos are shared by every request path.
 * tagList and tabDetailsList are the lists the two adapters display, so they are only ever changed
 * in place and then followed by a notify call. initView must run before any callback, because it
 * creates those lists and adapters.
 */
package com.caldanor.vista.ah.module.main.hotline;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.module.NewsTagTabBean;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.main.MsgCountBean;
import com.caldanor.vista.ah.module.main.localservice.activity.LocalServiceWebLinkActivity;
import com.caldanor.vista.ah.module.main.main.activity.bean.MainMenuBeanNew;
import com.caldanor.vista.ah.module.main.main.home.MainFragmentSearchActivity;
import com.caldanor.vista.ah.module.main.my.font.MessageSocket;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends LazyBaseFragment implements View.OnClickListener {

    @BindView(R.id.horizontalRecyclerView)
    RecyclerView horizontalRecyclerView;
    @BindView(R.id.verticalRecyclerView)
    RecyclerView verticalRecyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    private RequestManager glide;
    @BindView(R.id.txt_markread)
    TextView txt_markread;
    @BindView(R.id.rel_news_search)
    RelativeLayout rel_news_search;
    private ImmersionBar immersionBar;
    /**
     * Adapter for the tag strip; it holds a reference to tagList.
     */
    NewsAdapter newsAdapter;
    /**
     * Adapter for the message rows; it holds a reference to tabDetailsList.
     */
    NewsVerticalAdapter verticalAdapter;
    /**
     * The same instance is passed to verticalAdapter, so it is cleared and refilled rather than
     * reassigned; otherwise the adapter would keep showing the old list.
     */
    private List<NewsTabListBean.DataBean.ListBean> tabDetailsList;
    /**
     * page is the page number of the most recent list request and starts at 1. pos is the index in
     * tagList of the selected tag; refresh, load-more and the event handler all read it.
     */
    private int page = 1,pos=0;
    /**
     * Page size sent as "limit" with every list request.
     */
    private final int limit = 10;
    private List<NewsTagTabBean.DataBean.ListBean> tagList;
    /**
     * Captured in onAttach and checked with isFinishing at the start of each network callback, so
     * late responses do not touch views once the activity is closing.
     */
    private Activity activity;
    private String[] typeStr = {"notice","info","other"};
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Handles MessageSocket events on the main thread. Only id 113 is acted on, and getMarkRead
     * posts that id itself. For that event, page is reset to 1 and the tags are fetched again, and
     * the current tag's list is requested straight away when tags are already loaded. When the tag
     * fetch succeeds, getMsgCounts requests the list once more.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageSocket messageSocket) {
        switch (messageSocket.id) {
            case 113:
                page = 1;
                getMsgCounts();
                if (tagList != null && !tagList.isEmpty()) {
                    getListDate(tagList.get(pos).getInfoType());
                }
                break;
        }
    }

    /**
     * Balances the register call in initView so the bus stops delivering events to a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Left empty; all loading is started from initView.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        tagList = new ArrayList<>();
        tabDetailsList = new ArrayList<>();
        immersionBar = ImmersionBar.with(activity);
        immersionBar.reset().statusBarColor(R.color.red_f93452).fitsSystemWindows(true)
                .init();
        getMsgCounts();
        glide = Glide.with(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalRecyclerView.setLayoutManager(manager);
        newsAdapter = new NewsAdapter(activity, R.layout.fragment_news_item, tagList, glide);
        horizontalRecyclerView.setAdapter(newsAdapter);

        verticalRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        verticalAdapter = new NewsVerticalAdapter(R.layout.fragment_news_vertical_item, tabDetailsList, glide);
        verticalRecyclerView.setAdapter(verticalAdapter);
        // Selecting a tag stores its index in pos and resets page to 1, so later refresh and
        // load-more calls use the new tag from its first page. The index is handed to the adapter
        // before the strip is redrawn.
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                pos = i;
                page = 1;
                newsAdapter.getIndex(i);
                getListDate(tagList.get(i).getInfoType());
                newsAdapter.notifyDataSetChanged();
            }
        });
        // Opens the tapped message in the web link screen, passing its url, title and id under the
        // keys "link", "titleName" and "newsId".
        verticalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Map<String,Object> map = new HashMap<>();
                map.put("link",tabDetailsList.get(i).getUrl());
                map.put("titleName",tabDetailsList.get(i).getTitle());
                map.put("newsId",tabDetailsList.get(i).getId());
                startAty(LocalServiceWebLinkActivity.class,map);
            }
        });
        // Load-more is not offered when the rows do not fill the screen.
        smartRefresh.setEnableLoadMoreWhenContentNotFull(false);
        //不能下拉头部
        smartRefresh.setEnableOverScrollDrag(false);
        //关闭越界回弹功能
        smartRefresh.setEnableOverScrollBounce(false);
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        // Starts a refresh animation on entry. When it runs with no tags loaded yet, the refresh
        // listener just ends it.
        smartRefresh.autoRefresh();

        // page is raised before the request, and every failure path in LoadMore lowers it again,
        // so page keeps naming the last page actually loaded. For example, with page 2 shown,
        // load-more asks for 3; on a network error page returns to 2 and the next attempt asks for
        // 3 again.
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                LoadMore(tagList.get(pos).getInfoType());
            }
        });
        // A pull resets to page 1 and reloads the current tag. With no tags loaded, the refresh is
        // simply ended so the header does not spin forever.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                if (tagList != null && !tagList.isEmpty()){
                    getListDate(tagList.get(pos).getInfoType());
                }else{
                    smartRefresh.finishRefresh();
                }
            }
        });

        // Turned off again after a successful mark-all-read.
        txt_markread.setEnabled(true);
        txt_markread.setOnClickListener(this);
        rel_news_search.setOnClickListener(this);
    }

    /**
     * 获取消息分类标签
     */
    private void getMsgCounts() {
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-app-api/application/messages/tagListByType", "GETTAGLIST",null,
                null, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        if(activity.isFinishing()){
                            return;
                        }
                        hidePageLayout();
                        NewsTagTabBean taskListBean = new Gson().fromJson(result, NewsTagTabBean.class);
                        if (taskListBean != null && "P00000".equals(taskListBean.getCode())) {
                            if (taskListBean.getData().getList().size() > 0) {
                                if(tagList != null)
                                    tagList.clear();
                                tagList.addAll(taskListBean.getData().getList());
                                newsAdapter.notifyDataSetChanged();
                                getListDate(tagList.get(pos < tagList.size() ? pos : 0).getInfoType());
                            }
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String errorMsg) {
                        if(activity.isFinishing()){
                            return;
                        }
                        hidePageLayout();
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if(activity.isFinishing()){
                            return;
                        }
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if(activity.isFinishing()){
                            return;
                        }
                    }
                });

    }
    /**
     * Requests page number page for infoType and appends the rows to tabDetailsList. When
     * totalPage equals currPage, or the page comes back empty, the footer shows no more data. A
     * response with a non-success code ends the load, turns load-more off and lowers page. Error,
     * network and token failures lower page, end the load, and for the first two show a toast.
     */
    public void LoadMore(String infoType){
        Map<String, Object> map = new HashMap<>();
        map.put("limit",limit);
        map.put("page", page);
        map.put("infoType",infoType);
        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-app-api/application/messages/list", "GETBROWSERECORDLIST",
                null, map, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, result -> {
                    if(activity.isFinishing()){
                        return;
                    }
                    NewsTabListBean tabListBean = new Gson().fromJson(result, NewsTabListBean.class);
                    if (tabListBean != null && "P00000".equals(tabListBean.getCode())) {
                        if (tabListBean.getData() != null && tabListBean.getData().getList().size() > 0) {
                            tabDetailsList.addAll(tabListBean.getData().getList());
                            verticalAdapter.notifyDataSetChanged();
                            if (tabListBean.getData().getTotalPage() == tabListBean.getData().getCurrPage()) {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            } else {
                                smartRefresh.finishLoadMore();
                            }
                        } else {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        smartRefresh.finishLoadMore();
                        smartRefresh.setEnableLoadMore(false);
                        page--;
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String errorMsg) {
                        if(activity.isFinishing()){
                            return;
                        }
                        page--;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast("" + errorMsg);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if(activity.isFinishing()){
                            return;
                        }
                        page--;
                        smartRefresh.finishLoadMore();
                        ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if(activity.isFinishing()){
                            return;
                        }
                        page--;
                        smartRefresh.finishLoadMore();
                    }
                });
    }
    /**
     * Loads page number page of infoType and replaces the list with it; callers set page to 1
     * first. The refresh header is ended before the body is parsed, so it stops even when parsing
     * finds no data.
     */
    private void getListDate(String infoType){
        Map<String, Object> params = new HashMap<>();
        //规定每页多少条数据
        params.put("limit",limit);
        //页码
        params.put("page", page);
        params.put("infoType",infoType);

        OkGoUtils.getInstance().Get("http://203.0.113.1:8001/tyjr-app-api/application/messages/list", "GETTAGLISTBYTYPE",
                null, params, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        if(activity.isFinishing()){
                            return;
                        }
                        hidePageLayout();
                        smartRefresh.finishRefresh();
                        NewsTabListBean tabListBean = new Gson().fromJson(result,NewsTabListBean.class);
                        if(tabListBean != null && "P00000".equals(tabListBean.getCode())){
                            if(tabListBean.getData() != null && tabListBean.getData().getList().size() > 0 ){
                                if(tabDetailsList != null)
                                    tabDetailsList.clear();
                                tabDetailsList.addAll(tabListBean.getData().getList());
                                verticalAdapter.notifyDataSetChanged();
                                // On the last page, load-more is turned off. Otherwise it is
                                // turned on and the no-more-data flag is reset, so the footer
                                // works again after an earlier tag reached its end through
                                // LoadMore.
                                if (tabListBean.getData().getTotalPage() == tabListBean.getData().getCurrPage()) {
                                    smartRefresh.setEnableLoadMore(false);
                                } else {
                                    smartRefresh.setEnableLoadMore(true);
                                    smartRefresh.setNoMoreData(false);
                                }
                            }else{
                                tabDetailsList.clear();
                                verticalAdapter.notifyDataSetChanged();
                                smartRefresh.setEnableLoadMore(false);
                            }

                        }else if(tabListBean != null && !"P00000".equals(tabListBean.getCode())){
                            ToastUtils.getInstance().toast(""+tabListBean.getMsg());
                        }else{
                            ToastUtils.getInstance().toast("数据加载失败");
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    // Failure paths only end the refresh, so the rows from the previous load stay
                    // visible.
                    @Override
                    public void onError(String errorMsg) {
                        if(activity.isFinishing()){
                            return;
                        }
                        hidePageLayout();
                       smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if(activity.isFinishing()){
                            return;
                        }
                        smartRefresh.finishRefresh();
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if(activity.isFinishing()){
                            return;
                        }
                        smartRefresh.finishRefresh();
                    }
                });
    }
    /**
     * Builds a new list of three fixed menu entries, each a title with a drawable.
     */
    public List<MainMenuBeanNew> getData() {
        List<MainMenuBeanNew> data = new ArrayList<>();
        data.add(new MainMenuBeanNew("通知公告", R.drawable.icon_news01));
        data.add(new MainMenuBeanNew("服务资讯", R.drawable.icon_news03));
        data.add(new MainMenuBeanNew("其他", R.drawable.icon_news04));
        return data;
    }

    /**
     * Returns five identical fixed rows.
     */
    public List<NewsVerticalBean> getVerticalData() {
        List<NewsVerticalBean> newsVerticalBeans = new ArrayList<>();
        newsVerticalBeans.add(new NewsVerticalBean("通知公告", "关于第五批省级烈士纪念设施", "12-21"));

        newsVerticalBeans.add(new NewsVerticalBean("通知公告", "关于第五批省级烈士纪念设施", "12-21"));

        newsVerticalBeans.add(new NewsVerticalBean("通知公告", "关于第五批省级烈士纪念设施", "12-21"));

        newsVerticalBeans.add(new NewsVerticalBean("通知公告", "关于第五批省级烈士纪念设施", "12-21"));

        newsVerticalBeans.add(new NewsVerticalBean("通知公告", "关于第五批省级烈士纪念设施", "12-21"));

        return newsVerticalBeans;
    }
    /**
     * Same five fixed rows as above, but the given type is used as the first field of each.
     */
    public List<NewsVerticalBean> getVerticalData(String type) {
        List<NewsVerticalBean> newsVerticalBeans = new ArrayList<>();
        newsVerticalBeans.add(new NewsVerticalBean(type, "关于第五批省级烈士纪念设施", "12-21"));

        newsVerticalBeans.add(new NewsVerticalBean(type, "关于第五批省级烈士纪念设施", "12-21"));

        newsVerticalBeans.add(new NewsVerticalBean(type, "关于第五批省级烈士纪念设施", "12-21"));

        newsVerticalBeans.add(new NewsVerticalBean(type, "关于第五批省级烈士纪念设施", "12-21"));

        newsVerticalBeans.add(new NewsVerticalBean(type, "关于第五批省级烈士纪念设施", "12-21"));
        return newsVerticalBeans;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_news;
    }

    /**
     * Applies the same status bar colour and window fitting as initView again each time the
     * fragment becomes visible. The null check covers a call that happens before initView.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if(immersionBar != null)
            immersionBar.reset().statusBarColor(R.color.red_f93452).fitsSystemWindows(true)
                    .init();
        }
    }
    /**
     * 标为已读
     */
    private void getMarkRead() {
        OkGoUtils.getInstance().POST("http://203.0.113.1:8001/tyjr-app-api/application/messages/setAllReads", "GETMARKALLREAD",null,
                null, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        if(activity.isFinishing()){
                            return;
                        }
                        hidePageLayout();
                        MsgCountBean taskListBean = new Gson().fromJson(result, MsgCountBean.class);
                        if (taskListBean != null && "P00000".equals(taskListBean.getCode())) {
                            txt_markread.setEnabled(false);
                            EventBus.getDefault().post(new MessageSocket(113, null, null, null));
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String errorMsg) {
                        if(activity.isFinishing()){
                            return;
                        }
                        hidePageLayout();
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if(activity.isFinishing()){
                            return;
                        }
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if(activity.isFinishing()){
                            return;
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_markread:
                getMarkRead();
                break;
            case R.id.rel_news_search:
                startAty(MainFragmentSearchActivity.class);
                break;
            default:
                break;
        }
    }
}
