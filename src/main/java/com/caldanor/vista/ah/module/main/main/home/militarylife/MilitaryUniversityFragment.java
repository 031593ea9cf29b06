/*
 * Shows one category of art entries, chosen by the "type" argument, as a paged list inside a
 * pull-to-refresh layout. initView builds the list and its click handler. On the first visible
 * load, lazyLoad starts a refresh whose listener resets page to 1 and calls initData, and initData
 * replaces the rows through showData. Pulling up at the end increments page and calls LoadMore,
 * which appends the next page and rolls page back when a request fails. Both requests share page,
 * limit and type and send the current region code. Clicking an entry opens a detail screen and
 * passes the entry's fields as string extras.
 */
package com.caldanor.vista.ah.module.main.main.home.militarylife;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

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
import com.caldanor.vista.ah.module.main.main.home.MainNewsAdapter;
import com.caldanor.vista.ah.module.main.main.home.militarylife.adapter.MilitaryUniversityAdapter;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.ArtShowBean;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.ArtShowDetailActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MilitaryUniversityFragment extends LazyBaseFragment {

    /**
     * Ensures the refresh setup in lazyLoad runs only on the first visible load.
     */
    private boolean isFirst = true;
    private RequestManager glide;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;

    private MilitaryUniversityAdapter adapter;

    private Activity activity;
    private ProgressDialog dialog;
    private View clickView;
    private int clickPosition;
    /**
     * Backing list shared with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private ArrayList<ArtShowBean.DataBean.ListBean> artList = new ArrayList<>();

    /**
     * limit is the page size sent with every request, and page is the 1-based page number last
     * asked for.
     */
    private final int limit = 10;
    private int page = 1;

    private String type;
    private int REQUEST_CODE = 1001;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void initView() {
        // Reads the category filter sent on every request, so the fragment must be created with
        // arguments holding "type".
        type = getArguments().getString("type");

        // Glide is bound to this fragment so that image loads follow its lifecycle.
        glide = Glide.with(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MilitaryUniversityAdapter(activity, artList, glide);
        recyclerView.setAdapter(adapter);
        adapter.setmOnDetailItemClickListener(new MainNewsAdapter.OnDetailItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ArtShowBean.DataBean.ListBean bean = artList.get(position);
                Map<String, String> map = new HashMap<>();
                if ("onlineClass".equals(type)) {
                } else if ("dance".equals(type)) {
                } else if ("calligraphy".equals(type)) {
                } else if ("music".equals(type)) {
                } else if ("photography".equals(type)) {
                }
                // Every extra is a string, so the numeric id and the deleted flag are turned into
                // text by string concatenation.
                map.put("titleName", "");
                map.put("itemId", "" + bean.getId());
                map.put("itemTitle", bean.getTitle());
                map.put("type", "video");
                map.put("link", "http://www.baidu.com");
                map.put("videoUrl", bean.getVideoUrl());
                map.put("deleted", "" + bean.getDeleted());
                // Only the first entry of a comma-separated image list becomes picUrl. For
                // example, "a.jpg,b.jpg" gives "a.jpg", and an empty imageUrl leaves picUrl out.
                String imageUrl = bean.getImageUrl();
                if (!TextUtil.isEmpty(imageUrl)) {
                    String[] ss = imageUrl.split(",");
                    if (ss.length > 0) {
                        map.put("picUrl", ss[0]);
                    }
                }
                startAtyForResult(ArtShowDetailActivity.class, REQUEST_CODE, map);
            }
        });
        // Refresh stays off until lazyLoad enables it. Load more does not fire while the list is
        // shorter than the screen.
        smartRefresh.setEnableLoadMoreWhenContentNotFull(false);
        smartRefresh.setEnableOverScrollDrag(false);
        smartRefresh.setEnableOverScrollBounce(false);
        smartRefresh.setEnableRefresh(false);
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request so that LoadMore asks for the next page.
                // LoadMore's failure paths decrement it again.
                page++;
                LoadMore();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // On every later call refresh is switched off, so pull-down fetching is available only
        // from the first visible load onward, and load more is the only fetch after that.
        if (isFirst) {
            isFirst = false;
            smartRefresh.setEnableRefresh(true);
            // Load more stays off until showData learns from the first page whether more pages
            // exist.
            smartRefresh.setEnableLoadMore(false);
            smartRefresh.autoRefresh();
            smartRefresh.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    page = 1;
                    initData();
                }
            });
        } else {
            smartRefresh.setEnableRefresh(false);
        }
    }

    /**
     * Fetches the page held in page, which is 1 after a refresh, and hands a successful body to
     * showData. Each callback returns early once the activity is finishing, so no views are
     * touched after it closes.
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("cantCode", UserInfoManager.getCurrentRegionCode(activity));
        map.put("page", page);
        map.put("limit", limit);
        map.put("type", type);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/lifeArt/list", "STUDY_LIFE", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (activity.isFinishing()) {
                    return;
                }
                // The dialog is dismissed only when one has been set.
                if(dialog!=null)
                    dialog.dialogDismiss();
                showData(result);
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String result) {
                if (activity.isFinishing()) {
                    return;
                }
                if(dialog!=null)
                    dialog.dialogDismiss();
               // A server error ends the refresh and shows the empty state. A network error,
               // below, ends the refresh but keeps whatever rows are already shown.
               smartRefresh.finishRefresh();
                adapter.setEmpty(true);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (activity.isFinishing()) {
                    return;
                }
                if(dialog!=null)
                    dialog.dialogDismiss();
               smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (activity.isFinishing()) {
                    return;
                }
                // On a token error the same request is sent again with unchanged parameters.
                initData();
            }
        });
    }


    /**
     * Parses the body. Unless its code equals "P00000", it toasts the server message, or a fixed
     * failure text when parsing gave null, and keeps the current rows. On success it replaces all
     * rows with this page, so a refresh never stacks on old data.
     */
    private void showData(String result) {
        smartRefresh.finishRefresh();
        hidePageLayout();
        ArtShowBean bean = new Gson().fromJson(result, ArtShowBean.class);
        if (bean == null || !"P00000".equals(bean.getCode())) {
            if (bean != null && !"P00000".equals(bean.getCode())) {
                ToastUtils.getInstance().toast("" + bean.getMsg());
            } else {
                ToastUtils.getInstance().toast("数据加载失败");
            }
            return;
        }

        if (bean.getData() != null && bean.getData().getList().size() > 0) {
            artList.clear();
            artList.addAll(bean.getData().getList());
            adapter.notifyDataSetChanged();
            // Load more is enabled only when the server reports more pages. For example, totalPage
            // 3 with currPage 1 enables it, while totalPage 1 with currPage 1 disables it.
            if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {
                smartRefresh.setEnableLoadMore(false);
            } else {
                smartRefresh.setEnableLoadMore(true);
            }
            if (artList.size() == 0) {
                adapter.setEmpty(true);
            } else {
                adapter.setEmpty(false);
            }
        } else {
            // An accepted reply with no rows clears the list, disables load more and shows the
            // empty state.
            artList.clear();
            adapter.notifyDataSetChanged();
            smartRefresh.setEnableLoadMore(false);
            adapter.setEmpty(true);
        }
    }

    /**
     * Appends the page held in page to artList. finishLoadMoreWithNoMoreData marks the footer as
     * exhausted when the last page arrives or a page comes back empty, while finishLoadMore only
     * ends the current pull.
     */
    public void LoadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("cantCode", UserInfoManager.getCurrentRegionCode(activity));
        map.put("page", page);
        map.put("limit", limit);
        map.put("type", type);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/lifeArt/list", "STUDY_LIFE", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (activity.isFinishing()) {
                    return;
                }
                ArtShowBean bean = new Gson().fromJson(result, ArtShowBean.class);
                if (bean != null && "P00000".equals(bean.getCode())) {
                    if (bean.getData() != null && bean.getData().getList().size() > 0) {
                        artList.addAll(bean.getData().getList());
                        adapter.notifyDataSetChanged();
                        if (bean.getData().getTotalPage() == bean.getData().getCurrPage()) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefresh.finishLoadMore();
                        }
                    } else {
                        smartRefresh.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A rejected reply turns load more off and moves page back. For example, if
                    // page 3 is rejected, page returns to 2 and the rows already shown are kept.
                    smartRefresh.finishLoadMore();
                    smartRefresh.setEnableLoadMore(false);
                    page--;
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String result) {
                if (activity.isFinishing()) {
                    return;
                }
                // Decrementing page makes the next pull request the same page again. A failed page
                // 2 leaves page at 1, and the next pull asks for 2.
                page--;
                smartRefresh.finishLoadMore();
                ToastUtils.getInstance().toast("" + result);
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
                // Retries with the current page, because page is not changed on a token error.
                LoadMore();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public int initLayout() {
        return R.layout.fragment_military_university;
    }
}
