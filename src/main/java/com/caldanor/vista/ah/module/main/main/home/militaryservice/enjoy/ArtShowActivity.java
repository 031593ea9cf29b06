/*
 * Shows a paged list of art show entries for the user's current region, fetched as JSON five at a
 * time. initView builds the adapter over the shared artList, opens a progress dialog and calls
 * initData for page 1. Pull-to-refresh resets page and calls initData again, which replaces the
 * rows, while load-more bumps page and calls loadMore, which appends. Both requests carry the tag
 * that onDestroy cancels, and every callback returns early once the activity is finishing, so
 * views are not touched during teardown. Tapping a row opens the detail screen with that row's
 * fields as string extras.
 */
package com.caldanor.vista.ah.module.main.main.home.militaryservice.enjoy;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ArtShowActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.classicsFooter)
    ClassicsFooter classicsFooter;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private String title;
    private ProgressDialog dialog;
    /**
     * Page number sent to the server; it starts at 1, refresh resets it to 1 and load-more
     * increments it before each request.
     */
    private int page = 1;
    /**
     * Page size, sent as limit on every request.
     */
    private int limit = 5;
    /**
     * Backing list handed to the adapter; the callbacks mutate this list directly and then notify
     * the adapter, so it must stay the same instance.
     */
    private ArrayList<ArtShowBean.DataBean.ListBean> artList;
    private ArtShowAdapter showAdapter;
    /**
     * Glide request manager bound to this activity, passed into the adapter for loading row
     * images.
     */
    private RequestManager glide;

    @Override
    public void initView() {
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        dialog = new ProgressDialog(mContext);
        artList = new ArrayList<>();
        glide = Glide.with(this);
        // The dialog opened here is dismissed by the success, error or network-error callback of
        // whichever request finishes.
        dialog.show(mContext, "", true, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        showAdapter = new ArtShowAdapter(R.layout.adapter_thematic_education, artList,glide);
        recyclerView.setAdapter(showAdapter);
        initData();
        showAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes artList directly, which matches because the adapter displays
                // exactly that list.
                ArtShowBean.DataBean.ListBean listBean = artList.get(position);
                Map<String, String> map1 = new HashMap<>();
                map1.put("titleName",getString(R.string.art_show));
                map1.put("itemId",""+listBean.getId());
                map1.put("itemTitle",listBean.getTitle());
                map1.put("type","video");
                map1.put("link","http://www.baidu.com");
                map1.put("videoUrl",listBean.getVideoUrl());
                map1.put("deleted",""+listBean.getDeleted());
                String imageUrl = listBean.getImageUrl();
                // Only the first entry of a comma-separated image list is passed on, so
                // "a.jpg,b.jpg" gives picUrl "a.jpg"; when TextUtil reports the value empty,
                // picUrl is left out of the map.
                if(!TextUtil.isEmpty(imageUrl)){
                    String[] split = imageUrl.split(",");
                    if(split.length>0){
                        map1.put("picUrl",split[0]);
                    }
                }
                // Every value, including the numeric id and the deleted flag, is sent as a string,
                // with request code 1001.
                startAtyForResult(ArtShowDetailActivity.class,map1,1001);
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from the first page, and initData then replaces the list
                // rather than appending to it.
                page = 1;
                initData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is incremented before the request so loadMore asks for the next page;
                // loadMore's error callback steps it back.
                page++;
                loadMore();
            }
        });
    }

    /**
     * Loads the current page and replaces the list contents. The region code, page and limit form
     * the query, and the ART_SHOW tag lets onDestroy cancel it.
     */
    private void initData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cantCode", UserInfoManager.getCurrentRegionCode(mContext));
        params.put("page", page);
        params.put("limit", limit);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/artshow/list", "ART_SHOW", null, params,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                },
                new OkGoUtils.onSuccessResult() {

                    @Override
                    public void onSuccess(String result) {
                        if (isFinishing()) {
                            return;
                        }
                        hidePageLayout();
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        smartRefresh.finishRefresh();
                        // Old rows are cleared before the response is parsed, so a non-matching
                        // code or missing data leaves an empty list behind the empty-state layout.
                        artList.clear();
                        showAdapter.notifyDataSetChanged();
                        ArtShowBean artShowBean = new Gson().fromJson(result, ArtShowBean.class);
                        // Only a response whose code equals this fixed string fills the list; any
                        // other code shows the empty-state layout.
                        if ((artShowBean.getCode()).equals("P00000")) {
                            if (artShowBean.getData() != null && artShowBean.getData().getList()!=null) {
                                // An empty first page shows the empty-state layout and turns
                                // load-more off.
                                if (artShowBean.getData().getList().size() == 0) {
                                    showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                                    smartRefresh.setEnableLoadMore(false);
                                } else {
                                    artList.addAll(artShowBean.getData().getList());
                                    showAdapter.notifyDataSetChanged();
                                    // Load-more stays on only while currPage differs from
                                    // totalPage; for example, totalPage 3 with currPage 3 disables
                                    // it, while currPage 2 keeps it enabled.
                                    if (artShowBean.getData().getTotalPage() == artShowBean.getData().getCurrPage()) {
                                        smartRefresh.setEnableLoadMore(false);
                                    } else {
                                        smartRefresh.setEnableLoadMore(true);
                                    }
                                }
                            } else {
                                showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                            }
                        } else {
                            showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String errStr) {
                        if (isFinishing()) {
                            return;
                        }
                        smartRefresh.finishRefresh();
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        ToastUtils.getInstance().toast(errStr);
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
                        // The retry view's click reruns initData with page unchanged.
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
                    }
                });
    }

    /**
     * Fetches the page set by onLoadMore and appends its rows to artList without clearing, so
     * earlier pages stay visible.
     */
    private void loadMore() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cantCode", UserInfoManager.getCurrentRegionCode(mContext));
        params.put("page", page);
        params.put("limit", limit);
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/artshow/list", "ART_SHOW", null, params,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                },
                new OkGoUtils.onSuccessResult() {

                    @Override
                    public void onSuccess(String result) {
                        if (isFinishing()) {
                            return;
                        }
                        hidePageLayout();
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        smartRefresh.finishLoadMore();
                        ArtShowBean artShowBean = new Gson().fromJson(result, ArtShowBean.class);
                        if ((artShowBean.getCode()).equals("P00000")) {
                            if (artShowBean.getData() != null && artShowBean.getData().getList()!=null) {
                                // An empty extra page only turns load-more off, and the rows
                                // already shown are kept.
                                if (artShowBean.getData().getList().size() == 0) {
                                    smartRefresh.setEnableLoadMore(false);
                                } else {
                                    artList.addAll(artShowBean.getData().getList());
                                    showAdapter.notifyDataSetChanged();
                                    if(artShowBean.getData().getTotalPage()==artShowBean.getData().getCurrPage()){
                                        smartRefresh.setEnableLoadMore(false);
                                    }else {
                                        smartRefresh.setEnableLoadMore(true);
                                    }
                                }
                            } else {
                                showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                            }
                        } else {
                            showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String errStr) {
                        if (isFinishing()) {
                            return;
                        }
                        smartRefresh.finishLoadMore();
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page again.
                        page--;
                        ToastUtils.getInstance().toast(errStr);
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
                        showNetLayout(false, new BaseActivity.OnErrorNetListener() {
                            @Override
                            public void onErrorNetClick() {
                                // The retry reruns loadMore with page still at the value that
                                // failed.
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

    /**
     * Back button handler, wired up by the view binding; it finishes the activity.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending list requests from initData or loadMore, which share this tag, when the
        // screen is destroyed.
        OkGoUtils.getInstance().cancel("ART_SHOW");
    }

    @Override
    public int initLayout() {
        return R.layout.activity_art_show;
    }
}
