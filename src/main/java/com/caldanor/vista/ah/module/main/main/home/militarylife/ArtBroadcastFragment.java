/*
 * Shows a paged two-column grid of art items with up to three recommended topics above it, in one
 * of three modes chosen by the llfdId argument. getInstance stores the mode in the arguments, and
 * onAttach reads it back before initView runs. initView wires both adapters, the click handlers
 * and the refresh callbacks, then fires the first list and topic requests. initData reloads page 1
 * into the shared artList and loadMore appends later pages; both turn load-more on or off from the
 * server's current and total page. onDestroy cancels the requests under both request tags.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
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
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.main.main.home.militarylife.adapter.ArtBroadcastTopicAdapte;
import com.caldanor.vista.ah.module.main.main.home.militarylife.bean.ArtBroadcastTopicBean;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.ArtShowAdapter;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.ArtShowBean;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.ArtShowDetailActivity;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 文艺展播
 */
public class ArtBroadcastFragment extends LazyBaseFragment {
    /**
     * Current page of the main list. A refresh resets it to 1, a load-more raises it before the
     * request, and a failed load-more lowers it back so the next pull asks for the same page.
     */
    private int page = 1;
    /**
     * Page size for the main list; topicData always asks for 3 items instead.
     */
    private int limit = 10;
    /**
     * Saved in onAttach; every response callback checks isFinishing on it before touching views,
     * and it also supplies the region code and the dialog's context.
     */
    private Activity activity;
    private ArtShowAdapter showAdapter;
    /**
     * The one list that showAdapter displays: initData clears and refills it, loadMore appends to
     * it, and the item click reads it by position, so each change is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<ArtShowBean.DataBean.ListBean> artList;
    private RequestManager glide;
    /**
     * Created only in lazyLoad, which is why the callbacks null-check it before dismissing.
     */
    ProgressDialog dialog;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.image_llfd)
    QMUIRadiusImageView imagellfd;
    @BindView(R.id.materal_header)
    MaterialHeader mMateralHeader;
    /*搜索*/
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.txt_search)
    TextView txt_search;
    /*推荐主题*/
    @BindView(R.id.qb_broadcast_more)
    QMUIRoundButton qb_broadcast_more;
    @BindView(R.id.rv_broadcast_list)
    RecyclerView mRvBroadcastList;
    @BindView(R.id.ll_broadcast_topic)
    LinearLayout mLlBroadcastTopic;



    @BindView(R.id.txt_recom)
    TextView txt_recom;

    @BindView(R.id.txt_select_top)
    TextView txt_select_top;
    /**
     * Topic adapter set up in initTopicRecy; topicData replaces its data on each successful
     * response.
     */
    private ArtBroadcastTopicAdapte mAdapte;
    private static Boolean isExit = false;
    /**
     * Each instance reads its own value from the arguments set by getInstance.
     * The same three-way mapping is repeated in initView, the item click, initData, loadMore and
     * topicData, so change them all together.
     */
    private String llfdId;//1:理论辅导 2:线上课堂 其他:文艺展播


    @Override
    public int initLayout() {
        return R.layout.fragment_art_broadcast;
    }

    /**
     * Creates the fragment with the given mode. For example, getInstance("2") shows the online
     * class list.
     */
    public static ArtBroadcastFragment getInstance(String llfdId) {
        ArtBroadcastFragment broadcastFragment = new ArtBroadcastFragment();
        Bundle args = new Bundle();
        args.putString("llfdId", llfdId);
        broadcastFragment.setArguments(args);
        return broadcastFragment;
    }

    @Override
    public void onAttach(Activity activity1) {
        super.onAttach(activity1);
        activity = activity1;
        if (getArguments() != null) {
            llfdId = getArguments().getString("llfdId");
        }
    }

    /**
     * artList and glide are created first because ArtShowAdapter receives both. initTopicRecy must
     * run before topicData so that mAdapte exists when the topic response arrives.
     */
    @Override
    public void initView() {
        artList = new ArrayList<>();
        glide = Glide.with(this);
        mMateralHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        initTopicRecy();
        // Two columns, scrolling vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        showAdapter = new ArtShowAdapter(R.layout.adapter_thematic_education, artList, glide);
        recyclerView.setAdapter(showAdapter);
        if ("1".equals(llfdId)) {
            imagellfd.setBackgroundResource(R.mipmap.llfdbanner);
        } else if ("2".equals(llfdId)) {
            imagellfd.setBackgroundResource(R.mipmap.xskt);
        } else {
            imagellfd.setBackgroundResource(R.mipmap.topic);
        }
        // Returns true, consuming the event, only for the keyboard's search action; every other
        // action gets the default handling. No search is started here.
        txt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 输入法搜索键时消费该事件
                return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });
        // Builds the extras for the detail screen from the tapped item, with a title chosen by
        // mode, and opens it with request code 1001.
        showAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArtShowBean.DataBean.ListBean bean = artList.get(position);
            Map<String, Object> map = new HashMap<>();
            if ("1".equals(llfdId)) {
                map.put("titleName", "理论辅导");
            } else if ("2".equals(llfdId)) {
                map.put("titleName", "线上课堂");
            } else {
                map.put("titleName", "文艺展播");
            }
            // String concatenation turns the id into text; for example, an id of 42 becomes "42".
            map.put("itemId", "" + bean.getId() + "");
            map.put("itemTitle", bean.getTitle());
            map.put("type", "video");
            map.put("link", "http://www.baidu.com");
            map.put("videoUrl", bean.getVideoUrl());
            map.put("deleted", "" + bean.getDeleted());
            // imageUrl may hold several comma-separated URLs, and only the first is passed on. For
            // example, "a.jpg,b.jpg" gives "a.jpg". The length check matters because "," splits
            // into an empty array, and then picUrl is left out.
            String imageUrl = bean.getImageUrl();
            if (!TextUtil.isEmpty(imageUrl)) {
                String[] split = imageUrl.split(",");
                if (split.length > 0) {
                    map.put("picUrl", split[0]);
                }
            }
            startAtyForResult(ArtShowDetailActivity.class, 1001, map);
        });
        // Pull-to-refresh goes back to page 1 and reloads both the list and the topics.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initData();
            topicData();
        });
        // The page is raised before the request because loadMore sends the current value of page.
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadMore();
        });
        initData();
        topicData();

    }

    /**
     * The search row passes the mode as isOther with ssflag "0" and turns off the transition
     * animation with (0, 0). The more button passes the mode as llfdId.
     */
    @OnClick({R.id.ll_search, R.id.qb_broadcast_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                Map<String, Object> map = new HashMap<>();
                map.put("ssflag","0");
                map.put("isOther", llfdId);
                startAty(SearchWorkActivity.class,map);
                getActivity().overridePendingTransition(0, 0);
                break;
            case R.id.qb_broadcast_more:
                Map<String, Object> param = new HashMap<>();
                param.put("llfdId", llfdId);
                startAty(TipicSubjectActivity.class, param);
        }
    }

    // 推荐主题列表
    private void initTopicRecy() {
        mAdapte = new ArtBroadcastTopicAdapte();
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvBroadcastList.setLayoutManager(manager);
        mRvBroadcastList.setAdapter(mAdapte);
        mAdapte.setOnItemClickListener((adapter, view, position) -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("projectId", String.valueOf(mAdapte.getItem(position).getId()));
            map.put("llfdId", llfdId);
            startAty(TopicLableActivity.class, map);
        });
    }

    /**
     * Lets lazyLoad do its setup only once for each instance.
     */
    private boolean isFirst = true;

    /**
     * On the first call only, turns on refresh, creates the progress dialog, starts an automatic
     * refresh, and registers the same page-1 refresh handler that initView set.
     */
    @Override
    protected void lazyLoad() {
        if (isFirst) {
            isFirst = false;
            smartRefresh.setEnableRefresh(true);
            if (dialog == null) {
                dialog = new ProgressDialog(activity);
            }
            smartRefresh.autoRefresh();
            smartRefresh.setOnRefreshListener(refreshLayout -> {
                page = 1;
                initData();
                topicData();
            });

        }
    }

    /**
     * Builds the query from the region code, page, limit, status "1" and a type that depends on
     * the mode. Mode "2" also sends an empty projectId and uses the lifeArt endpoint instead of
     * artshow.
     */
    final void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cantCode", UserInfoManager.getCurrentRegionCode(activity));
        map.put("page", page);
        map.put("limit", limit);
        map.put("status", "1");
        String url = "http://203.0.113.10:8001/tyjr-app-api/application/artshow/list";
        if ("1".equals(llfdId)) {
            map.put("type", "ttfd");
        } else if ("2".equals(llfdId)) {
            map.put("type", "onlineClass");
            map.put("projectId", "");
            url = "http://203.0.113.10:8001/tyjr-app-api/application/lifeArt/list";
        } else {
            map.put("type", "wyzb");
        }
        OkGoUtils.getInstance().Get(url, "ART_SHOW", null, map,
                () -> {

                }, response -> {
                    // Skips all view work if the activity is closing by the time the response
                    // arrives.
                    if (activity.isFinishing()) {
                        return;
                    }
                    hidePageLayout();
                    smartRefresh.finishRefresh();
                    // The list is cleared before the response is parsed, so a response without the
                    // success code also leaves the grid empty. notifyDataSetChanged right after
                    // keeps the adapter from holding positions that no longer exist.
                    artList.clear();
                    showAdapter.notifyDataSetChanged();
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    ArtShowBean bean = new Gson().fromJson(response, ArtShowBean.class);
                    // Success needs the code "P00000" and non-null data and list. Anything else
                    // shows the empty-page layout.
                    if (bean.getCode().equals("P00000") && bean.getData() != null && bean.getData().getList() != null) {
                        if (bean.getData().getList().size() == 0) {
                            showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            artList.addAll(bean.getData().getList());
                            showAdapter.notifyDataSetChanged();
                            // Load-more stays on only while currPage differs from totalPage. For
                            // example, totalPage 3 with currPage 1 turns it on, and currPage 3
                            // turns it off.
                            if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {
                                smartRefresh.setEnableLoadMore(false);
                            } else {
                                smartRefresh.setEnableLoadMore(true);
                            }
                        }
                    } else {
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                    }

                }, response -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    smartRefresh.finishRefresh();
                    ToastUtils.getInstance().toast(response);

                }, () -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    smartRefresh.finishRefresh();
                    hidePageLayout();
                    // The retry button on the network-error layout shows the dialog and calls
                    // initData again with the current page.
                    showNetLayout(new OnErrorNetListener() {
                        @Override
                        public void onErrorNetClick() {
                            dialog.show(getContext(), "", true, null);
                            initData();
                        }
                    });
                }, () -> {
                    if (activity.isFinishing()) {
                        return;
                    }

                });
    }

    /**
     * Always asks for page 1 with a limit of 3, whatever the main list's page is. It also ends the
     * refresh spinner, so whichever of the two requests answers first stops it.
     */
    private void topicData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("limit", 3);
        if ("1".equals(llfdId)) {
            map.put("projectType", "ttfd");
        } else if ("2".equals(llfdId)) {
            map.put("projectType", "onlineClass");
        } else {
            map.put("projectType", "wyzb");
        }

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/artProjectManagement/list", "ART_SHOW_TOPIC", null, map,
                () -> {

                }, response -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                    hidePageLayout();
                    smartRefresh.finishRefresh();
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    ArtBroadcastTopicBean bean = new Gson().fromJson(response, ArtBroadcastTopicBean.class);
                    // A successful response with an empty list hides the whole topic section. A
                    // response without the success code hides it too and also sets the adapter's
                    // empty view.
                    if (bean.getCode().equals("P00000") && bean.getData() != null) {
                        if (!bean.getData().getList().isEmpty()) {
                            mLlBroadcastTopic.setVisibility(View.VISIBLE);
                            mAdapte.setNewData(bean.getData().getList());
                        } else {
                            mLlBroadcastTopic.setVisibility(View.GONE);
                        }
                    } else {
                        mLlBroadcastTopic.setVisibility(View.GONE);
                        mAdapte.setEmptyView(R.layout.empty_art_broadcast, (ViewGroup) mRvBroadcastList.getParent());
                    }

                }, response -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    smartRefresh.finishRefresh();
                    ToastUtils.getInstance().toast(response);

                }, () -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    smartRefresh.finishRefresh();
                }, () -> {
                    if (activity.isFinishing()) {
                        return;
                    }

                });
    }


    /**
     * Sends the same query as initData for the page that was just raised, and appends the results
     * instead of replacing them. For example, if the request for page 2 fails, the error callback
     * sets page back to 1, and the next pull asks for page 2 again.
     */
    private void loadMore() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cantCode", UserInfoManager.getCurrentRegionCode(activity));
        map.put("page", page);
        map.put("limit", limit);
        map.put("status", "1");

        String url = "http://203.0.113.10:8001/tyjr-app-api/application/artshow/list";
        if ("1".equals(llfdId)) {
            map.put("type", "ttfd");
        } else if ("2".equals(llfdId)) {
            map.put("type", "onlineClass");
            map.put("projectId", "");
            url = "http://203.0.113.10:8001/tyjr-app-api/application/lifeArt/list";
        } else {
            map.put("type", "wyzb");
        }

        OkGoUtils.getInstance().Get(url, "ART_SHOW", null, map,
                () -> {

                }, ( response) -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                    hidePageLayout();
                    smartRefresh.finishLoadMore();
                    ArtShowBean bean = new Gson().fromJson(response, ArtShowBean.class);
                    if (bean.getCode().equals("P00000") && bean.getData() != null && bean.getData().getList() != null) {
                        // An empty page only turns off load-more, so the items already shown stay
                        // in place.
                        if (bean.getData().getList().size() == 0) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            artList.addAll(bean.getData().getList());
                            showAdapter.notifyDataSetChanged();
                            if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {
                                smartRefresh.setEnableLoadMore(false);
                            } else {
                                smartRefresh.setEnableLoadMore(true);
                            }
                        }
                    } else {
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                    }

                }, response -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                    smartRefresh.finishLoadMore();
                    page--;
                    ToastUtils.getInstance().toast(response);

                }, () -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                    smartRefresh.finishLoadMore();

                    hidePageLayout();
                    // The network-error retry calls loadMore again without changing page, so the
                    // same page is requested.
                    showNetLayout(() -> loadMore());

                }, () -> {
                    if (activity.isFinishing()) {
                        return;
                    }

                });
    }


    /**
     * The tags match the ones passed to Get in initData, loadMore and topicData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGoUtils.getInstance().cancel("ART_SHOW");
        OkGoUtils.getInstance().cancel("ART_SHOW_TOPIC");
    }

}
