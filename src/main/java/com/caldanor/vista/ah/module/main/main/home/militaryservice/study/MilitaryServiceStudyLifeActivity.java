/*
 * Shows a paged, pull-to-refresh list of items of type "life" for the user's current region,
 * fetched from a remote list endpoint, and opens a detail screen when an item is tapped. initView
 * builds the adapter over the shared artList, shows a progress dialog and loads page 1 through
 * initData. Pull-to-refresh resets page to 1 and calls initData, which clears and replaces the
 * list; load-more raises page and calls loadMore, which appends. Both requests carry the tag that
 * onDestroy cancels, and every callback returns early once the activity is finishing. The
 * load-more footer is switched on or off from the current and total page numbers in each response.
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

public class MilitaryServiceStudyLifeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * One-based page number sent with each request; it is raised before loadMore and lowered again
     * when loadMore gets a server error.
     */
    private int page = 1;
    /**
     * Page size, sent as limit with every request.
     */
    private int limit = 5;

    private ProgressDialog dialog;

    private ArtShowAdapter showAdapter;

    /**
     * Backing list shared by reference with the adapter; it is changed in place and followed by
     * notifyDataSetChanged, so click positions index straight into it.
     */
    private ArrayList<ArtShowBean.DataBean.ListBean> artList;

    private RequestManager glide;


    @Override
    public int initLayout() {
        return R.layout.activity_art_show;
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.study_lift));
        dialog = new ProgressDialog(mContext);
        artList = new ArrayList<>();
        // The request manager is tied to this activity and handed to the adapter for image
        // loading.
        glide = Glide.with(this);

        // The dialog opens before the first request and is closed by the success and error
        // callbacks.
        dialog.show(mContext, "", true, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        showAdapter = new ArtShowAdapter(R.layout.adapter_thematic_education,artList, glide);
        recyclerView.setAdapter(showAdapter);
        // First load, for page 1.
        initData();

        showAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position can be used directly on artList because the adapter displays this
                // same list.
                ArtShowBean.DataBean.ListBean listBean = artList.get(position);
                Map<String, String> map = new HashMap<>();
                map.put("titleName", getString(R.string.art_show));
                // Numbers and flags are joined with an empty string to fit the String-valued map.
                map.put("itemId", listBean.getId() + "");
                map.put("itemTitle", listBean.getTitle());
                map.put("type", "video");
                map.put("link", "http://www.baidu.com");
                map.put("videoUrl", listBean.getVideoUrl());
                map.put("deleted", listBean.getDeleted() + "");
                // The image field can hold several comma-separated URLs and only the first becomes
                // picUrl, e.g. "a.jpg,b.jpg" gives "a.jpg"; an empty value leaves picUrl out.
                String imageUrl = listBean.getImageUrl();
                if (!TextUtil.isEmpty(imageUrl)) {
                    String[] split = imageUrl.split(",");
                    if (split.length > 0) {
                        map.put("picUrl", split[0]);
                    }
                }
                startAtyForResult(ArtShowDetailActivity.class, map, 1001);


            }
        });


//智能刷新
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starting again from page 1 lets initData replace the whole list.
                page = 1;
                initData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request so loadMore asks for the next one; a
                // server error in loadMore rolls it back.
                page++;
                loadMore();
            }
        });

    }


    /**
     * Fetches the current page and replaces the list with its rows; used for the first load,
     * pull-to-refresh and the network-error retry.
     */
    private void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cantCode", UserInfoManager.getCurrentRegionCode(mContext));
        map.put("page", page);
        map.put("limit", limit);
        //生活保障
        map.put("type", "life");
        // The tag groups this request with loadMore's so onDestroy can cancel both.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/lifeArt/list", "STUDY_LIFE", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String data) {
                // Callbacks can arrive after the activity has started finishing, when its views
                // and dialog should no longer be touched.
                if (isFinishing()) {
                    return;
                }
                hidePageLayout();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }

                smartRefresh.finishRefresh();
                // The list is cleared before parsing, so an empty or rejected response leaves no
                // old rows under the empty-state page.
                artList.clear();
                showAdapter.notifyDataSetChanged();

                ArtShowBean artShowBean = new Gson().fromJson(data, ArtShowBean.class);
                // Rows are shown only when the response code matches the expected value and both
                // data and its list are present; anything else shows the empty-state page.
                if (artShowBean.getCode().equals("P00000") && artShowBean.getData() != null && artShowBean.getData().getList() != null) {
                    // An empty first page means there is nothing further to load, so load-more is
                    // turned off.
                    if (artShowBean.getData().getList().size() == 0) {
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        artList.addAll(artShowBean.getData().getList());
                        showAdapter.notifyDataSetChanged();
                        // With totalPage 3 and currPage 3 the footer is disabled; with currPage 1
                        // it stays enabled.
                        if (artShowBean.getData().getTotalPage() == artShowBean.getData().getCurrPage()) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setEnableLoadMore(true);
                        }
                    }

                } else {
                    showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String code) {
                if (isFinishing()) {
                    return;
                }
                // On a server error the list is not cleared, so rows from an earlier load stay
                // visible under the toast.
                smartRefresh.finishRefresh();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }

                ToastUtils.getInstance().toast(code);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                smartRefresh.finishRefresh();
                hidePageLayout();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // The retry action reruns initData with the same page value.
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
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }

            }
        });

    }

    /**
     * Fetches the page held in page and appends its rows to artList; called only after page has
     * been raised.
     */
    private void loadMore() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cantCode", UserInfoManager.getCurrentRegionCode(mContext));
        map.put("page", page);
        map.put("limit", limit);
        map.put("type", "life");
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/lifeArt/list", "STUDY_LIFE", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String data) {
                if (isFinishing()) {
                    return;
                }
                hidePageLayout();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                // The load-more footer, not the refresh header, is the indicator that is running
                // here.
                smartRefresh.finishLoadMore();
                ArtShowBean artShowBean = new Gson().fromJson(data, ArtShowBean.class);
                if (artShowBean.getCode().equals("P00000") && artShowBean.getData() != null && artShowBean.getData().getList() != null) {
                    // An empty page stops further loading but keeps the rows already shown.
                    if (artShowBean.getData().getList().size() == 0) {
                        smartRefresh.setEnableLoadMore(false);
                    } else {
                        artList.addAll(artShowBean.getData().getList());
                        showAdapter.notifyDataSetChanged();
                        if (artShowBean.getData().getTotalPage() == artShowBean.getData().getCurrPage()) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setEnableLoadMore(true);
                        }
                    }

                } else {
                    // A rejected response shows the empty-state page over the existing list.
                    showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String code) {
                if (isFinishing()) {
                    return;
                }
                smartRefresh.finishLoadMore();
                // Rolls back the increment made before the call so the next load-more asks for the
                // same page, e.g. a failed page 2 sets page back to 1 and the next pull asks for 2
                // again.
                page--;

                ToastUtils.getInstance().toast(code);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                smartRefresh.finishLoadMore();
                hidePageLayout();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
                        // The retry reuses the current page value without raising it again.
                        loadMore();
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }

            }
        });
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any list request still running for this screen, both first-page and load-more,
        // since they share this tag.
        OkGoUtils.getInstance().cancel("STUDY_LIFE");
    }
}
