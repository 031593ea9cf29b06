/*
 * Shows a paged list of art items fetched from a remote list endpoint, filtered by the user's
 * current region code and the "art" type. initView sets up the adapter and listeners and issues
 * the first page request. Pull-to-refresh resets the page counter and repeats that request, while
 * load-more advances the counter and appends the next page. Both requests share the page, limit
 * and artList fields with the adapter, and use the same tag so onDestroy can cancel whatever is
 * still in flight. Tapping a row opens a detail screen with that item's fields passed as string
 * extras.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryservice.study;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.ah.R;
import com.caldanor.vista.ah.core.http.OkGoUtils;
import com.caldanor.vista.ah.core.manager.UserInfoManager;
import com.caldanor.vista.ah.core.util.TextUtil;
import com.caldanor.vista.ah.core.util.ToastUtils;
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.ArtShowAdapter;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.ArtShowBean;
import com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy.ArtShowDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MilitaryServiceStudyArtActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private ProgressDialog dialog;
    /**
     * 1-based page index sent with each request; refresh puts it back to 1 and load-more advances
     * it, so after one refresh and two successful load-mores it is 3.
     */
    private int page = 1;
    /**
     * Page size sent as limit, so page 2 asks the server for items 6 to 10.
     */
    private int limit = 5;

    /**
     * Backing list owned by this activity and handed to the adapter, so it is changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private ArrayList<ArtShowBean.DataBean.ListBean> artList;
    private ArtShowAdapter showAdapter;
    private RequestManager glide;

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.study_art));

        dialog = new ProgressDialog(mContext);
        artList = new ArrayList<>();
        // Glide request manager tied to this activity, passed to the adapter for loading item
        // images.
        glide = Glide.with(this);

        // The dialog is dismissed by the success and failure handlers of either request.
        dialog.show(mContext, "", true, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives this same artList instance, which the later clear and addAll calls
        // rely on to update the rows.
        showAdapter = new ArtShowAdapter(R.layout.adapter_thematic_education, artList, glide);
        recyclerView.setAdapter(showAdapter);
        // Called after setAdapter so the first response always has an adapter to notify.
        initData();
        showAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes artList directly, which holds because the adapter was built on
                // that same list.
                ArtShowBean.DataBean.ListBean listBean = artList.get(position);
                Map<String, String> datas = new HashMap<>();

                datas.put("titleName", getString(R.string.art_show));
                // Numeric and flag fields are turned into strings by concatenating with an empty
                // string, since the extras map holds only strings.
                datas.put("itemId", listBean.getId() + "");
                datas.put("itemTitle", listBean.getTitle());
                datas.put("type", "video");
                datas.put("link", "http://www.baidu.com");
                datas.put("videoUrl", listBean.getVideoUrl());
                datas.put("deleted", listBean.getDeleted() + "");

                String imageUrl = listBean.getImageUrl();
                if (!TextUtil.isEmpty(imageUrl)) {
                    // Only the first entry of a comma-separated image list is passed on, e.g.
                    // "a.jpg,b.jpg" gives picUrl "a.jpg"; with no image URL, picUrl is left out of
                    // the map.
                    String[] split = imageUrl.split(",");
                    if (split.length > 0) {
                        datas.put("picUrl", split[0]);
                    }
                }
                // Opens the detail screen with request code 1001 and the map built above.
                startAtyForResult(ArtShowDetailActivity.class, datas, 1001);
            }
        });

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before initData so the refresh asks for the first page, whose success
                // handler replaces the whole list.
                page = 1;
                initData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request is sent; loadMore's onError handler decrements it
                // again so a failed fetch is retried at the same page.
                page++;
                loadMore();
            }
        });
    }

    /**
     * Fetches the page held in page and replaces the whole list with the result.
     */
    private void initData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cantCode", UserInfoManager.getCurrentRegionCode(mContext));
        params.put("page", page);
        params.put("limit", limit);
        params.put("type", "art");

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/lifeArt/list", "STUDY_LIFE", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                // Callbacks can arrive after the user has left the screen; returning early keeps
                // them from touching the views of a finishing activity.
                if (isFinishing()) return;
                hidePageLayout();
                if (dialog != null)
                    dialog.dialogDismiss();
                smartRefresh.finishRefresh();
                // Cleared before parsing, so a bad or empty response leaves the list empty instead
                // of showing stale rows.
                artList.clear();
                showAdapter.notifyDataSetChanged();
                ArtShowBean artShowBean = new Gson().fromJson(result, ArtShowBean.class);
                if (artShowBean.getCode().equals("P00000") && artShowBean.getData() != null && artShowBean.getData().getList() != null) {
                    if (artShowBean.getData().getList().size() != 0) {
                        artList.addAll(artShowBean.getData().getList());
                        showAdapter.notifyDataSetChanged();
                        // Load-more is turned off when the server reports the current page as the
                        // last, e.g. currPage 3 of totalPage 3; otherwise it stays on.
                        if (artShowBean.getData().getTotalPage() == artShowBean.getData().getCurrPage()) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setEnableLoadMore(true);
                        }
                    } else {
                        //没有数据，展示缺省页面
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                        smartRefresh.setEnableLoadMore(false);
                    }
                } else {
                    // Any other code, or missing data or list, also shows the empty placeholder,
                    // but leaves the load-more setting as it was.
                    showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                if (isFinishing()) return;
                smartRefresh.finishRefresh();
                if (dialog != null)
                    dialog.dialogDismiss();
                ToastUtils.getInstance().toast(error);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) return;
                smartRefresh.finishRefresh();
                hidePageLayout();
                if (dialog != null)
                    dialog.dialogDismiss();
                // The network error layout's retry action repeats this same request for the
                // current page.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        initData();
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) return;
                if (dialog != null)
                    dialog.dialogDismiss();
            }
        });
    }

    /**
     * Appends the page held in page to artList without clearing it; the response is checked the
     * same way as in initData.
     */
    private void loadMore() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cantCode", UserInfoManager.getCurrentRegionCode(mContext));
        params.put("page", page);
        params.put("limit", limit);
        params.put("type", "art");

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/lifeArt/list", "STUDY_LIFE", null, params, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) return;
                hidePageLayout();
                if (dialog != null)
                    dialog.dialogDismiss();
                smartRefresh.finishLoadMore();

                ArtShowBean artShowBean = new Gson().fromJson(result, ArtShowBean.class);
                if (artShowBean.getCode().equals("P00000") && artShowBean.getData() != null && artShowBean.getData().getList() != null) {
                    if (artShowBean.getData().getList().size() != 0) {
                        artList.addAll(artShowBean.getData().getList());
                        showAdapter.notifyDataSetChanged();
                        if (artShowBean.getData().getTotalPage() == artShowBean.getData().getCurrPage()) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setEnableLoadMore(true);
                        }
                    } else {
                        // An empty page means there is nothing more to fetch, so load-more is
                        // turned off without showing the placeholder, since earlier rows stay
                        // visible.
                        smartRefresh.setEnableLoadMore(false);
                    }
                } else {
                    showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String error) {
                if (isFinishing()) return;
                smartRefresh.finishLoadMore();
                // Rolls back the increment made in onLoadMore so the next pull asks for the same
                // page again.
                page--;
                ToastUtils.getInstance().toast(error);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) return;
                smartRefresh.finishLoadMore();
                hidePageLayout();
                if (dialog != null)
                    dialog.dialogDismiss();
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        // Retry reuses the current page value, which still holds the increment
                        // from onLoadMore.
                        loadMore();
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) return;
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finishAty();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request tagged "STUDY_LIFE", which covers both initData and loadMore since
        // they use the same tag.
        OkGoUtils.getInstance().cancel("STUDY_LIFE");
    }

    @Override
    public int initLayout() {
        return R.layout.activity_art_show;
    }
}
