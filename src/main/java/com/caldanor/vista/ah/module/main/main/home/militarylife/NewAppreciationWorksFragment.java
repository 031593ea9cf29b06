/*
 * Shows a two-column staggered grid of works, fetched page by page from a works list endpoint,
 * plus a short topic list fetched from a project endpoint, both scoped to the user's current
 * region. initView wires the adapters and listeners and fires the first list and topic requests.
 * lazyLoad later triggers one refresh, and each refresh resets page to 1 before calling initData
 * and topicData. Load-more advances page and calls loadMore, which appends results. All callbacks
 * share artList, page, the refresh layout and the progress dialog, and each returns early once the
 * host activity is finishing.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.WebLinkActivity;
import com.caldanor.vista.ah.module.common.fragment.LazyBaseFragment;
import com.caldanor.vista.ah.module.main.main.home.militarylife.adapter.ArtBroadcastTopicAdapte;
import com.caldanor.vista.ah.module.main.main.home.militarylife.bean.ArtBroadcastTopicBean;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.NewWorkAdapter;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.NewWorksBean;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewAppreciationWorksFragment extends LazyBaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private NewWorkAdapter showAdapter;
    /**
     * Page number for the next list request: reset to 1 on refresh, incremented before each
     * load-more, and stepped back in loadMore's error-message callback.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Backing list shared with showAdapter, so item clicks index it directly and every change here
     * is followed by notifyDataSetChanged.
     */
    private ArrayList<NewWorksBean.DataBean.ListBean> artList;
    /**
     * Host saved in onAttach; used to build the dialog, for the region lookup in topicData and for
     * the isFinishing guard in every network callback.
     */
    private Activity activity;

    /**
     * Lets lazyLoad's body run only on its first call.
     */
    private boolean isFirst = true;

    /**
     * Stays null until lazyLoad creates it, which is why each callback null-checks it;
     * package-private so NetRetryListener can show it.
     */
    ProgressDialog dialog;
    private RequestManager glide;

    /**
     * Static, so the category id from the latest getInstance call is shared by every instance; it
     * is only read when the more-topics button opens TipicSubjectActivity.
     */
    private static String llfdId;


    @BindView(R.id.image_llfd)
    QMUIRadiusImageView imagellfd;
    @BindView(R.id.rv_broadcast_list)
    RecyclerView mRvBroadcastList;

    @BindView(R.id.ll_broadcast_topic)
    LinearLayout mLlBroadcastTopic;
    private ArtBroadcastTopicAdapte mAdapte;

    @BindView(R.id.materal_header)
    MaterialHeader mMateralHeader;


    public static NewAppreciationWorksFragment getInstance(String cateId) {
        llfdId = cateId;
        return new NewAppreciationWorksFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_new_art_broadcast;
    }


    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.txt_search)
    TextView txt_search;
    @BindView(R.id.qb_broadcast_more)
    QMUIRoundButton qb_broadcast_more;

    @BindView(R.id.txt_recom)
    TextView txt_recom;
    @BindView(R.id.txt_select_top)
    TextView txt_select_top;

    @Override
    public void initView() {
        artList = new ArrayList<>();
        glide = Glide.with(this);
        mMateralHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));

        initTopicRecy();

        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        showAdapter = new NewWorkAdapter(R.layout.adapter_new_thematic_education, artList, glide);
        recyclerView.setAdapter(showAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // One slot per span; the array size must match the two columns of the layout
                // manager.
                int[] firstItemPosition = new int[2];
                manager.findFirstCompletelyVisibleItemPositions(firstItemPosition);
                // Acts only once scrolling has stopped and the first fully visible item in either
                // column is position 1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        (firstItemPosition[0] == 1 || firstItemPosition[1] == 1)) {
                    //invalidateSpanAssignments()调用可以达到错列的解决效果
                    manager.invalidateSpanAssignments();
                }
            }
        });

        imagellfd.setBackgroundResource(R.mipmap.zpjs);

        ll_search.setVisibility(View.VISIBLE);
        txt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the IME search action; any other action returns false so
                // the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    return true;
                }
                return false;
            }
        });

        showAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes artList directly because the adapter was built on this same list.
            NewWorksBean.DataBean.ListBean listBean = artList.get(position);
            Map<String, Object> param = new HashMap<>();
            // The detail page address ends with the item id; the remaining keys are options passed
            // through startAty to WebLinkActivity.
            param.put("link", "http://203.0.113.10:8001/tyjr/#/momentDetail/" + listBean.getId());
            param.put("titleName", "作品鉴赏");
            param.put("hasShare", false);
            param.put("hasCollect", false);
            param.put("hasTitle", true);
            param.put("hasClose", true);
            param.put("itemId", listBean.getId());
            param.put("itemTitle", listBean.getTitle());
            param.put("isCollect", "1");
            param.put("type", "appworks");
            param.put("bigType", "news");
            startAty(WebLinkActivity.class, param);
        });

        // Pull-to-refresh reloads the first page and the topic list together; lazyLoad later
        // replaces this listener with one that does the same.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initData();

            topicData();
        });
        // page is advanced before the request is sent, e.g. 2 becomes 3, and an error-message
        // response in loadMore returns it to 2.
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadMore();
        });

        // The first load runs as soon as the views exist, before lazyLoad has created the dialog,
        // so these callbacks see a null dialog.
        initData();
        topicData();

    }

    @OnClick({R.id.ll_search, R.id.qb_broadcast_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:

                Map<String, Object> params = new HashMap<>();
                params.put("ssflag", "1");
                params.put("isOther", "2");
                startAty(SearchWorkActivity.class, params);
                // Zero for both animations makes the search screen appear without a transition.
                getActivity().overridePendingTransition(0, 0);
                break;

            case R.id.qb_broadcast_more:
                Map<String, Object> map = new HashMap<>();
                // Passes the static category id set by getInstance; it is null if getInstance was
                // never called.
                map.put("llfdId", llfdId);
                startAty(TipicSubjectActivity.class, map);
                break;
        }
    }


    private void initTopicRecy() {
        mAdapte = new ArtBroadcastTopicAdapte();

        final LinearLayoutManager managerTopic = new LinearLayoutManager(getContext(), LinearLayout.VERTICAL, false);

        mRvBroadcastList.setLayoutManager(managerTopic);
        mRvBroadcastList.setAdapter(mAdapte);

        mAdapte.setOnItemClickListener((adapter, view, position) -> {
            HashMap<String, Object> params = new HashMap<>();
            // The topic id is sent as a string under projectId.
            String id = String.valueOf(mAdapte.getItem(position).getId());
            params.put("projectId", id);
            startAty(TopicLableApprecActivity.class, params);
        });
    }

    @Override
    protected void lazyLoad() {
        // isFirst keeps this block from running again if lazyLoad is called again.
        if (isFirst) {
            isFirst = false;
            smartRefresh.setEnableRefresh(true);
            if (dialog == null) {
                dialog = new ProgressDialog(activity);
            }
            // Triggers a refresh, so the list and the topics are requested again when the fragment
            // is first shown.
            smartRefresh.autoRefresh();

            smartRefresh.setOnRefreshListener(refreshLayout -> {
                page = 1;
                initData();
                topicData();
            });
        }
    }

    /**
     * 作品列表数据加载（刷新）
     */
    final void initData() {
        // Same parameters and WORKS_URL tag as loadMore; only the page value differs between a
        // refresh and a load-more.
        HashMap<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("page", page);
        params.put("isDisplay", "0");
        // cityCode scopes the list to the user's current region.
        params.put("cityCode", UserInfoManager.getCurrentRegionCode(getContext()));

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-workmate-api/workmate/list/all", "WORKS_URL", null, params, () -> {
        }, s -> {
            // Every callback returns early once the host activity is finishing, so no views are
            // touched after it goes away.
            if (activity.isFinishing()) {
                return;
            }
            hidePageLayout();
            smartRefresh.finishRefresh();
            // Cleared only when a response arrives, so a failed request keeps the old items on screen.
            artList.clear();
            showAdapter.notifyDataSetChanged();
            if (dialog != null)
                dialog.dialogDismiss();
            Gson gson = new Gson();
            NewWorksBean bean = gson.fromJson(s, NewWorksBean.class);
            // Success needs code P00000 with non-null data and list; any other response leaves the
            // cleared list and shows the empty page.
            if (bean.getCode().equals("P00000") && bean.getData() != null && bean.getData().getList() != null) {
                if (bean.getData().getList().size() == 0) {
                    showPageLayout(R.drawable.icon_empty_other, "暂无数据");
                    smartRefresh.setEnableLoadMore(false);
                } else {
                    artList.addAll(bean.getData().getList());
                    showAdapter.notifyDataSetChanged();
                    // Load-more stays on until the server reports the last page, e.g. currPage 3
                    // of totalPage 3 turns it off, while 2 of 3 keeps it on.
                    if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        smartRefresh.setEnableLoadMore(true);
                    }
                }
            } else {
                showPageLayout(R.drawable.icon_empty_other, "暂无数据");
            }
        }, s -> {
            if (activity.isFinishing()) {
                return;
            }
            if (dialog != null)
                dialog.dialogDismiss();

            smartRefresh.finishRefresh();
            // Only the message is toasted; artList and the load-more state stay as they were.
            ToastUtils.getInstance().toast(s);
        }, () -> {
            if (activity.isFinishing()) {
                return;
            }
            if (dialog != null)
                dialog.dialogDismiss();

            smartRefresh.finishRefresh();
            hidePageLayout();
            // The retry view reruns initData through NetRetryListener, keeping the current page
            // value.
            showNetLayout(new NetRetryListener(this));
        }, () -> {
            if (activity.isFinishing()) {
                return;
            }
        });
    }

    /**
     * Fetches at most three topics for the header section, always page 1 regardless of the list's
     * page.
     */
    private void topicData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("limit", 3);
        // The region is sent here as regionCode, unlike the cityCode key used by the list
        // requests.
        params.put("regionCode", UserInfoManager.getCurrentRegionCode(activity));

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-workmate-api/workmate/project/list", "APPRECATION_TOPIC",
                null, params, () -> {
                }, s -> {
                    if (activity.isFinishing()) {
                        return;
                    }

                    hidePageLayout();
                    // This also ends the refresh indicator, so whichever of the two refresh
                    // requests returns first stops it.
                    smartRefresh.finishRefresh();


                    if (dialog != null)
                        dialog.dialogDismiss();
                    Gson gson = new Gson();
                    ArtBroadcastTopicBean bean = gson.fromJson(s, ArtBroadcastTopicBean.class);
                    // A non-empty topic list shows the section and replaces the adapter's data; an
                    // empty list or a non-success code hides the section.
                    if (bean.getCode().equals("P00000") && bean.getData() != null) {
                        if (bean.getData().getList().isEmpty()) {
                            mLlBroadcastTopic.setVisibility(View.GONE);
                        } else {
                            mLlBroadcastTopic.setVisibility(View.VISIBLE);
                            mAdapte.setNewData(bean.getData().getList());
                        }
                    } else {
                        mLlBroadcastTopic.setVisibility(View.GONE);
                        mAdapte.setEmptyView(R.layout.empty_art_broadcast, (ViewGroup) mRvBroadcastList.getParent());
                    }
                }, s -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                    if (dialog != null)
                        dialog.dialogDismiss();

                    smartRefresh.finishRefresh();
                    ToastUtils.getInstance().toast(s);
                }, () -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                    if (dialog != null)
                        dialog.dialogDismiss();

                    // Unlike initData, this callback only ends the indicator and dialog and shows
                    // no retry view.
                    smartRefresh.finishRefresh();
                }, () -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                });
    }


    /**
     * Appends the page already advanced by the load-more listener; unlike initData, it never
     * clears artList.
     */
    private void loadMore() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        params.put("page", page);
        params.put("isDisplay", "0");
        params.put("cityCode", UserInfoManager.getCurrentRegionCode(getContext()));

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-workmate-api/workmate/list/all", "WORKS_URL", null, params, () -> {
        }, s -> {
            if (activity.isFinishing()) {
                return;
            }
            hidePageLayout();

            smartRefresh.finishLoadMore();
            Gson gson = new Gson();
            NewWorksBean bean = gson.fromJson(s, NewWorksBean.class);
            if (bean.getCode().equals("P00000") && bean.getData() != null && bean.getData().getList() != null) {
                // An empty page ends paging without showing the empty layout, so earlier items
                // stay in the list.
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
                // A non-success code shows the empty page while artList keeps its earlier items.
                showPageLayout(R.drawable.icon_empty_other, "暂无数据");
            }
        }, s -> {
            if (activity.isFinishing()) {
                return;
            }

            smartRefresh.finishLoadMore();
            // Undoes the increment from the load-more listener, so the next attempt asks for the
            // same page.
            page--;
            ToastUtils.getInstance().toast(s);
        }, () -> {
            if (activity.isFinishing()) {
                return;
            }

            smartRefresh.finishLoadMore();
            hidePageLayout();
            // Retry reuses the current page without stepping it back, so the same page is
            // requested again.
            showNetLayout(() -> {
                loadMore();
            });
        }, () -> {
            if (activity.isFinishing()) {
                return;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests under the WORKS_URL tag, which both list requests use.
        OkGoUtils.getInstance().cancel("WORKS_URL");
    }
}
