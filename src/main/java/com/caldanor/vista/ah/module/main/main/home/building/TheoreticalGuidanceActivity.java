/*
 * Shows a paged list of art-show items for the user's region, with pull-to-refresh and load-more.
 * initView builds the list, adapter and listeners, then calls initData for the first page.
 * initData replaces the rows and loadMore appends the next page; both share the page counter,
 * artList and the ART_SHOW request tag. Each successful response turns load-more on or off by
 * comparing the server's current page with its total page count. Tapping a row opens the detail
 * screen and passes the item's fields as string extras.
 */
package com.caldanor.vista.ah.module.main.main.home.building;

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
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TheoreticalGuidanceActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    /**
     * Progress dialog shown while the first page loads; it is dismissed in initData's success,
     * error and network-error callbacks.
     */
    private ProgressDialog dialog;
    private ArtShowAdapter showAdapter;
    private RequestManager glide;
    /**
     * 1-based page number sent to the server. It is reset to 1 on refresh, raised before each
     * loadMore, and lowered again when loadMore gets a server error. Each page holds up to limit
     * items.
     */
    private int page = 1;
    private int limit = 5;
    /**
     * The click handler reads rows from this list by position. It is filled in place, and each
     * change is followed by notifyDataSetChanged.
     */
    private ArrayList<ArtShowBean.DataBean.ListBean> artList;

    @Override
    public int initLayout() {
        return R.layout.activity_theoretical_guidance;
    }

    @Override
    public void initView() {
        tvTitle.setText("理论辅导");
        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));
        artList = new ArrayList<>();
        glide = Glide.with(this);
        // The null check keeps a single dialog instance for the activity's life.
        if (dialog == null) {
            dialog = new ProgressDialog(mContext);
        }
        dialog.show(mContext, "", true, null);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        showAdapter = new ArtShowAdapter(R.layout.adapter_thematic_education, artList, glide);
        recyclerView.setAdapter(showAdapter);
        showAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes artList directly, so artList must stay in the same order as
                // the rows on screen.
                ArtShowBean.DataBean.ListBean listBean = artList.get(position);
                Map<String, String> map = new HashMap<>();
                map.put("titleName", "理论辅导");
                // The numeric id and the deleted flag are turned into strings by concatenation,
                // because every extra in this map is a string.
                map.put("itemId", listBean.getId() + "");
                map.put("itemTitle", listBean.getTitle());
                map.put("type", "video");
                map.put("link", "http://www.baidu.com");
                map.put("videoUrl", listBean.getVideoUrl());
                map.put("deleted", listBean.getDeleted() + "");
                String pic = listBean.getImageUrl();
                // the first of the comma-separated image urls is used as the picture
                if (!TextUtil.isEmpty(pic)) {
                    String[] strs = pic.split(",");
                    // A string made only of commas splits into an empty array, so this check
                    // guards strs[0].
                    if (strs.length > 0) {
                        map.put("picUrl", strs[0]);
                    }
                }

                // The detail screen is started for a result with request code 1001.
                startAtyForResult(ArtShowDetailActivity.class, map, 1001);

            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again at the first page; initData clears artList on success, so
                // old rows are replaced rather than appended.
                page = 1;
                initData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is raised before the request so that loadMore sends the next page
                // number.
                page++;
                loadMore();
            }
        });
        initData();
    }


    /**
     * Fetches page number page for the user's region code and replaces all rows on success. It
     * sends the same query keys as loadMore; only the callbacks differ.
     */
    private void initData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cantCode", UserInfoManager.getCurrentRegionCode(mContext));
        map.put("page", page);
        map.put("limit", limit);
        map.put("status", "1");
        map.put("type", "ttfd");
        // Sent under the ART_SHOW tag so that onDestroy can cancel it; the loading callback does
        // nothing.
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/artshow/list", "ART_SHOW", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {
                // Callbacks can arrive after the screen has started finishing; returning here
                // stops them from touching its views and dialog.
                if (isFinishing()) {
                    return;
                }
                hidePageLayout();
                smartRefresh.finishRefresh();
                // Rows are cleared before the response is parsed, so a failure code or an empty
                // page leaves an empty list behind the empty-page layout.
                artList.clear();
                showAdapter.notifyDataSetChanged();
                if (dialog != null) {
                    dialog.dialogDismiss();
                }

                ArtShowBean artShowBean = new Gson().fromJson(response, ArtShowBean.class);

                if (artShowBean.getCode().equals("P00000")) {
                    if (artShowBean.getData() == null || artShowBean.getData().getList() == null) {
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                    } else if (artShowBean.getData().getList().size() == 0) {
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                        // An empty page means there is nothing further to fetch, so load-more is
                        // turned off as well.
                        smartRefresh.setEnableLoadMore(false);

                    } else {
                        artList.addAll(artShowBean.getData().getList());
                        showAdapter.notifyDataSetChanged();
                        // Load-more stays on only while the server reports more pages. For
                        // example, currPage 2 of totalPage 3 enables it, and currPage 3 of 3
                        // disables it.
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
            public void onError(String msg) {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
                ToastUtils.getInstance().toast(msg);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
                hidePageLayout();
                // Retry from the network-error layout runs initData again with the current page
                // value.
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
     * Requests the page number that onLoadMore has already advanced and appends its items to
     * artList without clearing it. It ends the footer with finishLoadMore instead of
     * finishRefresh.
     */
    private void loadMore() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cantCode", UserInfoManager.getCurrentRegionCode(mContext));
        map.put("page", page);
        map.put("limit", limit);
        map.put("status", "1");
        map.put("type", "ttfd");
        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-app-api/application/artshow/list", "ART_SHOW", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()) {
                    return;
                }
                hidePageLayout();
                smartRefresh.finishLoadMore();
                ArtShowBean artShowBean = new Gson().fromJson(response, ArtShowBean.class);

                if (artShowBean.getCode().equals("P00000")) {
                    if (artShowBean.getData() == null || artShowBean.getData().getList() == null) {
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                    } else if (artShowBean.getData().getList().size() == 0) {
                        // Existing rows stay in place, and only load-more is switched off.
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
                    showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                }

            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                if (isFinishing()) {
                    return;
                }
                smartRefresh.finishLoadMore();
                // Undoes the increment made in onLoadMore. For example, if a request for page 3
                // fails, page goes back to 2, so the next load-more asks for 3 again.
                page--;
                ToastUtils.getInstance().toast(msg);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) {
                    return;
                }
                smartRefresh.finishLoadMore();
                hidePageLayout();
                // A network error leaves page unchanged, so retry sends the same page number
                // again.
                showNetLayout(false, new OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests sent under the ART_SHOW tag, which covers both initData and
        // loadMore.
        OkGoUtils.getInstance().cancel("ART_SHOW");

    }

    /**
     * The back button is the only view bound to this handler; it closes the screen through
     * finishAty.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }

}
