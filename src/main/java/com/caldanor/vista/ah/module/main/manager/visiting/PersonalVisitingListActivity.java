/*
 * Shows a paged list of visit records for one cadre, using ids passed in the launching intent, in
 * a RecyclerView inside a SmartRefreshLayout. initView reads the extras, shows a progress dialog
 * and requests page 1. Pull-to-refresh resets the page and calls getData, which replaces the list;
 * load-more advances the page and calls getMoreData, which appends to it. Both loaders share the
 * page counter, the visitingList that backs the adapter, and one request tag that onDestroy
 * cancels. Tapping a row opens the detail screen for that record, and a matching result from the
 * add screen triggers a refresh.
 */
package com.caldanor.vista.ah.module.main.manager.visiting;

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
import com.caldanor.vista.ah.core.view.dialog.ProgressDialog;
import com.caldanor.vista.ah.module.common.activity.BaseActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class PersonalVisitingListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.materal_header)
    MaterialHeader materalHeader;
    private RequestManager glide;
    /**
     * Backing list shared with the adapter; it is changed in place and then followed by
     * notifyDataSetChanged, so the adapter always reads this same instance.
     */
    private ArrayList<VisitngBean.DataBean.ListBean> visitingList;
    private VisitingListAdapter adapter;
    private ProgressDialog dialog;
    /**
     * Page number of the most recent request, starting at 1; getData resets it, and getMoreData
     * advances it and rolls it back on failure.
     */
    private int page =1;
    /**
     * Page size, sent with every request as limit.
     */
    private int limit =15;

    /**
     * Read from the launching intent; cadreId filters the list request, and all three values are
     * forwarded to the add screen.
     */
    private String idCard;
    private String cadreName;
    private String cadreId;

    @Override
    public int initLayout() {
        return R.layout.activity_personal_visiting;
    }

    @Override
    public void initView() {

        materalHeader.setColorSchemeColors(getResources().getColor(R.color.red_e60012));

        tvTitle.setText("走访记录");
        tvRight.setText("");

        glide = Glide.with(this);

        idCard = getIntent().getStringExtra("idCard");
        cadreName = getIntent().getStringExtra("cadreName");
        cadreId = getIntent().getStringExtra("cadreId");

        dialog = new ProgressDialog(mContext);
        // The dialog stays up until the first getData callback dismisses it.
        dialog.show(mContext,"",true,null);

        tvRight.setTextColor(getResources().getColor(R.color.blue_0E3A8F));
        // Load-more stays off until a page response shows that currPage is below totalPage.
        smartRefresh.setEnableLoadMore(false);

        visitingList = new ArrayList<>();
        getData();

        adapter = new VisitingListAdapter(mContext, visitingList, glide, new VisitingListAdapter.OnItemClick() {
            @Override
            public void onClick(int pos) {// 去详情

                // pos comes from the adapter callback and indexes the same visitingList the
                // adapter displays.
                VisitngBean.DataBean.ListBean listBean = visitingList.get(pos);

                Intent intent = new Intent(PersonalVisitingListActivity.this, VisitingDetailActivity.class);
                // putExtra only accepts the record if ListBean is Parcelable or Serializable.
                intent.putExtra("data",listBean);
                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {// 下拉

                // Starting again from page 1 means getData replaces the rows instead of appending.
                page = 1;
                getData();
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {// 上拉

                // The page is advanced before the call, so getMoreData asks for the next page;
                // after page 1 this requests page 2.
                page = page + 1;
                getMoreData();
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.rl_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.rl_add://新增走访记录
                HashMap<String, Object> map = new HashMap<>();
                map.put("idCard",idCard);
                map.put("cadreName",cadreName);
                map.put("cadreId",cadreId);
                // The request code is 1003, but onActivityResult checks the result code, so the
                // add screen must return 1003 for the list to refresh.
                startAtyForResult(VisitingAddActivity.class,map,1003);
                break;
            case R.id.tv_right:

                break;
        }
    }

    /**
     * Fetches the current page and replaces visitingList with it. Every outcome except a token
     * error dismisses the dialog and ends the refresh animation; a token error repeats the same
     * request.
     */
    private void getData() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("cadreId",cadreId);
        map.put("page",page);
        map.put("limit",limit);

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-manager-api/manager/visit/getInfoList", "MANAGER_VISIT_INFO_LIST", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String data) {

                // A callback can arrive after the screen starts closing; returning early avoids
                // touching the views of a finishing activity.
                if (isFinishing()) {
                    return;
                }

                if (dialog != null) {
                    dialog.dialogDismiss();
                }

                // Clears an earlier empty or error layout so that a successful reload shows the
                // list again.
                hidePageLayout();

                VisitngBean visitngBean = new Gson().fromJson(data, VisitngBean.class);

                if (visitngBean != null && "P00000".equals(visitngBean.getCode())) {

                    // A missing data block or an empty page shows the empty-state layout and
                    // leaves visitingList unchanged.
                    if (visitngBean.getData() != null && visitngBean.getData().getList().size() != 0) {

                        visitingList.clear();
                        visitingList.addAll(visitngBean.getData().getList());
                        adapter.notifyDataSetChanged();

                        // Load-more is enabled only while pages remain: with totalPage 3, currPage
                        // 1 or 2 enables it and currPage 3 disables it.
                        if (visitngBean.getData().getCurrPage() == visitngBean.getData().getTotalPage()) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setEnableLoadMore(true);
                        }

                    } else {
                        showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                    }

                } else {
                    showPageLayout(R.drawable.icon_empty_other, "暂无数据", false);
                }

                smartRefresh.finishRefresh();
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

                hidePageLayout();
                showPageLayout(R.drawable.icon_error_loading, "暂无通知", false);

                smartRefresh.finishRefresh();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                smartRefresh.finishRefresh();
                // A network failure shows a retry layout; tapping it reopens the dialog and
                // repeats getData with the same page.
                showNetLayout(false, new BaseActivity.OnErrorNetListener() {
                    @Override
                    public void onErrorNetClick() {

                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        dialog.show(mContext,"",true,null);

                        getData();
                    }
                });
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }

                // Repeats the same page request without changing its parameters.
                getData();
            }
        });
    }

    /**
     * 获取更多数据
     */
    private void getMoreData() {

        // Requests the page already advanced by onLoadMore and appends it. Unlike getData, it
        // shows no dialog or empty-state layout and ends with finishLoadMore.
        HashMap<String, Object> map = new HashMap<>();
        map.put("cadreId",cadreId);
        map.put("page",page);
        map.put("limit",limit);

        OkGoUtils.getInstance().Get("http://203.0.113.10:8001/tyjr-manager-api/manager/visit/getInfoList", "MANAGER_VISIT_INFO_LIST", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String data) {

                if (isFinishing()) {
                    return;
                }

                VisitngBean visitngBean = new Gson().fromJson(data, VisitngBean.class);
                if (visitngBean != null && "P00000".equals(visitngBean.getCode())) {

                    if (visitngBean.getData() != null) {

                        // Appending keeps earlier pages, so 15 rows from page 1 plus up to 15 from
                        // page 2 gives at most 30.
                        visitingList.addAll(visitngBean.getData().getList());
                        adapter.notifyDataSetChanged();

                        if (visitngBean.getData().getCurrPage() == visitngBean.getData().getTotalPage()) {
                            smartRefresh.setEnableLoadMore(false);
                        } else {
                            smartRefresh.setEnableLoadMore(true);
                        }
                    }
                }

                smartRefresh.finishLoadMore();
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {

                if (isFinishing()) {
                    return;
                }

                // Rolling back keeps page at the last loaded page: at page 2, a failed load moves
                // it to 3 and back to 2, so the next load-more asks for 3 again.
                page = page - 1;
                smartRefresh.finishLoadMore();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                // Same rollback as a server error, so a retry requests the same page.
                page = page - 1;
                smartRefresh.finishLoadMore();
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) {
                    return;
                }

                // The retry reuses the current page without advancing it again.
                getMoreData();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode==1003){
            // autoRefresh fires the onRefresh listener, which reloads from page 1.
            smartRefresh.autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both loaders tag their requests with this string, so this cancels whichever request is
        // still pending.
        OkGoUtils.getInstance().cancel("MANAGER_VISIT_INFO_LIST");
    }

}
